/*
 * Lazily supplies the host activity's default view model factory; requireActivity throws if the
 * fragment is detached when invoked.
 */
package com.garrora.publish.monkeybook.main.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LeapCocosDotActivityFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
