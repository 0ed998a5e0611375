package com.renvatec.sdk.componentui.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.ComponentContainer
import com.renvatec.sdk.init.manager.PdpSDKManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/**
 * A reader component shown through the view binding [VB] of its layout: attached to a
 * ComponentContainer at an index, it inflates its binding there, reads the container's view
 * model, and is told of every orientation change until it is released.
 */
abstract class BaseBindingComponent<VB : ViewBinding> : IComponent {

    private var container: ComponentContainer? = null
    private var scope: CoroutineScope? = null

    lateinit var binding: VB
        private set

    val context: Context get() = requireContainer().context

    val activity: BookReaderActivity get() = context as BookReaderActivity

    val viewModel: BookVM get() = requireContainer().viewModel

    val bookDataProvider: BookDataProvider get() = viewModel.bookDataProvider

    val animationDuration: Long get() = PdpSDKManager.config.animationDuration

    private fun requireContainer(): ComponentContainer =
        container ?: throw IllegalStateException("${javaClass.simpleName} is not attached")

    override fun attachToController(controller: ComponentContainer, index: Int) {
        container = controller
        binding = inflateBinding(controller)
        controller.addView(binding.root, index.coerceIn(0, controller.childCount))
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        launch {
            viewModel.isLandscapeFlow.collect { orientationChange(it) }
        }
    }

    /** Work that lasts while the component is attached. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        (scope ?: throw IllegalStateException("${javaClass.simpleName} is not attached")).launch(block = block)

    /** The layout's orientation changed (true for landscape). */
    open fun orientationChange(isLandscape: Boolean) = Unit

    /** Puts this component above the others of its container. */
    fun bringToFront() {
        container?.bringToFront(this)
    }

    override fun removeSelf() {
        container?.removeComponent(this)
    }

    override fun initData() = Unit

    override fun show() {
        binding.root.visibility = View.VISIBLE
    }

    override fun hide() {
        binding.root.visibility = View.GONE
    }

    override fun release() {
        scope?.cancel()
        scope = null
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }

    override fun isShown(): Boolean = binding.root.visibility == View.VISIBLE

    override fun onBackPressed(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(parent: ViewGroup): VB {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType ||
            (type.genericSuperclass as ParameterizedType).rawType != BaseBindingComponent::class.java
        ) {
            type = type.superclass
        }
        val bindingClass =
            (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    }
}
