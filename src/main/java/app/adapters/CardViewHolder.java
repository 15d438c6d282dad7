/*
 * Keeps the title, subtitle, image and container views of one card row. They are found by id once,
 * when the holder is created, so binding code can fill them without searching the view tree again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import org.jetbrains.annotations.NotNull;

/**
 * CardViewHolder is a [RecyclerView.ViewHolder] for card items.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final View container;

    /** Constructor of [CardViewHolder] */
    public CardViewHolder(final @NotNull View root) {
        super(root);
        // A wrong view type under an id throws ClassCastException here. A missing id gives null,
        // which the cast lets through into the field.
        final View v0 = root.findViewById(R.id.item_title);
        titleView = (TextView) v0;
        final View v1 = root.findViewById(R.id.item_description);
        subtitleView = (TextView) v1;
        final View v2 = root.findViewById(R.id.item_image);
        imageView = (ImageView) v2;
        final View v3 = root.findViewById(R.id.item_container);
        container = v3;
    }
}
