package com.renvatec.sdk.bookreader.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.renvatec.sdk.bookreader.widget.ComponentContainer

/**
 * Builds the reader's components into the main ComponentContainer once the book is loaded
 * (reached through ARouter by ComponentContainer): first the core components, then the bottom
 * function component, which may show the book's extra page (extraUrl).
 */
interface InitComponentsService : IProvider {
    fun initComponents(context: Context, container: ComponentContainer)

    fun initBottomFunComponent(context: Context, container: ComponentContainer, extraUrl: String?)
}
