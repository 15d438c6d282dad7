package app.viewmodel;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler that only posts loading false. mutableError is left unchanged, so the
 * exception produces no error value.
 */
public final class ChannelLoadingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final ChannelViewModel viewModel;

    // Constructor for the CoroutineExceptionHandler
    public ChannelLoadingHandler(CoroutineExceptionHandler.Key key, ChannelViewModel viewModel) {
        // The key must be CoroutineExceptionHandler.Key for a context lookup to find this handler.
        super(key);
        this.viewModel = viewModel;
    }

    /**
     * Handles an exception that occurred in the coroutine by clearing the loading state.
     * No error is posted.
     *
     * @param context The coroutine context.
     * @param exception The throwable (exception) that was thrown.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Set loading to false when an error occurs.
        this.viewModel.mutableLoading.postValue(false);
    }
}
