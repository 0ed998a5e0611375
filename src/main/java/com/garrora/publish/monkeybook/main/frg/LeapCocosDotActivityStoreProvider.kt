/*
 * Returns the host activity's view model store on demand, throwing if the fragment is detached.
 */
package com.garrora.publish.monkeybook.main.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LeapCocosDotActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
       return fragment.requireActivity().viewModelStore
    }
}
