/*
 * Adapts a Kotlin function into a LiveData observer; equality and hash follow the wrapped
 * function, so two adapters around one function count as the same observer.
 */
package com.valrevio.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
