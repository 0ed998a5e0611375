/*
 * Keeps an in-memory map of remotely controlled switches, each a CloudConfigNewContent parsed from
 * a URL-encoded JSON string, and answers whether a switch applies to the current device, app build
 * and caller-supplied keyword. Configs come in through saveCloudConfigDataToLocal, which first
 * persists the raw key-to-string map under "CloudConfigCache" and then swaps in a newly parsed
 * map. At startup, and whenever a lookup misses, updateCloudConfigFromLocal rebuilds the map from
 * that persisted copy, or from a bundled asset file when nothing is persisted. Switch queries go
 * through getBusinessTypeBean into checkConfigMatch, which picks an evaluator from the config's
 * operationCondition: && and || combine per-dimension checks plus nested listControlData, while ==
 * and != ask whether any listed value hits. Typed payloads are read by passing a config's
 * businessData through Gson into a bean class.
 */
package com.garrora.publish.common.utils

import android.os.Build
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.bean.CloudConfigCachePageUrlItem
import com.garrora.publish.common.bean.CloudConfigCachePageUrlListBean
import com.garrora.publish.common.bean.CloudConfigImageLimitBitmap
import com.garrora.publish.common.bean.CloudConfigNewContent
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils

import java.net.URLDecoder
import java.util.HashMap

import org.json.JSONObject

/**
 * As a Kotlin object, its init block runs on first access to any member, so the first call of any
 * method can trigger a storage read and possibly an asset parse on the calling thread.
 */
object CloudConfigUtil {
    val TAG: String = CloudConfigUtil::class.java.simpleName
    const val CLOUD_ASK = "study_tab_switch"
    const val CLOUD_SCAN_CONTROL = "android_scan_control_new"
    const val CLOUD_SCAN_CONTROL_MLKIT = "android_scan_control_mlkit" // Android扫题Mlkit识图模式识图
    /**
     * Queries for this key through needOpenConfig and checkConfig are also gated by
     * isOpenWebProcess; needOpenWebProcess reads it from the raw cloudConfigCache string instead
     * of the parsed map.
     */
    const val CLOUD_WEB_PROCESS = "web_process_new"
    const val CLOUD_NATIVE_FLUTTER_SWITCH = "android_native_flutter_switch"
    const val CLOUD_HTTP_DNS = "android_http_dns_new"
    private const val CLOUD_CONFIG_SAVE_KEY_LIST = "cloud_config_save_key_list"
    /**
     * The businessData of this entry is read as CloudConfigCachePageUrlListBean by
     * checkIsSupportCache and getCacheDataValidTime.
     */
    const val CLOUD_CACHE_PAGE = "cache_page_data"
    const val CLOUD_APM_ANDROID = "apm_android_new"
    private const val INTEL_IMAGE_SIZE_LIMIT = "intel_image_size_limit"
    const val CLOUD_HOMETAB = "hometab"
    const val WEB_SUPPORT_HOST = "web_support_host"
    const val AUTO_SIZE_MULTI_PROCESS_INIT = "auto_size_multi_process_init"
    const val HOT_FIX_CONFIG = "hotfix_config"
    const val ANDROID_PLAYER_DOT_PERIOD = "android_player_dot_period"
    /**
     * Returned by getImageSizeLimitWH when the intel_image_size_limit entry is missing, fails to
     * convert, or has a null imageLimitBitmap.
     */
    private const val defaultLimitBitmapSize = 20 // 获取不到Android图片裁切尺寸的默认值
    /**
     * 3600L * 1 is 3600; getCacheDataValidTime returns it for an empty path, a path with no
     * matching cachePageUrl, or a matching item whose cacheTime is null.
     */
    private const val defaultLCachePageTime = 3600L * 1 // cache_page_data 缓存时间
    /**
     * Defaults to false, so needOpenConfig returns false and checkConfig reports (true, false,
     * false) for CLOUD_WEB_PROCESS until something sets this to true.
     */
    @JvmField
    var isOpenWebProcess = false // Android WebProcess 开关

    // 解析后的云控配置，key 为配置项名称
    @Volatile
    var moduleDataHashMap: HashMap<String, CloudConfigNewContent>? = null
    /**
     * Raw JSON of the persisted key-to-encoded-string map, read once in init;
     * saveCloudConfigDataToLocal does not refresh it, so needOpenWebProcess evaluates whatever was
     * stored at init time.
     */
    var cloudConfigCache: String = ""

    //云配置key===逻辑运算符
    const val CONTROL_NOT_EQUAL = "!="
    const val CONTROL_EQUAL = "=="
    const val CONTROL_AND = "&&"
    const val CONTROL_OR = "||"

    //云控开
    const val OPEN = 1

    //关
    const val CLOSE = 0

