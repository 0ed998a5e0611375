/*
 * A zero-argument function that ComponentManagerDelegate's lazy property calls to obtain its
 * BookVM. It holds the owning delegate and returns what JniLib1747814368.cL yields, cast to
 * BookVM.
 */
package com.renvatec.sdk.bookreader.delegate

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import kotlin.jvm.internal.Lambda

internal class ComponentManagerViewModelInit(
    private val owner: ComponentManagerDelegate
) : Lambda<BookVM>(0), () -> BookVM {
    override fun invoke(): BookVM = JniLib1747814368.cL(this,379 ) as  BookVM
}
