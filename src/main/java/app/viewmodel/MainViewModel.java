package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each Exposed field is the same instance as its LiveData field, so a post to one is seen through
 * the other.
 */
public final class MainViewModel extends ViewModel {
    public final ApiService apiService;

    public final MutableLiveData dataLiveData = new MutableLiveData();

    public final MutableLiveData loadingLiveData = new MutableLiveData();

    public final MutableLiveData errorLiveData = new MutableLiveData();

    public final MutableLiveData dataExposed = this.dataLiveData;

    public final MutableLiveData loadingExposed = this.loadingLiveData;

    public final MutableLiveData errorExposed = this.errorLiveData;

    public MainViewModel(ApiService apiService) {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
