package com.renvatec.sdk.nb_tools.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the reader SDK's view models: a log tag of the class's own name, and [launch] for work
 * that ends when the view model is cleared.
 */
open class BaseVM : ViewModel() {

    protected val TAG: String = javaClass.simpleName

    /** Starts [block] in the view model's scope; it is cancelled when the view model is cleared. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
