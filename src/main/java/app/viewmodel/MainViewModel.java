/*
 * Holds a screen's user, loading state and error as LiveData, alongside the ApiService given at
 * construction.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends ViewModel {
    public final ApiService apiService;

    public final MutableLiveData<User> dataLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public final MutableLiveData<CustomError> errorLiveData = new MutableLiveData<>();

    /**
     * The three exposed fields alias the LiveData above, so a value posted through either name
     * reaches the same observers.
     */
    public final MutableLiveData<User> dataExposed = this.dataLiveData;

    public final MutableLiveData<Boolean> loadingExposed = this.loadingLiveData;

    public final MutableLiveData<CustomError> errorExposed = this.errorLiveData;

    public MainViewModel(ApiService apiService) {
        super();
        // A null service fails here rather than at first use.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
