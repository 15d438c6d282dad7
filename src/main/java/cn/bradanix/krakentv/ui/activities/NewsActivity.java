/*
 * Shows one news item passed in the launching intent as a themed page inside a WebView, under a
 * toolbar with an up button. onCreate inflates and binds the layout, requires every bound view,
 * and reads the News extra. It then loads the thumbnail with Picasso and builds an HTML page whose
 * text and background colours follow the current theme. The theme, date formatter and colour
 * source are resolved lazily from the three Lazy fields. If the intent carries no News item, the
 * activity finishes instead of showing an empty page.
 */
package cn.bradanix.krakentv.ui.activities;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.LazyKt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.VideoPlayerBinding;
import app.imageloader.ChannelIntentFactory;
import app.imageloader.SessionManager;
import app.ui.ActivityBackPressedCallback;
import app.ui.FragmentClickListener;
import app.ui.KoinDependencyProvider;
import app.ui.NewsWebViewClient;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.News;
import cn.bradanix.krakentv.data.network.model.enums.MaterialTheme;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;

import app.theme.ThemeProvider;

public final class NewsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned exactly once in onCreate and read only after that, so the uninitialized-property
     * checks below never fire in normal flow.
     */
    public VideoPlayerBinding binding;
    /**
     * Each Lazy resolves its object on the first getValue() call and caches it; SYNCHRONIZED mode
     * ensures only one instance is built even if the first access races across threads.
     */
    public final Lazy themeProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 4));
    public final Lazy dateFormatter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 5));
    public final Lazy colorProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 6));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applied before inflation so that the inflated views resolve theme attributes from the
        // chosen theme.
        setTheme(((ThemeProvider) themeProvider.getValue()).getThemeResId());
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(2131558430, null, false);
        // Bind the layout's views; the id of the first missing one is reported
        VideoPlayerBinding inflate = null;
        // missingId is advanced just before each lookup, so when the chain stops it names the
        // first view that was not found.
        int missingId = 2131361912;
        CardView firstCard = (CardView) ViewBindings.findChildViewById(view, 2131361912);
        if (firstCard != null) {
            missingId = 2131361913;
            CardView secondCard = (CardView) ViewBindings.findChildViewById(view, 2131361913);
            if (secondCard != null) {
                missingId = 2131362101;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131362101);
                if (image != null) {
                    missingId = 2131362308;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131362308);
                    if (scrollView != null) {
                        missingId = 2131362423;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362423);
                        if (toolbar != null) {
                            missingId = 2131362494;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131362494);
                            if (webView != null) {
                                // The root view is cast to RelativeLayout; a layout with a
                                // different root type would fail here with ClassCastException
                                // rather than be reported as a missing view.
                                inflate = new VideoPlayerBinding((RelativeLayout) view, firstCard, secondCard, image, scrollView, toolbar, webView);
                            }
                        }
                    }
                }
            }
        }
        if (inflate == null) {
            // The numeric id is turned back into its resource name so the exception message is
            // readable.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflate;
        setRequestedOrientation(7);
        // throwUninitializedPropertyAccessException always throws, so the following null
        // assignment is never reached; binding was already set above, and the same pattern repeats
        // for every later read.
        VideoPlayerBinding videoPlayerBinding = binding;
        if (videoPlayerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            videoPlayerBinding = null;
        }
        setContentView(videoPlayerBinding.root);
        VideoPlayerBinding videoPlayerBinding2 = binding;
        if (videoPlayerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            videoPlayerBinding2 = null;
        }
        // After this call the toolbar acts as the support action bar, so getSupportActionBar()
        // returns it; the null checks below only guard the cases where that does not hold.
        setSupportActionBar((MaterialToolbar) videoPlayerBinding2.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Noticias");
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setDisplayShowHomeEnabled(true);
        }
        VideoPlayerBinding videoPlayerBinding3 = binding;
        if (videoPlayerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            videoPlayerBinding3 = null;
        }
        ((MaterialToolbar) videoPlayerBinding3.toolbar).setNavigationOnClickListener(new FragmentClickListener(this, 2));
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        int sdk = Build.VERSION.SDK_INT;
        Parcelable parcelable;
        // The typed getParcelableExtra overload exists from API 33; older devices use the untyped
        // one and rely on the instanceof check below.
        if (sdk >= 33) {
            parcelable = (Parcelable) intent.getParcelableExtra("krakentv.NewsActivity.EXTRA_ITEM", News.class);
        } else {
            parcelable = intent.getParcelableExtra("krakentv.NewsActivity.EXTRA_ITEM");
        }
        // Yields null both when the extra is absent and when it holds some other Parcelable type,
        // and either case ends in finish().
        News item = parcelable instanceof News ? (News) parcelable : null;
        // Acts as a flag: it stays null unless the item branch runs to its end, which decides
        // whether the activity finishes.
        Unit shown = null;
        if (item != null) {
            RequestCreator request = Picasso.get().load(item.getThumb());
            // The placeholder drawable shows until the thumbnail arrives; with a null callback,
            // load success and failure are not reported back here.
            request.placeholder(R.drawable.loading_image);
            VideoPlayerBinding videoPlayerBinding4 = binding;
            if (videoPlayerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding4 = null;
            }
            request.into((ImageView) videoPlayerBinding4.contentView, null);
            VideoPlayerBinding videoPlayerBinding5 = binding;
            if (videoPlayerBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding5 = null;
            }
            // Background colour of the page depends on the selected theme
            SessionManager colors = (SessionManager) colorProvider.getValue();
            // Ordinals 1 to 3 each pick their own colour resource, and every other ordinal,
            // including 0, falls to the default case.
            MaterialTheme theme = colors.themeProvider.getTheme();
            int backgroundColorRes;
            switch (theme.ordinal()) {
                case 1:
                    backgroundColorRes = 2131099837;
                    break;
                case 2:
                    backgroundColorRes = 2131099844;
                    break;
                case 3:
                    backgroundColorRes = 2131099821;
                    break;
                default:
                    backgroundColorRes = 2131099828;
                    break;
            }
            ((WebView) videoPlayerBinding5.container).setBackgroundColor(ContextCompat.getColor(colors.context, backgroundColorRes));
            // Focus is turned off in both touch and non-touch modes, so the WebView does not take
            // focus away from other views.
            VideoPlayerBinding videoPlayerBinding6 = binding;
            if (videoPlayerBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding6 = null;
            }
            ((WebView) videoPlayerBinding6.container).setFocusableInTouchMode(false);
            VideoPlayerBinding videoPlayerBinding7 = binding;
            if (videoPlayerBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding7 = null;
            }
            ((WebView) videoPlayerBinding7.container).setFocusable(false);
            VideoPlayerBinding videoPlayerBinding8 = binding;
            if (videoPlayerBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding8 = null;
            }
            ((WebView) videoPlayerBinding8.container).getSettings().setDefaultTextEncodingName("UTF-8");
            // JavaScript, popup windows, DOM storage and autoplay without a gesture are all
            // enabled on the same settings object before the page is loaded.
            VideoPlayerBinding videoPlayerBinding9 = binding;
            if (videoPlayerBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding9 = null;
            }
            ((WebView) videoPlayerBinding9.container).getSettings().setJavaScriptEnabled(true);
            VideoPlayerBinding videoPlayerBinding10 = binding;
            if (videoPlayerBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding10 = null;
            }
            ((WebView) videoPlayerBinding10.container).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            VideoPlayerBinding videoPlayerBinding11 = binding;
            if (videoPlayerBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding11 = null;
            }
            ((WebView) videoPlayerBinding11.container).getSettings().setSupportMultipleWindows(true);
            VideoPlayerBinding videoPlayerBinding12 = binding;
            if (videoPlayerBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding12 = null;
            }
            ((WebView) videoPlayerBinding12.container).getSettings().setDomStorageEnabled(true);
            VideoPlayerBinding videoPlayerBinding13 = binding;
            if (videoPlayerBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding13 = null;
            }
            ((WebView) videoPlayerBinding13.container).getSettings().setMediaPlaybackRequiresUserGesture(false);
            // The pattern gives a two-digit day, a two-digit month and a four-digit year separated
            // by slashes.
            String formattedDate = ((ChannelIntentFactory) dateFormatter.getValue()).formatDate(item.getDate(), "dd/MM/yyyy");
            // Text colour of the page depends on the selected theme
            SessionManager textColors = (SessionManager) colorProvider.getValue();
            // Mirrors the background switch above with a parallel set of text colour resources, so
            // text and background change together with the theme.
            int textColorRes;
            switch (textColors.themeProvider.getTheme().ordinal()) {
                case 1:
                    textColorRes = 2131099841;
                    break;
                case 2:
                    textColorRes = 2131099848;
                    break;
                case 3:
                    textColorRes = 2131099825;
                    break;
                default:
                    textColorRes = 2131099834;
                    break;
            }
            // The colour is masked with 0xFFFFFF to drop the alpha byte, then formatted as six
            // upper-case hex digits; for example, 0xFF1A2B3C becomes "#1A2B3C". The title is
            // HTML-escaped so markup characters show as text, while the info string is inserted
            // as-is and renders as HTML. trimIndent removes the shared leading indentation and the
            // blank first and last lines.
            String html = StringsKt.trimIndent(new StringBuilder().append("\n                <html>\n                <body>\n                <style type=\"text/css\">\n                    @font-face {\n                        font-family: MyFont;\n                        src: url(\"file:///android_asset/fonts/Poppins-Regular.ttf\");\n                    }\n                    body, * {\n                        font-family: MyFont;\n                        color: ").append(String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(16777215 & ContextCompat.getColor(textColors.context, textColorRes))}, 1))).append(";\n                        font-size: 13px;\n                    }\n                    img {\n                        max-width: 100%;\n                        height: auto;\n                        border-radius: 3px;\n                    }\n                </style>\n                <h1>").append(TextUtils.htmlEncode(String.valueOf(item.getTitle()))).append("</h1>\n                <p><i>").append(formattedDate).append("</i></p>\n                <div>").append(item.getInfo()).append("</div>\n            </body>\n            </html>\n            ").toString());
            VideoPlayerBinding videoPlayerBinding14 = binding;
            if (videoPlayerBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding14 = null;
            }
            ((WebView) videoPlayerBinding14.container).loadDataWithBaseURL("", html, "text/html", "utf-8", null);
            // The WebViewClient is attached after the load call, so it receives events for this
            // page and for any later navigation inside the WebView.
            VideoPlayerBinding videoPlayerBinding15 = binding;
            if (videoPlayerBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                videoPlayerBinding15 = null;
            }
            ((WebView) videoPlayerBinding15.container).setWebViewClient(new NewsWebViewClient(this));
            // Reached only after the whole page setup is done for a non-null item.
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            // finish() does not return early, so the back-pressed callback below is still
            // registered before the activity closes.
            finish();
        }
        // Registering with this activity as the lifecycle owner ties the callback to its
        // lifecycle, so it is removed once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 2));
    }
}
