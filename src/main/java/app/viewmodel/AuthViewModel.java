/*
 * Holds the API service and three LiveData streams for the validation flow: user, loading and
 * error. Each stream has a second field that points to the same object. Writes through
 * userLiveData, loadingLiveData or errorLiveData, like those from ValidateUserJob and
 * FavoriteErrorHandler, therefore reach observers of userData, loading and error.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;
import cn.bradanix.krakentv.data.network.model.CustomError;
import cn.bradanix.krakentv.data.network.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class AuthViewModel extends ViewModel {
    public final ApiService apiService;
    public final MutableLiveData<CustomError> errorLiveData;
    public final MutableLiveData<Boolean> loadingLiveData;
    public final MutableLiveData<CustomError> error;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<User> userLiveData;
    public final MutableLiveData<User> userData;

    public AuthViewModel(ApiService apiService) {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
        this.userLiveData = new MutableLiveData();
        this.loadingLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
        this.userData = this.userLiveData;
        this.loading = this.loadingLiveData;
        this.error = this.errorLiveData;
    }

}
