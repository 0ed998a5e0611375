/*
 * Collects player settings through chained setters that each return the builder, then turns them
 * into a BookPlayerBean that holds a BookPlayerDataBean of playback values plus weak references to
 * views. Some setters correct their input instead of storing it as given: start time, volume,
 * speed, and auto-play on low-end devices. A default tip view and net helper are created with the
 * builder, and withNoDefaultView clears them and detaches the select views. build() assembles the
 * data bean from these fields, while buildWithDataBean uses a caller-supplied one. Both resolve
 * the select views through the get*View helpers.
 */
package com.garrora.publish.common.player

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.player.base.BaseAudioTrackSelectView
import com.garrora.publish.player.base.BaseDefinitionSelectView
import com.garrora.publish.player.base.BasePlayerNetHelper
import com.garrora.publish.player.base.BaseSpeedSelectView
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerAliBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerDataBean
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import com.garrora.publish.player.utils.BookPlayerUtil
import java.lang.ref.WeakReference

/**
 * context is used to create the default tip view when the builder is constructed, and the default
 * select views during each build.
 */
class BookPlayerDataBuilder(var context: Context) {
    private var openGlRender: Boolean = true
    private var decodeType: Int = 1
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var playerType: Int = 1
    private var moduleType: Int = 1
    private var playerScale: Int = 0
    private var businessType = 0
    private var url: String? = null
    private var coverUrl: String? = null
    private var aliBean: BookPlayerAliBean? = null
    private var isAccurateSeek: Boolean = true
    private var isAuto: Boolean = false
    private var startTime: Long = 0
    private var volume: Float = 1.0f
    private var speed: Float = 1.0f
    private var isCanResumePlay: Boolean = true
    private var isCanResumeWithNoWifi: Boolean = false
    private var tag: String = ""
    private var isIgnoreNet: Boolean = false
    private var isAgreePlayBy4G: Boolean = false
    private var definitionList: List<BookDefinitionBean>? = null
    /**
     * withBusinessSensorMap stores the caller's map by reference; build() copies it, so the bean
     * is not affected by changes made after build.
     */
    private var businessSensorMap: Map<String, String> = mutableMapOf()

    /**
     * All views are held through WeakReference, in the builder and in the bean. A view with no
     * strong reference elsewhere can be cleared, and get() then returns null.
     */
    private var rootView: WeakReference<ViewGroup>? = null
    private var uiView: WeakReference<BookBaseUiView<out ViewBinding>>? = null
    /**
     * Created once per builder, so every build from this builder shares this same tip view unless
     * withTipView or withNoDefaultView replaces it.
     */
    private var tipView: WeakReference<BaseTipView<out ViewBinding>>? =
        WeakReference(PlayerCommonTipView(context))
    private var isDefinitionSelectViewAttach: Boolean = true
    private var definitionSelectView: WeakReference<BaseDefinitionSelectView<out ViewBinding>>? =
        null
    private var isSpeedSelectViewAttach: Boolean = true
    private var speedSelectView: WeakReference<BaseSpeedSelectView<out ViewBinding>>? = null
    /**
     * Unlike the definition and speed views, the audio track view starts detached. It appears only
     * after withAudioTrackSelectView is called with attach true.
     */
    private var isAudioTrackSelectViewAttach: Boolean = false
    private var audioTrackSelectView: WeakReference<BaseAudioTrackSelectView<out ViewBinding>>? =
        null
    /**
     * Held strongly, unlike the views, and the same instance is passed to every built bean.
     */
    private var netHelper: BasePlayerNetHelper? = PlayerCommonNetHelper()
    private var uiViewCallbackListener: IPlayerUiCallbackListener? = null

    /**
     * 视频或者音频,是否使用opengl渲染,默认true
     */
    fun withOpenGlRender(openGlRender: Boolean) = apply {
        this.openGlRender = openGlRender
    }

    /**
     * 解码方式
     */
    fun withDecodeType(decodeType: Int) = apply {
        this.decodeType = decodeType
    }

    /**
     * 播放器类型
     */
    fun withPlayerType(playerType: Int) = apply {
        this.playerType = playerType
    }

