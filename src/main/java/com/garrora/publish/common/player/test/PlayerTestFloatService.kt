/*
 * Floating-window service that sizes and places a tiny player, builds its player bean from
 * mTinyBean, and can hand playback back to TestVideoActivity. initData sets the window bounds and
 * tinyView, and createPlayerData then uses that view.
 */
package com.garrora.publish.common.player.test

import android.content.Intent
import com.garrora.publish.common.player.BookPlayerDataBuilder
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import com.garrora.publish.player.manager.PlayerLiteManager
import com.garrora.publish.player.service.BasePlayerFloatService

class PlayerTestFloatService : BasePlayerFloatService() {

    override fun initData(intent: Intent?) {
        // Without mTinyBean nothing is sized and tinyView stays unset.
        val data = mTinyBean ?: return
        val videoWidth = data.videoWidth
        val videoHeight = data.videoHeight
        // The ratio is height over width and defaults to 9/16 when a dimension is not positive.
        // For example, a 1920x1080 video in a 1080-wide window gives initWidth 540 and initHeight
        // 303.
        val radio =
            if (videoWidth > 0 && videoHeight > 0) videoHeight.toFloat() / videoWidth else 9 / 16f
        initWidth = windowWidth / 2
        initHeight = (initWidth * radio).toInt()
        minLeft = 0
        minTop = 0
        maxRight = windowWidth - initWidth
        maxBottom = windowHeight - initHeight
        // Starts at the bottom-right corner, the largest allowed position.
        initX = maxRight
        initY = maxBottom
        tinyView = TestVideoTinyUiView(this)
    }

    override fun createPlayerData(): BookPlayerBean? {
        val data = mTinyBean ?: return null
        return mBinding?.let {
            BookPlayerDataBuilder(this)
                .withNoDefaultView()
                .withRootView(it.flPlayerLayout)
                .withUiView(tinyView)
                .withUiViewCallbackListener(callbackListener)
                .buildWithDataBean(data)
        }
    }

    private var callbackListener = object : IPlayerUiCallbackListener {

        override fun onBackClick() {
            stopSelf()
        }

        override fun showLargeWindow() {
            // Detaches the player from the tiny window before the activity starts; NEW_TASK is
            // required to start an activity from a Service context.
            PlayerLiteManager.instance.detachPlayer(true)
            startActivity(
                Intent(this@PlayerTestFloatService, TestVideoActivity::class.java)
                    .putExtra("key_is_from_float", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

            stopSelf()
        }
    }

    companion object {
        private const val TAG = "PlayerTestFloatService"
    }
}
