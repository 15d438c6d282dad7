package app.adapters;

import cn.bradanix.krakentv.data.network.model.News;

/**
 * [NewsClickListener] is an interface for listening for news item clicks.
 */
public interface NewsClickListener {
    /**
     * Called when a news item is clicked.
     */
    void onNewsClick(News news);
}
