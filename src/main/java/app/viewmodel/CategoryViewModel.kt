package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.bradanix.krakentv.data.network.ApiService
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.ItemChannel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryViewModel(@JvmField val apiService: ApiService) : ViewModel() {
    @JvmField val mutableChannels = MutableLiveData<ItemChannel>()
    @JvmField val channels: MutableLiveData<ItemChannel> = mutableChannels
    @JvmField val mutableLoading = MutableLiveData<Boolean>()
    @JvmField val loading: MutableLiveData<Boolean> = mutableLoading
    @JvmField val mutableError = MutableLiveData<CustomError?>()
    @JvmField val error: MutableLiveData<CustomError?> = mutableError
    fun loadCategory(category: String) {
        // Failures thrown by the request, such as network errors, land in ChannelsExceptionHandler,
        // which posts them as a CustomError and clears loading so the UI is not left loading.
        viewModelScope.launch(Dispatchers.IO + ChannelsExceptionHandler(CoroutineExceptionHandler, this)) {
            LoadChannelsContinuation(this@CategoryViewModel, category, null).invoke(this, null)
        }
    }
}
