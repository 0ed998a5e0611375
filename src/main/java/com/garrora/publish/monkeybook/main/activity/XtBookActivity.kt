/*
 * Hosts a single fragment container whose root fragment depends on an intent extra: either an
 * XtBookFragment list or an XtBookDetailFragment shown directly. openListFragment pushes a detail
 * fragment over the list and hides it, and onBackPressed pops that entry and shows the list again.
 * The album control bar is handed to AlbumPlayer as a shared reference, and its visibility comes
 * from the view model's LiveData. A NetWatchdog runs only between onResume and onPause. onDestroy
 * stops the player service, removes sticky playback events and clears the shared control bar.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityXtBookLayoutBinding
import com.garrora.publish.monkeybook.main.dialog.MessageNotifyDialog
import com.garrora.publish.monkeybook.main.frg.XtBookDetailFragment
import com.garrora.publish.monkeybook.main.frg.XtBookFragment
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerNotification
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.dialog.asWeakReference

import org.greenrobot.eventbus.EventBus

class XtBookActivity : BaseVmActivity<ActivityXtBookLayoutBinding, XtBookViewModel>(),
    NetWatchdog.NetConnectedListener {

    /**
     * Tag under which the root fragment is added, and by which it is found again after the
     * activity is recreated.
     */
    private val ROOT_FRAGMENT = "root_fragment"

    /**
     * Non-null only when the root is an XtBookFragment; openListFragment hides it and
     * onBackPressed shows it again.
     */
    var xtBookFragment: XtBookFragment? = null
    var rootFragment: Fragment? = null
    var netWatchdog: NetWatchdog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any other value of the extra, including a missing one (null), gives the list root; only
        // "cameraShowNotice" gives a detail root with xtBookFragment left null.
        if ("cameraShowNotice" != intent.getStringExtra("studycontent_intent_from_key")) {
            xtBookFragment = XtBookFragment()
            rootFragment = xtBookFragment
        } else {
            rootFragment = XtBookDetailFragment()
        }

        // On first creation the root is committed synchronously, so it is attached before onCreate
        // goes on. On recreation the FragmentManager has already restored the old fragment, so the
        // instance built above is dropped in favour of the one found by tag, and xtBookFragment
        // becomes null if that one is not a list fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().let {
                it.add(R.id.frag_container, rootFragment!!, ROOT_FRAGMENT)
                it.commitNow()
            }
        } else {
            supportFragmentManager.findFragmentByTag(ROOT_FRAGMENT)?.let {
                rootFragment = it
                xtBookFragment = it as? XtBookFragment
            }
        }

        // Checked on every onCreate, so the dialog can reappear after each recreation while
        // notifications stay disabled.
        if (!PlayerNotification.isNotificationEnable(this)) {
            showMessageNotifyDialog()
        }

        // The watchdog has to exist before onResume, which starts it through a null-safe call.
        initNetWitch()

    }

    override fun getViewBinding(): ActivityXtBookLayoutBinding {
        return ActivityXtBookLayoutBinding.inflate(layoutInflater)
    }

    override fun onPrepareIntent(intent: Intent) {
    }

    override fun initData() {
        // AlbumPlayer keeps this view in a shared field; onDestroy sets it back to null.
        AlbumPlayer.controlBar = mBinding.albumControlBar
        // INVISIBLE rather than GONE keeps the bar's layout space when it is hidden.
        mViewModel.canShowControlBar.observe(this) {
            mBinding.albumControlBar.let { controlBar ->
                if (it) {
                    controlBar.visibility = View.VISIBLE
                } else {
                    controlBar.visibility = View.INVISIBLE
                }
            }
        }

        // Applies AlbumPlayer's current flag at startup; this line can only make the bar visible,
        // never hide it.
        if (AlbumPlayer.canShowControlBar) {
            mBinding.albumControlBar.visibility = View.VISIBLE
        }
    }


    fun initNetWitch() {
        // The null check keeps repeated calls from creating a second watchdog; the activity itself
        // receives the connect and disconnect callbacks.
        if (netWatchdog == null) {
            this.netWatchdog = NetWatchdog(applicationContext)
            netWatchdog!!.setNetConnectedListener(this)
        }
    }


    fun openListFragment() {
        // Shows the loading state, then adds a new detail fragment above the current one. Its
        // class simple name serves as both tag and back-stack name, and the list fragment is
        // hidden if present. commit is asynchronous, so the new fragment is not attached when this
        // method returns.
        mBinding.viewStatus.showLoading()
        val fragment = XtBookDetailFragment()
        supportFragmentManager.beginTransaction().let {
            it.add(R.id.frag_container, fragment, fragment.javaClass.simpleName)
            it.addToBackStack(fragment.javaClass.simpleName)
            if (xtBookFragment != null) {
                it.hide(xtBookFragment!!)
            }
            it.commit()
        }
    }

    fun showContent() {
        mBinding?.viewStatus?.showContent()
    }

    fun showError(retry: () -> Unit) {
        // Each call replaces the previous click listener, so only the latest retry callback runs.
        mBinding.viewStatus.setOnViewClickListener {
            retry()
        }
        mBinding?.viewStatus?.showError()
    }

    override fun onResume() {
        super.onResume()
        netWatchdog?.startWatch()
    }

    override fun onPause() {
        super.onPause()
        netWatchdog?.stopWatch()
    }

    /**
     * popBackStack is asynchronous, while the show transaction uses commitNow and runs at once.
     * When the root is a detail fragment, xtBookFragment is null and nothing is shown. With an
     * empty back stack the default back handling applies.
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
            if (xtBookFragment != null) {
                fm.beginTransaction().let {
                    it.show(xtBookFragment!!)
                    it.commitNow()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayerService.stopService(this)

        // Removing these sticky events keeps later subscribers from receiving stale album or
        // play/pause state.
        EventBus.getDefault().removeStickyEvent(AlbumData::class.java)
        EventBus.getDefault().removeStickyEvent(PlayPauseState::class.java)
        AlbumPlayer.controlBar = null
    }

    private fun showMessageNotifyDialog() {
        // The left button does nothing in this callback; the right one opens the system
        // notification settings. show is called only if the weak reference still yields the
        // dialog.
        MessageNotifyDialog(object : MessageNotifyDialog.OnDialogBtClickListener {
            override fun onLeftBtClick() {
            }

            override fun onRightBtClick() {
                PlayerNotification.openNotificationSetting(this@XtBookActivity)
            }
        }).asWeakReference().get()?.show(
            supportFragmentManager, "“晨光书屋”想给您发送通知方便您可以沉浸式体验熏听书籍",
            "以后再说", "立即开启"
        )
    }


    override fun onNetConnected() {
    }

    override fun onNetUnConnected() {
        // Only losing the connection is reported to the user; onNetConnected does nothing.
        ToastUtils.show(getString(R.string.exo_net_error_toast))
    }
}