    /**
     * 播放 音频or视频
     */
    fun withModuleType(moduleType: Int) = apply {
        this.moduleType = moduleType
    }

    /**
     * 播放器视频画面的比例
     */
    fun withPlayerScale(scaleMode: Int) = apply {
        playerScale = scaleMode
    }

    /**
     * 业务类型
     */
    fun withBusinessType(businessType: Int) = apply {
        this.businessType = businessType
    }

    /**
     * 设置播放地址
     */
    fun withUrl(url: String?) = apply {
        this.url = url
    }

    /**
     * 设置视频封面地址
     */
    fun withCoverUrl(coverUrl: String?) = apply {
        this.coverUrl = coverUrl
    }

    /**
     * 设置 阿里云播放源
     */
    fun withAliBean(aliBean: BookPlayerAliBean?) = apply {
        this.aliBean = aliBean
    }

    /**
     * 设置 是否拖动视频 精准对齐帧
     */
    fun withAccurateSeek(isAccurateSeek: Boolean) = apply {
        this.isAccurateSeek = isAccurateSeek
    }

    /**
     * 是否自动播放，低端机不会自动播放
     */
    fun withAuto(isAuto: Boolean) = apply {
        this.isAuto = isAuto
        // The device check wins over the argument: withAuto(true) on a low-end device leaves
        // isAuto false and logs the reason.
        if (DeviceUtil.isLowDevice()) {
            BookLogger.e(TAG, "命中低端机设备不会自动播放")
            this.isAuto = false//低端机
        }
    }

    /**
     * 开始播放的时间
     */
    fun withStartTime(startTime: Long) = apply {
        // Negative values become 0, for example -500 gives 0 while 3000 is kept.
        if (startTime < 0) this.startTime = 0 else this.startTime = startTime
    }

    /**
     * 播放声音大小
     */
    fun withVolume(volume: Float) = apply {
        // An out-of-range volume is reset to 1.0 rather than clamped to the nearest bound: -0.2
        // gives 1.0 and 1.5 gives 1.0, while 0.0 is kept.
        this.volume = if (volume < 0.0f || volume > 1.0f) 1.0f else volume
    }

    /**
     * 播放倍数
     */
    fun withSpeed(speed: Float) = apply {
        // Any value outside 0..2 becomes 2.0, even a negative one: -1.0 gives 2.0 and 2.5 gives
        // 2.0, while 0.0 and 1.5 are kept.
        this.speed = if (speed < 0.0f || speed > 2.0f) 2.0f else speed
    }

    /**
     * 默认为可以，是否正课可以返回播放
     */
    fun withCanResumePlay(isCanResumePlay: Boolean) = apply {
        this.isCanResumePlay = isCanResumePlay
    }

    /**
     * 在没有网络，没用wifi的情况，正课是否可以返回播放
     */
    fun withCanResumeWithNoWifi(isCanResumeWithNoWifi: Boolean) = apply {
        this.isCanResumeWithNoWifi = isCanResumeWithNoWifi
    }

    /**
     * 播放器标记
     */
    fun withTag(tag: String) = apply {
        this.tag = tag
    }

    /**
     * 是否忽略网络状态
     */
    fun withIgnoreNet(isIgnoreNet: Boolean) = apply {
        this.isIgnoreNet = isIgnoreNet
    }

    /**
     * 是否同意使用4g播放视频
     */
    fun withAgreePlayBy4G(isAgreePlayBy4G: Boolean) = apply {
        this.isAgreePlayBy4G = isAgreePlayBy4G
    }

    /**
     * 清晰度列表
     */
    fun withDefinitionList(definitionList: List<BookDefinitionBean>?) = apply {
        this.definitionList = definitionList
    }

    /**
     * 业务数据打点
     */
    fun withBusinessSensorMap(businessSensorMap: Map<String, String>) = apply {
        this.businessSensorMap = businessSensorMap
    }

