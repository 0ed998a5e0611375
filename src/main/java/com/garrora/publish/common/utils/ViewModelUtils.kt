/*
 * Creates an activity-scoped ViewModel whose class is picked by position from the type arguments
 * of the activity's generic superclass.
 */
package com.garrora.publish.common.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

object ViewModelUtils {
    fun <VM : ViewModel> createViewModel(activity: FragmentActivity, position: Int): VM {
        val type = activity.javaClass.genericSuperclass
        // Only Class arguments are kept, so position indexes those; a superclass without type
        // arguments makes the cast throw.
        val classList = (type as ParameterizedType).actualTypeArguments.filterIsInstance<Class<VM>>()
        return ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[classList[position]]
    }
}
