/*
 * Converts one JSON response of the speech-assessment service into an array of AssessResult
 * objects, one per returned candidate. adaptArray reads the common fields and then dispatches on
 * data.core_type to one of three parsers: paragraph, multi-candidate, or word/sentence, the last
 * with a separate path for repeated readings. It then builds a comma-separated key/value fragment
 * for finalData through generateFinalData. The adapter keeps state between calls: a cache of
 * recognised word:score pairs appended as ori_word, the reference word list split from the first
 * content seen, and a flag that holds back the first valid sentence index. Because of that shared
 * state, adaptArray is synchronized.
 */
package com.garrora.imonkey.mkai.assess.adapter

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiStringUtil
import com.garrora.imonkey.mkai.util.MkAiUtil
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 第2版接口（ailab）
 */
internal class AiLab2Adapter : BaseResultAdapter() {

    /**
     * Reference words split from content by contentToResultArray. It is filled on the first
     * repeat-reading response and then reused for every later one, since nothing sets it back to
     * null.
     */
    private var mResultArray: ArrayList<String>? = null

    /**
     * 缓存评测词、分值（英文评测）
     * */
    private var mWordCache: StringBuilder? = null

    /**
     * 延迟返回idx（只针对第一次返回）
     */
    private var mFirstResult = AtomicBoolean(false)

