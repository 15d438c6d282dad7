/*
 * Keeps the thumbnail, title and subtitle views of one category row. They are found by id once,
 * when the holder is built, and CategoryAdapter fills them on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * CategoryViewHolder is a [RecyclerView.ViewHolder] for displaying a [Category].
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;

    /** Constructor of [CategoryViewHolder] */
    public CategoryViewHolder(final View root) {
        super(root);
        final View v0 = root.findViewById(R.id.category_thumbnail);
        // Each cast throws ClassCastException if the view under that id in the layout has another
        // type.
        thumbnail = (RoundedImageView) v0;
        final View v1 = root.findViewById(R.id.category_title);
        title = (TextView) v1;
        final View v2 = root.findViewById(R.id.category_subtitle);
        subtitle = (TextView) v2;
    }
}
