/*
 * Adds a fixed set of client headers to every outgoing OkHttp request, then passes it down the
 * chain. The headers are operating system, locale, time zone, device id, device type, device name,
 * a referer from the native layer and the installed version code. Each value is read fresh on
 * every call, so requests share no state beyond the injected collaborators.
 */
package cn.bradanix.krakentv.data.network.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import cn.bradanix.krakentv.data.network.model.enums.Device;
import cn.bradanix.krakentv.data.utils.NDKSecurity;

import app.imageloader.ChannelIntentFactory;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.session.UserSession;

import kotlin.text.StringsKt;

public final class ApiInterceptor implements Interceptor {
    private final Context context;
    private final UserSession sharedPreferences;
    private final NDKSecurity ndkSecurity;
    private final ChannelIntentFactory deviceInfo;

    public ApiInterceptor(Context context, UserSession sharedPreferences, NDKSecurity ndkSecurity, ChannelIntentFactory deviceInfo) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.ndkSecurity = ndkSecurity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 24 added locale lists, and the first entry is the primary locale; older releases
        // expose only the single locale field.
        Locale locale = sdkInt >= 24 ? this.context.getResources().getConfiguration().getLocales().get(0) : this.context.getResources().getConfiguration().locale;
        String language_country = locale.toString();
        // Locale.toString uses underscores, so en_US is sent as en-US; header() replaces any
        // same-named header already on the request.
        Request.Builder header = chain.request().newBuilder().header("x-os", "Android").header("x-locale", language_country.replace("_", "-"));
        String id = Calendar.getInstance(TimeZone.getDefault()).getTimeZone().getID();
        Request.Builder header2 = header.header("x-timezone", id);
        String androidId = Settings.Secure.getString(deviceInfo.context.getContentResolver(), "android_id");
        // A null or empty ANDROID_ID is sent as unknown, so the header is never blank.
        Request.Builder header3 = header2.header("x-device", androidId == null || androidId.length() == 0 ? "unknown" : androidId);
        Context context = deviceInfo.context;
        boolean isTvDevice = context.getPackageManager().hasSystemFeature("android.software.leanback");
        // The low four bits of screenLayout hold the screen size class; 3 and above are the large
        // and extra-large classes.
        int size = context.getResources().getConfiguration().screenLayout & 15;
        boolean isLargeScreen = size >= 3;
        // The TV check wins over screen size, so a large-screen leanback device is still reported
        // as ANDROID_TV.
        Device device = isTvDevice ? Device.ANDROID_TV : isLargeScreen ? Device.TABLET : Device.MOBILE_PHONE;
        Request.Builder header4 = header3.header("x-device-type", device.name());

        String manufacturer = Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // This is a case-sensitive prefix check. With manufacturer Google and model Pixel 7, the
        // name is the capitalized manufacturer, a space, then the model. A model that already
        // starts with its manufacturer is used alone.
        boolean startsWithManufacturer = StringsKt.startsWith(model, manufacturer, false);

        Request.Builder header5 = header4.
                header("x-device-name", startsWithManufacturer ? ChannelIntentFactory.capitalize(model) : ChannelIntentFactory.capitalize(manufacturer) + " " + model).
                header("Referer", this.ndkSecurity.getReferer());

        Context context_ = deviceInfo.context;
        long versionCode;

        try {
            PackageInfo packageInfo = context_.getPackageManager().getPackageInfo(context_.getPackageName(), 0);
            // API 28 exposes the full long version code; earlier releases have only the int field.
            versionCode =  sdkInt >= 28
                    ? packageInfo.getLongVersionCode()
                    : (long) packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails, the request still goes out with x-version set to -1.
            versionCode =  -1L;
        }

        Request.Builder header6 = header5.header("x-version", String.valueOf(versionCode));

        return chain.proceed(header6.build());
    }
}
