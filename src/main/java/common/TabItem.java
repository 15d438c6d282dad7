/*
 * An immutable holder for one bottom-bar tab. fragmentFactory is a Kotlin Function0, so a Kotlin
 * lambda can be stored here and invoked to build the fragment.
 */
package common;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * One bottom tab of the main screen: its view, the factory of its fragment, its title resource and
 * its position in the bar.
 */
public final class TabItem {
    public final View view;
    public final Function0 fragmentFactory;
    public final int titleRes;
    public final int position;

    public TabItem(View view, Function0 fragmentFactory, int titleRes, int position) {
        this.view = view;
        this.fragmentFactory = fragmentFactory;
        this.titleRes = titleRes;
        this.position = position;
    }
}
