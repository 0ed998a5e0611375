/*
 * Lazy initializer for BaseReadingHelper.viewModel, run once on first access; a result that is not
 * a BookVM fails the cast.
 */
package com.renvatec.sdk.bookreader.helper

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.viewmodel.BookVM

/**
 * 通用VM的懒加载初始化
 */
internal class ViewModelInitializer(private val helper: BaseReadingHelper): () -> BookVM {

    override fun invoke(): BookVM = JniLib1747814368.cL(this, 503) as BookVM

}
