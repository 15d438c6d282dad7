/*
 * Exposes configuration strings implemented in the kraken_data native library, which the static
 * block loads when the class is first initialized.
 */
package cn.bradanix.krakentv.data.utils;

public final class NDKSecurity {
    static {
        System.loadLibrary("kraken_data");
    }

    public final native String getBaseUrl();
    public final native String getImagesBaseUrl();
    public final native String getKey();
    public final native String getReferer();
    public final native String getCertPass();
    public final native String getCertLocation();
}
