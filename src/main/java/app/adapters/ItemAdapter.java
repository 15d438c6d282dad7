/*
 * Binds ItemData rows into the radio item layout. onCreateViewHolder inflates that layout into an
 * ItemViewHolder. onBindViewHolder sets the name, loads the thumbnail with Picasso and installs a
 * ClickHandler of type 4, which forwards the item through listener.
 */
package app.adapters;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.ItemData;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Rows of ItemData. Until replaced, items is emptyList(). The listener may stay null, and then a click
 * does nothing.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public ItemListener listener;
    public List<ItemData> items = CollectionsKt.emptyList();

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when earlier items are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewHolder holder2 = holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        // get throws for a position past the current list, so after replacing items the caller
        // must notify the adapter.
        final ItemData item = this.items.get(position);
        holder2.title.setText(item.getName());
        RequestCreator load = Picasso.get().load(item.getThumb());
        // The placeholder fills the image while Picasso fetches. into gets a null callback, so
        // nothing reacts to success or failure.
        load.placeholder(R.drawable.ic_radio_transparent);
        RoundedImageView roundedImageView = holder2.image;
        load.into(roundedImageView, null);
        // A new handler is built on each bind, so a recycled row's click always carries its
        // current item.
        holder2.itemView.setOnClickListener(new ClickHandler(this, item, 4));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(R.layout.item_radio, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new ItemViewHolder(inflate);
    }
}
