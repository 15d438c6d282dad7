/*
 * Routes a news click into its HomePagerAdapter's callback, tagged ViewType.VIEW_NEWS.
 * ClickHandler type 3 calls onNewsClick when NewsAdapter holds this listener.
 */
package app.adapters;

import cn.bradanix.krakentv.data.network.model.News;
import cn.bradanix.krakentv.data.network.model.enums.ViewType;

public final class NewsClickCallback implements NewsClickListener {

    public final HomePagerAdapter host;

    public NewsClickCallback(HomePagerAdapter owner) {
        this.host = owner;
    }

    @Override
    public void onNewsClick(News item) {
        this.host.callback.invoke(ViewType.VIEW_NEWS, item);
    }
}
