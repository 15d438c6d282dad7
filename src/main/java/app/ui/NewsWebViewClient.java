/*
 * Shows the news web view once a page has finished loading: after the base class handles the
 * event, it sets the web view in the activity's binding to VISIBLE (0).
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.VideoPlayerBinding;
import cn.bradanix.krakentv.ui.activities.NewsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NewsWebViewClient extends WebViewClient {
    public final NewsActivity activity;

    public NewsWebViewClient(NewsActivity newsActivity) {
        this.activity = newsActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        VideoPlayerBinding videoPlayerBinding = this.activity.binding;
        if (videoPlayerBinding != null) {
            ((WebView)videoPlayerBinding.container).setVisibility(0);
        } else {
            // If the activity has not set its binding yet, the callback throws
            // UninitializedPropertyAccessException instead of showing anything.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