    /**
     * 无默认view
     */
    fun withNoDefaultView() = apply {
        // Only tipView and netHelper become null here; by default both are filled when the builder
        // is created. Calling this after withTipView or withNetHelper discards the custom ones.
        // The select views are detached here and can still be replaced or attached by later calls.
        tipView = null
        isAudioTrackSelectViewAttach = false
        audioTrackSelectView = null
        isDefinitionSelectViewAttach = false
        definitionSelectView = null
        isSpeedSelectViewAttach = false
        speedSelectView = null
        netHelper = null
    }

    /**
     * 添加自定义root view
     */
    fun withRootView(rootView: ViewGroup?) = apply {
        // Passing null clears a root view set earlier; the bean then gets a null reference.
        this.rootView = if (rootView != null) {
            WeakReference(rootView)
        } else {
            null
        }
    }

    /**
     * 添加自定义ui view
     */
    fun withUiView(uiView: BookBaseUiView<out ViewBinding>?) = apply {
        // Passing null clears a UI view set earlier.
        this.uiView = if (uiView != null) {
            WeakReference(uiView)
        } else {
            null
        }
    }

    /**
     * 添加提示语view
     */
    fun withTipView(tipView: BaseTipView<out ViewBinding>?) = apply {
        // Passing null removes the tip view entirely, including the default one created with the
        // builder.
        this.tipView = if (tipView != null) {
            WeakReference(tipView)
        } else {
            null
        }
    }

    /**
     * 自定义 或者 使用默认 definitionSelectView
     * 1 definitionSelectView 为null 使用 默认定义
     * 2 isAttach = false 不展示definitionSelectView
     * 3 definitionSelectView 自定义实现
     */
    fun withDefinitionSelectView(
        isDefinitionSelectViewAttach: Boolean = true,
        definitionSelectView: BaseDefinitionSelectView<out ViewBinding>? = null
    ) = apply {
        // Calling with no arguments restores the defaults: attached, with a fresh default view
        // made at build time. Passing null drops a custom view that was set earlier.
        this.isDefinitionSelectViewAttach = isDefinitionSelectViewAttach
        this.definitionSelectView = if (definitionSelectView != null) {
            WeakReference(definitionSelectView)
        } else {
            null
        }
    }

    /**
     * 自定义 或者 使用默认 speedSelectView
     * 1 speedSelectView 为null 使用 默认定义
     * 2 isAttach = false 不展示speedSelectView
     * 3 speedSelectView 自定义实现
     */
    fun withSpeedSelectView(
        isSpeedSelectViewAttach: Boolean = true,
        speedSelectView: BaseSpeedSelectView<out ViewBinding>? = null
    ) = apply {
        // With attach false, getSpeedView returns null even if a custom view is passed here, but
        // the custom view is still stored for a later re-attach.
        this.isSpeedSelectViewAttach = isSpeedSelectViewAttach
        this.speedSelectView = if (speedSelectView != null) {
            WeakReference(speedSelectView)
        } else {
            null
        }
    }

    /**
     * 自定义 或者 使用默认 audioTrackSelectView
     * 1 audioTrackSelectView 为null 使用 默认定义
     * 2 isAttach = false 不展示audioTrackSelectView
     * 3 audioTrackSelectView 自定义实现
     */
    fun withAudioTrackSelectView(
        isViewAttach: Boolean = true,
        selectView: BaseAudioTrackSelectView<out ViewBinding>? = null
    ) = apply {
        // This is the only way to turn the audio track view on, since its attach flag starts
        // false.
        this.isAudioTrackSelectViewAttach = isViewAttach
        this.audioTrackSelectView = if (selectView != null) {
            WeakReference(selectView)
        } else {
            null
        }
    }

    /**
     * 网络处理helper，可为null
     */
    fun withNetHelper(netHelper: BasePlayerNetHelper?) = apply {
        // Passing null means the built bean gets no net helper.
        this.netHelper = netHelper
    }

    /**
     * 播放器View回调
     */
    fun withUiViewCallbackListener(playerViewCallbackListener: IPlayerUiCallbackListener?) = apply {
        this.uiViewCallbackListener = playerViewCallbackListener
    }

