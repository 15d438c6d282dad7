/*
 * Holds the views of one news row in either layout. The constructor looks nothing up: NewsAdapter
 * assigns either the compact or the expanded group after inflating and leaves the other group
 * null.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * NewsViewHolder is a [RecyclerView.ViewHolder] for displaying a [News].
 */
public final class NewsViewHolder extends RecyclerView.ViewHolder {
    // Compact view
    public RoundedImageView thumbnail;
    public TextView title;
    public TextView pinnedBadge;

    // Expanded view
    public ShapeableImageView image;
    /**
     * Assigning from findViewById throws ClassCastException if the expanded layout does not use
     * MaterialTextView for these ids.
     */
    public MaterialTextView titleText;
    public MaterialTextView dateText;
    public MaterialTextView authorText;

    /** Constructor of [NewsViewHolder] */
    public NewsViewHolder(final View root) {
        super(root);
    }
}
