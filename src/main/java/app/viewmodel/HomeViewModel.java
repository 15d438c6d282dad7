package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.ItemHome;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state written by LoadHomeContinuation and HomeExceptionHandler. getHomeData runs the
 * load in the caller's coroutine (HomeFragment launches it on IO with HomeExceptionHandler).
 */
public final class HomeViewModel extends ViewModel {

    // Reference to the API service
    public final ApiService apiService;

    // Holds the loaded home data
    public final MutableLiveData<ItemHome> dataLiveData = new MutableLiveData<>();

    // Same instance as dataLiveData
    public final MutableLiveData<ItemHome> dataExposed = dataLiveData;

    // Holds the loading state (a Boolean)
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    // Same instance as loadingLiveData
    public final MutableLiveData<Boolean> loadingExposed = loadingLiveData;

    // Holds the error state (a CustomError)
    public final MutableLiveData<CustomError> errorLiveData = new MutableLiveData<>();

    // Same instance as errorLiveData
    public final MutableLiveData<CustomError> errorExposed = errorLiveData;

    /**
     * Constructor for the ViewModel.
     *
     * @param apiService The service to make network calls.
     */
    public HomeViewModel(ApiService apiService) {
        super();
        // A null apiService fails here instead of later at the network call.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    public final void getHomeData(String userId) {
        new LoadHomeContinuation(this, userId, null).invokeSuspend(Unit.INSTANCE);
    }
}
