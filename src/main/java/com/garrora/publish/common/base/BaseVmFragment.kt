/*
 * Base fragment that inflates a ViewBinding in onCreateView and performs ARouter injection and
 * optional EventBus registration there. Then, in onViewCreated, it attaches the subclass ViewModel
 * to the fragment lifecycle and calls initData. EventBus is unregistered and the shared dialog
 * dismissed in onDetach, so the registration spans the whole attachment, not just one view.
 * Lifecycle steps are logged with the fragment's toString.
 */
package com.garrora.publish.common.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.dialog.DialogManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.networkUtil.NetworkType
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil

import org.greenrobot.eventbus.EventBus

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(),
    NetworkUtil.OnNetworkStatusChangedListener {


    val TAG = javaClass.simpleName
    /**
     * Null until onCreateView runs, so subclass code must use a safe call or run after view
     * creation.
     */
    var mBinding: VB? = null
        protected set
    protected var mActivity: Activity? = null
    protected var mContext: Context? = null

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB //获取viewbinding

    protected abstract fun getMViewModel(): VM                                                                     //获取viewmodel

    protected abstract fun initData() //数据处理

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host context is an Activity; any other context fails this cast.
        mActivity = context as Activity
        mContext = context
        BookLogger.i(TAG, "$this onAttach")
    }


    /**
     * 在BaseVmFragment中进行快速封装的范例方法
     */
    inline fun <reified T : BaseViewModel> createViewModel(): T {
        // The model is keyed by T in this fragment's ViewModelStore, so it lives as long as the
        // fragment, and T needs a public no-argument constructor.
        val factory = ViewModelProvider.NewInstanceFactory()
        return ViewModelProvider(this, factory).get(T::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = getViewBinding(inflater, container)
        BookLogger.i(TAG, "$this onCreateView")
        ARouter.getInstance().inject(this)
        // onCreateView can run again for the same fragment after its view is destroyed, for
        // example on return from the back stack, so the isRegistered check keeps EventBus from
        // registering twice.
        if (registerEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        return mBinding?.root
    }


    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // getMViewModel is called on every view creation, and the ViewModel observes the
        // fragment's lifecycle rather than the view's.
        lifecycle.addObserver(getMViewModel())
        BookLogger.i(TAG, "$this onViewCreated")
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        BookLogger.i(TAG, "$this onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        DialogManager.getInstance().dismissDialog()
        BookLogger.i(TAG, "$this onDetach")
    }


    /**
     * 网络监听的回调 可重写
     */
    override fun onConnected(networkType: NetworkType) {

    }

    override fun onDisconnected() {

    }

    override fun onStart() {
        super.onStart()
        BookLogger.i(TAG, "$this onStart")
    }

    override fun onResume() {
        super.onResume()
        BookLogger.i(TAG, "$this onResume")
    }


    override fun onPause() {
        super.onPause()
        BookLogger.i(TAG, "$this onPause")
    }

    override fun onStop() {
        super.onStop()
        BookLogger.i(TAG, "$this onStop")
    }

    /**
     * 默认都是非event
     */
    protected open fun registerEventBus(): Boolean {
        return false

    }

    /**
     * 判断当前fragment状态是否存活
     */
    protected fun isFragmentAlive(): Boolean {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached. A null windowToken means the view is not yet, or no longer, in
        // a window.
        val fragmentAlive =
            requireActivity() != null && !requireActivity().isFinishing && isAdded && !isDetached && !isRemoving && view?.windowToken != null
        BookLogger.i(TAG, "isFragmentAlive: $fragmentAlive")
        return fragmentAlive
    }
}