    init {
        // Must be non-null before updateCloudConfigFromLocal runs. Every read goes
        // through ?. and would be silently skipped on null.
        moduleDataHashMap = HashMap()
        cloudConfigCache = ""
        updateCloudConfigFromLocal()
        // Read after updateCloudConfigFromLocal on purpose: when nothing was persisted, that call
        // loads the asset map and saveCloudConfigDataToLocal writes it under "CloudConfigCache",
        // so this read sees the asset data rather than "".
        cloudConfigCache =
            BookShareDataManager.getInstance().getString("CloudConfigCache", "", 2)
        BookLogger.i("cloudConfigCache", "CloudConfigUtil  init${moduleDataHashMap?.size}")
    }

    /**
     * Parses cloudConfigCache as a flat JSON object, takes the encoded string under
     * web_process_new, URL-decodes it and converts it with Gson, then applies checkConfigMatch
     * with no keyword. Returns false when the cache is empty, when
     * Constants.isCreateElegantBusFail is true, when the key is absent or enable is 0, and on any
     * parse exception. Unlike saveCloudConfigDataToLocal, the decoded text is not unescaped before
     * parsing.
     */
    fun needOpenWebProcess(): Boolean {
        var isOpen = false
        try {
            if (!TextUtils.isEmpty(cloudConfigCache) && !Constants.isCreateElegantBusFail) {
                val jsonObject = JSONObject(cloudConfigCache)
                val onlineValue = jsonObject.optString(CLOUD_WEB_PROCESS)

                if (!TextUtils.isEmpty(onlineValue)) {
                    val decoded =
                        URLDecoder.decode(onlineValue.toString(), "UTF-8")
                    val cloudBean = GsonUtil.getInstance().fromJson(
                        decoded,
                        CloudConfigNewContent::class.java
                    )
                    // Only an explicit enable of 0 turns the switch off; a null enable falls
                    // through to rule matching.
                    if (cloudBean?.enable == 0) {
                        return false
                    } else if (cloudBean != null) {
                        isOpen = checkConfigMatch(
                            cloudBean, businessType = CLOUD_WEB_PROCESS
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception leaves isOpen at its initial false, so a malformed cache reads as
            // "off".
            e.printStackTrace()
        }
        return isOpen
    }

    /**
     * Looks at the current map only and never reloads it, so it returns false while the map has no
     * study_tab_switch entry.
     */
    fun anyTimeAsk(): Boolean {
        val configList = moduleDataHashMap
        BookLogger.d(TAG, "ANYASK${moduleDataHashMap?.size}")
        var anyTimeAsk = false
        configList?.let { list ->
            val iterator = list.entries.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.key == CLOUD_ASK) {
                    val value = item.value?.android
                    // The switch counts as on only when android.ssw.show is exactly 1; a null
                    // android part or any other show value leaves it false.
                    if (value != null && value?.ssw?.show == 1) {
                        anyTimeAsk = true
                    }
                    // Stops at the first entry whose key equals CLOUD_ASK, whatever its value.
                    break
                }
            }
        }
        return anyTimeAsk
    }

    /**
     * 是否需要打开配置
     * @param businessType 配置项的key
     * @param pageName 参数值
     */
    fun needOpenConfig(
        businessType: String,
        pageName: String? = "",
        checkKeyword: String? = ""
    ): Boolean {
        if (TextUtils.isEmpty(businessType)) {
            return false
        }
        // Checked before the lookup, so when isOpenWebProcess is false a CLOUD_WEB_PROCESS query
        // never triggers a reload from storage.
        if (!isOpenWebProcess && CLOUD_WEB_PROCESS == businessType) {
            return false
        }
        val cloudBean = getBusinessTypeBean(businessType)
        BookLogger.d(
            TAG,
            "needOpenConfig ===type:" + businessType + " cloudBean===11=" + GsonUtil.getInstance()
                .objToJson(cloudBean)
        )
        // A bean with enable 0 is off regardless of its rules; a missing bean, even after the
        // reload in getBusinessTypeBean, is also off.
        if (cloudBean?.enable == 0) {
            return false
        } else if (cloudBean != null) {
            return checkConfigMatch(cloudBean, checkKeyword, pageName, businessType)
        }
        return false
    }

    /**
     * Reports three flags instead of one boolean: whether a config exists, whether it is enabled,
     * and whether its rules match. The callback is always invoked exactly once, synchronously, on
     * the calling thread.
     */
    fun checkConfig(
        businessType: String,
        pageName: String? = "",
        checkKeyword: String? = "",
        callback: (configNotEmpty: Boolean, configEnable: Boolean, configMatchRule: Boolean) -> Unit
    ) {
        if (TextUtils.isEmpty(businessType)) {
            return callback(false, false, false)
        }
        val cloudBean = getBusinessTypeBean(businessType)
        if (cloudBean == null) {
            return callback(false, false, false)
        }
        // Unlike needOpenConfig, this check comes after the lookup, so the existing config is
        // reported as present but disabled, and a missing one still reports (false, false, false).
        if (CLOUD_WEB_PROCESS == businessType && !isOpenWebProcess) {
            return callback(true, false, false)
        }
        if (cloudBean.enable == 0) {
            callback(true, false, false)
        } else {
            callback(
                true, true,
                checkConfigMatch(cloudBean, checkKeyword, pageName, businessType)
            )
        }
    }

    /**
     * 是否打开 配置
     */
    private fun checkConfigMatch(
        cloudConfigContent: CloudConfigNewContent,
        checkKeyword: String? = "",
        specificStr: String? = "",
        businessType: String): Boolean {
        // An empty operationCondition is treated as &&, so a config carrying only lists means
        // "every listed dimension must match".
        var selfCondition = cloudConfigContent.operationCondition
        if (TextUtils.isEmpty(selfCondition)) {
            selfCondition = CONTROL_AND
        }
        // An operator outside the four supported strings makes the whole config evaluate to false
        // rather than throwing.
        if (setOf(
                CONTROL_AND,
                CONTROL_OR,
                CONTROL_EQUAL,
                CONTROL_NOT_EQUAL
            ).contains(selfCondition).not()
        ) {
            return false
        }
        // whiteList 中的 keywordList 转成配置项的 keywordList，后续逻辑不需要关注是哪个key，统一按照keywordList判断
        if (CloudConfigUtil.WEB_SUPPORT_HOST == businessType && cloudConfigContent.whiteList != null && !cloudConfigContent.whiteList?.keywordList.isNullOrEmpty()) {
            cloudConfigContent.keywordList = cloudConfigContent.whiteList?.keywordList?.toMutableList()
        }
        BookLogger.i(
            TAG,
            "needOpenConfig === cloudBean===11 =" + businessType + " - item:" + cloudConfigContent
        )
        // Nested listControlData is only consulted by the && and || path; the == and != path
        // ignores it.
        return when (selfCondition) {
            CONTROL_AND, CONTROL_OR -> {
                return getConditionMatchAddAndOr(
                    selfCondition,
                    cloudConfigContent,
                    checkKeyword
                )
            }

            CONTROL_EQUAL, CONTROL_NOT_EQUAL -> {
                getConditionMatchEqualAndNot(
                    selfCondition,
                    checkKeyword,
                    cloudConfigContent
                )
            }

            else -> false
        }
    }

    /**
     * 针对条件为&&、||的处理：条件全满足，直接返回对应结果; 判断listControlData的条件列表
     * return: 配置是否打开
     */
    private fun getConditionMatchAddAndOr(
        selfCondition: String?,
        cloudConfigContent: CloudConfigNewContent,
        checkKeyword: String?): Boolean {
        // For each dimension a non-null config list passes only if it contains the device's
        // current value, and a null list falls back to deal_result. Under &&, absent dimensions
        // are therefore neutral (true); under ||, they cannot make the result pass (false).
        // Example: && with only deviceType ["A"] on a device whose Build.BRAND is "A" and no
        // checkKeyword gives true for every dimension, so the result is true.
        BookLogger.d(TAG, "===getConditionMatchAddAndOr===selfCondition=$selfCondition")
        val deal_result = getConditionSelfResult(selfCondition)
        // A non-null but empty list fails here, because contains on an empty list is false, unlike
        // a null list that takes the default.
        val deviceModelPass = if (cloudConfigContent.deviceModel != null) {
            cloudConfigContent.deviceModel!!.contains(Build.MODEL.toString())
        } else {
            deal_result
        }
        BookLogger.d(
            TAG,
            "===getConditionMatchAddAndOr===deviceModelPass=$deviceModelPass===cloudConfigContent.deviceModel==" + cloudConfigContent.deviceModel + "==Build.MODEL=" + Build.MODEL
        )

        val deviceTypePass = if (cloudConfigContent.deviceType != null) {
            cloudConfigContent.deviceType!!.contains(
                Build.BRAND.toString()
            )
        } else {
            deal_result
        }
        BookLogger.d(
            TAG,
            "===getConditionMatchAddAndOr===deviceTypePass=$deviceTypePass==cloudConfigContent.deviceType==" + cloudConfigContent.deviceType + "==Build.BRAND=" + Build.BRAND
        )

        // App versions are matched as the exact version-code string from AppUtils, not as a range.
        val curAppVersion =
            AppUtils.getAppVersionCode(ContextManager.getApplication())
        val appVersionPass = if (cloudConfigContent.appVersion != null) {
            cloudConfigContent.appVersion!!.contains(
                curAppVersion
            )
        } else {
            deal_result
        }
        BookLogger.d(
            TAG,
            "===getConditionMatchAddAndOr===deviceTypePass=$appVersionPass==cloudConfigContent.appVersion==" + cloudConfigContent.appVersion + "==curAppVersion=" + curAppVersion
        )

        // osVersionApi holds integer API levels matched exactly against Build.VERSION.SDK_INT.
        val currentVersionApi = Build.VERSION.SDK_INT
        val osVersionPass = if (cloudConfigContent.osVersionApi != null) {
            cloudConfigContent.osVersionApi!!.contains(
                currentVersionApi
            )
        } else {
            deal_result
        }
        BookLogger.d(
            TAG,
            "===getConditionMatchAddAndOr===osVersionPass=$osVersionPass==cloudConfigContent.osVersionApi==" + cloudConfigContent.osVersionApi + "==currentVersionApi=" + currentVersionApi
        )

        val curChannelId =
            CommonUtil.getChannelID(CommonUtil.getChannelName(ContextManager.getContext()))
        val channelPass = if (cloudConfigContent.channel != null) {
            cloudConfigContent.channel!!.contains(
                curChannelId
            )
        } else {
            deal_result
        }
        BookLogger.d(
            TAG,
            "===getConditionMatchAddAndOr===channelPass=$channelPass==cloudConfigContent.channel==" + cloudConfigContent.channel + "==curChannelId=" + curChannelId
        )
        // With no checkKeyword the keyword dimension takes deal_result, but when a keyword is
        // given and the config has no keywordList it returns false, which fails an && config even
        // if every other dimension passed.
        val keyWordPass = isMatchKeyWord(
            cloudConfigContent.keywordList,
            checkKeyword,
            deal_result
        )
        BookLogger.d(
            TAG,
            "===getConditionMatchAddAndOr===keyWordPass=$keyWordPass==cloudConfigContent.keywordList==" + cloudConfigContent.keywordList + "==checkKeyword=" + checkKeyword
        )
        if (selfCondition == CONTROL_AND) {
            val totalPassAnd = (deviceModelPass
                    && deviceTypePass
                    && appVersionPass
                    && osVersionPass
                    && channelPass && keyWordPass)

            var listPassAnd = true
            // Nested conditions only apply when the list is non-empty; otherwise listPassAnd stays
            // true and does not affect the && result.
            if (cloudConfigContent.listControlData?.isNotEmpty() == true) {
                listPassAnd = getConditionListResult(
                    selfCondition,
                    deal_result,
                    checkKeyword,
                    cloudConfigContent.listControlData!!
                )
            }
            BookLogger.d(
                TAG,
                "===getConditionMatchAddAndOr===totalPassAnd=$totalPassAnd==listPassAnd==$listPassAnd"
            )
            return totalPassAnd && listPassAnd
        } else if (selfCondition == CONTROL_OR) {
            val totalPassOr = (deviceModelPass
                    || deviceTypePass
                    || appVersionPass
                    || osVersionPass
                    || channelPass || keyWordPass)
            // With no nested list, listPassOr stays false, so the || result depends only on the
            // direct dimensions.
            var listPassOr = false
            if (cloudConfigContent.listControlData?.isNotEmpty() == true) {
                listPassOr = getConditionListResult(
                    selfCondition,
                    deal_result,
                    checkKeyword,
                    cloudConfigContent.listControlData!!
                )
            }
            BookLogger.d(
                TAG,
                "===getConditionMatchAddAndOr===totalPassOr=" + totalPassOr + "==listPassOr==" + listPassOr
            )
            return totalPassOr || listPassOr
        }
        return false
    }

    /**
     * Gives the default used for dimensions a config leaves unset: true only for &&, false for ||
     * and anything else.
     */
    private fun getConditionSelfResult(selfCondition: String?): Boolean {
        return selfCondition == CONTROL_AND
    }

    /**
     * == passes when any listed dimension hits the current device, app or keyword; != is the
     * negation, passing only when nothing hits. Example: != with deviceModel ["M1"] on a device
     * whose Build.MODEL is "M1" gives false.
     */
    private fun getConditionMatchEqualAndNot(
        selfCondition: String?,
        keyWord: String?,
        configContentBean: CloudConfigNewContent): Boolean {
        val brand = Build.BRAND.toString()
        val model = Build.MODEL.toString()
        val sdkInt = Build.VERSION.SDK_INT
        val curAppVersion = AppUtils.getAppVersionCode(ContextManager.getApplication())
        val curChannelId = CommonUtil.getChannelID(CommonUtil.getChannelName(ContextManager.getContext()))
        val matchResult = if (selfCondition == CONTROL_EQUAL) {
            getAnyMatchResult(
                configContentBean,
                brand, model, sdkInt, curAppVersion, curChannelId, keyWord
            )
        } else if (selfCondition == CONTROL_NOT_EQUAL) {
            getAnyMatchResult(
                configContentBean,
                brand, model, sdkInt, curAppVersion, curChannelId, keyWord
            ).not()
        } else {
            false
        }
        BookLogger.d(
            TAG,
            "===getConditionMatchEqualAndNot===matchResult=" + matchResult
                    + "==type=" + selfCondition
                    + "==configContentBean==" + configContentBean
                    + "==keyWord=" + keyWord
                    + "==brand=" + brand
                    + "==model=" + model
                    + "==sdkInt=" + sdkInt
                    + "==curAppVersion=" + curAppVersion
                    + "==curChannelId=" + curChannelId
        )
        return matchResult
    }

    /**
     * Checks dimensions in the order brand, model, API level, app version, channel and returns
     * true at the first non-empty list containing the current value. Empty or null lists are
     * skipped instead of failing, so a config with no lists returns false.
     */
    private fun getAnyMatchResult(
        configContent: CloudConfigNewContent,
        brand: String,
        model: String,
        sdkInt: Int,
        curAppVersion: String,
        curChannelId: String,
        keyWord: String?): Boolean {
        if (ObjectUtils.isNotEmpty(configContent.deviceType) && configContent.deviceType!!.contains(
                brand
            )
        ) {
            return true
        }
        if (ObjectUtils.isNotEmpty(configContent.deviceModel) && configContent.deviceModel!!.contains(
                model
            )
        ) {
            return true
        }
        if (ObjectUtils.isNotEmpty(configContent.osVersionApi) && configContent.osVersionApi!!.contains(
                sdkInt
            )
        ) {
            return true
        }
        if (ObjectUtils.isNotEmpty(configContent.appVersion) && configContent.appVersion!!.contains(
                curAppVersion
            )
        ) {
            return true
        }
        if (ObjectUtils.isNotEmpty(configContent.channel) && configContent.channel!!.contains(
                curChannelId
            )
        ) {
            return true
        }
        // The keyword is tested last, and only when both the keyword and keywordList are
        // non-empty; it hits when the caller's keyword contains any non-null entry as a substring.
        if (ObjectUtils.isNotEmpty(keyWord) && ObjectUtils.isNotEmpty(configContent.keywordList)) {
            return configContent.keywordList!!.any { it != null && keyWord!!.contains(it) }
        }
        return false
    }

    /**
     * Combines nested conditions with the parent's operator. Each non-null item is evaluated by
     * checkConfigMatch under its own operationCondition (default &&), with the same keyword and an
     * empty businessType, so the whitelist copy does not apply to nested items. Nested items can
     * contain their own listControlData, which recurses.
     */
    private fun getConditionListResult(
        selfCondition: String?,
        selfResult: Boolean,
        keyWord: String?,
        conditionList: List<CloudConfigNewContent?>): Boolean {
        var result = selfResult
        if (selfCondition == CONTROL_AND) {
            result = true
            // Every item is evaluated even after the result is settled, because checkConfigMatch
            // runs before the combination; null items are skipped, so a list of only nulls yields
            // true under && and false under ||.
            conditionList.forEach { resultItem ->
                if (resultItem != null) {
                    val andResultItem =
                        checkConfigMatch(resultItem, keyWord, "", "")
                    BookLogger.d(TAG, "===getConditionListResult===andResultItem=$andResultItem")
                    result = result && andResultItem
                    BookLogger.d(TAG, "===getConditionListResult===resultAnd=$result")
                }
            }
        } else if (selfCondition == CONTROL_OR) {
            result = false
            conditionList.forEach { resultItem ->
                if (resultItem != null) {
                    val orResultItem =
                        checkConfigMatch(resultItem, keyWord, "", "")
                    BookLogger.d(TAG, "===getConditionListResult===orResultItem=$orResultItem")
                    result = result || orResultItem
                    BookLogger.d(TAG, "===getConditionListResult===resultOr=$result")
                }
            }
        }
        return result
    }

    private fun checkConfigData(
        result: CloudConfigNewContent,
        pageName: String,
        checkKeyword: String,
        businessType: String): Boolean {
        return TextUtils.isEmpty(pageName) || result.sampleSceneList?.contains(pageName) ?: true
    }

    /**
     * 判断是否支持缓存的url  (checkKeyWord 要使用白名单判断)
     * @param checkKeyword 填入要判定的url，返回true  表示支持缓存；反之不支持
     * @return  返回true 表示对应的checkKeyword支持缓存
     */
    fun checkIsSupportCache(checkKeyword: String?): Boolean {
        // The cache_page_data entry is reloaded from storage when the map is empty or lacks it, so
        // while neither storage nor assets contain the key, each call repeats that read and parse.
        if (TextUtils.isEmpty(checkKeyword)) {
            return false
        }
        BookLogger.i(TAG, "getBusinessDataBean")
        val dataBean: CloudConfigCachePageUrlListBean? = try {
            if ((moduleDataHashMap?.isEmpty() == true)) {
                updateCloudConfigFromLocal()
            } else if (moduleDataHashMap?.get(CLOUD_CACHE_PAGE) == null) {
                updateCloudConfigFromLocal()
            }
            // businessData is serialized back to JSON and parsed into
            // CloudConfigCachePageUrlListBean; a conversion exception is logged and treated as no
            // data, which makes the result false.
            moduleDataHashMap?.get(CLOUD_CACHE_PAGE)?.businessData?.let {
                GsonUtil.getInstance()
                    .fromJson(
                        GsonUtil.getInstance().objToJson(
                            it
                        ), CloudConfigCachePageUrlListBean::class.java
                    )
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "getBusinessDataBean error：$e")
            e.printStackTrace()
            null
        }
        var isSupportCache = false
        if (dataBean != null && ObjectUtils.isNotEmpty(dataBean.cachePageUrlList)) {
            dataBean.cachePageUrlList?.forEach { item ->
                if (item != null) {
                    BookLogger.d(
                        TAG,
                        "===checkKeyword===" + checkKeyword + "===cachePageUrl==" + item.cachePageUrl
                    )
                    if (!TextUtils.isEmpty(item.cachePageUrl)) {
                        // Matching is exact string equality with cachePageUrl; a URL that differs
                        // only in its query string or a trailing slash does not match.
                        if (checkKeyword == item.cachePageUrl) {
                            isSupportCache = true
                        }
                    }
                }
            }
        }
        return isSupportCache
    }

    /**
     * 持久化云控配置，并将解析后的配置写入内存
     */
    fun saveCloudConfigDataToLocal(
        mapConfig: Map<String, String>,
        isNotify: Boolean = false,
        notifyUpdateResult: BookCloudControlManager.NotifyUpdateResult? = null) {
        // An empty map is ignored entirely, so neither storage nor memory changes. The raw map is
        // persisted before parsing, so entries that fail to parse are still stored and will fail
        // again on the next reload.
        if (mapConfig.isEmpty()) return
           //持久化原始配置数据
        putCloudConfig(mapConfig)
            //遍历Map并解析json写入内存数据结构中
        val newDataHashMap = HashMap<String, CloudConfigNewContent>()
        mapConfig.forEach { (key, value) ->
            println("Key: $key, Value: $value")
            // Entries with an empty key are dropped; a value that fails to decode or parse is
            // logged and only that key is lost.
            if (!TextUtils.isEmpty(key) && value != null) {
                try {
                // URLDecoder turns "+" into a space and throws on malformed "%" sequences, and
                // that exception is caught below for this entry only.
                val decoded = URLDecoder.decode(value.toString(), "UTF-8")
                if (!TextUtils.isEmpty(decoded)) {
                    var json: String = decoded
                    // Turns escaped quotes into plain quotes before parsing. Example: an encoded
                    // value that decodes to {\"enable\":1} becomes {"enable":1}.
                    json = json.replace("\\\"", "\"")
                    val cloudBean = GsonUtil.getInstance().fromJson(
                        json,
                        CloudConfigNewContent::class.java
                    )
                    if (cloudBean != null) {
                        newDataHashMap.put(key, cloudBean)
                    }
                }
                } catch (e: Exception) {
                    BookLogger.e(TAG, "saveCloudConfigDataToLocal error：$e")
                }
            }
        }
        // The new map replaces the old one in a single assignment to the volatile field, so
        // readers see either the complete old map or the complete new one, and keys absent from
        // this config disappear from memory.
        moduleDataHashMap = newDataHashMap
        // The callback fires only when the caller asks for it and supplies a listener, and only
        // after the new map is in place.
        if (isNotify && notifyUpdateResult != null) {
            notifyUpdateResult.notifyUpdateSuc()
        }
    }

    private fun clearAndSaveLocalDataList() {
        val jsonCloudConfigKeySave: String? =
            BookShareDataManager.getInstance().getString(CLOUD_CONFIG_SAVE_KEY_LIST, null, 2)
        if (jsonCloudConfigKeySave != null) {
            val cloudConfigKeyList = GsonUtil.getInstance()
                .fromJson(jsonCloudConfigKeySave, MutableList::class.java) as MutableList<String>?
            if (cloudConfigKeyList != null && cloudConfigKeyList.isNotEmpty()) {
                BookShareDataManager.getInstance()
                    .remove(2, *cloudConfigKeyList.toTypedArray())
            }
        }

        val tempCloudConfigKeyList = mutableListOf<String>()
        moduleDataHashMap?.let { map ->
            val iterator = map.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.value.isNeedSaveLocal == 1) {
                    tempCloudConfigKeyList.add(item.key)
                    BookShareDataManager.getInstance()
                        .put(item.key, GsonUtil.getInstance().objToJson(item.value), 2)
                }
            }
        }

        BookShareDataManager.getInstance()
            .put(
                CLOUD_CONFIG_SAVE_KEY_LIST,
                GsonUtil.getInstance().objToJson(tempCloudConfigKeyList),
                2
            )
    }

