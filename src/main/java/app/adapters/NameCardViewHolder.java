/*
 * Finds a name card's image and name views once, at creation. NameOnlyAdapter fills only the name
 * and hides the image. A layout lacking either id fails in the not-null checks before any bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import kotlin.jvm.internal.Intrinsics;

public final class NameCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView image;

    public NameCardViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
    }
}
