/*
 * Wraps the TalAssessClient singleton of the speech SDK behind the client contract inherited from
 * BaseImplClient. prepare keeps the AssessConfig, and its language, network and channel choices
 * later pick the core type and the evaluation parameters. start turns one text into a JSON request
 * and registers a listener that adapts the SDK's result strings into AssessResult objects. Audio
 * comes either from the shared recorder or from the SDK's own listening. The mIsRecording flag
 * ties the steps together: start sets it, and final results, errors or stop-listening events clear
 * it so the next start is accepted.
 */
package com.garrora.imonkey.mkai.assess.client

import android.content.Context
import com.garrora.imonkey.mkai.Constants
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.AiLab2Adapter
import com.garrora.imonkey.mkai.assess.adapter.BaseResultAdapter
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.assess.bean.FailureBean
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.imonkey.mkai.assess.callback.AssessResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.debug.AiResultDebug
import com.garrora.imonkey.mkai.util.MkAiAssetsUtils
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiSoundSizeUtil
import com.garrora.speech.Interface.TalEvaluatorListener
import com.garrora.speech.Interface.TalInitLocalCallback
import com.garrora.speech.client.TalAssessClient
import com.garrora.speech.entity.TalAudioChanel
import com.garrora.speech.entity.TalEvalParams
import com.garrora.speech.entity.TalLanguageType
import com.garrora.speech.entity.TalSdkParams
import com.garrora.speech.entity.TalServerType
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 测评sdk封装
 */
class AiLab2Client : BaseImplClient() {

    companion object {

        const val TAG = "AiLab2Client"
    }


    /**
     * Stores the config read later by start, getCoreType and createTalEvalParams, and clears the
     * recording flag; a null mConfig makes those fall back to Chinese, the native server and a
     * single channel.
     */
    override fun prepare(context: Context, config: AssessConfig, initCallback: AssessInitCallback) {

        MkAiLogUtil.i(TAG,"prepare")

        mConfig = config

        val talSdkParams = TalSdkParams(Constants.appId, Constants.appKey, Constants.accessId, Constants.accessKey)
        mIsRecording.set(false)
    }

    private fun createLocalEngine(
        modePath: String,
        language: TalLanguageType,
        config: AssessConfig,
        initCallback: AssessInitCallback
    ) {
        TalAssessClient.getInstance().createLocalEngine(modePath, language, object : TalInitLocalCallback {
            override fun onSuccess() {
                MkAiLogUtil.i(TAG, "ai测评离线初始化：" + config.languageType + ", Extra: " + config.extra + ", AuthPaas: success, createLocalEngine: success")

                initCallback.onSuccess()
            }

            override fun onFail(code: Int, message: String) {
                MkAiLogUtil.i(TAG, "ai测评离线初始化：" + config.languageType + ", Extra: " + config.extra + ", AuthPaas: success, createLocalEngine: fail, code:" + code + ", message:" + message)

                initCallback.onFailure(FailureBean(code, message))
            }
        })
    }

    private fun getLanguage(languageType: AssessConstants.LanguageType): TalLanguageType {

        return when (languageType) {
            AssessConstants.LanguageType.CHINESE -> TalLanguageType.LANG_TYPE_ZH
            AssessConstants.LanguageType.ENGLISH -> TalLanguageType.LANG_TYPE_EN
        }
    }


    private fun getAssetsJsonPath(config: AssessConfig, context: Context): String {
        val assetsModelPath = "models/20210603"

        val json = when (config.languageType) {
            AssessConstants.LanguageType.CHINESE -> "cfg_cn.json"
            AssessConstants.LanguageType.ENGLISH -> "cfg_en.json"
        }

        try {
            val lists = context.assets.list(assetsModelPath)
            if (lists != null) {
                val filePath = MkAiAssetsUtils.getFilePath(
                    context,
                    lists,
                    assetsModelPath
                )
                return filePath + File.separator + json
            }
        } catch (e: Exception) {
            MkAiLogUtil.e(TAG, "e:$e", e)
        }
        return ""
    }


    /**
     * Holds the core_type strings written into the request JSON by getAssessContent; getCoreType
     * picks one for each EvalType and language.
     */
    object TalCoreType {

        /**
         *  英文单词评测
         */
        const val EN_WORD = "en.word.score"

        /**
         * 英文句子评测
         */
        const val EN_SENTENCE = "en.snt.score"


        /**
         * 英文音标评测
         */
        const val EN_ALPHA = "en.alpha.score"



        /**
         * 中文词评测
         */
        const val CN_WORD = "cn.word.score"



        /**
         * 中文句子评测
         */
        const val CN_SENTENCE = "cn.snt.score"



        /**
         * 英语课文评测
         */
        const val EN_SECTION = "en.pred.score"