    /**
     * Rebuilds moduleDataHashMap through saveCloudConfigDataToLocal, which also rewrites the
     * persisted copy with the same content. Callers such as getBusinessTypeBean rely on this after
     * a lookup miss, so a reload replaces the whole in-memory map.
     */
    fun updateCloudConfigFromLocal() {
        val jsonCacheStr =
            BookShareDataManager.getInstance().getString("CloudConfigCache", "", 2)
        // A non-empty persisted string always takes priority; if it parses to null or an empty
        // map, nothing happens and the asset files are not consulted.
        if (!TextUtils.isEmpty(jsonCacheStr)) {
            val mapPersist: Map<String, String>? = GsonUtil.getInstance()
                .fromJson(jsonCacheStr, object : TypeToken<Map<String?, String?>?>() {}.type)
            BookLogger.e(TAG, "本地更新--onSuccess--updateCloudConfigFromLocal== $mapPersist")
            if (mapPersist != null && mapPersist.isNotEmpty()) {
                saveCloudConfigDataToLocal(mapPersist)
            }
        } else {
            // With nothing persisted, the bundled asset file is chosen by build type, and loading
            // it also persists it, so later starts take the first branch instead.
            val jsonHelper = JsonHelper(ContextManager.getContext())
            val map = jsonHelper.parseJsonFileToMap(
                if (AppConfig.isOnline()) "cloud_config_release.json"
                else "cloud_config_debug.json"
            )

            BookLogger.e(
                TAG,
                "assets获取--onSuccess--updateCloudConfigFromLocal== $map"
            )
            if (map.isNotEmpty()) {
                // The toast is posted to the UI thread only in non-online builds, so this method
                // can be called from a background thread.
                if (!AppConfig.isOnline()) {
                    ThreadUtils.runOnUiThread{
                        ToastUtils.show("cloudConfig成功获取“项目”资源")
                    }
                }
                saveCloudConfigDataToLocal(map)
            }
        }
    }

