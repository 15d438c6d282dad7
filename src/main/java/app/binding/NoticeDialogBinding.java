/*
 * Shows a notice as a modal, title-less dialog built from the terms layout. In its other form it
 * only holds a screen's root and its RecyclerView for view binding. The dialog constructor fills
 * the title and info text from the Notice, wires the cancel and OK buttons, styles the window and
 * shows the dialog at once.
 */
package app.binding;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapters.ClickHandler;
import app.dialog.DialogDismissListener;
import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.Notice;

public final class NoticeDialogBinding implements ViewBinding {

    public final int layoutVariant;

    /**
     * Holds the Notice in the dialog form and the RecyclerView in the view form.
     */
    public final Object notice;
    /**
     * Holds the host Activity in the dialog form. getRoot reads this field as the ConstraintLayout
     * root of the view form.
     */
    public final KeyEvent.Callback activity;

    public NoticeDialogBinding(Activity host, Notice notice) {
        this.layoutVariant = 2;
        this.activity = host;
        this.notice = notice;
        final Dialog dialog = new Dialog(host);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_terms);

        // The back key and touches outside the dialog do not dismiss it.
        dialog.setCancelable(false);
        TextView noticeText = (TextView) dialog.findViewById(R.id.tv_title);

        // Each view is null-checked, so a layout without one of these ids still shows the dialog
        // with that part missing.
        if (noticeText != null) {
            noticeText.setText(notice.getName());
        }

        TextView infoText = (TextView) dialog.findViewById(R.id.tv_info);
        if (infoText != null) {
            infoText.setText(notice.getInfo());
        }

        View buttonReject = dialog.findViewById(R.id.btn_cancel);
        if (buttonReject != null) {
            buttonReject.setOnClickListener(new DialogDismissListener(dialog, 0));
        }

        View buttonApprove = dialog.findViewById(R.id.btn_ok);
        if (buttonApprove != null) {
            buttonApprove.setOnClickListener(new ClickHandler(dialog, this, 6));
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Window windows = dialog.getWindow();
        // Set before show() so the window uses this animation when it appears.
        WindowManager.LayoutParams attributes = windows != null ? windows.getAttributes() : null;
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimation;
        }

        dialog.show();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, applied to the window after
        // show().
        Window windowTerm = dialog.getWindow();
        if (windowTerm != null) {
            windowTerm.setLayout(-1, -2);
        }

    }

    public NoticeDialogBinding(ConstraintLayout binding, RecyclerView delegates, int index) {
        layoutVariant = index;
        this.activity = binding;
        this.notice = delegates;
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) activity;
    }
}
