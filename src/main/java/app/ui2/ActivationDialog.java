/*
 * Shows a non-cancelable dialog with a fixed title, an HTML-rendered message and two buttons,
 * built in onCreate from a view binding whose views are checked by hand. Its device type and user
 * session come from Koin through two lazy fields, resolved only when onCreate or onClick first
 * reads them. onCreate sizes the window to a share of the screen width, changes one button's
 * visibility on Android TV, and routes both buttons to onClick. For one button, onClick opens a
 * web page that carries the user's code as a token. Clicks on either button are forwarded to the
 * caller's listener, and onClick then dismisses the dialog.
 */
package app.ui2;

import kotlin.Lazy;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.enums.Device;
import cn.bradanix.krakentv.util.ExtensionsKt;

import app.binding.ActivationBinding;

import app.adapters.ScopeServiceProvider;

import app.session.UserSession;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import app.imageloader.ChannelIntentFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ActivationDialog extends Dialog implements View.OnClickListener, KoinComponent {
    public final String activationTitle;
    /**
     * Assigned once in onCreate, before any of its views are read.
     */
    public ActivationBinding binding;
    /**
     * The caller's listener, run by onClick for both buttons; for buttonActivate it runs only
     * after the browser launch.
     */
    public final View.OnClickListener clickListener;
    public final Context context;
    /**
     * Resolved through Koin on the first getValue call, in the platform's default lazy mode;
     * getDeviceProvider and getToken are the only readers.
     */
    public final Lazy deviceProvider$delegate;
    /**
     * May contain literal backslash-n pairs, which onCreate turns into line breaks before
     * rendering.
     */
    public final String message;

    public final Lazy token$delegate;

    /**
     * message is checked for null, but the title is fixed here rather than passed in; neither lazy
     * dependency is resolved yet.
     */
    public ActivationDialog(FragmentActivity fragmentActivity, String str, View.OnClickListener onClickListener) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(str, "message");
        this.context = fragmentActivity;
        this.activationTitle = "Activación Requerida";
        this.message = str;
        this.clickListener = onClickListener;
        this.deviceProvider$delegate = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ScopeServiceProvider(this, 1));
        this.token$delegate = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ScopeServiceProvider(this, 2));
    }

    private final ChannelIntentFactory getDeviceProvider() {
        return (ChannelIntentFactory) this.deviceProvider$delegate.getValue();
    }

    private final UserSession getToken() {
        return (UserSession) this.token$delegate.getValue();
    }

    @Override
    public Koin getKoin() {
        // The lazy delegates resolve their services through this Koin instance, the default that
        // KoinComponent supplies.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onClick(View view) {
        // A null view or any other id skips both branches but still reaches dismiss.
        if (view != null && view.getId() == R.id.buttonActivateAction) {
            this.clickListener.onClick(view);
        } else if (view != null && view.getId() == R.id.buttonActivate) {
            // The token query value is the code of the current user in the injected session.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://streaming.example/activar?token=" + getToken().getUser().getCode()));
            intent.addFlags(268435456);
            // The named browser package is tried first. If no activity matches, the catch clears
            // the package so any app that handles the URL can open it. A second failure propagates
            // out of onClick, so the listener and dismiss are skipped.
            intent.setPackage("com.android.chrome");
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                intent.setPackage(null);
                this.context.startActivity(intent);
            }
            this.clickListener.onClick(view);
        }
        // Reached after every handled click, so either button closes the dialog.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        View root = getLayoutInflater().inflate(2131558440, null, false);
        // Each required view is looked up in turn; missingId holds the id of the one being checked
        int missingId = R.id.buttonActivate;
        ActivationBinding inflate = null;
        AppCompatButton buttonActivate = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.buttonActivate);
        if (buttonActivate != null) {
            missingId = R.id.buttonActivateAction;
            AppCompatButton buttonActivateAction = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.buttonActivateAction);
            if (buttonActivateAction != null) {
                // The next three views are only checked for existence; the binding keeps just the
                // two buttons and the two text views.
                missingId = 2131361906;
                if ((LinearLayout) ViewBindings.findChildViewById(root, 2131361906) != null) {
                    missingId = 2131362123;
                    if ((ImageView) ViewBindings.findChildViewById(root, 2131362123) != null) {
                        missingId = 2131362308;
                        if ((ScrollView) ViewBindings.findChildViewById(root, 2131362308) != null) {
                            missingId = 2131362445;
                            TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(root, 2131362445);
                            if (tvErrorMessage != null) {
                                missingId = 2131362446;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, 2131362446);
                                if (tvTitle != null) {
                                    inflate = new ActivationBinding((ConstraintLayout) root, buttonActivate, buttonActivateAction, tvErrorMessage, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflate == null) {
            // missingId still holds the id of the first lookup that failed. For example, if
            // buttonActivateAction is absent, the message names that resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        this.binding = inflate;
        setContentView((ConstraintLayout) root);
        // Example: a screen 1920 pixels wide gives a dialog width of 1536, and when orientation
        // equals 2 the width is recalculated to 960.
        int dimensionPixelSize = this.context.getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        // With no window, layoutParams stays null and every sizing step below is skipped.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        WindowManager.LayoutParams layoutParams = attributes;
        if (layoutParams != null) {
            layoutParams.width = (int) ((double) dimensionPixelSize * 0.8d);
        }
        if (layoutParams != null) {
            layoutParams.height = -2;
        }
        if (this.context.getResources().getConfiguration().orientation == 2) {
            if (layoutParams != null) {
                layoutParams.width = (int) ((double) dimensionPixelSize * 0.5d);
            }
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // The edited attributes object is applied back to the window here.
            window2.setAttributes(layoutParams);
        }
        // Back presses and outside touches do not close it, so it stays open until dismiss runs,
        // as onClick does after either button.
        setCancelable(false);
        // On Android TV, buttonActivate's visibility is set to 8 and focus goes to
        // buttonActivateAction.
        if (getDeviceProvider().getDevice() == Device.ANDROID_TV) {
            ActivationBinding activationBinding = this.binding;
            // binding was assigned above, so this check and the similar ones below pass in
            // onCreate.
            if (activationBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activationBinding = null;
            }
            activationBinding.buttonActivate.setVisibility(8);
            activationBinding = this.binding;
            if (activationBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activationBinding = null;
            }
            activationBinding.buttonActivateAction.requestFocus();
        }
        ActivationBinding activationBinding2 = this.binding;
        if (activationBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activationBinding2 = null;
        }
        activationBinding2.buttonActivate.setOnClickListener(this);
        activationBinding2 = this.binding;
        if (activationBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activationBinding2 = null;
        }
        activationBinding2.buttonActivateAction.setOnClickListener(this);
        activationBinding2 = this.binding;
        if (activationBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activationBinding2 = null;
        }
        activationBinding2.tvTitle.setText(this.activationTitle);
        // Example: the text a\nb, written with a literal backslash, becomes two lines before
        // toHtml renders it into the view.
        String replace$default = kotlin.text.StringsKt.replace(this.message, "\\n", "\n", false);
        activationBinding2 = this.binding;
        if (activationBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activationBinding2 = null;
        }
        TextView textView = activationBinding2.tvErrorMessage;
        Intrinsics.checkNotNullExpressionValue(textView, "tvErrorMessage");
        ExtensionsKt.toHtml(textView, replace$default);
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setBackgroundDrawableResource(17170445);
        }
        window3 = getWindow();
        layoutParams = window3 != null ? window3.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }
    }
   

}
