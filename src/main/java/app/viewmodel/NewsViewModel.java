package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.News;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the state written by LoadNewsContinuation and NewsExceptionHandler; loadNews starts them.
 */
public final class NewsViewModel extends ViewModel {

    // Reference to the API service
    public final ApiService apiService;

    // Holds the loaded news
    public final MutableLiveData<List<News>> dataLiveData = new MutableLiveData<>();

    // Same instance as dataLiveData
    public final MutableLiveData<List<News>> dataExposed = dataLiveData;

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
    public NewsViewModel(ApiService apiService) {
        super();
        // A null apiService fails here instead of later at the network call.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    // Runs on the IO dispatcher; a thrown failure reaches NewsExceptionHandler.
    public final void loadNews() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO().plus(new NewsExceptionHandler(CoroutineExceptionHandler.Key, this)), CoroutineStart.DEFAULT, new LoadNewsContinuation(this, null));
    }
}
