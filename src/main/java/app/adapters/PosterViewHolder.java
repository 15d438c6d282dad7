package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Poster card. ThumbnailLoadListener later sets the title's text and visibility from the item's
 * flag.
 */
public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public PosterViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(2131361921);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(2131362070);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
    }
}
