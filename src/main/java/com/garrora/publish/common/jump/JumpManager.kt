/*
 * Turns a jump URL into a checked, executable strategy and holds at most one pending jump for
 * later. JumpUtil.parseUrl builds a JumpBean, and JumpFactory picks a strategy from its typeMode.
 * createStrategy then checks the scheme, the path against jumpMap and the parameters, calling a
 * different strategy hook for each failure. A strategy is stored in strategyJump when it is not
 * consumed at once, or when saveJumpData stores it. The single instance shares that slot across
 * all callers: a later jump(waitMode) runs it, and it is cleared once consumed.
 */
package com.garrora.publish.common.jump

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.bean.JumpCallbackBean
import com.garrora.publish.common.jump.page.PageActivateCameraJump
import com.garrora.publish.common.jump.page.PageAddressListJump
import com.garrora.publish.common.jump.page.PageAttentionJump
import com.garrora.publish.common.jump.page.PageBaseJump
import com.garrora.publish.common.jump.page.PageBookClassifyJump
import com.garrora.publish.common.jump.page.PageCorrectCameraJump
import com.garrora.publish.common.jump.page.PageDisneyAudioJump
import com.garrora.publish.common.jump.page.PageFakeLveJump
import com.garrora.publish.common.jump.page.PageIntelligenceCameraJump
import com.garrora.publish.common.jump.page.PageLoginJump
import com.garrora.publish.common.jump.page.PageLooseLeafJump
import com.garrora.publish.common.jump.page.PageMainDisCoverJump
import com.garrora.publish.common.jump.page.PageMainJump
import com.garrora.publish.common.jump.page.PageMainMineJump
import com.garrora.publish.common.jump.page.PageMainShelfJump
import com.garrora.publish.common.jump.page.PageMainStudyJump
import com.garrora.publish.common.jump.page.PagePDFPreviewJump
import com.garrora.publish.common.jump.page.PageScanResultJump
import com.garrora.publish.common.jump.page.PageSearchJump
import com.garrora.publish.common.jump.page.PageSettingJump
import com.garrora.publish.common.jump.page.PageShopDetailJump
import com.garrora.publish.common.jump.page.PageStudyContentDetailJump
import com.garrora.publish.common.jump.page.PageUserInfoJump
import com.garrora.publish.common.jump.page.PageVideoListJump
import com.garrora.publish.common.jump.page.PageWebJump
import com.garrora.publish.common.jump.page.PageWordAppJump
import com.garrora.publish.common.jump.page.PageWxMiniProgramJump
import com.garrora.publish.common.jump.page.RAZChapterDetailJump
import com.garrora.publish.common.jump.page.RAZEvaJump
import com.garrora.publish.common.jump.page.ReadTreeChapterDetailJump
import com.garrora.publish.common.jump.strategy.StrategyJump
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.openinstall.OpenInstallManager

class JumpManager private constructor(){

