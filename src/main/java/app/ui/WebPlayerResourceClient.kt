/*
 * A WebViewClient that can fetch GET subresources itself with extra request headers and hand them
 * back to the WebView with an open cross-origin header. When the page finishes loading, it hides
 * the loading bar, shows the WebView and moves focus to the cursor layout. Interception happens
 * only when the header map is non-empty and the page url contains "required_ref". In every other
 * case, and whenever an exception is thrown, the WebView loads the request itself.
 */
package app.ui

import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity
import cn.bradanix.krakentv.ui.utils.CursorLayout
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.Locale

class WebPlayerResourceClient(private val headers: HashMap<String, String>, private val url: String, private val activity: WebPlayerActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        with(activity.binding) {
            loadingBar.visibility = View.GONE
            (actionView as WebView).visibility = View.VISIBLE
            (emptyView as CursorLayout).requestFocus()
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // All three conditions must hold. Otherwise the WebView loads the request itself: a request
        // with a body (POST, PUT) can't be replayed, since WebResourceRequest does not carry it.
        if (headers.isNotEmpty() && url.contains("required_ref") && request?.method == "GET") {
            try {
                // Each intercepted request opens a new connection to the request's own url, not
                // the page url. The open input stream is handed to the WebView, which reads the
                // body from it.
                with(URL(request?.url.toString()).openConnection() as HttpURLConnection) {
                    for ((key, value) in headers)
                        setRequestProperty(key, value)
                    // These Access-Control values are sent as request headers; the response's
                    // cross-origin header is set separately below.
                    setRequestProperty("Access-Control-Allow-Origin", "*")
                    setRequestProperty("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS, HEAD, DELETE, PATCH")
                    setRequestProperty("Access-Control-Allow-Headers", "Origin, Content-Type, Accept, date")
                    requestMethod = request.method
                    doInput = true
                    connect()
                    val data = inputStream
                    val responseHeaders = hashMapOf<String, String>()
                    // Header names are lowercased and only the first value of each is kept. The
                    // status line, which has a null key, is skipped.
                    for ((key, value) in headerFields)
                        if (key != null && value != null && value.isNotEmpty())
                            responseHeaders[key.lowercase(Locale.getDefault())] = value[0]
                    // Forcing this header lets the page's scripts read the response across
                    // origins.
                    responseHeaders["access-control-allow-origin"] = "*"
                    // "text/html; charset=utf-8" gives the MIME type "text/html" and the charset "utf-8".
                    val mimeType = contentType?.substringBefore(';')?.trim()
                    // When the content type has no charset parameter, the charset stays empty and
                    // UTF-8 is used instead. A null content type also gives a null MIME type.
                    val charset = contentType?.substringAfter("charset=", "")?.substringBefore(';')?.trim()
                    return WebResourceResponse(mimeType, if (charset.isNullOrEmpty()) "UTF-8" else charset, responseCode, responseMessage, responseHeaders, data)
                }
            } catch (e: Exception) {
                // Reading inputStream throws for error statuses such as 404, so those requests end
                // up here. Returning null makes the WebView load the request itself.
                Log.e("WebPlayerActivity", "Error occurred: ${e.message}", e)
                return null
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
