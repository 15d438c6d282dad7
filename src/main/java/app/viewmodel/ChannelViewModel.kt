package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.UserSession
import cn.bradanix.krakentv.data.network.ApiService
import cn.bradanix.krakentv.data.network.model.Channel
import cn.bradanix.krakentv.data.network.model.CustomError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelViewModel(@JvmField val apiService: ApiService, session: UserSession) : ViewModel() {
    @JvmField val preferences = session
    @JvmField val mutableChannel = MutableLiveData<Channel?>()
    @JvmField val channel: MutableLiveData<Channel?> = mutableChannel
    @JvmField val mutableLoading = MutableLiveData<Boolean>()
    @JvmField val loading: MutableLiveData<Boolean> = mutableLoading
    @JvmField val mutableError = MutableLiveData<CustomError?>()
    @JvmField val error: MutableLiveData<CustomError?> = mutableError
    fun loadChannel(channelId: String) {
        // Thrown failures are posted by ChannelExceptionHandler and loading is cleared, so the
        // spinner never sticks.
        viewModelScope.launch(Dispatchers.IO + ChannelExceptionHandler(CoroutineExceptionHandler, this)) {
            LoadChannelContinuation(this@ChannelViewModel, channelId, null).invoke(this, null)
        }
    }
    fun loadItem(channelId: String) = loadChannel(channelId)
    // Reloads the channel after the activation dialog.
    fun completeVerification(channelId: String) = loadChannel(channelId)
    // Runs in the caller's coroutine: PlayerClickListener launches it on IO with
    // ChannelLoadingHandler.
    fun updateFavorite(action: String, channelId: String) {
        HandleFavoriteJob(this, action, channelId, null).invoke(null, null)
    }
}
