package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.bradanix.krakentv.data.network.ApiService
import preferences.UserSession
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelViewModel(private val apiService: ApiService, private val prefs: UserSession) : ViewModel() {
    private val mutableChannel = MutableLiveData<Channel?>()
    val channel: MutableLiveData<Channel?> = mutableChannel
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading
    private val mutableError = MutableLiveData<String?>()
    val error: MutableLiveData<String?> = mutableError
    fun loadChannel(channelId: String) {
        // Thrown failures are posted here and loading is cleared, so the spinner never sticks.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            mutableError.postValue(throwable.message)
            mutableLoading.postValue(false)
        }) {
            mutableLoading.postValue(true)
            // The channel id goes in the same request field that CategoryViewModel fills with a
            // category name.
            val response = apiService.getChannels(ChannelRequest(channelId, true))
            if (response.isSuccessful) {
                // Only an entry whose id equals channelId is kept. No match or no body posts null
                // to channel rather than an error.
                val dto = response.body()?.channels?.firstOrNull { it.id == channelId }
                val channel = dto?.let {
                    Channel(
                        id = it.id ?: "",
                        title = it.title ?: "",
                        subTitle = it.subTitle ?: "",
                        image = it.image ?: "",
                        categories = it.categories,
                        genre = it.genre,
                        channelCode = it.channelCode,
                        type = it.type ?: "",
                        channelNumber = it.channelNumber
                    )
                }
                mutableChannel.postValue(channel)
                mutableLoading.postValue(false)
            } else {
                // A non-2xx response reports only its status code as the error text.
                mutableError.postValue(response.code().toString())
                mutableLoading.postValue(false)
            }
        }
    }
}
