/*
 * Holds a progress footer row. The bar lookup only runs the not-null check, which fails for a
 * layout without the bar. The reference is not kept, so nothing can drive the bar through this
 * holder.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.progress_footer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ProgressBar progressBar = (ProgressBar) findViewById;
    }
}
