/*
 * Koin module that wires the network stack as singletons. It provides security helpers, logging, a
 * disk cache, key managers, a request interceptor, a TLS connection factory, the OkHttp client,
 * Retrofit and the ApiConfig proxy, plus a cipher, Gson and ApiService. Koin resolves each get()
 * by type when first requested, so declaration order is free, but every requested type must exist
 * in the graph.
 */
package cn.bradanix.krakentv.data.network.di

import android.content.Context
import cn.bradanix.krakentv.data.network.ApiConfig
import cn.bradanix.krakentv.data.network.ApiService
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.network.utils.KeyManagerUtil
import cn.bradanix.krakentv.data.utils.NDKSecurity
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManager

val dataModule = module {

    single { NDKSecurity() }

    single { providerHttpLoggingInterceptor() }

    single { providerCache(get()) }

    single { KeyManagerUtil(get(), get()) }

    single { providerKeyManagers(get()) }

    single { ApiInterceptor(get(), get(), get(), get()) }

    single { ConnectionFactory(get()) }

    single {
        providerOkHttpClient(
            get(),
            get(),
            get(),
        )
    }

    // BASE_URL must be set as a Koin property before first resolution, and Retrofit rejects a base
    // URL whose path does not end in a slash.
    single { providerRetrofit(getProperty("BASE_URL"), get()) }

    single { providerApi(get()) }

    // Encryption
    single { AesCipher() }

    // Gson
    single { providerGson() }

    // Api Service
    single { ApiService(get(), get(), get(), get()) }
}

fun providerKeyManagers(keyManagerUtil: KeyManagerUtil): Array<KeyManager> {
    return keyManagerUtil.getKeyManager()
}

fun providerCache(context: Context): Cache {
    val cacheDir = context.cacheDir
    // 10 * 1024 * 1024 = 10,485,760, which fits in Int before widening.
    val cacheSize = (10 * 1024 * 1024).toLong() // 10 MB
    return Cache(cacheDir, cacheSize)
}

fun providerGson(): Gson {
    return Gson()
}

fun providerHttpLoggingInterceptor(): HttpLoggingInterceptor {
    val httpLoggingInterceptor = HttpLoggingInterceptor()
    // With level NONE the interceptor stays in the chain but prints nothing.
    httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    return httpLoggingInterceptor
}

fun providerRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .baseUrl(baseUrl)
        .build()
}

fun providerOkHttpClient(
    httpLoggingInterceptor: HttpLoggingInterceptor,
    apiInterceptor: ApiInterceptor,
    connectionFactory: ConnectionFactory,
): OkHttpClient {
    // Interceptors run in the order added, so the logger sees each request after ApiInterceptor
    // has altered it.
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(apiInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .sslSocketFactory(
            connectionFactory.getSSLSocketFactory(),
            connectionFactory.getX509TrustManager()
        )
        .build()
}

fun providerApi(retrofit: Retrofit): ApiConfig {
    return retrofit.create(ApiConfig::class.java)
}
