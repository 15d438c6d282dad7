package app.adapters;

/**
 * Only keeps the HomePagerAdapter it was built with, in host.
 */
public final class CallbackAdapter implements HostListener {

    public final HomePagerAdapter host;

    public CallbackAdapter(HomePagerAdapter item) {
        this.host = item;
    }

}
