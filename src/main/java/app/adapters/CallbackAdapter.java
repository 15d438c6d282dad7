package app.adapters;

/**
 * Only keeps the ViewTypeDispatcher it was built with, in host.
 */
public final class CallbackAdapter implements HostListener {

    public final ViewTypeDispatcher host;

    public CallbackAdapter(ViewTypeDispatcher item) {
        this.host = item;
    }

}
