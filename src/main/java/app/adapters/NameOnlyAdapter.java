package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.data.network.model.ItemData;

import d0.a_2;

import S.s_2;

import app.ui.ChannelItemOpener;

import f0.l_2;

import java.util.List;

/**
 * Shows names only. Case 5 of ClickHandler invokes callback without a null check, so the
 * ChannelItemOpener passed in must not be null.
 */
public final class NameOnlyAdapter extends RecyclerView.Adapter<NameCardViewHolder> {
    public final l_2 callback;
    public List<ItemData> items;

    public NameOnlyAdapter(ChannelItemOpener channelItemOpener) {
        this.callback = channelItemOpener;
        this.items = s_2.b;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(NameCardViewHolder nameCardViewHolder, int i2) {
        NameCardViewHolder holder = nameCardViewHolder;
        a_2.j(holder, "holder");
        final ItemData item = this.items.get(i2);
        holder.title.setText(item.getName());
        // 8 is View.GONE, so the card's image takes no room and only the name shows.
        holder.image.setVisibility(8);
        // Type code 5 sends this item back to callback.
        holder.itemView.setOnClickListener(new ClickHandler(this, item, 5));
    }

    @Override
    public NameCardViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        a_2.j(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(2131558553, parent, false);
        a_2.g(inflate);
        return new NameCardViewHolder(inflate);
    }
}
