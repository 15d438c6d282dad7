package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state written by LoadNewsContinuation and NewsExceptionHandler. The view model itself
 * starts no load.
 */
public final class NewsViewModel extends ViewModel {

    // Reference to the API service
    public final ApiService apiService;

    // Holds the loaded news
    public final MutableLiveData dataLiveData = new MutableLiveData();

    // Same instance as dataLiveData
    public final MutableLiveData dataExposed = dataLiveData;

    // Holds the loading state (a Boolean)
    public final MutableLiveData loadingLiveData = new MutableLiveData();

    // Same instance as loadingLiveData
    public final MutableLiveData loadingExposed = loadingLiveData;

    // Holds the error state (a CustomError)
    public final MutableLiveData errorLiveData = new MutableLiveData();

    // Same instance as errorLiveData
    public final MutableLiveData errorExposed = errorLiveData;

    /**
     * Constructor for the ViewModel.
     *
     * @param apiService The service to make network calls.
     */
    public NewsViewModel(ApiService apiService) {
        super();
        // A null apiService fails here instead of later at the network call.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }


}
