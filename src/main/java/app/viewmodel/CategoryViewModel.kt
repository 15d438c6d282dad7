package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.bradanix.krakentv.data.network.ApiService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryViewModel(private val apiService: ApiService) : ViewModel() {
    private val mutableChannels = MutableLiveData<List<Channel>>()
    val channels: MutableLiveData<List<Channel>> = mutableChannels
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading
    private val mutableError = MutableLiveData<String?>()
    val error: MutableLiveData<String?> = mutableError
    fun loadCategory(category: String) {
        // Failures thrown by the request, such as network errors, land in this handler, which
        // posts the message and clears loading so the UI is not left loading.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            mutableError.postValue(throwable.message)
            mutableLoading.postValue(false)
        }) {
            // postValue is needed because this block runs on Dispatchers.IO, and setValue throws
            // off the main thread.
            mutableLoading.postValue(true)
            val response = apiService.getChannels(ChannelRequest(category, true))
            if (response.isSuccessful) {
                // A missing body or channel list gives an empty list, not an error. Null text
                // fields become "", and the other fields pass through unchanged.
                val list = response.body()?.channels.orEmpty().map { dto ->
                    Channel(
                        id = dto.id ?: "",
                        title = dto.title ?: "",
                        subTitle = dto.subTitle ?: "",
                        image = dto.image ?: "",
                        categories = dto.categories,
                        genre = dto.genre,
                        channelCode = dto.channelCode,
                        type = dto.type ?: "",
                        channelNumber = dto.channelNumber
                    )
                }
                mutableChannels.postValue(list)
                mutableLoading.postValue(false)
            } else {
                // A non-2xx response reports only its status code, e.g. "404".
                mutableError.postValue(response.code().toString())
                mutableLoading.postValue(false)
            }
        }
    }
}
