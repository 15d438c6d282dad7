/*
 * Builds the home screen as a fixed list of four rows: a banner pager, then category, news and
 * radio carousels, all filled from one ItemHome. onCreateViewHolder picks a holder class for each
 * view type. onBindViewHolder tells the rows apart by holder class and gives each a nested
 * adapter. Each nested adapter also gets a small listener object built from this adapter. Only the
 * banner's listener is shown reaching the Function2 callback, where it passes a ViewType and the
 * clicked item. Replace home before the rows are bound, because binding reads its lists.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.Category;
import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.data.network.model.ItemHome;
import cn.bradanix.krakentv.data.network.model.News;
import cn.bradanix.krakentv.data.network.model.enums.ViewType;

import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * HomePagerAdapter is a [RecyclerView.Adapter] for displaying the home data.
 */
public final class HomePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes for the carousels and the loading row. The banner uses the literal 0, which
     * has no field.
     */
    public final int viewTypeCategory;
    public final int viewTypeNews;
    public final int viewTypeRadio;
    public final int viewTypeFooter;

    /** Home data set */
    public ItemHome home;

    /** Callback invoked when the item is clicked */
    public final Function2 callback;

    /**
     * Constructor of [HomePagerAdapter]
     */
    public HomePagerAdapter(final Function2<ViewType, Object, Unit> callback) {
        super();
        this.callback = callback;
        viewTypeCategory = 1;
        viewTypeNews = 2;
        viewTypeRadio = 3;
        viewTypeFooter = 4;
        home = new ItemHome();
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four, so each section row appears even when its list is empty.
        return 4;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        switch (position) {
            // Positions 0 to 3 map to banner, categories, news and radios. Any other position
            // would map to the loading row.
            case 0: return 0;
            case 1: return viewTypeCategory;
            case 2: return viewTypeNews;
            case 3: return viewTypeRadio;
            default: return viewTypeFooter;
        }
    }

    @Override
    public void onBindViewHolder(
        final @NotNull RecyclerView.ViewHolder holder,
        final int position
    ) {
        final String tag = "HomePagerAdapter";
        // Every bind logs the holder at error level under the tag "HomePagerAdapter.h:".
        Log.e(tag + ".h:", String.valueOf(holder));
        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder holderBanner = (BannerViewHolder) holder;
            // The pager adapter is created only on the first bind of this holder. Later binds of
            // the same holder reuse it, so a changed slider list in home is not picked up there.
            if (holderBanner.listener == null) {
                final EnchantedViewPager pager = holderBanner.pager;
                pager.setFocusable(false);
                final Context ctx = holder.itemView.getContext();
                final List<ItemData> banners = home.getSlider();
                final CallbackAdapter callback = new CallbackAdapter(this);
                holderBanner.listener = new EnchantedPagerAdapter(ctx, banners, callback);
                final EnchantedPagerAdapter listener = holderBanner.listener;
                pager.setAdapter(listener);
                // With more than two banners the pager opens on the second page: three banners
                // start at index 1, while one or two stay at index 0.
                if (holderBanner.listener.dataList.size() > 2) {
                    pager.setCurrentItem(1);
                }
            }
        } else if (holder instanceof CarouselViewHolder) {
            final CarouselViewHolder holderCategory = (CarouselViewHolder) holder;
            holderCategory.title.setText("Categorias");
            final CategoryClickForwarder listener = new CategoryClickForwarder(this);
            // A fresh CategoryAdapter is built on every bind, so the carousel always shows home's
            // current category list.
            final CategoryAdapter adapter = new CategoryAdapter(
                R.layout.vw_item_carousel, listener
            );
            final List<Category> categories = home.getCategories();
            adapter.setCategories(categories);
            holderCategory.list.setAdapter(adapter);
        } else if (holder instanceof CarouselGroupViewHolder) {
            final CarouselGroupViewHolder holderNews = (CarouselGroupViewHolder) holder;
            holderNews.title.setText("Noticias");
            final NewsAdapter adapter = new NewsAdapter(true);
            final List<News> news = home.getNews();
            // setItems runs on a new adapter whose list is still empty, so the diff reports every
            // news item as an insertion.
            adapter.setItems(news);
            holderNews.list.setAdapter(adapter);
            adapter.setListener(new NewsClickCallback(this));
        } else if (holder instanceof SectionViewHolder) {
            final SectionViewHolder itemRadios = (SectionViewHolder) holder;
            itemRadios.title.setText("Radios");
            final ItemAdapter adapter = new ItemAdapter();
            final List<ItemData> radios = home.getRadios();
            // The list is assigned directly, before the adapter is attached. The RecyclerView
            // reads the size on attach, so no notify call is needed.
            adapter.items = radios;
            itemRadios.list.setAdapter(adapter);
            adapter.listener = new ItemClickCallback(this);
        }
    }

    @Override
    public @NotNull RecyclerView.ViewHolder onCreateViewHolder(
        final @NotNull ViewGroup parent,
        final int viewType
    ) {
        RecyclerView.ViewHolder holder;
        // The banner gets the pager layout. The three carousels share vw_section_flow but get
        // different holder classes, and onBindViewHolder relies on instanceof checks against those
        // classes.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_item_pager, parent, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == viewTypeCategory) {
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_section_flow, parent, false);
            holder = new CarouselViewHolder(view);
        } else if (viewType == viewTypeNews) {
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_section_flow, parent, false);
            holder = new CarouselGroupViewHolder(view);
        } else if (viewType == viewTypeRadio) {
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_section_flow, parent, false);
            holder = new SectionViewHolder(view);
        } else {
            // Any unmatched type gets the loading row layout.
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_item_loading, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }
}