    /**
     * Locks on the adapter instance so concurrent calls cannot interleave updates to the word
     * cache, the reference word list and the delayed-index flag. Any exception while parsing,
     * including a missing code, requestId or data member, ends in the catch and returns null
     * rather than a partial array.
     */
    @Synchronized
    override fun adaptArray(
        result: String, content: String,
        params: AssessParameters, config: AssessConfig?
    ): Array<AssessResult>? {
        // A fresh result is built on each call; only the word cache, the reference list and the
        // index flag carry over from earlier calls.
        var assessResult: AssessResult = AssessResult()
        var finalData: String? = null
        // Filled only by the multi-candidate branch; its first entry describes the main result and
        // each further entry becomes a cloned result.
        val multiRecModels: ArrayList<MultiRecModel> = arrayListOf()
        var coreCode: Int = 0
        try {
            val jsonObject = JsonParser.parseString(result).asJsonObject
            assessResult.eval_channel = 1
            val repeatDataMerge: Boolean = params.repeatDataMerge//是否开启重读数据合并
            assessResult.finalAIResult = result
            // The raw service code is kept in coreCode and mapped by getCode into code;
            // getFinalCode later derives finalCode from the same raw code plus the total score.
            coreCode = jsonObject.get("code").asInt
            assessResult.code = getCode(coreCode)
            assessResult.coreCode = coreCode
            assessResult.requestId = jsonObject.get("requestId").asString
            assessResult.assessInfo = getAssessInfo(params, config)
            assessResult.supportRepeat = false
            jsonObject.get("data").asJsonObject?.let {
                assessResult.speechDuration = it.get("speech_duration")?.asLong ?: 0
                assessResult.totalScore = it.get("total_score")?.asInt ?: 0
                // fluency stays null when the fluency object or its overall member is absent.
                assessResult.fluency = it.get("fluency")?.asJsonObject?.get("overall")?.asInt
                val coreType: String? = it.get("core_type")?.asString
                val enType: Boolean = !TextUtils.isEmpty(coreType) && coreType?.startsWith("en") == true
                // The cache is created the first time an English core type arrives and is never
                // released, so from then on every response, Chinese ones included, gets an
                // ori_word entry.
                if (null == mWordCache && enType) {
                    mWordCache = StringBuilder()
                }
                // Each branch returns the text that goes into nbest, made of word:score pairs; an
                // unknown core type yields an empty string.
                finalData = when (coreType) {
                    "cn.rec.score", "en.rec.score" -> { //段落评测
                        mWordCache?.clear()
                        val recData: String? = adaptMultipleBody(it, assessResult, enType)
                        //段落评测根据识别结果更新idx
                        val words = assessResult.words
                        if (null != words) {
                            try {
                                // Only the first word, which adaptMultipleBody fills with the
                                // whole recognised text, is compared with each pipe-separated,
                                // trimmed sentence of content. Content is upper-cased to match the
                                // upper-cased English recognition. The last matching index wins
                                // and no match leaves -1; e.g. content "Hi|How are you" with rec
                                // "HOW ARE YOU" gives 1. An empty word list throws inside the
                                // inner try and leaves the index as it was.
                                val wordData = words[0]
                                val contentArr: List<String> = content.uppercase(Locale.getDefault()).split("|")
                                var contentIndex = -1
                                contentArr.forEachIndexed { index, s ->
                                    if (s.trim().contentEquals(wordData.word ?: "")) {
                                        contentIndex = index
                                    }
                                }
                                assessResult.resultIndex = delayIdx(contentIndex)
                            } catch (e: Exception) {
                            }
                        }
                        recData
                    }
                    "en.multirec.score", "cn.multirec.score" -> { //多返回评测
                        adaptMultiRecBody(it, assessResult, multiRecModels, enType)
                    }
                    "en.word.score", "cn.snt.score", "cn.word.score", "en.snt.score" -> { //中英词、句评测
                        mWordCache?.clear()
                        // A repeat_count member marks a response with several readings of the same
                        // text; the raw data object is kept in assessOriginal only when merging of
                        // repeated readings is switched off.
                        val singleData: String = if (it.has("repeat_count")) {//有重读数据
                            assessResult.supportRepeat = true
                            if (!repeatDataMerge) {
                                assessResult.assessOriginal = it.toString()
                            }
                            adaptSingleRepeatBody(it, assessResult, enType, content)
                        } else {
                            adaptSingleBody(it, assessResult, enType)
                        }
                        // A word or sentence counts as finished only when integrity is exactly
                        // 100.0; then index 0 is reported, otherwise -1, and both pass through
                        // delayIdx.
                        val finalIdx: Int = if (assessResult.integrity == 100.0) 0 else -1
                        assessResult.resultIndex = delayIdx(finalIdx)
                        singleData
                    }
                    else -> {
                        ""
                    }
                }
            }
            // Uses the total score as it stands after parsing, which for repeat readings is the
            // merged score set by adaptSingleRepeatBody.
            assessResult.finalCode = getFinalCode(coreCode, assessResult.totalScore)
            finalData = generateFinalData(assessResult, finalData)
            if (null != mWordCache) {
                // The cache contents are quoted as they are, e.g. ,
                // "ori_word":"HELLO:90,WORLD:80," for a word result, whose pairs each end in a
                // comma.
                finalData = "$finalData, \"ori_word\":\"${mWordCache.toString()}\""
            }
            assessResult.finalData = finalData
            assessResult.assessCore = config
            assessResult.assessParameter = params
            MkAiLogUtil.i(TAG, "数据转化结果 : ${MkAiGsonUtil.instance.objToJson(assessResult)}")
            //多返回数组数据处理
            val result = arrayListOf(assessResult)
            // With a single candidate, the array holds just the main result. Otherwise the first
            // model is dropped because it already fills the main result, and each remaining model
            // gets a clone with its own idx and score. finalCode is not recomputed, so every clone
            // keeps the code derived from the first candidate's score, and its idx does not pass
            // through delayIdx.
            if (multiRecModels.size > 1) {
                multiRecModels.removeAt(0)
                multiRecModels.forEachIndexed { index, multiRecModel ->
                    val newAssessResult: AssessResult = assessResult.clone()
                    newAssessResult.resultIndex = multiRecModel.idx
                    newAssessResult.totalScore = multiRecModel.score
                    val newFinalData: String = multiRecModel.let {
                        //多返回重置mWordCache
                        val lastData: String = it.content + ":" + it.score
                        var resultData = generateFinalData(newAssessResult, lastData)
                        if (null != mWordCache) {
                            // The cache is reset per clone so its ori_word shows only that
                            // candidate's content:score; after the loop it still holds the last
                            // candidate's pair for the next call.
                            mWordCache!!.clear()
                            val orgWord: String = lastData
                            if (!mWordCache!!.contains(orgWord)) {
                                mWordCache!!.append(orgWord)
                            }
                            resultData = "$resultData, \"ori_word\":\"${mWordCache.toString()}\""
                        }
                        resultData
                    }
                    newAssessResult.finalData = newFinalData
                    result.add(newAssessResult)
                    MkAiLogUtil.i(
                        TAG,
                        "数据转化结果 ${index + 1} : ${MkAiGsonUtil.instance.objToJson(newAssessResult)}"
                    )
                }
            }
            return result.toTypedArray()
        } catch (e: Exception) {
            MkAiLogUtil.e(TAG, "数据转化失败 : ${e.message}", e)
            return null
        }
    }

