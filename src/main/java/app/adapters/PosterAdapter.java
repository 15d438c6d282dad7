package app.adapters;

import O.D_2;
import O.J_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ClickRouter;

import cn.bradanix.krakentv.data.network.model.ItemData;

import d0.a_2;

import f0.l_2;

import S.s_2;

import java.util.List;

/**
 * Poster list. Clicks reach the ClickRouter given to the constructor through type 0 of
 * ClickHandler.
 */
public final class PosterAdapter extends RecyclerView.Adapter<PosterViewHolder> {
    public final l_2 callback;
    public List<ItemData> items;

    public PosterAdapter(ClickRouter clickRouter) {
        this.callback = clickRouter;
        this.items = s_2.b;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PosterViewHolder posterViewHolder, int i2) {
        PosterViewHolder holder = posterViewHolder;
        a_2.j(holder, "holder");
        final ItemData item = this.items.get(i2);
        // 0 is View.VISIBLE. It is reset on each bind because ThumbnailLoadListener may have
        // hidden the title of this reused holder.
        holder.title.setVisibility(0);
        J_2 request = D_2.d().e(item.getThumb());
        request.b(2131231009);
        ThumbnailLoadListener requestListener = new ThumbnailLoadListener(item, holder);
        request.a(holder.image, requestListener);
        holder.itemView.setOnClickListener(new ClickHandler(this, item, 0));
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int i2) {
        a_2.j(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558549, parent, false);
        a_2.g(inflate);
        return new PosterViewHolder(inflate);
    }
}
