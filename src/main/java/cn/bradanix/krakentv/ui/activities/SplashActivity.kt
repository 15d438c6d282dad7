/*
 * Splash screen that builds its view binding by hand, locks portrait orientation, hides the system
 * bars and shows an animated image with a version label, then starts user validation on the
 * AuthViewModel. Validation runs in the view model's scope on the IO dispatcher. Its outcome comes
 * back through the userData, loading and error LiveData streams, each observed here through a
 * SplashResultHandler given a different mode number. Observers are tied to this activity's
 * lifecycle and are also removed explicitly in onDestroy.
 */
package cn.bradanix.krakentv.ui.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import app.binding.IndicatorRenderer
import app.imageloader.ChannelIntentFactory
import app.ui.FunctionObserver
import app.ui.KoinDependencyProvider
import app.ui.SplashResultHandler
import app.ui.ViewModelProvider
import app.viewmodel.AuthViewModel
import app.viewmodel.FavoriteErrorHandler
import app.viewmodel.ValidateUserJob

import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.enums.Device

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val userSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinDependencyProvider(this, 21))
    /**
     * NONE mode skips locking, so the first read must happen on the main thread, as it does in
     * onCreate.
     */
    private val viewModel: AuthViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, 3)() as AuthViewModel }
    /**
     * Supplies the device kind that onCreate checks to turn away Android TV.
     */
    private val deviceInfo: ChannelIntentFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinDependencyProvider(this, 22)() as ChannelIntentFactory }
    private lateinit var binding: IndicatorRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val imageSplash = ViewBindings.findChildViewById<ImageView>(view, R.id.img_splash)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_splash))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading))
        val version = ViewBindings.findChildViewById<TextView>(view, R.id.tv_version)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_version))
        // Wraps the root and the three child views; later code reads the image back as delegate
        // and the version label as pointer.
        binding = IndicatorRenderer(view as ConstraintLayout, imageSplash, progressBar, version, 1)

        //Portrait this App
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        setContentView(binding.root as ConstraintLayout)

        // DEFAULT_FLAG is the constant 0, so the Android TV check runs on every launch.
        if (DEFAULT_FLAG == 0) {
            if (deviceInfo.getDevice() == Device.ANDROID_TV) {
                Toast.makeText(this, "Not support to Android TV", Toast.LENGTH_LONG).show()
                // finish() only schedules closing; the rest of onCreate still runs, including
                // observer registration and the validation launch.
                finish()
            }
        }

        // Lets content draw behind the system bars, so hiding them leaves no blank strips.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, binding.root as ConstraintLayout)
        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        (binding.delegate as ImageView).setImageResource(R.drawable.giphy_giphy_scaled)

        (binding.pointer as TextView).text = String.format("Version: %s", "3.0.1")

        //Observables
        viewModel.userData
            .observe(this, FunctionObserver(3, SplashResultHandler(this, 0)))
        // Loading state from the view model, handled in mode 1.
        viewModel.loading
            .observe(this, FunctionObserver(3, SplashResultHandler(this, 1)))
        // Errors from the view model, handled in mode 2.
        viewModel.error
            .observe(this, FunctionObserver(3, SplashResultHandler(this, 2)))

        // The job lives in the view model's scope, so it is cancelled when the view model is
        // cleared rather than when this activity is destroyed; FavoriteErrorHandler is added to
        // the context under the CoroutineExceptionHandler key.
        viewModel.viewModelScope
            .launch(
                Dispatchers.IO + FavoriteErrorHandler(CoroutineExceptionHandler.Key, viewModel),
                block = { ValidateUserJob(viewModel, null).invoke(this, null) }
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's observers from all three streams so no handler outlives the
        // activity.
        viewModel.userData.removeObservers(this)
        viewModel.loading.removeObservers(this)
        viewModel.error.removeObservers(this)
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        const val DEFAULT_FLAG = 0
    }
}
