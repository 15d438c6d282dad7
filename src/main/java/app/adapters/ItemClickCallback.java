/*
 * Only keeps a HomePagerAdapter. ClickHandler type 4 reads host from it to report radio clicks.
 */
package app.adapters;

public final class ItemClickCallback implements ItemListener {

    public final HomePagerAdapter host;

    public ItemClickCallback(HomePagerAdapter host) {
        this.host = host;
    }

}
