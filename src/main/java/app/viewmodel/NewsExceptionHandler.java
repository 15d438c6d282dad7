package app.viewmodel;

import cn.bradanix.krakentv.data.network.model.CustomError;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler for the news load. Loading is cleared here because an exception from getNews
 * skips the continuation's postValue(false).
 */
public final class NewsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Writes go through postValue, so this handler may run on any thread.
     */
    public final NewsViewModel viewModel;

    // Constructor for the CoroutineExceptionHandler
    public NewsExceptionHandler(CoroutineExceptionHandler.Key key, NewsViewModel viewModel) {
        // The key must be CoroutineExceptionHandler.Key for a context lookup to find this handler.
        super(key);
        this.viewModel = viewModel;
    }

    /**
     * Handles an exception that occurred in the coroutine.
     * Converts the exception into a CustomError and updates the ViewModel's error LiveData.
     * Also ensures the loading state is set to false.
     *
     * @param context The coroutine context.
     * @param exception The throwable (exception) that was thrown.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Determine the error code based on the exception type.
        // 9999 marks network failures (unknown host or timeout).
        int errorCode = (exception instanceof UnknownHostException) || (exception instanceof SocketTimeoutException) ? 9999 : 0;

        // Post the error to the ViewModel's error LiveData.
        this.viewModel.errorLiveData.postValue(new CustomError(errorCode, exception.getMessage()));

        // Set loading to false when an error occurs.
        this.viewModel.loadingLiveData.postValue(false);
    }
}
