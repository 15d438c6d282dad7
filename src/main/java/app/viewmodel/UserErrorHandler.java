/*
 * Coroutine exception handler tied to a MainViewModel. Every uncaught throwable becomes a
 * CustomError on errorLiveData, and loadingLiveData is set back to false, so a failed job does not
 * leave loading set. The handler registers under the key given to its constructor.
 */
package app.viewmodel;

import cn.bradanix.krakentv.data.network.model.CustomError;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class UserErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final MainViewModel viewModel;

    public UserErrorHandler(CoroutineExceptionHandler.Key key, MainViewModel mainViewModel) {
        super(key);
        this.viewModel = mainViewModel;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // Connection failures are reported with code 9999, anything else with 0
        int code = ((th instanceof UnknownHostException) || (th instanceof SocketTimeoutException) ? 9999 : 0);
        // The error text is the throwable's message, which can be null.
        this.viewModel.errorLiveData.postValue(new CustomError(code, th.getMessage()));
        this.viewModel.loadingLiveData.postValue(Boolean.FALSE);
    }
}