        /**
         * 中文课文评测
         */
        const val CN_SECTION = "cn.pred.score"



        /**
         * 英语复读评测
         */
        const val EN_MULTIPLE = "en.rec.score"



        /**
         * 中文复读评测
         */
        const val CN_MULTIPLE = "cn.rec.score"

        /**
         * 英语话题 ASR
         */
        const val EN_MULTI_REC = "en.multirec.score"



        /**
         * 中文话题 ASR
         */
        const val CN_MULTI_REC = "cn.multirec.score"

    }

    override fun start(content: String?, params: AssessParameters, callback: AssessResultCallback) {

        MkAiLogUtil.i(TAG,"start content: $content 1")

        // Null or empty text fails at once with error 1115 and leaves mIsRecording untouched.
        if (content.isNullOrEmpty()) {
            callback.onError(1115, "新 测评文本为空")
            return
        }

        MkAiLogUtil.i(TAG,"start content: $content 2")

        // 当前已经在录音或评测
        if (mIsRecording.get()) {
            // A second start during a running assessment returns silently, with neither onError
            // nor onStart called for it.
            return
        }

        MkAiLogUtil.i(TAG,"start content: $content 3")


        // The session is marked busy before the listener and request are built, so an overlapping
        // start sees the flag.
        mIsRecording.compareAndSet(false, true)

        clearAdapter()

        // The listener captures this call's content and params, so each result string is adapted
        // against the text that was requested.
        TalAssessClient.getInstance().setAssessListener(object : TalEvaluatorListener {
            override fun onAssessInitialLocalEngine() {
                callback.onStart()
            }

            // Partial results can yield several AssessResult objects, each passed to onAssessing;
            // a null string or a null adaptation gives one empty AssessResult, and an empty list
            // gives no call at all.
            override fun onAssessPartialResults(result: String?) {
                MkAiLogUtil.d(TAG, "onAssessPartialResults result:$result")
                AiResultDebug.instance.intercept("AILAB2", result)
                if (result == null) {
                    callback.onAssessing(AssessResult())
                    return
                }
                val results = adaptArray(result, content, params)
                if (results == null) {
                    callback.onAssessing(AssessResult())
                } else {
                    if (results.isNotEmpty()) {
                        results.forEach {
                            callback.onAssessing(it)
                        }
                    }
                }
            }

            // Only the first adapted result is reported, and the recorder is stopped and
            // mIsRecording released only in that branch; a null or empty outcome just reports an
            // empty AssessResult.
            override fun onAssessResults(result: String?) {
                MkAiLogUtil.d(TAG, "onAssessResults result:$result")
                if (result == null) {
                    callback.onResult(AssessResult())
                    return
                }

                val results = adaptArray(result, content, params)
                if (results.isNullOrEmpty()) {
                    callback.onResult(AssessResult())
                } else {
                    mRecorder?.stop()

                    callback.onResult(results[0])

                    mIsRecording.compareAndSet(true, false)
                }
            }

            // The SDK's Int volume is widened to Double here, while onSpeechVolumeUpdate in
            // streamBack carries volume computed from the recorder's samples.
            override fun onVolumeUpdate(volume: Int) {
                MkAiLogUtil.d(TAG, "onVolumeUpdate volume:$volume")
                callback.onVolumeUpdate(volume.toDouble())
            }

            // Stops the recorder, reports a null description as an empty string, then releases the
            // flag so start can run again.
            override fun onAssessError(code: Int, desc: String?) {
                MkAiLogUtil.d(TAG, "onAssessError code：$code, desc：$desc")
                mRecorder?.stop()
                callback.onError(code, desc ?: "")

                mIsRecording.compareAndSet(true, false)
            }

            // Ending the listening phase frees the flag and calls clearAdapter, so the next start
            // can proceed even when no final result arrived.
            override fun onStopListening() {
                MkAiLogUtil.d(TAG, "onStopListening")

                mIsRecording.compareAndSet(true, false)

                clearAdapter()
            }


        })

        // The text goes through replaceContent with the configured language, and that output, not
        // the raw content, becomes the request's text field.
        val replaceContent = replaceContent(content, mConfig?.languageType)

        TalAssessClient.getInstance().assessSetParam(createTalEvalParams(params))
        val assessContent = getAssessContent(replaceContent, getCoreType(params), params)


        // With a recorder, the app captures audio and pushes it through the SDK's custom start and
        // decode calls; without one, assessStartListening has the SDK record by itself.
        if (mRecorder != null) {
            mRecorder?.startRecord(params.saveFilePath, object : IMkAiRecorder.StreamCallListener {
                override fun start() {
                    // The custom assessment begins only once the recorder reports it has started,
                    // so no audio chunk is decoded before assessStartWithCustom.
                    TalAssessClient.getInstance().assessStartWithCustom(assessContent)

                    TalAssessClient.getInstance().assessDecodeWithCustom(ByteArray(2), ByteArray(2).size)
                }

                override fun streamBack(shortArray: ShortArray, byteArray: ByteArray) {

                    // Chunks that arrive after an error, a final result or stop-listening has
                    // cleared the flag are dropped and not sent to the SDK.
                    if (!mIsRecording.get()) {
                        return
                    }

                    val volume = MkAiSoundSizeUtil.calculateRealVolume(shortArray, shortArray.size)
                    callback.onSpeechVolumeUpdate(volume)
                    MkAiLogUtil.i(TAG, "streamBack onSpeechVolumeUpdate: $volume")

                    TalAssessClient.getInstance().assessDecodeWithCustom(byteArray, byteArray.size)
                }

                override fun evalStop() {

                }
            })
        } else {
            TalAssessClient.getInstance().assessStartListening(assessContent)
        }

    }