    /**
     * 持久化接口返回的云控配置数据
     */
    private fun putCloudConfig(cloudConfig: Map<String, String>) {
        // Stores the map as one JSON object of key to still-encoded string, using storage argument
        // 2 like every other read and write of "CloudConfigCache" in this object;
        // needOpenWebProcess parses this format directly.
        BookShareDataManager.getInstance().put(
            "CloudConfigCache",
            GsonUtil.getInstance().objToJson(cloudConfig), 2
        )
    }

    /**
     * 获取图片尺寸限制，取不到时返回默认值
     */
    fun getImageSizeLimitWH(): Int {
        // Follows the same reload-then-convert path as checkIsSupportCache, reading businessData
        // of intel_image_size_limit as CloudConfigImageLimitBitmap.
        BookLogger.i(TAG, "getBusinessDataBean")
        val dataBean: CloudConfigImageLimitBitmap? = try {
            if (moduleDataHashMap?.isEmpty() == true) {
                updateCloudConfigFromLocal()
            } else if (moduleDataHashMap?.get(INTEL_IMAGE_SIZE_LIMIT) == null) {
                updateCloudConfigFromLocal()
            }
            moduleDataHashMap?.get(INTEL_IMAGE_SIZE_LIMIT)?.businessData?.let {
                GsonUtil.getInstance()
                    .fromJson(
                        GsonUtil.getInstance().objToJson(
                            it
                        ), CloudConfigImageLimitBitmap::class.java
                    )
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "getBusinessDataBean error：$e")
            e.printStackTrace()
            null
        }
        return dataBean?.imageLimitBitmap ?: defaultLimitBitmapSize
    }

