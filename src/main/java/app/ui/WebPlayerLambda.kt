/*
 * Handles values posted to a WebPlayerActivity, choosing a branch by the type fixed at
 * construction. Type 0 takes a Channel, decrypts its url with the activity's cipher and key, and
 * loads it into the WebView with headers parsed from that url. Type 1 shows a CustomError with a
 * FragmentClickListener. Any other type shows or hides the loading bar. The WebViewClient
 * installed by type 0 hides the loading bar again once the page finishes.
 */
package app.ui

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import cn.bradanix.krakentv.data.network.model.Channel
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity
import app.playback.media.PlaybackSourceHelper
import cn.bradanix.krakentv.util.showError

class WebPlayerLambda(private val activity: WebPlayerActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                (value as Channel?)?.apply {
                    // This local url shadows the Channel's url property, so everything below uses
                    // the decrypted value.
                    val url = activity.aesCipherLazy.value.decrypt(
                        activity.ndkSecurityLazy.value.key,
                        url
                    ).orEmpty()
                    // Makes sure the injected helper is resolved before its headers are parsed
                    activity.sourceHelperLazy.value
                    val headers = PlaybackSourceHelper.parseRequestHeaders(url)
                    with(activity.binding) {
                        loadingBar.visibility = View.VISIBLE
                        (actionView as WebView).apply {
                            setBackgroundColor(Color.parseColor("#0E1621"))
                            isFocusableInTouchMode = false
                            isFocusable = false
                            settings.defaultTextEncodingName = "UTF-8"
                            with(settings) {
                                // Enable Java script
                                javaScriptEnabled = true
                                javaScriptCanOpenWindowsAutomatically = true
                                setSupportMultipleWindows(true)
                            }
                            // The user agent is overridden only when the channel gives a non-empty
                            // agent; otherwise the WebView keeps its current one.
                            if (!agent.isNullOrEmpty())
                                settings.userAgentString = agent ?: activity.userAgent
                            with(activity) {
                                settings.domStorageEnabled = true
                                settings.mediaPlaybackRequiresUserGesture = false
                                loadUrl(url, headers)
                                // The client gets the same headers and url, which it uses to
                                // decide which subresource requests it fetches itself with those
                                // headers.
                                webViewClient = WebPlayerResourceClient(headers, url, this)
                            }
                        }
                    }
                }
            }
            1 -> {
                activity.showError(value as CustomError, FragmentClickListener(activity, 5))
            }
            else -> {
                // Only true shows the bar; false and null both hide it.
                value as Boolean?
                activity.binding.loadingBar.visibility = if (value != true) View.GONE else View.VISIBLE
            }
        }
    }
}
