/*
 * Adapts a plain function to a LiveData Observer and forwards each change to it.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?){ function.invoke(value) }
    override val functionDelegate: Function<*> = function
    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }
    override fun hashCode(): Int { return functionDelegate.hashCode() }
}