    /**
     * 组装数据结果
     */
    private fun generateFinalData(assessResult: AssessResult, orgFinalData: String?): String {
        // Builds the body of a JSON object without the enclosing braces. nbest holds one string,
        // which is empty when the parser returned null. speech_duration is divided by 1000 as a
        // float, so 2350 becomes 2.35; output starts like "result":4, "nbest":["HELLO:90"],
        // "total_score":90.
        val newFinalData = StringBuilder()
        newFinalData.append("\"result\":${assessResult.finalCode}, ")
        newFinalData.append("\"nbest\":[\"${orgFinalData ?: ""}\"], ")
        newFinalData.append("\"total_score\":${assessResult.totalScore}, ")
        newFinalData.append("\"speech_duration\":${assessResult.speechDuration / 1000f}, ")
        newFinalData.append("\"new_sen_idx\":${assessResult.resultIndex}, ")
        newFinalData.append("\"request_id\":\"${assessResult.requestId}\", ")
        newFinalData.append("\"assess_info\":\"${assessResult.assessInfo}\"")
        return newFinalData.toString()
    }

    /**
     * idx 值处理
     *
     * 首次返回有效 idx 时延后一次，先返回 -1
     */
    private fun delayIdx(newSenIdx: Int): Int {
        // Holds back the first valid index of a run. While the flag is unset, a value of 0 or more
        // is replaced by -1 and the flag is set; later valid values pass unchanged, and any
        // negative value clears the flag. Example: inputs 0, 0, 1, -1, 2 give -1, 0, 1, -1, -1.
        var code = newSenIdx
        if (code > -1) {
            if (!mFirstResult.get()) {
                mFirstResult.compareAndSet(false, true)
                code = -1
            }
        } else {
            mFirstResult.compareAndSet(true, false)
        }
        return code
    }

    /**
     * 单个或多个单词处理，非重读数据
     */
    private fun adaptSingleBody(
        data: JsonObject, assessResult: AssessResult, enType: Boolean
    ): String {
        MkAiLogUtil.d(TAG, "adaptSingleBody 非重读数据解析")
        // Each entry of words becomes a WordData with its phones, and the returned text lists the
        // word:score pairs separated by semicolons.
        var integrity = data.get("integrity")?.asDouble ?: 0.0
        val newFinalData = StringBuilder()
        val wordDataArray = data.getAsJsonArray("words")
        // Starts true whenever a words array exists and turns false for any entry whose score is 0
        // or less or whose recovered word is empty. An empty words array therefore leaves it true
        // and raises integrity to 100.
        var sureFullScore = null != wordDataArray//是否可以断定完整度为100
        assessResult.words = arrayListOf()
        wordDataArray?.forEachIndexed { index, item ->
            val jsonObj = item?.asJsonObject
            //数据处理
            val score = jsonObj?.get("score")?.asInt ?: 0
            val word = jsonObj?.get("word")?.asString?.trim()
            val newContent: String? = if (enType) word?.uppercase(Locale.getDefault()) else word
            // is_oov equal to 0 gives false; any other value, or a missing member, gives true.
            val isOov: Boolean =
                !(jsonObj?.get("is_oov")?.let { it.asInt == 0 } ?: false)
            val resultWord: String? = recover(newContent, index)
            val resultStr: String = resultWord + ":" + score
            // A score of 0 or less, or an empty word, keeps the pair out of the cache and rules
            // out full integrity, but the pair is still written to the returned text below.
            if (score > 0) {//分值小于等于0，直接过滤
                if (!resultWord.isNullOrEmpty()) {
                    mWordCache?.run {
                        //单词低分时，低于50分的不缓存
                        val isCache: Boolean = -30 != getFinalCode(assessResult.coreCode, assessResult.totalScore) || score >= 50
                        if (isCache) {
                            append(resultStr).append(",")
                        }
                    }
                } else {
                    sureFullScore = false
                }
            } else {
                sureFullScore = false
            }
            newFinalData.append(resultStr)
            newFinalData.append(";")
            //音素数组
            val phones: ArrayList<AssessResult.Phone> = arrayListOf()
            // Every phone entry needs phone and score members; a missing one throws, and
            // adaptArray then returns null.
            jsonObj?.getAsJsonArray("phones")?.forEach {
                val jsonObject = it.asJsonObject
                val phone = jsonObject.get("phone").asString
                val fScore = jsonObject.get("score").asInt
                val assessPhone = AssessResult.Phone(phone, fScore)
                phones.add(assessPhone)
            }
            assessResult.words?.add(AssessResult.WordData().apply {
                this.word = resultWord
                this.score = score
                this.isOov = isOov
                this.phones = phones
            })
        }
        if (integrity != 100.0) {
            if (sureFullScore) {
                integrity = 100.0
            }
        }
        assessResult.integrity = integrity
        if (newFinalData.isNotEmpty()) {
            // Drops the trailing semicolon.
            newFinalData.deleteCharAt(newFinalData.length - 1)
        }
        return newFinalData.toString()
    }

