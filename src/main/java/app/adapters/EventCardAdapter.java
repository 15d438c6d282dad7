/*
 * Shows ItemData events in a RecyclerView. onCreateViewHolder inflates item_event into a
 * CardViewHolder, and onBindViewHolder fills in the title, category and picture and sets a fresh
 * ClickHandler. items starts empty and is replaced from outside, so the list shows nothing until
 * it is assigned.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ClickRouter;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.ItemData;

import com.squareup.picasso.Picasso;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Event cards of a category: name, category and picture. Clicks reach the ClickRouter given to the
 * constructor through type 2 of ClickHandler.
 */
public final class EventCardAdapter extends RecyclerView.Adapter<CardViewHolder> {
    public final Function1 clickListener;
    /**
     * A public var that is read on every count and bind. After a new list is assigned, the adapter
     * has to be notified before the RecyclerView shows it.
     */
    public List<ItemData> items;

    public EventCardAdapter(ClickRouter clickRouter) {
        this.clickListener = clickRouter;
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        final ItemData event = this.items.get(position);
        holder.titleView.setText(event.getName());
        holder.subtitleView.setText(event.getCategory());
        Picasso.get().load(event.getThumb()).placeholder(R.drawable.ic_radio_transparent).into(holder.imageView);
        // Set on every bind because holders are recycled. The new ClickHandler replaces the old
        // one, so a reused row never reports the event it showed before.
        holder.container.setOnClickListener(new ClickHandler(this, event, 2));
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new CardViewHolder(view);
    }
}