    /**
     * 配置启用且规则未命中时返回true
     * @param businessType 配置项的key
     */
    fun needOpenConfigScanMlkit(businessType: String): Boolean {
        // The rule result is inverted, so with a != operator the two negations cancel. Example: !=
        // with deviceModel ["M1"] returns true only on a device whose model is "M1".
        val cloudBean = getBusinessTypeBean(businessType)
        BookLogger.d(
            TAG,
            "needOpenConfigScanMlkit === cloudBean===" + cloudBean
        )
        if (cloudBean?.enable == 0) {
            return false
        } else if (cloudBean != null) {
            return !checkConfigMatch(cloudBean, businessType = businessType)
        }
        return false
    }

    /**
     * On a miss it reloads the whole map from storage once and looks again; a key still missing
     * after that yields null.
     */
    private fun getBusinessTypeBean(key: String): CloudConfigNewContent? {
        val cloudConfig = moduleDataHashMap?.get(key)
        if (cloudConfig != null) {
            return cloudConfig
        }
        updateCloudConfigFromLocal()
        return moduleDataHashMap?.get(key)
    }

    /**
     * 获取对应keyName的data数据
     */
    inline fun <reified T> getBusinessDataBean(key: String): T? {
        // Being a public inline function, its body may only use public members, so
        // moduleDataHashMap and updateCloudConfigFromLocal must stay public. Because reified T is
        // resolved to T::class.java, generic targets such as List<X> lose their type argument and
        // Gson fills them with its default element types.
        BookLogger.i(TAG, "getBusinessDataBean")
        return try {
            if ((moduleDataHashMap?.isEmpty() == true)) {
                updateCloudConfigFromLocal()
            } else if (moduleDataHashMap?.get(key) == null) {
                updateCloudConfigFromLocal()
            }
            moduleDataHashMap?.get(key)?.businessData?.let {
                GsonUtil.getInstance()
                    .fromJson(
                        GsonUtil.getInstance().objToJson(
                            it
                        ),T::class.java
                    )
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "getBusinessDataBean error：$e")
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取对应path缓存的时间
     * @param path 需要获取时间的路径
     */
    fun getCacheDataValidTime(path: String): Long {
        // When several cachePageUrlList items share the same URL, the loop keeps overwriting
        // cacheItemData, so the last matching item's cacheTime wins.
        if (TextUtils.isEmpty(path)) {
            return defaultLCachePageTime
        }
        BookLogger.i(TAG, "getBusinessDataBean")
        val dataBean: CloudConfigCachePageUrlListBean? = try {
            if ((moduleDataHashMap?.isEmpty() == true)) {
                updateCloudConfigFromLocal()
            } else if (moduleDataHashMap?.get(
                    CLOUD_CACHE_PAGE) == null) {
                updateCloudConfigFromLocal()
            }
            moduleDataHashMap?.get(CLOUD_CACHE_PAGE)?.businessData
                ?.let {
                    GsonUtil.getInstance()
                        .fromJson(
                            GsonUtil.getInstance().objToJson(
                                it
                            ), CloudConfigCachePageUrlListBean::class.java
                        )
                }
        } catch (e: Exception) {
            BookLogger.e(TAG, "getBusinessDataBean error：$e")
            e.printStackTrace()
            null
        }
        var cacheItemData: CloudConfigCachePageUrlItem? = null
        if (dataBean != null && ObjectUtils.isNotEmpty(dataBean.cachePageUrlList)) {
            dataBean.cachePageUrlList?.forEach { item ->
                if (item != null && !TextUtils.isEmpty(item.cachePageUrl)) {
                    if (path == item.cachePageUrl) {
                        cacheItemData = item
                    }
                }
            }
        }
        return cacheItemData?.cacheTime ?: defaultLCachePageTime
    }

    /**
     * @param listStrOld：包含的字段
     * @param specificStr：需要进行匹配的字段
     */
    private fun isMatchCondition(
        listStrOld: List<String?>?,
        specificStr: String, selfResult: Boolean): Boolean {
        if (listStrOld == null || listStrOld.isEmpty()) {
            return selfResult
        }
        val resultItem: String? = listStrOld.firstOrNull { keyWordEntry ->
            (keyWordEntry != null
                    && keyWordEntry.contains(specificStr))
        }
        return !ObjectUtils.isNotEmpty(resultItem)
    }

    /**
     * @param listStrOld：包含的字段
     * @param specificStr：需要进行匹配的字段
     */
    private fun isMatchKeyWord(
        listStrOld: List<String?>?,
        specificStr: String?, selfResult: Boolean): Boolean {
        // A missing keyword yields the caller's default; otherwise it needs a non-empty list with
        // some entry that is a substring of the keyword. Example: list ["/detail"] and keyword
        // "a/detail/1" give true.
        if (ObjectUtils.isEmpty(specificStr)) {
            return selfResult
        }
        if (listStrOld == null || listStrOld.isEmpty()) {
            return false
        }
        val resultItem: String? = listStrOld.firstOrNull { keyWordEntry ->
            (keyWordEntry != null
                    && specificStr!!.contains(keyWordEntry))
        }
        return resultItem != null
    }

}
