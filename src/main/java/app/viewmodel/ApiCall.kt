/*
 * Lets Java code run a Callable without declaring or catching its checked exceptions, and returns
 * call()'s result.
 */
package app.viewmodel

import java.util.concurrent.Callable

/**
 * Runs an ApiService call for the Java jobs. Kotlin does not check exceptions, so an IOException
 * passes on as it is, to the launch's exception handler (9999 for no host or a timeout).
 */
object ApiCall {
    @JvmStatic fun <T> run(call: Callable<T>): T = call.call()
}
