/*
 * Caches a section row's title and its horizontally scrolling inner list when created. A binder
 * then only has to set the title and supply the inner adapter, since the layout manager and
 * animator are already in place.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView list;
    public final TextView title;

    public CarouselViewHolder(View itemView) {
        super(itemView);
        // If either id is missing from the inflated layout, the not-null check throws here, before
        // any bind runs.
        View findViewById = itemView.findViewById(R.id.rv_section);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.list = (RecyclerView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_section_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;

        // 0 means LinearLayoutManager.HORIZONTAL and false means not reversed, so the first item
        // sits at the start edge. A fresh manager per holder is needed because one manager can
        // serve only one RecyclerView.
        this.list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
        this.list.setItemAnimator(new DefaultItemAnimator());
    }
}
