package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.Category;
import cn.bradanix.krakentv.data.network.model.CustomError;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state written by LoadCategoriesContinuation and CategoriesExceptionHandler. The view
 * model itself starts no load.
 */
public final class CategoriesViewModel extends ViewModel {

    // Reference to the API service
    public final ApiService apiService;

    // Holds the loaded categories
    public final MutableLiveData<List<Category>> dataLiveData = new MutableLiveData<>();

    // Same instance as dataLiveData
    public final MutableLiveData<List<Category>> dataExposed = dataLiveData;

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
    public CategoriesViewModel(ApiService apiService) {
        super();
        // A null apiService fails here instead of later at the network call.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }


}
