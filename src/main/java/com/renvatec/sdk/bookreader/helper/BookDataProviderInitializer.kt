/*
 * Lazy initializer for BaseReadingHelper.bookDataProvider, run once on first access; a result that
 * is not a BookDataProvider fails the cast.
 */
package com.renvatec.sdk.bookreader.helper

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.provide.BookDataProvider

/**
 * 书籍数据提供者的懒加载初始化
 */
internal class BookDataProviderInitializer(private val helper: BaseReadingHelper): () -> BookDataProvider {

    override fun invoke(): BookDataProvider = JniLib1747814368.cL(this, 499) as BookDataProvider

}
