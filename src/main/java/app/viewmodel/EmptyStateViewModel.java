package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bradanix.krakentv.data.network.ApiService;

/**
 * apiService is never used and nothing is stored, so this view model exposes no state.
 */
public final class EmptyStateViewModel extends ViewModel {

    // The service and the live data instances are not kept.
    public EmptyStateViewModel(ApiService apiService) {
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
    }

}
