package com.renvatec.sdk.bookreader.delegate

import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.widget.ComponentContainer

/**
 * Keeps the components a ComponentContainer shows (ComponentManagerDelegate does the work for the
 * container): adds, removes and orders them, finds one by its class and hands a back press to
 * them, the top one first.
 */
interface IComponentManager {
    fun initComponentManager(container: ComponentContainer)

    fun addComponent(component: IComponent, index: Int)

    fun removeComponent(component: IComponent)

    fun removeAllComponent()

    fun bringToFront(component: IComponent)

    fun findComponent(clazz: Class<*>): IComponent?

    fun getAllComponent(): List<IComponent>

    /** True when a component took the back press. */
    fun dispatchBackPressed(): Boolean
}
