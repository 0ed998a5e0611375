/*
 * Keeps an ordered list of IComponent objects for a ComponentContainer. It offers lookup by exact
 * class, removal of every listed component, and back-press dispatch from the last component in the
 * list to the first. Container setup, adding, removing and bringing to front go through
 * JniLib1747814368. The BookVM is built lazily by ComponentManagerViewModelInit on first use.
 */
package com.renvatec.sdk.bookreader.delegate

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.ComponentContainer

class ComponentManagerDelegate : IComponentManager {
    private var componentContainer: ComponentContainer? = null
    private var componentList: MutableList<IComponent> = mutableListOf()
    private val viewModel by lazy<BookVM>(ComponentManagerViewModelInit(this))

    override fun removeAllComponent() {
        componentList.forEach {
            removeComponent(it)
        }
    }

    override fun dispatchBackPressed(): Boolean {
        var isIntercept = false
        // reversed() walks a copy in reverse order, so the component last in the list is asked
        // first. The first one returning true stops the walk and marks the press as handled. An
        // empty list returns false.
        componentList.reversed().run {
            forEach { component ->
                if (component.onBackPressed()) {
                    isIntercept = true
                    return@run
                }
            }
        }
        return isIntercept
    }

    override fun findComponent(clazz: Class<*>): IComponent? {
        // The match is on the exact class, so an instance of a subclass does not match its parent
        // class.
        return componentList.firstOrNull { it.javaClass == clazz }
    }

    /**
     * Returns the live list rather than a copy, so callers see later adds and removals.
     */
    override fun getAllComponent(): List<IComponent> = componentList

    override fun initComponentManager(container: ComponentContainer) = JniLib1747814368.cV(this,container,382 )

    override fun addComponent( component: IComponent,index: Int) =JniLib1747814368.cV(this, component,index,380 )

    override fun removeComponent(component: IComponent) =JniLib1747814368.cV(this, component,383 )

    override fun bringToFront(component: IComponent) =JniLib1747814368.cV(this, component,381 )
}
