/*
 * Returns the activity-scoped ViewModel of the given class, so calls with the same activity and
 * class share one instance.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelUtil : Any() {
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: FragmentActivity, modelClass: Class<T>): T = ViewModelProvider(owner).get(
        modelClass,
    )
}
