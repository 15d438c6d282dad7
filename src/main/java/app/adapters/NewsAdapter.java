/*
 * Lists news items in one of two layouts, fixed at construction. The compact tile has a thumbnail,
 * title and pinned badge; the wide row has an image, title, author and formatted date.
 * onCreateViewHolder fills only the fields of NewsViewHolder that the chosen layout uses, and
 * onBindViewHolder reads the same compact flag to touch only those fields. Content changes go
 * through setItems, which diffs the lists by id and equality. The date formatter is resolved from
 * Koin only when a wide row with a date view is first bound.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ChannelIntentFactory;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.News;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

/**
 * [NewsAdapter] is a [RecyclerView.Adapter] for displaying a list of [News] items.
 */
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    public final boolean compact;
    /**
     * Resolved through Koin on the first getValue() call, using the platform's default lazy mode.
     * Binding casts the value to ChannelIntentFactory.
     */
    public final Lazy formatter;

    public List<News> items;
    public NewsClickListener listener;

    /**
     * Constructor of [NewsAdapter].
     * @param isCompact Whether the adapter should display items in a compact layout
     */
    public NewsAdapter(final boolean isCompact) {
        super();
        this.compact = isCompact;
        this.formatter = LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new ScopeServiceProvider(this, 0)
        );
        // Starts empty, so the first setItems diff treats every item as inserted.
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
        final @NotNull RecyclerView.ViewHolder holder,
        final int position
    ) {
        final NewsViewHolder holderNews = (NewsViewHolder) holder;
        final News news = items.get(position);

        if (compact) {
            // A view id missing from the layout left the field null, and these checks skip it.
            if (holderNews.title != null) {
                holderNews.title.setText(news.getTitle());
            }
            if (holderNews.pinnedBadge != null) {
                // GONE, rather than INVISIBLE, removes the badge's space from the tile when the
                // item is not pinned.
                holderNews.pinnedBadge.setVisibility(news.getPinned() ? View.VISIBLE : View.GONE);
            }

            // Compact tiles load a centre-cropped 300x300 image. The null callback means load
            // success and failure are not observed.
            Picasso.get().load(news.getThumb())
                .centerCrop()
                .resize(300, 300)
                .placeholder(R.drawable.ic_radio_transparent)
                .into(holderNews.thumbnail, null);
        } else {
            if (holderNews.titleText != null) {
                holderNews.titleText.setText(news.getTitle());
            }
            if (holderNews.authorText != null) {
                holderNews.authorText.setText(news.getAuthor());
            }
            if (holderNews.dateText != null) {
                final ChannelIntentFactory formatter = (ChannelIntentFactory) this.formatter.getValue();
                // The date shows a two-digit day and month and a four-digit year, separated by
                // slashes.
                final String pattern = "dd/MM/yyyy";
                holderNews.dateText.setText(formatter.formatDate(news.getDate(), pattern));
            }

            // Wide rows load a smaller 100x65 centre crop into the expanded image view.
            Picasso.get().load(news.getThumb())
                .centerCrop()
                .resize(100, 65)
                .placeholder(R.drawable.ic_radio_transparent)
                .into(holderNews.image, null);
        }
        // A new handler on each bind ties the row to the news item it shows now.
        holder.itemView.setOnClickListener(new ClickHandler(this, news, 3));
    }

    @Override
    public @NotNull RecyclerView.ViewHolder onCreateViewHolder(
        final @NotNull ViewGroup parent,
        final int viewType
    ) {
        final int layout = compact ? R.layout.vw_item_title : R.layout.vw_section_news;
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(layout, parent, false);
        final NewsViewHolder holder = new NewsViewHolder(view);

        if (compact) {
            // Only the fields for the chosen layout are assigned, and the others stay null. That
            // is why binding must branch on the same compact flag.
            holder.thumbnail = view.findViewById(R.id.tile_thumbnail);
            holder.title = view.findViewById(R.id.tile_title);
            holder.pinnedBadge = view.findViewById(R.id.tile_pinned);
        } else {
            holder.image = view.findViewById(R.id.news_image);
            holder.titleText = view.findViewById(R.id.news_text_title);
            holder.dateText = view.findViewById(R.id.news_text_date);
            holder.authorText = view.findViewById(R.id.news_text_author);
        }
        return holder;
    }

    @Override
    public @NotNull Koin getKoin() {
        // Uses Koin's default implementation to supply the container.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Set the [NewsClickListener] for this adapter.
     * @param value The [NewsClickListener] to set
     */
    public void setListener(final @NotNull NewsClickListener value) {
        this.listener = value;
    }

    /**
     * Set the list of [News] items for this adapter.
     * @param value The list of [News] items to set
     */
    public void setItems(final @NotNull List<News> value) {
        // The diff must be computed before items is replaced, because it compares the current list
        // with value. calculateDiff runs on the calling thread, so large lists cost time there.
        final DiffUtil.Callback callback = new NewsDiffCallback(this.items, value);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        // items is assigned before dispatch, so the size the adapter reports matches the insert,
        // remove, move and change events sent to the RecyclerView.
        this.items = value;
        result.dispatchUpdatesTo(this);
    }
}
