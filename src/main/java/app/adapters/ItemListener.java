package app.adapters;

/**
 * The listener type of ItemAdapter.listener; ClickHandler type 4 casts it to ItemClickCallback.
 */
public interface ItemListener {
}
