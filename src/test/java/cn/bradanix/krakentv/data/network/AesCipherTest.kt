/*
 * Checks that AesCipher's decrypt gives back what its encrypt made under one key, and that a wrong
 * key, a bad key, a short body or null gives a failure value instead of an exception. Robolectric
 * supplies android.util.Base64, and the plain Application keeps the app's own startup from
 * running.
 */
package cn.bradanix.krakentv.data.network

import cn.bradanix.krakentv.data.network.utils.AesCipher
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AesCipherTest {
    private val cipher = AesCipher()
    private val key = "0123456789abcdef0123456789abcdef"

    @Test
    fun decryptReadsWhatEncryptGave() {
        // The ñ makes the round trip cover text outside ASCII.
        val body = cipher.encrypt(key, """{"id":"1","name":"Canal ñ"}""")
        assertEquals("""{"id":"1","name":"Canal ñ"}""", cipher.decrypt(key, body))
        // Another key of a valid length does not give the text back.
        assertNull(cipher.decrypt(key.reversed(), body))
    }

    @Test
    fun badKeysAndShortInputGiveNothing() {
        assertEquals("", cipher.encrypt("short", "text"))
        assertNull(cipher.decrypt("short", cipher.encrypt(key, "text")))
        // Ten bytes in valid Base64 are still too short and give null.
        assertNull(cipher.decrypt(key, Base64.encodeToString(ByteArray(10), 0)))
        assertNull(cipher.decrypt(key, null))
    }
}
