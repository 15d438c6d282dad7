/*
 * Supplies ViewPager pages on demand. instantiateItem inflates one ImageView per slider item,
 * loads its thumbnail, tags it and adds it to the container, and destroyItem removes it again. The
 * page view itself is the key object, and isViewFromObject compares it by identity. Taps go to a
 * BannerClickListener that holds this adapter, the position and the item.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.ItemData;

import com.squareup.picasso.Picasso;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.List;

/**
 * The home banner pages: one image per slider item. Each page is tagged with its position, which
 * the pager's scale and alpha effects look pages up by.
 */
public final class EnchantedPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<ItemData> dataList;
    public final HostListener clickListener;

    public EnchantedPagerAdapter(Context context, List<ItemData> dataList, CallbackAdapter clickListener) {
        this.context = context;
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ItemData item = dataList.get(position);
        // Inflated with attachToRoot false so the call returns the ImageView itself. With true it
        // would return the container and the cast would fail, which is why the page is added by
        // hand below.
        final ImageView page = (ImageView) LayoutInflater.from(context)
            .inflate(R.layout.vw_item_banner, container, false);
        Picasso.get().load(item.getThumb())
            .placeholder(R.drawable.ic_radio_transparent)
            .into(page);
        // This is string concatenation: page 2 is tagged with the library's prefix followed by
        // "2".
        page.setTag(EnchantedViewPager.ENCHANTED_VIEWPAGER_POSITION + position);
        page.setOnClickListener(new BannerClickListener(this, position, item));
        // PagerAdapter expects instantiateItem to add the page itself. The returned view is also
        // the object that isViewFromObject and destroyItem receive later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
