/*
 * Small UI helpers shared by the screens: a fragment swap, HTML text, and showError, which maps a
 * CustomError's code to an activation dialog, an info dialog or a toast.
 */
package cn.bradanix.krakentv.util

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.InfoDialog
import app.ui2.ActivationDialog
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError

/** Shows [fragment] in [containerId]; the tag is the title the fragments put in the toolbar. */
fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int, tag: String) {
    // commit() applies the swap asynchronously on the main thread. It throws if the activity's
    // state has already been saved.
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

/** Shows [html] as formatted text. */
fun TextView.toHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * The route a screen's error takes: 403 opens activation, whose reload button is [reload]; 502 and 9999 build info
 * dialogs, and every other code shows a short toast.
 */
fun FragmentActivity.showError(error: CustomError, reload: View.OnClickListener) {
    // A null message becomes an empty string, so dialogs and toasts still get text.
    val message = error.message.orEmpty()
    when (error.code) {
        403 -> ActivationDialog(this, message, reload).show()
        502 -> InfoDialog(this, message)
        // This route ignores the error's message and shows the app's own no-service title and
        // summary.
        9999 -> InfoDialog(this, getString(R.string.noCommunityService), getString(R.string.noCommunityServiceSummary))
        else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
