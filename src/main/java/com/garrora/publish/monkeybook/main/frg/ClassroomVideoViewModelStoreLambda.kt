/*
 * Yields the activity's ViewModelStore, so ViewModels are kept for as long as the activity lives
 * and are shared with it.
 */
package com.garrora.publish.monkeybook.main.frg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * 课堂
 */
class ClassroomVideoViewModelStoreLambda(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Throws IllegalStateException when the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
