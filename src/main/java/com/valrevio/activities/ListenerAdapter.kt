/*
 * Wraps a Kotlin function as a Play services success listener, passing the result through
 * unchanged.
 */
package com.valrevio.activities

import com.google.android.gms.tasks.OnSuccessListener

internal class ListenerAdapter(private val function: Function1<Any?, Unit>) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
