/*
 * A plain holder with public mutable fields and no logic. The view fields are typed Object, so
 * each user casts to the view class it needs, and every field stays null until something assigns
 * it.
 */
package app.binding;

/**
 * The views of activity_main's content (base_layout): toolbar, content frame and the bottom bar's
 * five tabs, set one by one by HomeActivity. As the page indicator's value controller it also holds
 * the PagerBinding its values go to.
 */
public final class HomeContentBinding {
    public Object rootView;
    public Object baseLayout;
    public Object contentFrame;
    public Object lnBottomNav;
    public Object toolbar;
    public Object tvNavCategory;
    public Object tvNavEvent;
    public Object tvNavFav;
    public Object tvNavHome;
    public Object tvNavRestore;

    public PagerBinding updateListener;
}
