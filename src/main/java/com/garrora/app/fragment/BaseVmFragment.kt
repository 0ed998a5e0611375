/*
 * Base fragment that builds its ViewModel and ViewBinding from the subclass's two type arguments
 * and wires both into the lifecycle. onCreateView creates the ViewModel through ViewModelUtils
 * with index 1, inflates the binding via getViewBinding and registers with EventBus if the
 * subclass opts in. onViewCreated then adds the ViewModel as a lifecycle observer and calls
 * initData, and onDestroyView unregisters from EventBus. Clicks sent to onClick reach onFirstClick
 * through ClickHelper when isCanReClick returns false for that view. The remaining lifecycle
 * callbacks only log with the class's simple name.
 */
package com.garrora.app.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.socks.library.KLog
import com.garrora.app.utils.ClickHelper
import com.garrora.app.utils.ViewModelUtils
import com.garrora.app.vm.AskBaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @Description:Fragment基类
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : AskBaseViewModel> : Fragment(),
    View.OnClickListener {

    /**
     * 打印日志标签
     */
    @JvmField
    val tag = this.javaClass.simpleName

    /**
     * 上下文
     */
    protected var mContext: Context? = null

    /**
     * Activity
     */
    protected var mActivity: Activity? = null

    /**
     * ViewBinding
     */
    protected var mBinding: VB? = null

    /**
     * 提供子类型访问 ViewModel 的变量
     */
    protected lateinit var mViewModel: VM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is cast to Activity, so the host is expected to be an Activity; mContext and
        // mActivity then hold the same object.
        mActivity = (context as Activity?)!!
        mContext = context
    }

    /**
     * The ViewModel is created before getViewBinding runs, so a subclass may read mViewModel while
     * building its binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModel 是第二个泛型参数
        mViewModel = ViewModelUtils.createViewModel(
            this,
            1
        )

        // 获取ViewBinding
        mBinding = getViewBinding(inflater, container)

        // 注册 EventBus
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a recreated view from registering the same fragment a
            // second time.
            EventBus.getDefault().register(this)
        }

        return mBinding?.root
    }


    /**
     * 初始化VM
     * @param <T>   ViewModel 类型
     * @return  返回ViewModel 的类型
     */
    inline fun <reified T : AskBaseViewModel> createViewModel(): T {
        val factory: ViewModelProvider.NewInstanceFactory = ViewModelProvider.NewInstanceFactory()
        // A provider scoped to this fragment returns the existing instance for the same class, so
        // repeated calls share one ViewModel.
        val viewModel: T = ViewModelProvider(this, factory)[T::class.java]
        lifecycle.addObserver(viewModel)

        return viewModel
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer goes on the fragment's lifecycle, not the view's; LifecycleRegistry ignores
        // an observer it already holds, so a recreated view does not attach the ViewModel twice.
        lifecycle.addObserver(mViewModel)

        // 初始化数据方法
        initData()

    }

    override fun onStart() {
        super.onStart()
        KLog.i(tag, "onStart")

    }

    override fun onResume() {
        super.onResume()
        KLog.i(tag, "onResume")
    }

    override fun onPause() {
        super.onPause()
        KLog.i(tag, "onPause")
    }

    override fun onStop() {
        super.onStop()
        KLog.i(tag, "onStop")
    }

    override fun onDetach() {
        super.onDetach()
        KLog.i(tag, "onDetach")
    }

    @CallSuper
    override fun onDestroyView() {
        // 解注册 EventBus
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            // Unregistering here pairs with the registration in onCreateView, so events stop once
            // the view is gone.
            EventBus.getDefault().unregister(this)
        }

        super.onDestroyView()

    }

    /**
     * 获取 ViewBinding
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return  ViewBinding
     */
    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 是否能快速重复点击
     * @param v [View]
     * @return  [Boolean] true 可以快速点，false 不可以快速点击
     */
    protected open fun isCanReClick(v: View): Boolean {
        // The default of false sends every click through ClickHelper.
        return false
    }

    /**
     * 是否需要注册 EventBus
     * @return [Boolean] true 注册，false 不注册
     */
    protected open fun isRegisterEventBus(): Boolean {
        // Returning true makes onCreateView register and onDestroyView unregister this fragment
        // with EventBus.
        return false
    }

    /**
     * 第一次点击
     */
    protected open fun onFirstClick(v: View) {}

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // The click is handed to ClickHelper only when re-clicking is not allowed, with
        // onFirstClick as its callback.
        if (!isCanReClick(v)) {
            ClickHelper.onlyFirstSameView(v) { onFirstClick(it) }
        }
    }

}
