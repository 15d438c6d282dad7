/*
 * Finds a poster card's image and flag label once, at creation. PosterAdapter and
 * ThumbnailLoadListener then change the label's visibility and text. A layout missing either id
 * fails in the not-null checks.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import kotlin.jvm.internal.Intrinsics;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public PosterViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.card_poster);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.flag_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
    }
}
