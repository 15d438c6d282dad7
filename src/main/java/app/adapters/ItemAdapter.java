package app.adapters;

import O.D_2;
import O.J_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.data.network.model.ItemData;

import com.makeramen.roundedimageview.RoundedImageView;

import d0.a_2;

import S.s_2;

import java.util.List;

/**
 * Rows of ItemData. Until replaced, items is s_2.b. The listener may stay null, and then a click
 * does nothing.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public ItemListener listener;
    public List<ItemData> items = s_2.b;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewHolder holder2 = holder;
        a_2.j(holder2, "holder");
        final ItemData item = this.items.get(position);
        holder2.title.setText(item.getName());
        J_2 load = D_2.d().e(item.getThumb());
        load.b(2131231009);
        RoundedImageView roundedImageView = holder2.image;
        load.a(roundedImageView, null);
        // Type code 4 sends the click to this adapter's listener, tagged VIEW_RADIOS.
        holder2.itemView.setOnClickListener(new ClickHandler(this, item, 4));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        a_2.j(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(2131558482, parent, false);
        a_2.g(inflate);
        return new ItemViewHolder(inflate);
    }
}
