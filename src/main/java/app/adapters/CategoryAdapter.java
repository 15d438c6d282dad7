/*
 * Shows a list of categories in a RecyclerView. Each row is inflated from the layout resource
 * passed to the constructor and filled with the category name and a Picasso-loaded thumbnail. A
 * click handler that carries the row's category is attached on every bind. The data set starts
 * empty and is replaced as a whole through setCategories, which redraws every row.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.RadioLogoCallback;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.Category;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * CategoryAdapter is a [RecyclerView.Adapter] for displaying a list of [Category].
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int layoutRes;
    public final Function1<Category, Unit> listener;

    /** Category data set */
    public @NotNull List<Category> categories;

    /**
     * Constructor of [CategoryAdapter].
     * @param layoutRes The layout resource id
     * @param listener The item click listener
     */
    public CategoryAdapter(
        final int layoutRes,
        final Function1<Category, Unit> listener
    ) {
        super();
        this.layoutRes = layoutRes;
        this.listener = listener;
        // Starting from an empty list makes getItemCount return 0 until setCategories is called.
        this.categories = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular
        // category.
        return position;
    }

    @Override
    public void onBindViewHolder(
        final @NotNull RecyclerView.ViewHolder holder,
        final int position
    ) {
        // The cast assumes every holder came from this adapter's onCreateViewHolder.
        final CategoryViewHolder holderCategory = (CategoryViewHolder) holder;
        final Category category = categories.get(position);
        holderCategory.title.setText(category.getName());
        holderCategory.subtitle.setText(category.getName());
        // Thumbnails are scaled to 300x300 pixels and show the transparent radio drawable until
        // loading finishes. The callback is given the holder it loads into.
        Picasso.get().load(category.getThumb())
            .resize(300, 300)
            .placeholder(R.drawable.ic_radio_transparent)
            .into(holderCategory.thumbnail, new RadioLogoCallback(holderCategory, 1));
        // A new handler is attached on each bind, so a recycled row reports the category it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new ClickHandler(this, category, 1));
    }

    @Override
    public @NotNull RecyclerView.ViewHolder onCreateViewHolder(
        final @NotNull ViewGroup parent,
        final int viewType
    ) {
        // Passing false for attachToRoot lets the RecyclerView add the view itself. The parent
        // only supplies layout parameters.
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(layoutRes, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Set the category data set.
     * @param value The category data set
     */
    public void setCategories(final @NotNull List<Category> value) {
        this.categories = value;
        // No diff is computed, so every row is rebound without item animations.
        notifyDataSetChanged();
    }
}
