/*
 * Builds and immediately shows a full-width, title-less, non-cancelable dialog from the
 * dialog_info layout, with a title, an HTML-rendered body and two buttons. Each constructor does
 * all of this work itself, so creating the object is what puts the dialog on screen and no later
 * call is needed. The message-only constructor uses the update_title string and a "DESCARGAR"
 * button wired to a ClickHandler. The title-and-body constructor uses an "ACEPTAR" button, and
 * both of its buttons get DialogFinishListeners that dismiss the dialog and finish the stored
 * Activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.util.ExtensionsKt;

import app.adapters.ClickHandler;
import app.ui.SettingsNoOpClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog {
    /**
     * Kept so DialogFinishListener can finish this Activity when either button is clicked.
     */
    public final Activity activity;

    public InfoDialog(Activity activity, String str) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "msg");
        this.activity = activity;
        Dialog dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or
        // the framework throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_info);
        // With cancel disabled, back presses and outside touches leave the dialog open, so only
        // the buttons close it.
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
        // Each lookup is null-checked, so a layout lacking a view just skips that step instead of
        // failing.
        if (textView != null) {
            textView.setText(activity.getString(R.string.update_title));
        }
        TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_body);
        if (textView2 != null) {
            ExtensionsKt.toHtml(textView2, str);
        }
        TextView textView3 = (TextView) dialog.findViewById(R.id.buyButton);
        if (textView3 != null) {
            textView3.setText("DESCARGAR");
        }
        View findViewById = dialog.findViewById(R.id.cancelButton);
        if (findViewById != null) {
            findViewById.setOnClickListener(new SettingsNoOpClickListener(3));
        }
        View findViewById2 = dialog.findViewById(R.id.buyButton);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new ClickHandler(dialog, this, 7));
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window2 = dialog.getWindow();
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimation;
        }
        dialog.show();
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width
            // and is only as tall as its content.
            window3.setLayout(-1, -2);
        }
    }

    /**
     * Unlike the first constructor, the title is taken from str as given, and neither string is
     * null-checked here.
     */
    public InfoDialog(Activity activity, String str, String str2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_info);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
        if (textView != null) {
            textView.setText(str);
        }
        TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_body);
        if (textView2 != null) {
            ExtensionsKt.toHtml(textView2, str2);
        }
        TextView textView3 = (TextView) dialog.findViewById(R.id.buyButton);
        if (textView3 != null) {
            textView3.setText("ACEPTAR");
        }
        View findViewById = dialog.findViewById(R.id.cancelButton);
        if (findViewById != null) {
            findViewById.setOnClickListener(new DialogFinishListener(dialog, this, 0));
        }
        View findViewById2 = dialog.findViewById(R.id.buyButton);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new DialogFinishListener(dialog, this, 1));
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window2 = dialog.getWindow();
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimation;
        }
        dialog.show();
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            window3.setLayout(-1, -2);
        }
    }
}
