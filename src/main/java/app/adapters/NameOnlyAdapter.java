/*
 * Inflates the name layout into NameCardViewHolder rows and binds only each item's name. A row
 * click reaches ClickHandler type 5, which passes the item to callback.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.ItemData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Shows names only. Case 5 of ClickHandler invokes callback without a null check, so the
 * callback passed in must not be null.
 */
public final class NameOnlyAdapter extends RecyclerView.Adapter<NameCardViewHolder> {
    public final Function1 callback;
    public List<ItemData> items;

    public NameOnlyAdapter(Function1 channelItemOpener) {
        this.callback = channelItemOpener;
        // Until items is replaced the list is empty, so getItemCount returns 0 and nothing is
        // bound.
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(NameCardViewHolder nameCardViewHolder, int i2) {
        NameCardViewHolder holder = nameCardViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ItemData item = this.items.get(i2);
        holder.title.setText(item.getName());
        // 8 is View.GONE, so the image takes no space. Because every bind sets it, a recycled card
        // never shows an image.
        holder.image.setVisibility(8);
        // A fresh handler on each bind ties the click to the item now at this position.
        holder.itemView.setOnClickListener(new ClickHandler(this, item, 5));
    }

    @Override
    public NameCardViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(R.layout.vw_item_name, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new NameCardViewHolder(inflate);
    }
}
