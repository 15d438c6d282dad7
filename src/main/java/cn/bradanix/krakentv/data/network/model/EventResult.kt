/*
 * Pairs the category entries with the event list; serializing it requires every CategoryItem to be
 * serializable too.
 */
package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

data class EventResult(
    val categories: List<CategoryItem>,
    val items: List<Event>
): Serializable
