/*
 * A function object used as the lazy initializer for ReaderSettingEventDelegate's BookVM. It keeps
 * a reference to that delegate, and invoke returns the result of JniLib1747814368.cL cast to
 * BookVM.
 */
package com.renvatec.sdk.bookreader.delegate

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import kotlin.jvm.internal.Lambda

internal class ReaderSettingEventViewModelInit(
    private val owner: ReaderSettingEventDelegate
) : Lambda<BookVM>(0), () -> BookVM {
    override fun invoke(): BookVM = JniLib1747814368.cL( this,389) as BookVM

}
