package cn.bradanix.krakentv.util

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/** Shows [fragment] in [containerId]; the tag is the title the fragments put in the toolbar. */
fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int, tag: String) {
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

/** Shows [html] as formatted text. */
fun TextView.toHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
