/*
 * Stand-in for the app's native library "kraken_data", which cn.bradanix.krakentv.data.utils.NDKSecurity
 * loads and which the project does not have. Each native method returns a Java system property
 * (kraken.baseUrl, kraken.imagesBaseUrl, kraken.key, kraken.referer, kraken.certPass,
 * kraken.certLocation), set by whoever starts the app or the tests. It holds no value of its own.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_cn_bradanix_krakentv_data_utils_NDKSecurity_getBaseUrl(JNIEnv *env, jobject self) {
    return property(env, "kraken.baseUrl");
}

JNIEXPORT jstring JNICALL Java_cn_bradanix_krakentv_data_utils_NDKSecurity_getImagesBaseUrl(JNIEnv *env, jobject self) {
    return property(env, "kraken.imagesBaseUrl");
}

JNIEXPORT jstring JNICALL Java_cn_bradanix_krakentv_data_utils_NDKSecurity_getKey(JNIEnv *env, jobject self) {
    return property(env, "kraken.key");
}

JNIEXPORT jstring JNICALL Java_cn_bradanix_krakentv_data_utils_NDKSecurity_getReferer(JNIEnv *env, jobject self) {
    return property(env, "kraken.referer");
}

JNIEXPORT jstring JNICALL Java_cn_bradanix_krakentv_data_utils_NDKSecurity_getCertPass(JNIEnv *env, jobject self) {
    return property(env, "kraken.certPass");
}

JNIEXPORT jstring JNICALL Java_cn_bradanix_krakentv_data_utils_NDKSecurity_getCertLocation(JNIEnv *env, jobject self) {
    return property(env, "kraken.certLocation");
}
