package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of the two list layouts (variant 0 channels, 1 events): the root and its RecyclerView.
 */
public final class RecyclerListBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final Object categoryRv;

    public RecyclerListBinding(ConstraintLayout root, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.categoryRv = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
