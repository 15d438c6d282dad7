/*
 * Themes carrying an integer code; fromValue matches names, not codes, so "1" yields
 * MaterialLight.
 */
package cn.bradanix.krakentv.data.network.model.enums

enum class MaterialTheme(val value: Int) {
    MaterialLight(0),
    MaterialDark(1),
    MaterialGrey(2),
    MaterialBlue(3);

    companion object {
        fun fromValue(value: String?): MaterialTheme = entries.find { it.name == value } ?: MaterialLight
    }
}