    /**
     * 单个或多个单词处理，整句重读
     */
    private fun adaptSingleRepeatBody(
        data: JsonObject, assessResult: AssessResult, enType: Boolean, content: String
    ): String {
        // Merges several readings of the same text: each reference word from content keeps the
        // best score it received in any reading, and the total score becomes the highest
        // per-reading score.
        MkAiLogUtil.d(TAG, "adaptSingleRepeatBody 重读数据解析")
        var integrity = data.get("integrity")?.asDouble ?: 0.0
        val newFinalData = StringBuilder()
        val wordDataArray = data.getAsJsonArray("words")
        var sureFullScore = null != wordDataArray//是否可以断定完整度为100
        // The let block runs on the adapter itself; the reference list is built only on the first
        // call and shared afterwards.
        val resultArr: ArrayList<String>? = let {
            if (null == mResultArray) {
                mResultArray = contentToResultArray(content, enType)
            }
            mResultArray
        }
        val wordArr: ArrayList<AssessResult.WordData> = arrayListOf()
        resultArr?.forEach {
            // Empty pieces left by splitting are skipped, so detail positions are matched against
            // the non-empty reference words only.
            if (it.isNotEmpty()) {
                val wordData = AssessResult.WordData()
                wordData.word = it
                wordArr.add(wordData)
            }
        }
        val repeatCount: Int = data.get("repeat_count")?.asInt ?: 0
        var score = 0//默认
        wordDataArray?.forEachIndexed { repeatIndex, item ->
            val jsonObj = item?.asJsonObject
            // Each reading needs a details array; a missing one throws, and adaptArray returns
            // null.
            val details: JsonArray = jsonObj?.get("details")?.asJsonArray!!
            // Readings at positions from repeat_count onward get an origin score of 0, so only
            // their averaged detail score counts.
            val originScore: Int = if (repeatIndex < repeatCount) {
                jsonObj.get("total_score").asInt
            } else {
                0
            }
            var totalScore: Int = 0
            details.forEachIndexed { index, element ->
                val detailItem: JsonObject? = element.asJsonObject
                //数据处理
                val newScore = detailItem?.get("score")?.asInt ?: 0
                val word = detailItem?.get("word")?.asString?.trim()
                val newContent: String? = if (enType) word?.uppercase(Locale.getDefault()) else word
                totalScore += newScore
                val isOov: Boolean = !(detailItem?.get("is_oov")?.let {
                    return@let it.asInt == 0
                } ?: false)
                val resultWord: String? = recover(newContent, index)
                // Details are matched to reference words by position. A score is raised only when
                // the recovered word equals the reference word ignoring case and beats the score
                // already kept; the out-of-vocabulary mark is then OR-ed in.
                if (index < wordArr.size) {
                    val wordData: AssessResult.WordData = wordArr[index]
                    if (wordData.score < newScore && wordData.word.equals(resultWord, true)) {
                        wordData.score = newScore
                        wordData.isOov = wordData.isOov || isOov
                    }
                }
            }
            // The reading's score is the larger of its total_score and the rounded-up mean of its
            // detail scores over all reference words. Example: three reference words with detail
            // scores 80, 70 and 76 sum to 226, whose mean 75.33 rounds up to 76; with total_score
            // 72 the reading scores 76.
            val averageScore: Double = Math.ceil((totalScore * 1f / wordArr.size).toDouble())
            val resultScore: Int = if (averageScore > originScore) {
                averageScore.toInt()
            } else {
                originScore
            }
            MkAiLogUtil.d(TAG, "adaptSingleRepeatBody score " + originScore)
            // Keeps the best reading so far; with no readings, score stays 0.
            score = if (resultScore > score) {
                resultScore
            } else {
                score
            }
            MkAiLogUtil.d(TAG, "adaptSingleRepeatBody result score " + score)
        }
        wordArr.forEach {
            val wordScore: Int = it.score
            val wordContent: String? = it.word
            val resultStr: String = wordContent + ":" + wordScore
            if (wordScore > 0) {//分值小于等于0，直接过滤
                if (!it.word.isNullOrEmpty()) {
                    mWordCache?.run {
                        //单词低分时，低于50分的不缓存
                        val isCache: Boolean = -30 != getFinalCode(assessResult.coreCode, score) || wordScore >= 50
                        if (isCache) {
                            append(resultStr).append(",")
                        }
                    }
                } else {
                    sureFullScore = false
                }
            } else {
                sureFullScore = false
            }
            newFinalData.append(resultStr)
            newFinalData.append(";")
        }
        // Replaces the service's word list and total_score with the merged ones.
        assessResult.words = wordArr
        assessResult.totalScore = score
        if (integrity != 100.0) {
            if (sureFullScore) {
                integrity = 100.0
            }
        }
        assessResult.integrity = integrity
        if (newFinalData.isNotEmpty()) {
            newFinalData.deleteCharAt(newFinalData.length - 1)
        }
        return newFinalData.toString()
    }

