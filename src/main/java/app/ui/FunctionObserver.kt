/*
 * Adapts a Kotlin function to a LiveData Observer that passes each value to it. Equality and
 * hashCode follow the wrapped function, so two wrappers of one function match as the same
 * observer.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val mode: Int, private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = function.hashCode()
    override fun onChanged(value: T) {
        function(value)
    }

}
