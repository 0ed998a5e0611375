/*
 * Shows a screen with no data of its own, opened from the detail screen when the user has no
 * learning history. It hides the system bars, sizes the status spacer from the status bar height,
 * and closes when the back icon is tapped.
 */
package com.garrora.publish.monkeybook.likeread.activity

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkLikereadEmptyActivityBinding
import com.garrora.publish.monkeybook.likeread.vm.LikeReadEmptyViewModel

class LikeReadEmptyActivity :
    BaseVmActivity<MkLikereadEmptyActivityBinding, LikeReadEmptyViewModel>(), View.OnClickListener {


    override fun getViewBinding(): MkLikereadEmptyActivityBinding {
        return MkLikereadEmptyActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): LikeReadEmptyViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[LikeReadEmptyViewModel::class.java]
    }

    /**
     * Besides the back icon, no other view has a click listener, so onClick only ever handles
     * iv_back.
     */
    override fun initData() {
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()

        mBinding.ivBack.setOnClickListener(this)

        val params = mBinding.spaceStatus.layoutParams as ConstraintLayout.LayoutParams
        params.width = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10F)
    }


    override fun onClick(v: View?) {
        val id = v?.id

        when (id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * No intent extras are read, so this screen can be started with a bare intent.
     */
    override fun onPrepareIntent(intent: Intent) {

    }

}
