/*
 * Supplies the host activity's default ViewModelProvider.Factory as a no-argument function, so
 * ViewModels are created at activity scope.
 */
package com.garrora.publish.monkeybook.main.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * 课堂
 */
class ClassroomCocosViewModelFactoryLambda(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
