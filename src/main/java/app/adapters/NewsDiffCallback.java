package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import cn.bradanix.krakentv.data.network.model.News;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * NewsDiffCallback provides a comparison between two [News] data sets for
 * [DiffUtil]. This class is used to calculate the differences between the current
 * and new data sets and is used to update the [RecyclerView].
 */
public final class NewsDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are held by reference and must not change while DiffUtil is running.
     */
    public final List<News> oldItems;
    public final List<News> newItems;

    /**
     * Constructor of [NewsDiffCallback]
     * @param oldList The current data set
     * @param newList The new data set
     */
    public NewsDiffCallback(
        final List<News> oldList,
        final List<News> newList
    ) {
        super();
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Compares whole items with equals, which is null-safe. This decides whether a row that
        // has kept its id is bound again.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Identity is the news id, so an item whose id is unchanged counts as moved or updated,
        // not removed and added.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
