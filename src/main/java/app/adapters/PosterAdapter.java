/*
 * Binds ItemData into poster cards. Each bind makes the flag label visible and starts a Picasso
 * load whose ThumbnailLoadListener sets the label once the image arrives. It also attaches
 * ClickHandler type 0, which passes the item to the ClickRouter given at construction.
 */
package app.adapters;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ClickRouter;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.ItemData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PosterAdapter extends RecyclerView.Adapter<PosterViewHolder> {
    public final Function1 callback;
    public List<ItemData> items;

    public PosterAdapter(ClickRouter clickRouter) {
        this.callback = clickRouter;
        // Items start empty, so the list shows no posters until the list is replaced and the
        // adapter notified.
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PosterViewHolder posterViewHolder, int i2) {
        PosterViewHolder holder = posterViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ItemData item = this.items.get(i2);
        // 0 is View.VISIBLE. Resetting it on each bind undoes a GONE left by an earlier item in
        // this recycled holder, until the new load decides.
        holder.title.setVisibility(0);
        RequestCreator request = Picasso.get().load(item.getThumb());
        request.placeholder(R.drawable.ic_radio_transparent);
        // The listener gets this item and holder so onSuccess can choose the label. After a failed
        // load the label stays visible with whatever text it already held.
        ThumbnailLoadListener requestListener = new ThumbnailLoadListener(item, holder);
        request.into(holder.image, requestListener);
        // Type 0 makes ClickHandler cast the owner back to PosterAdapter and invoke callback with
        // the item.
        holder.itemView.setOnClickListener(new ClickHandler(this, item, 0));
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_item_poster, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new PosterViewHolder(inflate);
    }
}