    companion object {
        private const val TAG  = "JumpManager"
        /**
         * The constructor is private, so this synchronized lazy value is the only instance and
         * every caller shares strategyJump.
         */
        val instance: JumpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ JumpManager() }
    }

    /**
     * Single pending slot, so storing a new strategy drops any earlier one. clearData empties it,
     * and so does a deferred jump that reports consumption.
     */
    private var strategyJump: StrategyJump? = null

    /**
     * Several paths share a target: "/10005", "/10010" and "/10017" all open PageMainShelfJump,
     * and "/10007" and "/main" both open PageMainJump. createStrategy rejects any non-empty path
     * missing from these keys.
     */
    private val jumpMap: MutableMap<String, Class<out PageBaseJump?>> = mutableMapOf(
        "/10001" to PageWebJump::class.java,
        "/10002" to PageVideoListJump::class.java,
        "/10003" to PageSettingJump::class.java,
        "/10004" to PageAddressListJump::class.java,
        "/10005" to PageMainShelfJump::class.java,
        "/10010" to PageMainShelfJump::class.java,
        "/10006" to PageMainStudyJump::class.java,
        "/10007" to PageMainJump::class.java,
        "/main" to PageMainJump::class.java,
        "/10008" to PageSearchJump::class.java,
        "/10009" to PageShopDetailJump::class.java,
        "/10011" to PageBookClassifyJump::class.java,
        "/10013" to PageIntelligenceCameraJump::class.java,
        "/10014" to PageActivateCameraJump::class.java,
        "/10027" to PageCorrectCameraJump::class.java,
        "/10015" to PageMainMineJump::class.java,
        "/10012" to PageLoginJump::class.java,
        "/10016" to PageScanResultJump::class.java,
        "/20002" to PageStudyContentDetailJump::class.java,
        "/10017" to PageMainShelfJump::class.java,
        "/10018" to PageUserInfoJump::class.java,
        "/10019" to PageMainDisCoverJump::class.java,
        "/20006" to PageAttentionJump::class.java,
        "/20010" to RAZEvaJump::class.java,
        "/20015" to RAZChapterDetailJump::class.java,
        "/10020" to PageFakeLveJump::class.java,
        "/10023" to PageWxMiniProgramJump::class.java,
        "/20013" to PageDisneyAudioJump::class.java,
        "/10024" to PagePDFPreviewJump::class.java,
        "/20018" to ReadTreeChapterDetailJump::class.java,
        "/20019" to PageLooseLeafJump::class.java,
        "/20020" to PageWordAppJump::class.java
    )

    /**
     * 跳转--app内跳转,可以直接调用
     * @param jumpUrl code+事件ID[+params]，params可选，根据实际业务在此事件参数中传递
     * @param typeMode 跳转策略
     * @param customMap 自定义参数，默认为null
     */
    fun jump(jumpUrl: String?, typeMode: Int = 1,customMap: Map<String, *>? = null) {
        BookLogger.i(TAG, "jumpUrl=$jumpUrl, typeMode=$typeMode, map is null:${customMap==null}")
        // If validation fails, createStrategy has already run the matching error hook and returns
        // null, so nothing else happens here.
        createStrategy(jumpUrl, typeMode, customMap)?.apply {
            jump { consume ->
                BookLogger.d(TAG, "jump--isConsume = $consume")
                if (!consume) {
                    // Inside apply, this is the new strategy. A jump that is not consumed becomes
                    // the pending jump so jump(waitMode) can retry it.
                    this@JumpManager.strategyJump = this
                }
            }
        }
    }

    /**
     * 无别的参数常用跳转
     */
    fun jumpDefault(jumpUrl: String?) {
        // typeMode 1 is not a case in JumpFactory, so these calls use StrategyDefaultJump.
        jump(jumpUrl, 1)
    }

    fun jumpDefault(jumpUrl: String?, customMap: Map<String, *>) {
        jump(jumpUrl, 1, customMap )
    }

    /**
     * 创建跳转策略
     */
    private fun createStrategy(jumpUrl: String?,typeMode: Int, customMap: Map<String, *>? = null): StrategyJump? {
        BookLogger.d(TAG, "createStrategy--start")
        // A null URL is parsed as an empty string. The map is cast without a check, and a null
        // result means the URL could not be parsed.
        val jump = JumpUtil.parseUrl(jumpUrl ?: "", typeMode, customMap as Map<String, Any>?)
        if (jump == null) {
            BookLogger.d(TAG, "createStrategy--1 : jumpUrl = $jumpUrl")
            return null
        }
        val strategy = JumpFactory.createJumpStrategy(jump)
        // The bean and initData are set before validation so the error hooks below can use the
        // parsed data.
        strategy.jumpBean = jump
        strategy.initData()
        if (!JumpUtil.checkScheme(jump.scheme)) {
            BookLogger.d(TAG, "createStrategy--2 : scheme config is wrong")
            strategy.onSchemeError()
            return null
        }

        val path = jump.path?:""

        // An empty path skips this check. For example, "/99999" calls jumpMatchNone and returns
        // null.
        if (!TextUtils.isEmpty(path) && !jumpMap.containsKey(path)) {
            BookLogger.d(TAG, "createStrategy--3 : path = $path")
            strategy.jumpMatchNone()
            return null
        }

        if (!jump.parametersRight) {
            BookLogger.d(TAG, "createStrategy--4 : parameter = ${jump.parameters}")
            strategy.onParamParseError()
            return null
        }

        BookLogger.d(TAG, "createStrategy--5")
        return strategy
    }

    /**
     * 是否为空跳转
     */
    fun isJumpDataNull(): Boolean {
        // Also true when no strategy is pending at all.
        return strategyJump?.jumpBean == null
    }

    /**
     * 是否为指定跳转类型
     */
    fun isJumpType(typeMode: Int): Boolean {
        return strategyJump?.jumpBean != null && typeMode == strategyJump?.jumpBean?.typeMode
    }

    /**
     * 保存跳转数据
     */
    fun saveJumpData(jumpUrl: String?, typeMode: Int = 1,customMap: Map<String, *>? = null) {
        BookLogger.d(TAG, "saveJumpData--start")
        // On failure the earlier pending strategy is kept, though the failed strategy's error hook
        // has still run.
        val strategy = createStrategy(jumpUrl, typeMode, customMap)
        if (strategy != null) {
            strategyJump = strategy
        }
    }

    /**
     * 当isOpenInstall为true时，表示为热启或冷启，表示需要等待拉起普通外链跳转之外的动作（如openInstall）完成后再调用onFireOutLinkJump
     */
    fun onFireOutLinkJump(
        activity: FragmentActivity,
        intent: Intent?,
        isOpenInstallWakeUp: Boolean,
        fireJumpCallback: (JumpCallbackBean) -> Unit
    ) {
        // Computed once, so every callback from this call reports the same value.
        val isTaskRoot = isTaskRoot()
        val schemeUrl = intent?.dataString ?: ""
        // With no data string there is nothing to open; the caller only receives the callback.
        if(TextUtils.isEmpty(schemeUrl)){
            BookLogger.d(TAG, "onFireOutLinkJump--intent dataString is null")
                fireJumpCallback.invoke(JumpCallbackBean(isTaskRoot))
        }else if (isTaskRoot) {
            BookLogger.d(TAG, "onFireOutLinkJump--1")
                // The task is the root and an OpenInstall wake-up is expected, so no jump starts
                // here and only the callback fires.
                if (isOpenInstallWakeUp) {
                    fireJumpCallback.invoke(JumpCallbackBean(isTaskRoot))
                } else {
                    // Mode 3 selects StrategyOutlineJump for a plain external link.
                    onFireJump(schemeUrl, 3, null, fireJumpCallback)
                }
        } else {
            if (isOpenInstallWakeUp) {
                BookLogger.d(TAG, "onFireOutLinkJump--2--热启，获取openinstall参数")
                // The wake-up data replaces the intent URL and uses mode 4, which selects
                // StrategyOpenInstallJump. fireJumpCallback runs only if getWakeUp invokes this
                // lambda.
                OpenInstallManager.getWakeUp(activity,intent){ data->
                    onFireJump(data, 4, null, fireJumpCallback)
                }
            }else{
                BookLogger.d(TAG, "onFireOutLinkJump--3--热启，普通外链跳转")
                onFireJump(schemeUrl, 3, null, fireJumpCallback)
            }
        }
    }

    private fun isTaskRoot(): Boolean {
        // Before launch is marked as started, the task counts as root whatever the activity stack
        // holds. After that, root means at most one activity is in the stack.
        return if (!AppConfig.hasLaunchStated) {
            true
        } else {
            ActivityUtils.getStackActivityCount() <= 1
        }
    }

    /**
     * 拉起跳转
     */
    fun onFireJump(
        jumpUrl: String?,
        mode: Int,
        customMap: Map<String, *>? = null,
        fireJumpCallback: (JumpCallbackBean) -> Unit
    ) {
        val isTaskRoot = isTaskRoot()
        BookLogger.d(TAG, "onFireJump----1: typeMode=$mode,isRoot=$isTaskRoot")
        val schemeUrl = jumpUrl ?: ""
        BookLogger.d(TAG, "onFireJump----2: schemeUrl=$schemeUrl")
        if (TextUtils.isEmpty(schemeUrl)) {
            BookLogger.d(TAG, "onFireJump----3: schemeUrl is null")
            // With an empty URL, the strategy gets a bean holding only the mode and skips all
            // createStrategy checks.
            val strategy = JumpFactory.createJumpStrategy(JumpBean(mode))
            strategy.jumpWhileUrlEmpty(isTaskRoot) { _ ->
                BookLogger.d(TAG, "onFireJump--url is null")
                fireJumpCallback.invoke(JumpCallbackBean(isTaskRoot))
            }
        } else {
            BookLogger.d(TAG, "onFireJump----4: schemeUrl is not null")
            val strategy = createStrategy(schemeUrl, mode, customMap)
            if (strategy != null) {
                // Any older pending jump is dropped before firing. The new strategy takes the slot
                // only if it reports that it was not consumed.
                clearData()
                strategy.onFireJump(isTaskRoot) { consume ->
                    BookLogger.d(TAG, "onFireJump----5: isConsume = $consume")
                    if (!consume) {
                        strategyJump = strategy
                    }
                    fireJumpCallback.invoke(JumpCallbackBean(isTaskRoot))
                }
            } else {
                // Even when validation fails, the caller's callback still runs so its flow can
                // continue.
                fireJumpCallback.invoke(JumpCallbackBean(isTaskRoot))
            }
        }
    }

    /**
     * 跳转
     */
    fun jump(waitMode: Int = 0, jumpCallback: ((JumpBean)->Unit)? = null) {
        // A local copy lets the mutable property be smart-cast and keeps one strategy for the
        // whole call.
        val strategyJumpNullable = strategyJump
        if (strategyJumpNullable == null) {
            return
        }

        val jumpBeanNullable = strategyJumpNullable.jumpBean
        if (jumpBeanNullable == null) {
            return
        }

        // -1 matches any wait mode
        if (jumpBeanNullable.waitMode == waitMode || waitMode == -1) {
            strategyJumpNullable.jump() { consume ->
                if (consume) {
                    // The callback gets a clone taken before the slot is cleared. A jump that is
                    // not consumed stays pending for a later call.
                    jumpCallback?.invoke(jumpBeanNullable.cloneJumpBean())
                    clearData()
                }
            }
        }
    }

    /**
     * 更改待跳转模式
     */
    fun replaceMode(oldMode: Int, newMode: Int) {
        strategyJump?.jumpBean?.apply {
            // Changes the mode only on a match. For example, replaceMode(1, 0) on a bean with
            // waitMode 1 lets the default jump() run it, while a bean with waitMode 2 is left
            // unchanged.
            if (this.waitMode == oldMode) {
                waitMode = newMode
            }
        }
    }

    /**
     * 清空数据
     */
    fun clearData() {
        strategyJump = null
    }

    fun getJumpPageClass(path:String):Class<out PageBaseJump?>?{
        // Returns null for a path not in jumpMap, the same paths createStrategy rejects.
        return jumpMap[path]
    }
}