    /**
     * Maps EvalType plus the configured language to a core_type, with English only when mConfig
     * says ENGLISH. For example, WORD in English gives en.word.score, ALPHA in Chinese falls back
     * to cn.word.score, and any unlisted EvalType gives a sentence type.
     */
    private fun getCoreType(params: AssessParameters): String {
        val isEnglish = mConfig?.languageType == AssessConstants.LanguageType.ENGLISH
        return when (params.coreType) {
            AssessConstants.EvalType.WORD ->
                if (isEnglish) {
                    TalCoreType.EN_WORD
                } else {
                    TalCoreType.CN_WORD
                }
            AssessConstants.EvalType.SENTENCE ->
                if (isEnglish) {
                    TalCoreType.EN_SENTENCE
                } else {
                    TalCoreType.CN_SENTENCE
                }
            AssessConstants.EvalType.MULTIPLE ->
                if (isEnglish) {
                    TalCoreType.EN_MULTIPLE
                } else {
                    TalCoreType.CN_MULTIPLE
                }
            AssessConstants.EvalType.MULTI_REC ->
                if (isEnglish) {
                    TalCoreType.EN_MULTI_REC
                } else {
                    TalCoreType.CN_MULTI_REC
                }
            AssessConstants.EvalType.SECTION ->
                if (isEnglish) {
                    TalCoreType.EN_SECTION
                } else {
                    TalCoreType.CN_SECTION
                }
            AssessConstants.EvalType.ALPHA -> if (isEnglish) {
                TalCoreType.EN_ALPHA
            } else {
                TalCoreType.CN_WORD
            }
            else -> {
                if (isEnglish) {
                    TalCoreType.EN_SENTENCE
                } else {
                    TalCoreType.CN_SENTENCE
                }
            }
        }
    }

    /**
     * Passes null custom data, so custom_word_pron is never written through this overload.
     */
    private fun getAssessContent(assessContent: String, coreType: String, params: AssessParameters): String {
        return getAssessContent(assessContent, coreType, params, null)
    }

    /**
     * Builds the request string. For example, text apple with EN_WORD, voicelessPenal 0,
     * supportRepeat true, supportPhonics false and supportPhninfo true gives grade_tight 1,
     * support_repeat false, support_phonics false and support_phninfo true. If a put throws
     * JSONException, the fields added so far are still returned.
     */
    private fun getAssessContent(assessContent: String, coreType: String, params: AssessParameters, customData: String?): String {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("text", assessContent)
            jsonObject.put("core_type", coreType)
            // voicelessPenal 0 maps to grade_tight 1, and any other value, negatives included,
            // maps to 2.
            jsonObject.put("grade_tight", if (params.voicelessPenal == 0) 1 else 2)
            // Repeat support is honoured only for word and sentence types in either language;
            // section, multiple, multi-rec and alpha always send false.
            val isRepeatRead = when (coreType) {
                TalCoreType.CN_SENTENCE, TalCoreType.EN_SENTENCE, TalCoreType.EN_WORD, TalCoreType.CN_WORD -> true
                else -> false
            }
            if (isRepeatRead) {
                jsonObject.put("support_repeat", params.supportRepeat)
            } else {
                jsonObject.put("support_repeat", false)
            }

            // support_phonics is added only for English words and sentences; other types leave the
            // key out.
            if (coreType == TalCoreType.EN_WORD || coreType == TalCoreType.EN_SENTENCE) {
                jsonObject.put("support_phonics", params.supportPhonics)
            }

            // Custom pronunciation applies only to EN_WORD, as a one-element array that pairs the
            // text with customData.
            if (customData != null) {
                when (coreType) {
                    TalCoreType.EN_WORD -> {
                        val jsonArray = JSONArray()
                        val customObject = JSONObject()
                        customObject.put("word", assessContent)
                        customObject.put("phone", customData)
                        jsonArray.put(customObject)
                        jsonObject.put("custom_word_pron", jsonArray)
                    }
                }
            }


            // 输出音素信息时关闭复读
            if (params.supportPhninfo) {
                jsonObject.put("support_phninfo", true)
                // This runs last, so it overrides any support_repeat value set above.
                jsonObject.put("support_repeat", false)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            MkAiLogUtil.d(TAG, "startAssessHandle e:$e")
        }
        val assessContent2 = jsonObject.toString()
        MkAiLogUtil.d(TAG, "getAssessContent:$assessContent2")
        return assessContent2
    }

