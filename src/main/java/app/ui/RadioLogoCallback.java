/*
 * Picasso load callback for two image targets, chosen by type. With type 0, the held object is a
 * RadioActivity whose logo view is shown on success and hidden on error. With any other type, it
 * is a CategoryViewHolder whose thumbnail switches to CENTER_INSIDE scaling on success, and errors
 * are ignored.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.adapters.CategoryViewHolder;
import cn.bradanix.krakentv.ui.activities.RadioActivity;
import com.squareup.picasso.Callback;
import kotlin.jvm.internal.Intrinsics;

public final class RadioLogoCallback
implements Callback {
    /**
     * Typed as Object because it holds either target; each method casts it by type, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object activity;
    public final int type;

    public RadioLogoCallback(Object object, int type) {
        this.type = type;
        this.activity = object;
    }

    @Override
    public final void onError(Exception e) {
        switch (this.type) {
            default: {
                return;
            }
            case 0: 
        }
        RadioActivity radioActivity = (RadioActivity)this.activity;
        View view = radioActivity.logoImageView;
        if (view != null) {
            // 8 is View.GONE, so a failed logo takes no layout space.
            view.setVisibility(8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logoImageView");
        throw null;
    }

    @Override
    public final void onSuccess() {
        switch (this.type) {
            default: {
                ((CategoryViewHolder)this.activity).thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                return;
            }
            case 0: 
        }
        RadioActivity radioActivity = (RadioActivity)this.activity;
        View view = radioActivity.logoImageView;
        if (view != null) {
            view.setVisibility(0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logoImageView");
        throw null;
    }
}
