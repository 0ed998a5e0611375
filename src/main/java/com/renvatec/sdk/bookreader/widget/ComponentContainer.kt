/*
 * Hosts reader components in a ConstraintLayout and forwards every IComponentManager call to a
 * ComponentManagerDelegate, which is handed the container in init. Only the instance whose id is
 * componentContainer also registers a back-press callback and starts collecting
 * viewModel.requestMagicBook(). Each result from that flow goes through InitializeCollector to the
 * InitComponentsService. Back presses reach the components first, and detaching from the window
 * removes all components.
 */
package com.renvatec.sdk.bookreader.widget

import android.content.Context
import android.util.AttributeSet

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.delegate.ComponentManagerDelegate
import com.renvatec.sdk.bookreader.delegate.IComponentManager
import com.renvatec.sdk.bookreader.service.InitComponentsService
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.sdk_rj.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComponentContainer(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), IComponentManager {

    private val componentManagerDelegate = ComponentManagerDelegate()

    /**
     * The View constructor reads the id from the layout attributes, so it is already set when init
     * runs.
     */
    private val isMainContainer: Boolean
        get() = id == R.id.componentContainer

    /**
     * Throws ClassCastException unless the view is inflated inside a BookReaderActivity.
     */
    private val activity by lazy {
        context as BookReaderActivity
    }

    /**
     * Internal so that InitializeCollector can read initRepo; the !! throws if serviceCore yields
     * null.
     */
    internal val viewModel: BookVM by lazy {
        activity.serviceCore {
            viewModel
        }!!
    }

    /**
     * Starts enabled, so once added it intercepts every back press until it is removed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (dispatchBackPressed()) {
                return
            }
            // No component handled it: let the activity's default handling run once.
            isEnabled = false
            // The callback is disabled at this point, so the dispatcher passes over it. It is
            // re-enabled right after, so the next press is intercepted again.
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    init {
        initComponentManager(this)
        // Only the main container loads the book components
        if (isMainContainer) {
            initialize()
        }
    }

    private fun initialize() {
        if (!isInEditMode) {
            addBackPressedIntercept()
        }
        // Outside edit mode, lifecycleScope cancels the collection when the activity is destroyed.
        val scope =
            if (isInEditMode) CoroutineScope(Dispatchers.Main) else activity.lifecycleScope
        // A null service, as in edit mode, makes the collector skip every initialization call.
        val service: InitComponentsService? =
            if (isInEditMode) null else ARouter.getInstance()
                .navigation(InitComponentsService::class.java)

        scope.launch {
            launchAndCollectInitialize(viewModel.requestMagicBook(), service, this@ComponentContainer)
        }

    }

    fun addBackPressedIntercept() {
        activity.onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    fun removeBackPressedIntercept() {
        backPressedCallback.remove()
    }

    override fun initComponentManager(container: ComponentContainer) {
        componentManagerDelegate.initComponentManager(container)
    }

    override fun addComponent(component: IComponent, index: Int) {
        componentManagerDelegate.addComponent(component, index)
    }

    override fun removeComponent(component: IComponent) {
        componentManagerDelegate.removeComponent(component)
    }

    override fun removeAllComponent() {
        componentManagerDelegate.removeAllComponent()
    }

    override fun bringToFront(component: IComponent) {
        componentManagerDelegate.bringToFront(component)
    }

    override fun findComponent(clazz: Class<*>): IComponent? {
        return componentManagerDelegate.findComponent(clazz)
    }

    override fun getAllComponent(): List<IComponent> {
        return componentManagerDelegate.getAllComponent()
    }

    /**
     * Returns true when a component consumed the press. The back callback uses this to decide
     * whether to fall through to the activity.
     */
    override fun dispatchBackPressed(): Boolean {
        return componentManagerDelegate.dispatchBackPressed()
    }

    override fun onDetachedFromWindow() {
        // Components are removed on every detach, before the superclass detach logic runs.
        componentManagerDelegate.removeAllComponent()
        super.onDetachedFromWindow()
    }

}
