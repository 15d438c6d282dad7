/*
 * Builds TLS key managers for a client certificate. It opens a PKCS12 keystore from the app assets
 * at a path supplied by the native layer, unlocks it with the native password, and hands it to a
 * PKIX KeyManagerFactory.
 */
package cn.bradanix.krakentv.data.network.utils;

import android.app.Application;
import android.content.res.AssetManager;

import cn.bradanix.krakentv.data.utils.NDKSecurity;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

import kotlin.io.CloseableKt;

public final class KeyManagerUtil {
    private final Application context;
    private final NDKSecurity ndkSecurity;

    public KeyManagerUtil(Application context, NDKSecurity ndkSecurity) {
        this.context = context;
        this.ndkSecurity = ndkSecurity;
    }

    public final KeyManager[] getKeyManager() {
        try {
            AssetManager assets = this.context.getAssets();
            KeyStore keyStore = KeyStore.getInstance("pkcs12");

            // The stream is closed on both paths below. On failure, closeFinally receives the
            // original error so that a close failure does not hide it.
            InputStream is = assets.open(this.ndkSecurity.getCertLocation());
            KeyManager[] keyManagers;
            try {
                char[] charArray = this.ndkSecurity.getCertPass().toCharArray();
                keyStore.load(is, charArray);
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("PKIX");
                char[] charArray2 = this.ndkSecurity.getCertPass().toCharArray();
                keyManagerFactory.init(keyStore, charArray2);
                keyManagers = keyManagerFactory.getKeyManagers();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(is, e);
                }
            }
            CloseableKt.closeFinally(is, null);
            return keyManagers;
        } catch (Exception e) {
            // Any failure, such as a missing asset or a wrong password, surfaces as an unchecked
            // RuntimeException instead of a return value.
            throw new RuntimeException(e);
        }
    }
}