    /**
     * With attach on and no custom view, a new default view is created on each call, so every
     * build gets its own instance. With attach off it returns null.
     */
    private fun getSpeedView(): WeakReference<BaseSpeedSelectView<out ViewBinding>>? {
        return if (isSpeedSelectViewAttach) {
            speedSelectView ?: WeakReference(PlayerCommonSpeedSelectView(context))
        } else null
    }

    private fun getDefinitionView(): WeakReference<BaseDefinitionSelectView<out ViewBinding>>? {
        // Resolved like getSpeedView. A custom view set earlier is reused by every build, and only
        // the default view is new each time.
        return if (isDefinitionSelectViewAttach) {
            definitionSelectView ?: WeakReference(PlayerCommonDefinitionSelectView(context))
        } else null
    }

    private fun getAudioTrackView(): WeakReference<BaseAudioTrackSelectView<out ViewBinding>>? {
        // Because audio track attach defaults to false, this returns null unless
        // withAudioTrackSelectView enabled it.
        return if (isAudioTrackSelectViewAttach) {
            audioTrackSelectView ?: WeakReference(PlayerCommonAudioTrackSelectView(context))
        } else null
    }

    /**
     * The given data bean is used as is. None of the playback fields or setter corrections stored
     * in this builder apply, and the 4G agreement is not looked up; only the view, listener and
     * net helper settings are taken from the builder.
     */
    fun buildWithDataBean(bookDataBean: BookPlayerDataBean): BookPlayerBean {
        return BookPlayerBean(
            playerDataBean = bookDataBean,
            rootView = rootView,
            uiView = uiView,
            tipView = tipView,
            isDefinitionSelectViewAttach = isDefinitionSelectViewAttach,
            definitionSelectView = getDefinitionView(),
            isSpeedSelectViewAttach = isSpeedSelectViewAttach,
            speedSelectView = getSpeedView(),
            isAudioTrackSelectViewAttach = isAudioTrackSelectViewAttach,
            audioTrackSelectView = getAudioTrackView(),
            netHelper = netHelper,
            uiViewCallbackListener = uiViewCallbackListener
        )

    }

    fun build(): BookPlayerBean {
        // Queried only when the caller has not already agreed. The result is written back to the
        // field, so once it is true, later builds from this builder skip the lookup.
        if (!isAgreePlayBy4G) {
            isAgreePlayBy4G = BookPlayerUtil.isAgree4G()
        }

        // definitionList and businessSensorMap are copied into new mutable collections so the bean
        // owns them; a null definition list stays null.
        return BookPlayerBean(
            playerDataBean = BookPlayerDataBean(
                openGlRender = openGlRender,
                decodeType = decodeType,
                playerType = playerType,
                moduleType = moduleType,
                playerScale = playerScale,
                businessType = businessType,
                url = url,
                coverUrl = coverUrl,
                aliBean = aliBean,
                isAccurateSeek = isAccurateSeek,
                isAuto = isAuto,
                startTime = startTime,
                volume = volume,
                speed = speed,
                isCanResumePlay = isCanResumePlay,
                isCanResumeWithNoWifi = isCanResumeWithNoWifi,
                tag = tag,
                isIgnoreNet = isIgnoreNet,
                isAgreePlayBy4G = isAgreePlayBy4G,
                definitionList = definitionList?.toMutableList(),
                businessSensorMap = businessSensorMap.toMutableMap(),
                videoWidth = videoWidth,
                videoHeight = videoHeight
            ),
            rootView = rootView,
            uiView = uiView,
            tipView = tipView,
            isDefinitionSelectViewAttach = isDefinitionSelectViewAttach,
            definitionSelectView = getDefinitionView(),
            isSpeedSelectViewAttach = isSpeedSelectViewAttach,
            speedSelectView = getSpeedView(),
            isAudioTrackSelectViewAttach = isAudioTrackSelectViewAttach,
            audioTrackSelectView = getAudioTrackView(),
            netHelper = netHelper,
            uiViewCallbackListener = uiViewCallbackListener
        )


    }

    companion object {
        private const val TAG = "BookPlayerDataBuilder"
    }


}
