/*
 * Looks up a radio row's name text and rounded image once, when created, so ItemAdapter binds
 * without repeated lookups. A layout missing either id fails right here in the not-null checks.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final RoundedImageView image;

    public ItemViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.tv_radio_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_radio);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.image = (RoundedImageView) findViewById2;
    }
}