    private fun createTalEvalParams(params: AssessParameters): TalEvalParams {
        var talEvalParams = TalEvalParams()

        talEvalParams.languageType = if (mConfig?.languageType == AssessConstants.LanguageType.ENGLISH) TalLanguageType.LANG_TYPE_EN else TalLanguageType.LANG_TYPE_ZH
        talEvalParams.serverType = if (mConfig?.netType == AssessConstants.NetType.ONLINE) TalServerType.SERVER_TYPE_CLOUD else TalServerType.SERVER_TYPE_NATIVE
        talEvalParams.audioChanel = if (mConfig?.channel == AssessConstants.AudioChannel.DOUBLE) TalAudioChanel.CHANEL_DOUBLE else TalAudioChanel.CHANEL_SINGLE

        // vadMaxSec is capped at 120, and anything below 1 becomes -1: 150 gives 120, 0.5 gives
        // -1, 30 stays 30.
        val vadMaxSec = if (params.vadMaxSec > 120f) {
            120f
        } else if (params.vadMaxSec < 1f) {
            -1f
        } else {
            params.vadMaxSec
        }
        talEvalParams.vadMaxSec = vadMaxSec

        // vadPauseSec and vadStSilSec follow the same rule with a cap of 90: 95 gives 90, 0 gives
        // -1, 3 stays 3.
        val vadPauseSec = if (params.vadPauseSec > 90f) {
            90f
        } else if (params.vadPauseSec < 1f) {
            -1f
        } else {
            params.vadPauseSec
        }
        talEvalParams.vadPauseSec = vadPauseSec

        val vadStSilSec = if (params.vadStSilSec > 90f) {
            90f
        } else if (params.vadStSilSec < 1f) {
            -1f
        } else {
            params.vadStSilSec
        }
        talEvalParams.vadStSilSec = vadStSilSec

        // A value of 0 or less becomes -1 and anything above 5 becomes 5: 7 gives 5 and 2.5 stays
        // 2.5. Unlike the VAD values, 0.5 passes through unchanged.
        val suffixPenalQuick = if (params.suffixPenalQuick <= 0) {
            -1f
        } else {
            if (params.suffixPenalQuick > 5f) {
                5f
            } else {
                params.suffixPenalQuick
            }
        }
        talEvalParams.suffixPenalQuick = suffixPenalQuick


        // Number conversion is switched on only for English configs.
        talEvalParams.convertNumber = mConfig?.languageType == AssessConstants.LanguageType.ENGLISH

        talEvalParams.userInfo = params.userInfo

        MkAiLogUtil.i(TAG, "assessParam ${MkAiGsonUtil.instance.objToJson(talEvalParams)}")
        return talEvalParams
    }

    /**
     * 停止录音和评测
     */
    override fun stop(): Boolean {
        // Stops the recorder before the SDK ends listening; an exception from either call yields
        // false instead of propagating.
        return try {
            mRecorder?.stop()
            TalAssessClient.getInstance().assessStopListening()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 停止录音并取消评测
     */
    override fun cancel(): Boolean {
        // Works like stop but ends with assessCancel instead of assessStopListening.
        return try {
            mRecorder?.stop()
            TalAssessClient.getInstance().assessCancel()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 停止录音，注销监听并释放引擎
     */
    override fun free(): Boolean {
        // Unregisters the listener before releasing the engine, then calls clearAdapter; an
        // exception returns false and skips the remaining steps.
        return try {
            mRecorder?.stop()
            TalAssessClient.getInstance().unRegisterAssessListener()
            TalAssessClient.getInstance().assessRelease()
            clearAdapter()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun createAdapter(): BaseResultAdapter {
        return AiLab2Adapter()
    }

    /**
     * Reports readiness at once without consulting the timeout.
     */
    override fun readyStop(timeout: Long): Boolean {
        return true
    }

    /**
     * Claims online support whatever netType is configured.
     */
    override fun supportOnline(): Boolean {
        return true
    }
}
