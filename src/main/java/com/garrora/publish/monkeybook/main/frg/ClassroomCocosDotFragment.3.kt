package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.view.View
import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoFidListBean
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.video.player.dot.VideoDotListBean
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener,
    ControllerListener,
    LeapControllerListener,
    LeapReportManagerListener,
    ClassRoomFragmentInterface {

    private var dotBean: VideoDotListBean? = null
    private var resourceBean: ClassroomResourceBean? = null
    private var timeController: ClassroomLearningTimeController? = null
    private var videoConfig: VideoConfig? = null
    private var disneyChangeVideoArray: List<VideoDotListBean.InterActData>? = null
    private var disneyShowItems: List<DisneySectionShowBean>? = null

    companion object {
        /**
         * These argument keys must match the ones the fragment reads back from its arguments.
         */
        fun getInstance(position: Int, myWorksJson: String, bookName: String = "", isReadTree: Boolean = false): ClassroomCocosDotFragment {
            val fragment = ClassroomCocosDotFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("key_my_works", myWorksJson)
            args.putString("key_title", bookName)
            args.putBoolean("mk_key_is_read_tree", isReadTree)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * 读取并解析 StaticVideoConfig.json，结果通过 emitter 发出
     */
    private fun parseStaticVideoConfig(
        cocosZipPath: String,
        emitter: ObservableEmitter<VideoConfig>
    ) {
        // For example, "<zip>/nativeRes/config/StaticVideoConfig.json" is built with the platform
        // separator.
        val commonConfigPath =
            cocosZipPath + File.separator + "nativeRes" + File.separator + "config" + File.separator + "StaticVideoConfig.json"
        BookLogger.e(
            TAG,
            "【自营】 【Cocos】 课程互动文件jsonPath：" + GsonUtil.getInstance().objToJson(commonConfigPath)
        )
        val file = File(commonConfigPath)
        // A file that exists but is zero bytes counts as missing and takes the
        // FileNotFoundException branch.
        if (file.exists() && file.length() > 0) {
            val commonConfigJson = CourseFileUtil.readFile2String(file, "utf-8")
            // Only the object under key "1" is read. If that key is absent, the emitter receives
            // neither onNext nor onError.
            val configJson = JSONObject(commonConfigJson).optJSONObject("1")
            BookLogger.e(TAG, "【自营】 【Cocos】 课程互动文件configJson：$commonConfigJson")
            configJson?.let {
                val videoConfig =
                    GsonUtil.getInstance().fromJson(it.toString(), VideoConfig::class.java)

                val interActDataList = videoConfig.interactData
                // dotBean is replaced on every parse and wraps the interact list of this config.
                dotBean = VideoDotListBean().also {
                    it.setInteractLists(interActDataList as ArrayList<VideoDotListBean.InterActData>?)
                }

                // disneyShowItems is built from the change-video dots, so this assignment must
                // come first.
                disneyChangeVideoArray = dealDisneyChangeVideoDot()
                disneyShowItems = dealDisneyShowItemsWithDotArray(disneyChangeVideoArray!!)

                // 展开videoFid字段
                videoConfig.videoFidList = GsonUtil.getInstance().fromJson(
                    videoConfig.videoFid?.sourceList,
                    object : TypeToken<MutableList<VideoFidListBean?>?>() {}.type
                )

                if (videoConfig != null) {
                    emitter.onNext(videoConfig)
                } else {
                    emitter.onError(Exception("StaticVideoConfig.json 解析异常 $commonConfigPath"))
                }

            }

        } else {
            emitter.onError(FileNotFoundException("StaticVideoConfig.json 文件丢失 $commonConfigPath"))
            BookLogger.e(TAG, "【自营】 【Cocos】 StaticVideoConfig.json 文件丢失 $commonConfigPath")
        }
    }

    /**
     * 检查最小服务版本是否符合 Cocos 更新
     * @return true 需要 更新服务版本
     */
    private fun checkCocosMinServiceVersion(downloadZipConfig: CocosTemplateConfig): Boolean {
        // Falls back to the literal "117" when the network config or its service version is
        // missing, so the comparison below always has a value to parse.
        val serviceVersionValue = BookStageHelper.getNetWorkConfig()?.serviceVersionValue ?: "117"
        BookLogger.e(TAG, "当前ServiceVersion：$serviceVersionValue")
        // An empty service version or an empty game list both skip the check and report that no
        // update is needed.
        if(ObjectUtils.isNotEmpty(serviceVersionValue) && ObjectUtils.isNotEmpty(downloadZipConfig.allCwGameList)){
            downloadZipConfig.allCwGameList.forEach {
                val minServiceVersion = it.minServiceVersion
                if(ObjectUtils.isNotEmpty(minServiceVersion)){
                    // Both sides go through toInt(), so a non-numeric version string throws
                    // NumberFormatException. The first game whose minimum exceeds the current
                    // version returns true; for example, a minimum of "120" against "117" means
                    // the app needs an update.
                    val cocosMinVersion = minServiceVersion?.toInt()!!
                    if(cocosMinVersion > serviceVersionValue.toInt()){
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 学习功能升级提示弹窗，点击确定后关闭页面
     */
    private fun showFinishDialog() {
        val btnList = ArrayList<CommonDialogButton>()

        btnList.add(
            CommonDialogButton(
                "确定",
                0,
                true
            )
        )

        // Only button index 0 reacts. It dismisses the dialog and then finishes the host activity,
        // if one is attached.
        val buttonClickListener = CommonDialogButtonCLickListener { index, dialog ->
            if (index == 0) {
                dialog.dismiss()
                activity?.finish()
            }
        }

        val dialog: CommonNotificationDialog = CommonNotificationDialog.newBuilder(requireContext())
            .setButtonList(btnList)
            .setButtonListen(buttonClickListener)
            .setDialogContent("学习功能升级了，赶快更新APP体验吧~")
            .build()
        // Guards against showing the same dialog twice.
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * 加载开场视频 播放视频
     */
    private fun loadStartVideo(
        downloadZipConfig: CocosTemplateConfig,
        videoConfig: VideoConfig
    ) {
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 3 -- 播放：开场视频|内容视频、加载COCOS壳工程")
        // Without video content, only a toast is shown: no timer starts, no courseware loads and
        // no video plays.
        if (videoConfig.hasVideoContent()) {
            BookLogger.e(
                TAG,
                "【自营】 【Cocos】 开始视频加载，有视频内容：" + GsonUtil.getInstance()
                    .objToJson(videoConfig) + "    课件内容：" + GsonUtil.getInstance()
                    .objToJson(downloadZipConfig)
            )


            // The trace id is set before startLearn so the timing session carries it.
            timeController?.setTraceId(getShellMainSharedViewModel().traceid)
            timeController?.startLearn()

            BookLogger.e(TAG, "【自营】 【Cocos】 开始计时")

            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 3.1 -- 加载COCOS壳工程")

            // Courseware loads before the Disney section and video playback start.
            loadCourseWare(downloadZipConfig)

            if (hasDisneyVideoDot()) {
                showDisneySection()
            }

            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 4.1 -- 播放视频 - 判断是否有开场视频 并播放")

            startPlayVideo()
        } else {
            ToastUtils.show("内容升级中，敬请期待")
            BookLogger.e(
                TAG,
                "【自营】 【Cocos】 内容升级中，敬请期待2----开始视频加载，无视频内容：" + GsonUtil.getInstance()
                    .objToJson(
                        videoConfig
                    ) + "    课件内容：" + GsonUtil.getInstance().objToJson(downloadZipConfig)
            )
        }
    }

    /**
     * 启动视频是否大视频
     */
    fun startVideoIsBigVideo(): Boolean {
        // An explicit size mode in the config wins. Without one, only Disney books use the big
        // video, and a null resourceBean gives false.
        if (videoConfig?.startVideoSizeMode == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG) {
            return true
        }
        if (videoConfig?.startVideoSizeMode == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL) {
            return false
        }
        return resourceBean?.bookIsDisney == true
    }

    /**
     * 内容视频是否大视频
     */
    fun contentVideoIsBigVideo(): Boolean {
        // Same precedence as the start video, but it reads contentVideoSizeMode.
        if (videoConfig?.contentVideoSizeMode == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG) {
            return true
        }
        if (videoConfig?.contentVideoSizeMode == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL) {
            return false
        }
        return resourceBean?.bookIsDisney == true
    }

    /**
     * Picks the content or start rule, so callers need only say which video is playing.
     */
    fun isBigVideo(isContentVideo: Boolean): Boolean {
        if(isContentVideo){
            return contentVideoIsBigVideo()
        } else {
            return startVideoIsBigVideo()
        }
    }
}
