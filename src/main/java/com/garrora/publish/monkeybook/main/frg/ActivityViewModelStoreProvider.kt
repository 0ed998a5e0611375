/*
 * Lazily yields the host activity's ViewModelStore, so ViewModels can be shared at activity scope.
 */
package com.garrora.publish.monkeybook.main.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws while the fragment is detached from its activity.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
