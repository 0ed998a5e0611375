/*
 * Connects the video player library to the app's own services. initVideoWork first makes sure URL
 * settings exist. It then gives BookVideoPlayerManager an anonymous BookVideoPlayerListener whose
 * methods forward to URL config, header helper, dialog builders, tracking, DNS lookup and cloud
 * config checks. Finally it passes the current user's nickname and id through initUserInfo. The
 * listener keeps no state of its own, so each callback reads the shared singletons at the time the
 * player calls it. initVideoWork must run before the player needs any of these callbacks.
 */
package com.garrora.publish.common.commonwork

import android.app.Dialog
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.DialogManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.OkHttpDns
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.bean.BookVideoDialogBean
import com.garrora.publish.video.player.listener.BookVideoDialogListener
import com.garrora.publish.video.player.listener.BookVideoPlayerListener
import com.garrora.publish.video.player.manager.BookVideoPlayerManager
import java.net.InetAddress
import org.json.JSONObject

/**
 * @Description 视频播放器dns拼装
 */
class VideoWork {

    companion object{

        private const val TAG="VideoWork"
        /**
         * 达到初始化视频工作
         */
        fun initVideoWork(){
            // URL settings are built from the app mode only when nothing has set them yet, so a
            // repeated call keeps the existing base URL.
            if(UrlConfig.BASE_URL==null){
                UrlConfig.initUrl(AppConfig.MODE)
            }
            // initUserInfo is chained onto the result of initListener, so the listener is
            // registered before the user info is passed in.
            BookVideoPlayerManager.getInstance().initListener(object :BookVideoPlayerListener{
                override fun getBaseUrl(): String {
                    return UrlConfig.BASE_URL
                }

                override fun getStudyUrl(): String {
                    return UrlConfig.STUDY_URL
                }

                override fun getHeaderParams(): MutableMap<String, String> {
                    return HeaderHelper.getHeaderParams()
                }

                override fun createMsgTwoBtnDialog(
                    dialogBean: BookVideoDialogBean,
                    dialogListener: BookVideoDialogListener
                ): Dialog? {
                    // With no foreground activity there is nothing to attach the dialog to, and
                    // the method falls through to return null.
                    if(ActivityUtils.getTopActivity()!=null){
                        val btns = ArrayList<CommonDialogButton>()
                        // The ids 0 and 1 given here are the values the click handler below maps
                        // to the left and right callbacks.
                        btns.add(CommonDialogButton(dialogBean.leftBtnText, 0, false))
                        btns.add(CommonDialogButton(dialogBean.rightBtnText, 1, true))
                        return CommonNotificationDialog.newBuilder(ActivityUtils.getTopActivity()).setDialogContent(dialogBean.msg).setButtonList(
                            btns
                        ).setButtonListen(object : CommonDialogButtonCLickListener {
                            override fun clickButtonForIndex(
                                btnid: Int,
                                dialog: CommonNotificationDialog
                            ) {
                                // A click reports the id of the pressed button, and any id other
                                // than 0 or 1 is ignored.
                                when (btnid) {
                                    0 -> dialogListener.onClickLeft(dialog)
                                    1 -> dialogListener.onClickRight(dialog)
                                }
                            }
                        }).setIsCanBack(dialogBean.isCanKeyBack)
                            .setIsSpaceClickable(dialogBean.isCancelTouchOutside)
                            .build()
                    }
                    return null
                }

                override fun dialogDismiss() {
                    DialogManager.getInstance().baseDismiss()
                }

                override fun track(eventName: String, jsonObject: JSONObject) {
                    BookTrackUtil.track(eventName, jsonObject)
                }

                override fun obtainIpListByHost(host: String?): List<String>? {
                    // A null host returns null without doing a lookup.
                    if(host==null){
                        return null
                    }
                    // The lookup goes through the app's OkHttpDns instance, and if that instance
                    // or its result is null the list stays empty.
                    val listAddresses:List<InetAddress>?=OkHttpDns.getInstance(ContextManager.getApplication())?.lookup(host)
                    val targetIpsList = mutableListOf<String>()
                    // map is used only for its side effect of filling targetIpsList. Addresses
                    // whose text form is null or empty are dropped, so two resolved addresses, one
                    // with an empty hostAddress, give a one-item list.
                    listAddresses?.map { it.hostAddress?.takeIf{ it.isNotEmpty() }?.let{ targetIpsList.add(it) } }
                    // An empty result is turned into null, so callers get either null or at least
                    // one IP string.
                    if(targetIpsList.isNotEmpty()){
                        return targetIpsList
                    }
                    return null
                }

                override fun cloudCheck(
                    businessType: String,
                    pageName: String?,
                    checkKeyword: String?,
                    callback: Function3<Boolean, Boolean, Boolean, Unit>
                ) {
                    // The callback is passed through unchanged, and CloudConfigUtil decides when
                    // it fires and with which three flags.
                    CloudConfigUtil.checkConfig(businessType, pageName, checkKeyword, callback)
                }

                override fun getDeviceId(): String {
                    return ""
                }

            }).initUserInfo(
                BookUserManager.getInstance().currentUserInfo.nickname,
                BookUserManager.getInstance().userid,
                BookUserManager.getInstance().userid,
                ""
            )
        }
    }
}
