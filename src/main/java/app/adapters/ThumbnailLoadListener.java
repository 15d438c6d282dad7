/*
 * Picasso calls it when a poster load ends. onSuccess reads the item's flag and either shows it as
 * the label text or fades the label out and hides it.
 */
package app.adapters;

import com.squareup.picasso.Callback;

import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import cn.bradanix.krakentv.data.network.model.ItemData;

/**
 * Updates a poster's title when its image request reports back. Only onSuccess() acts.
 */
public final class ThumbnailLoadListener implements Callback {

    public final ItemData item;
    public final PosterViewHolder holder;

    public ThumbnailLoadListener(ItemData item, PosterViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess() {
        ItemData poster = this.item;
        // A flag of length 0 goes to the fade branch. A non-empty flag such as "HD" becomes the
        // visible label text.
        boolean isEmpty = poster.getFlag().length() == 0;
        PosterViewHolder holder = this.holder;
        if (!isEmpty) {
            holder.title.setVisibility(0);
            holder.title.setText(poster.getFlag());
            return;
        }
        // The fade runs 200 ms from opaque to clear. GONE and the item's name are set right after
        // it starts, so the name is stored in a hidden label.
        long j = 200;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(j);
        holder.title.startAnimation(alphaAnimation);
        holder.title.setVisibility(8);
        holder.title.setText(poster.getName());
    }
}
