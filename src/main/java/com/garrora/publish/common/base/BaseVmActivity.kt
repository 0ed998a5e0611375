/*
 * Base activity that creates the ViewModel and ViewBinding for subclasses and runs a fixed startup
 * sequence in onCreate. After setting the content view, it handles orientation and restarts the
 * app when Constants.APP_STATUS is not 1 on a non-external channel. Otherwise it reads a
 * HotSourceBean from the intent, registers for network callbacks, ARouter injection and optionally
 * EventBus, then calls onViewCreate and initData. onDestroy undoes the network and EventBus
 * registrations and dismisses the shared dialog, and finish hides the kick dialog first.
 */
package com.garrora.publish.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager
import com.garrora.publish.common.dialog.DialogManager
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.Constants
import com.garrora.publish.common.utils.FitAndroidOUtil
import com.garrora.publish.common.utils.ViewModelUtils
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.networkUtil.NetworkType
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil

import org.greenrobot.eventbus.EventBus

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : FragmentActivity(),
    NetworkUtil.OnNetworkStatusChangedListener {

    /**
     * Simple name of the concrete subclass, used as the log tag for every lifecycle message.
     */
    val TAG = javaClass.simpleName
    lateinit var mBinding: VB
        protected set
    lateinit var mViewModel: VM    //vm都交由baseVmActivity托管
        protected set

    protected var sourceBean: HotSourceBean? = null
    private var mContext: Context? = null


    protected abstract fun getViewBinding(): VB //获取viewbinding
    /**
     * The default result is an unchecked cast, so whatever ViewModelUtils creates must really be
     * of type VM or a subclass must override this.
     */
    protected open fun getViewModel(): VM {
        //获取viewmodel
        return ViewModelUtils.createViewModel(this, 1) as VM
    }

    abstract fun initData() //数据处理


    override fun onCreate(savedInstanceState: Bundle?) {
        FitAndroidOUtil.fitAndroidO(this)
        super.onCreate(savedInstanceState)
        BookLogger.i(TAG, "$TAG onCreate")
        mContext = this
        // The ViewModel is set before getViewBinding is called, so a subclass's binding code can
        // already read mViewModel.
        mViewModel = getViewModel()
        mBinding = getViewBinding()
        setContentView(mBinding.root)

        val configuration = resources.configuration
        // Landscape cancels the Cocos courseware preload, and portrait calls the portrait hook,
        // which is empty by default; other orientation values do neither.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏CocosCW
            CocosCoursewarePreloadManager.cancelPreload(true)
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏设置
            portrait()
        }
        // This returns before intent handling and all registrations, so onViewCreate and initData
        // never run for this instance, though mViewModel and mBinding are already set.
        if (Constants.APP_STATUS != 1 && !BookStageHelper.isChannelExternal()) {
            //非正常启动流程，重新初始化应用
            BookLogger.e(TAG, "非正常启动流程，直接重新初始化应用界面")
            CommonUtil.reInitApp()
            finish()
            return
        }
        // When extra key_hot_source_bean is present, it replaces the shared bean in
        // HotSourceManager before onPrepareIntent sees the intent.
        intent?.let { it ->
            sourceBean = it.getParcelableExtra<HotSourceBean>("key_hot_source_bean")
            sourceBean?.let { bean ->
                HotSourceManager.instance.resetSourceBean(bean)
            }
            onPrepareIntent(it)
        }
        NetworkUtil.registerNetworkStatusChangedListener(this)
        ARouter.getInstance().inject(this)
        // The isRegistered check avoids a second register call, which EventBus rejects. A subclass
        // that returns true must declare at least one @Subscribe method, or EventBus throws.
        if (registerEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        lifecycle.addObserver(mViewModel)
        // onViewCreate runs before initData, so status bar styling, injection and registrations
        // are done when subclass data loading starts.
        onViewCreate()
        initData()
    }

    abstract fun onPrepareIntent(intent: Intent)

    override fun onDestroy() {
        super.onDestroy()
        BookLogger.i(TAG, "$TAG onDestroy")
        NetworkUtil.unregisterNetworkStatusChangedListener(this)
        if (registerEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        DialogManager.getInstance().dismissDialog()
    }


    /**
     * 在BaseActivity中进行快速封装的范例方法
     */
    inline fun <reified T : BaseViewModel> createViewModel(): T {
        // NewInstanceFactory needs a public no-argument constructor. The provider is scoped to
        // this activity, so repeated calls for the same T return one instance.
        val factory = ViewModelProvider.NewInstanceFactory()
        return ViewModelProvider(this, factory).get(T::class.java)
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
        BookLogger.i(TAG, "$TAG onStart")
    }

    override fun onStop() {
        super.onStop()
        BookLogger.i(TAG, "$TAG onStop")
    }

    override fun onRestart() {
        super.onRestart()
        BookLogger.i(TAG, "$TAG onRestart")
    }

    override fun onResume() {
        super.onResume()
        BookLogger.i(TAG, "$TAG onResume")
    }

    override fun onPause() {
        super.onPause()
        BookLogger.i(TAG, "$TAG onPause")
    }

    /**
     * 默认都是非event
     */
    protected open fun registerEventBus(): Boolean {
        return false
    }


    protected open fun fullscreen() {
        val attrs = window.attributes
        // FLAG_FULLSCREEN is added to the existing flags without clearing others, and
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen bounds.
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    protected fun hideSystemUI() {
        // Enables sticky immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    protected open fun portrait() {
        //竖屏设置
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    protected open fun onViewCreate() {
        StatusBarCompat.setStatusBarTranslucent(this)
        // The light status bar is only requested from API 23; older versions get a black bar
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true)
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.TRANSPARENT)
        } else {
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.BLACK)
        }
    }


    override fun finish() {
        // Runs on every finish, including the one after reInitApp in onCreate.
        BookUserManager.getInstance().hideKickDialog()
        super.finish()
    }
}