    /**
     * 根据content内容拆分出重读评测的词
     */
    private fun contentToResultArray(content: String, enType: Boolean): ArrayList<String>? {
        // For English, curly single quotes become straight ones and EN_Regex matches become
        // spaces. Spacing is then normalised by replaceSpace, and the text is split on single
        // spaces and upper-cased. For Chinese, CN_Regex matches are removed and each remaining
        // character becomes one entry. A list is returned in both cases.
        val resultArr = arrayListOf<String>()
        if (enType) {
            var replaceStr = content.replace("’", "'").replace("‘", "'")
            replaceStr = MkAiStringUtil.EN_Regex.replace(replaceStr, " ")
            replaceStr = MkAiStringUtil.replaceSpace(replaceStr).trim()
            MkAiLogUtil.d(TAG, "contentToResultArray enRegex：$replaceStr")
            replaceStr.split(" ").forEach {
                val resultWord: String = it.uppercase(Locale.getDefault())
                resultArr.add(resultWord)
            }
        } else {
            val replaceStr = MkAiStringUtil.CN_Regex.replace(content, "").trim()
            MkAiLogUtil.d(TAG, "contentToResultArray cnRegex：$replaceStr")
            for (i in replaceStr.indices) {
                resultArr.add(replaceStr[i].toString())
            }
        }
        MkAiLogUtil.d(TAG, "contentToResultArray size : ${resultArr.size}")
        return resultArr
    }

    /**
     * 段落评测返回数据处理
     */
    private fun adaptMultipleBody(
        data: JsonObject, assessResult: AssessResult, enType: Boolean
    ): String? {
        // Copies integrity, start and end, where start and end must be present or parsing fails,
        // and turns the whole recognised text into a single WordData. English text is upper-cased
        // and Chinese text loses its spaces so it can be compared with content. When rec is empty
        // or total_score is 0, null is returned and words is not set.
        var finalData: String? = null
        assessResult.integrity = data.get("integrity")?.asDouble ?: 0.0
        assessResult.startTime = data.get("start").asLong
        assessResult.endTime = data.get("end").asLong
        var rec = data.get("rec")?.asString?.trim()
        rec = if (enType) rec?.uppercase(Locale.getDefault()) else rec?.replace(" ", "")
        var totalScore: Int = data.get("total_score")?.asInt ?: 0
        if (!rec.isNullOrEmpty() && totalScore != 0) {
            val wordArr: ArrayList<AssessResult.WordData> = arrayListOf()
            wordArr.add(AssessResult.WordData().apply {
                this.word = rec
                this.score = totalScore
            })
            assessResult.words = wordArr
            val resultStr: String = rec + ":" + totalScore
            finalData = resultStr
            mWordCache?.run {
                // The paragraph branch has just cleared the cache, so it ends up holding only this
                // pair.
                if (!contains(resultStr)) {
                    append(resultStr)
                }
            }
        }
        return finalData
    }

