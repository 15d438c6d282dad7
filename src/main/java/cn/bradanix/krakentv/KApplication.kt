/*
 * Startup hook that boots Koin dependency injection, pulls the base URLs from NDKSecurity, and
 * sets up analytics and push notifications. Order matters here: Koin must be started before
 * NDKSecurity can be resolved. The companion's lateinit fields throw
 * UninitializedPropertyAccessException if read before onCreate assigns them.
 */
package cn.bradanix.krakentv

import android.app.Application
import cn.bradanix.krakentv.data.utils.NDKSecurity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import startup.NotificationClickListener
import app.startup.StartupHandler

class KApplication : Application() {

    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        super.onCreate()

        // Must run first; every Koin lookup below depends on the started container.
        startKoin(StartupHandler(this))

        ndkSecurity = getKoinScope().get<NDKSecurity>()
        // Only Koin definitions created after this call can read the BASE_URL property.
        getKoin().setProperty("BASE_URL", ndkSecurity.getBaseUrl())

        //Firebase
        firebaseAnalytics = Firebase.analytics

        imagesBaseUrl = ndkSecurity.getImagesBaseUrl()

        // OneSignal Initialization
        OneSignal.debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // requestPermission will show the native Android notification permission prompt.
        CoroutineScope(Dispatchers.IO).launch {
            AppConsts.COUNTRY_CODE = retrieveCurrentSIM(context = this@KApplication).countryIso
            OneSignal.Notifications.requestPermission(true)
        }

        // Registered with the application context, so the listener lives as long as the process.
        OneSignal.Notifications.addClickListener(
            NotificationClickListener(
                context = this,
            )
        )
    }

    companion object {
        /**
         * Shared process-wide and assigned once in onCreate.
         */
        lateinit var ndkSecurity: NDKSecurity
        lateinit var firebaseAnalytics: FirebaseAnalytics
        lateinit var imagesBaseUrl: String
    }

}
