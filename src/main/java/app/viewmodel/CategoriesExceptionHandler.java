package app.viewmodel;

import cn.bradanix.krakentv.data.network.model.CustomError;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler for the categories load. Loading is cleared here because an exception from
 * getCategories skips the continuation's postValue(false). Non-network exceptions get code 0.
 */
public final class CategoriesExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CategoriesViewModel viewModel;

    /**
     * Constructs a CategoriesExceptionHandler with the given CoroutineExceptionHandler key
     * and CategoriesViewModel instance.
     *
     * @param key The CoroutineExceptionHandler key for this handler.
     * @param viewModel The CategoriesViewModel that owns this exception handler.
     */
    public CategoriesExceptionHandler(CoroutineExceptionHandler.Key key, CategoriesViewModel viewModel) {
        // The key must be CoroutineExceptionHandler.Key, or a coroutine context lookup will not
        // find this handler.
        super(key);
        // Writes go through postValue, so this handler may run on any thread.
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