    /**
     * 多数返回处理
     */
    private fun adaptMultiRecBody(
        data: JsonObject, assessResult: AssessResult, modelArray: ArrayList<MultiRecModel>,
        enType: Boolean
    ): String {
        // Each multirec entry becomes a MultiRecModel: idx defaults to -1, the text is normalised
        // as in the paragraph case, and the score defaults to 0. The first entry fills the main
        // result directly, its idx written straight into resultIndex. A missing multirec array
        // throws through the non-null assertion, so adaptArray returns null; an empty one returns
        // an empty string and adds no models.
        val multiRec: JsonArray? = data.getAsJsonArray("multirec")
        return if (multiRec?.size()!! > 0) {
            assessResult.integrity = 100.0
            var finalData: String? = null
            multiRec.forEach {
                val jsonObject = it.asJsonObject
                val multiRecModel = MultiRecModel(
                    jsonObject.get("idx")?.asInt ?: -1,
                    jsonObject.get("rec")?.asString?.trim().let {
                        if (it == null) {
                            ""
                        } else {
                            if (enType) it.uppercase(Locale.getDefault()) else it.replace(" ", "")
                        }
                    },
                    jsonObject.get("total_score")?.asInt ?: 0
                )
                modelArray.add(multiRecModel)
            }
            modelArray[0].let {
                val wordArr: ArrayList<AssessResult.WordData> = arrayListOf()
                wordArr.add(AssessResult.WordData().apply {
                    this.word = it.content
                    this.score = it.score
                })
                assessResult.words = wordArr
                assessResult.resultIndex = it.idx
                assessResult.totalScore = it.score
                val orgWord: String = it.content + ":" + it.score
                finalData = orgWord
                mWordCache?.run {
                    if (!contains(orgWord)) {
                        append(orgWord)
                    }
                }
            }
            // finalData is always set in the block above, so this is the first entry's
            // content:score.
            finalData.toString()
        } else ""
    }

    /**
     * 评测核心信息
     */
    private fun getAssessInfo(
        parameter: AssessParameters,
        impartCore: AssessConfig?
    ): String {
        // Delegates to MkAiUtil.getCoreInfo; the resulting string is written into assess_info.
        return MkAiUtil.getCoreInfo(impartCore, parameter)
    }

    /**
     * 获取转化后接口数据code
     */
    private fun getCode(code: Int): Int {
        // Maps the raw service code to the result's code: 2001→3, 2002→5, 2003→6, 2006→4, 1001→-1,
        // 1002→1, and any other code to -2.
        var idx: Int = -2
        when (code) {
            2001 -> {//系统超时
                idx = 3
            }
            2002 -> {//连接网络异常
                idx = 5
            }
            2003 -> {//未订购
                idx = 6
            }
            2006 -> {//读取音频超时
                idx = 4
            }
            1001 -> {//音频有噪音
                idx = -1
            }
            1002 -> {//多次无效
                idx = 1
            }
        }
        return idx
    }

    /**
     * 返回评测接口结果值，原有接口值；分值不低于85时返回4
     */
    private fun getFinalCode(code: Int, score: Int): Int {
        // Maps the raw code to finalCode: 1001→-30, 1002→6, 2001→1, 2002→6, 2003→4, 2006→2, and
        // others to -2. A score of 85 or more overrides the mapping with 4, so code 1001 with
        // score 90 yields 4 rather than -30.
        var idx: Int = -2
        when (code) {
            1001 -> {//音频有噪音
                idx = -30
            }
            1002 -> {//多次无效
                idx = 6
            }
            2001 -> {//系统超时
                idx = 1
            }
            2002 -> {//连接网络异常
                idx = 6
            }
            2003 -> {//未订购
                idx = 4
            }
            2006 -> {//读取音频超时
                idx = 2
            }
        }
        if (score >= 85) {
            idx = 4
        }
        return idx
    }

    /**
     * One candidate of a multi-candidate response: its sentence index, normalised text and total
     * score.
     */
    private data class MultiRecModel(
        var idx: Int,
        var content: String,
        var score: Int
    )

    companion object {
        /**
         * Tag passed to every log call of this adapter.
         */
        const val TAG = "AiLab2Adapter"
    }
}
