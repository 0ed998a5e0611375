/*
 * Base activity that wires a view binding and a ViewModel into the lifecycle. onCreate creates the
 * ViewModel through ViewModelUtils, sets the subclass binding's root as content view, optionally
 * registers with EventBus, adds the ViewModel as a lifecycle observer and only then calls
 * initData, so binding and mViewModel are ready there. onDestroy unregisters from EventBus when
 * the subclass opted in. Clicks pass through onClick, which routes them to onFirstClick through
 * ClickHelper.
 */
package com.garrora.app.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.socks.library.KLog
import com.garrora.app.utils.ClickHelper
import com.garrora.app.utils.ViewModelUtils
import com.garrora.app.vm.AskBaseViewModel
import com.garrora.ssw.lib.ext.CrashExt
import org.greenrobot.eventbus.EventBus

abstract class BaseVmActivity<VB : ViewBinding, VM : AskBaseViewModel> :
    AppCompatActivity(), View.OnClickListener {


    protected lateinit var mViewModel: VM
    @JvmField
    val tag = this::class.java.simpleName
    private var mContext: Context? = null
    protected var mBinding: VB? = null

    /**
     * Throws NullPointerException if read before onCreate assigns mBinding or when getViewBinding
     * returned null.
     */
    protected val binding: VB
        get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashExt.needReInit()
        super.onCreate(savedInstanceState)
        KLog.d(tag, "onCreate")
        mContext = this
        mViewModel = ViewModelUtils.createViewModel(this, 1)
        val viewBinding = getViewBinding()
        mBinding = viewBinding
        setContentView(viewBinding?.root)
        if (isRegisterEventBus()) {
            // The isRegistered check prevents EventBus from throwing on a second registration of
            // the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        // Added before initData so the ViewModel already receives lifecycle events when subclass
        // setup runs.
        lifecycle.addObserver(mViewModel)
        initData()
    }

    /**
     * NewInstanceFactory needs a no-argument ViewModel constructor; the model lives in the given
     * activity's store but observes this activity's lifecycle.
     */
    inline fun <reified T : AskBaseViewModel> createViewModel(activity: FragmentActivity): T {
        val dataVm =
            ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(
                T::class.java
            )
        lifecycle.addObserver(dataVm)
        return dataVm
    }

    override fun onDestroy() {
        if (isRegisterEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        KLog.d(tag, "onDestroy")
        super.onDestroy()
    }

    protected abstract fun getViewBinding(): VB?
    protected abstract fun initData()
    protected open fun isCanReClick(v: View): Boolean {
        return false
    }

    /**
     * Subclasses returning true must declare EventBus subscriber methods, since registering
     * without any makes EventBus throw.
     */
    protected open fun isRegisterEventBus(): Boolean {
        return false
    }

    protected open fun onFirstClick(v: View) {

    }

    override fun onClick(v: View?) {
        if (v == null) return
        // onFirstClick is reached only when isCanReClick returns false; otherwise the click does
        // nothing here.
        if (!isCanReClick(v)) ClickHelper.onlyFirstSameView(v) { view: View -> onFirstClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
        KLog.d(tag, "onStart")
    }

    override fun onResume() {
        super.onResume()
        KLog.d(tag, "onResume")
    }

    override fun onPause() {
        super.onPause()
        KLog.d(tag, "onPause")
    }

    override fun onStop() {
        super.onStop()
        KLog.d(tag, "onStop")
    }
}
