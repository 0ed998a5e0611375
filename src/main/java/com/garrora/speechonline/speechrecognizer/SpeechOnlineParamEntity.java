/*
 * Carries one request's worth of settings for speech capture, recognition and scoring, and moves
 * them between components in two forms: an Android Parcel and a JSON string. A caller builds it
 * with the no-arg constructor and fills it through setters. It then either sends it across a
 * Parcelable boundary or calls jsonString to get a flat text form. For the Parcel path,
 * writeToParcel defines a fixed field order, and both the Parcel constructor and readFromParcel
 * must read back in exactly that order. The JSON path copies most fields by name, adds the
 * multi-engine settings as fastjson text and adds the extra Bundle as a nested object.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.garrora.speechonline.online.OralEvaluationEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain mutable holder with no synchronization. A field with no initializer starts as null, 0 or
 * false until a setter or a Parcel read assigns it.
 */
public class SpeechOnlineParamEntity implements Parcelable {
    private int recogType;
    private String strEvaluator;
    private String localSavePath;
    private String compress;
    private boolean isEnglish;

    private String stuid;
    private boolean isPcm = false;
    private String audioBase64;
    private String autoCut;
    private int recordTime;
    private String liveId;
    private String eventType;
    private String learning_stage;//讯飞专用参数 1初学，0非初学 如果是点读机则固定传1
    private String early_return_sec;//讯飞专用参数 语音阈值
    private String early_return_score;//讯飞专用参数 早返回阈值
    private String suffix_penal_quick;//讯飞专用参数 挂尾结果
    private String grade_tight;//讯飞专用参数 评测等级
    private String vad_pause_sec;//讯飞专用参数 句中断句静音
    private String vad_st_sil_sec;//讯飞专用参数 头断句静音
    private String vad_max_sec;//讯飞专用参数 最大音频长度
    private String mult;//讯飞专用参数
    private String voiceless;//讯飞专用参数
    private String pid;//讯飞专用参数
    /**
     * This default only survives for objects built with the no-arg constructor and never read from
     * a Parcel. A Parcel read replaces it with whatever the sender wrote, including null.
     */
    private String frameCount = "8192";//讯飞帧数设置参数
    private String realtime;//荔枝专用参数 是否走荔枝,0代表走讯飞，1代表荔枝
    private String postProcess;//荔枝专用参数 荔枝参数，0:原始结果,1:后置处理|重复文本,2:后置处理|过滤重复文本,3：后置处理|重复字母
    private String longSpeech;//荔枝长评标志,0：表示非长评，1：表示长评
    private String course_id;
    private String evaluatorCoreType;//声智大模型切换参数
    private String oral_eval_subject;  //, "学科，语文 subj_chn , 英语 subj_eng "),
    private String oral_eval_type;     // ( "题型，段落朗读 ReadParagraph, 短文朗读 ReadShortText, 单词朗读  ReadWord, 句子朗读  ReadSentence,命名实体识别 EntityRecognition,情景朗读 ContextStatus, 看图表达 PictureAndPassage, 英语句子朗读  ReadAndRecite(Use unified paragraph tag('ReadParagraph')),"),
    private String oral_eval_grade;    //年级，(一年级 first_grade, 二年级 second_grade, 三年级 third_grade, 四年级 fourth_grade, 五年级 fifth_grade, 六年级 sixth_grade (小学) 初一 first_middle_school, 初二 second_middle_school, 初三 third_middle_school (中学) 高一 first_high_school, 高二 second_high_school, 高三 third_high_school (高中)，"
    private String oral_eval_question;   // ("字或词, (汉字评测用)", is_sub_question, result_id
    /**
     * Declared as ArrayList rather than List because both Parcel readers cast readSerializable to
     * ArrayList, and the setter takes the same type.
     */
    private ArrayList<OralEvaluationEntity> oral_eval_keyword;//"关键词数组, list ['苹果', '香蕉'], sub_question 0 时，传空字符，is_sub_question 1时，传标准词 "
    private int isNeedRecord;
    private boolean isPinYin;
    private boolean allowUseHwAsr;//语义算法是否能sai切到华为引擎
    /**
     * getExtraJson copies each key of this Bundle into the "extra" object of jsonString. Across a
     * Parcel it travels as a nested Parcelable.
     */
    private Bundle extraBundle;
    /**
     * Unlike the other collection fields, jsonString turns this into a real JSONArray instead of
     * passing the raw Java object to put.
     */
    private String[] science;
    private int audioSource = 1;//声音模式 0模拟器模式 1麦克风模式
    private String pcmPath;
    /**
     * Must implement Serializable, since it is passed to writeSerializable and cast back from
     * readSerializable. In JSON it appears as fastjson text under the key "multipleEngineParam",
     * not under its field name.
     */
    private MultiEngineAsrEntity multiEngineAsrEntity; // 多引擎参数对象
    private String highScoreThreshold;
    private String highStopLowThreshold;
    private String supportRepeat; //是否支持短评长评输入都走长评

    /**
     * Starts as true, unlike the other flags, so an object that never calls setUseHwAsrRetry still
     * reports true. A Parcel read overwrites it with the sender's value.
     */
    private boolean isUseHwAsrRetry = true;

    private boolean isUseMicrosoft = false;

    //  使用多引擎
    private boolean isUseMultiEngineASR;

    private boolean isUseStEval = false;

    private String mime_type;

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getAudioBase64() {
        return audioBase64;
    }

    public void setAudioBase64(String audioBase64) {
        this.audioBase64 = audioBase64;
    }

    public String getPcmPath() {
        return pcmPath;
    }

    public void setPcmPath(String pcmPath) {
        this.pcmPath = pcmPath;
    }

    /**
     * Leaves every field at its declared default. Callers are expected to fill the object through
     * setters before sending or serializing it.
     */
    public SpeechOnlineParamEntity() {
    }

    /**
     * Used by CREATOR to rebuild an object on the receiving side. Each read must match
     * writeToParcel in position and type, because a Parcel carries no field names. Inserting,
     * removing or reordering a field on one side shifts every later value.
     */
    public SpeechOnlineParamEntity(Parcel in_parcel) {
        this.recogType = in_parcel.readInt();
        this.strEvaluator = in_parcel.readString();
        this.localSavePath = in_parcel.readString();
        this.compress = in_parcel.readString();
        // Booleans are written as one byte, 1 or 0, and any non-zero byte reads back as true.
        this.isEnglish = in_parcel.readByte() != 0;
        this.isPcm = in_parcel.readByte() != 0;
        this.autoCut = in_parcel.readString();
        this.learning_stage = in_parcel.readString();
        this.early_return_sec = in_parcel.readString();
        this.early_return_score = in_parcel.readString();
        this.suffix_penal_quick = in_parcel.readString();
        this.grade_tight = in_parcel.readString();
        this.vad_pause_sec = in_parcel.readString();
        this.vad_st_sil_sec = in_parcel.readString();
        this.vad_max_sec = in_parcel.readString();
        this.recordTime = in_parcel.readInt();
        this.liveId = in_parcel.readString();
        this.eventType = in_parcel.readString();
        this.mult = in_parcel.readString();
        this.voiceless = in_parcel.readString();
        this.pid = in_parcel.readString();
        this.frameCount = in_parcel.readString();
        this.realtime = in_parcel.readString();
        this.postProcess = in_parcel.readString();
        this.longSpeech = in_parcel.readString();
        this.course_id = in_parcel.readString();
        this.evaluatorCoreType = in_parcel.readString();
        this.stuid = in_parcel.readString();
        this.oral_eval_subject = in_parcel.readString();
        this.oral_eval_type = in_parcel.readString();
        this.oral_eval_grade = in_parcel.readString();
        this.oral_eval_question = in_parcel.readString();
        // Unchecked cast from Java serialization. Writing fails at runtime if any
        // OralEvaluationEntity in the list cannot be serialized, and a null list written on one
        // side reads back as null.
        this.oral_eval_keyword = (ArrayList<OralEvaluationEntity>) in_parcel.readSerializable();
        this.science = in_parcel.createStringArray();
        this.isNeedRecord = in_parcel.readInt();
        this.isPinYin = in_parcel.readByte() != 0;
        this.allowUseHwAsr = in_parcel.readByte() != 0;
        // The Bundle is rebuilt with the class loader that loaded Bundle. The matching write
        // passes flags 0.
        this.extraBundle = in_parcel.readParcelable(Bundle.class.getClassLoader());
        this.pcmPath = in_parcel.readString();
        this.highScoreThreshold = in_parcel.readString();
        this.highStopLowThreshold = in_parcel.readString();
        this.supportRepeat = in_parcel.readString();
        this.isUseHwAsrRetry = in_parcel.readByte() != 0;
        this.isUseMicrosoft = in_parcel.readByte() != 0;
        this.isUseMultiEngineASR = in_parcel.readByte() != 0;
        this.multiEngineAsrEntity = (MultiEngineAsrEntity) in_parcel.readSerializable();
        // Same byte-to-boolean rule as the other flags: zero gives false, anything else true.
        this.isUseStEval = in_parcel.readByte() == 0 ? false : true;
    }

    @Override
    public void writeToParcel(Parcel out_parcel, int flags) {
        out_parcel.writeInt(this.recogType);
        out_parcel.writeString(this.strEvaluator);
        out_parcel.writeString(this.localSavePath);
        out_parcel.writeString(this.compress);
        out_parcel.writeByte((byte) (isEnglish ? 1 : 0));
        out_parcel.writeByte((byte) (isPcm ? 1 : 0));
        out_parcel.writeString(this.autoCut);
        out_parcel.writeString(this.learning_stage);
        out_parcel.writeString(this.early_return_sec);
        out_parcel.writeString(this.early_return_score);
        out_parcel.writeString(this.suffix_penal_quick);
        out_parcel.writeString(this.grade_tight);
        out_parcel.writeString(this.vad_pause_sec);
        out_parcel.writeString(this.vad_st_sil_sec);
        out_parcel.writeString(this.vad_max_sec);
        out_parcel.writeInt(recordTime);
        out_parcel.writeString(liveId);
        out_parcel.writeString(eventType);
        out_parcel.writeString(mult);
        out_parcel.writeString(voiceless);
        out_parcel.writeString(pid);
        out_parcel.writeString(frameCount);
        out_parcel.writeString(realtime);
        out_parcel.writeString(postProcess);
        out_parcel.writeString(longSpeech);
        out_parcel.writeString(course_id);
        out_parcel.writeString(evaluatorCoreType);
        out_parcel.writeString(stuid);
        out_parcel.writeString(oral_eval_subject);
        out_parcel.writeString(oral_eval_type);
        out_parcel.writeString(oral_eval_grade);
        out_parcel.writeString(oral_eval_question);
        // Serializes the whole ArrayList, so every element must also be serializable at this
        // point.
        out_parcel.writeSerializable(oral_eval_keyword);
        out_parcel.writeStringArray(science);
        out_parcel.writeInt(isNeedRecord);
        out_parcel.writeByte((byte) (isPinYin ? 1 : 0));
        out_parcel.writeByte((byte) (allowUseHwAsr ? 1 : 0));
        // Writes the Bundle as a nested Parcelable, which readParcelable on the other side
        // restores.
        out_parcel.writeParcelable(extraBundle, 0);
        out_parcel.writeString(pcmPath);
        out_parcel.writeString(highScoreThreshold);
        out_parcel.writeString(highStopLowThreshold);
        out_parcel.writeString(supportRepeat);
        out_parcel.writeByte((byte) (isUseHwAsrRetry ? 1 : 0));
        out_parcel.writeByte((byte) (isUseMicrosoft ? 1 : 0));
        out_parcel.writeByte((byte) (isUseMultiEngineASR ? 1 : 0));
        out_parcel.writeSerializable(multiEngineAsrEntity);
        out_parcel.writeByte((byte) (isUseStEval ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel, in the same order as the Parcel constructor and
     * writeToParcel, and must be kept in step with both. Fields that are not in the stream
     * (audioSource, audioBase64, mime_type) keep their current values.
     */
    public void readFromParcel(Parcel in_parcel) {
        this.recogType = in_parcel.readInt();
        this.strEvaluator = in_parcel.readString();
        this.localSavePath = in_parcel.readString();
        this.compress = in_parcel.readString();
        this.isEnglish = in_parcel.readByte() != 0;
        this.isPcm = in_parcel.readByte() != 0;
        this.autoCut = in_parcel.readString();
        this.learning_stage = in_parcel.readString();
        this.early_return_sec = in_parcel.readString();
        this.early_return_score = in_parcel.readString();
        this.suffix_penal_quick = in_parcel.readString();
        this.grade_tight = in_parcel.readString();
        this.vad_pause_sec = in_parcel.readString();
        this.vad_st_sil_sec = in_parcel.readString();
        this.vad_max_sec = in_parcel.readString();
        this.recordTime = in_parcel.readInt();
        this.liveId = in_parcel.readString();
        this.eventType = in_parcel.readString();
        this.mult = in_parcel.readString();
        this.voiceless = in_parcel.readString();
        this.pid = in_parcel.readString();
        this.frameCount = in_parcel.readString();
        this.realtime = in_parcel.readString();
        this.postProcess = in_parcel.readString();
        this.longSpeech = in_parcel.readString();
        this.course_id = in_parcel.readString();
        this.evaluatorCoreType = in_parcel.readString();
        this.stuid = in_parcel.readString();
        this.oral_eval_subject = in_parcel.readString();
        this.oral_eval_type = in_parcel.readString();
        this.oral_eval_grade = in_parcel.readString();
        this.oral_eval_question = in_parcel.readString();
        this.oral_eval_keyword = (ArrayList<OralEvaluationEntity>) in_parcel.readSerializable();
        this.science = in_parcel.createStringArray();
        this.isNeedRecord = in_parcel.readInt();
        this.isPinYin = in_parcel.readByte() != 0;
        this.allowUseHwAsr = in_parcel.readByte() != 0;
        this.extraBundle = in_parcel.readParcelable(Bundle.class.getClassLoader());
        this.pcmPath = in_parcel.readString();
        this.highScoreThreshold = in_parcel.readString();
        this.highStopLowThreshold = in_parcel.readString();
        this.supportRepeat = in_parcel.readString();
        this.isUseHwAsrRetry = in_parcel.readByte() != 0;
        this.isUseMicrosoft = in_parcel.readByte() != 0;
        this.isUseMultiEngineASR = in_parcel.readByte() != 0;
        this.multiEngineAsrEntity = (MultiEngineAsrEntity) in_parcel.readSerializable();
        this.isUseStEval = in_parcel.readByte() != 0;
    }

    /**
     * Required by the Parcelable framework to turn parcels back into objects. newArray only
     * allocates a typed array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<SpeechOnlineParamEntity> CREATOR = new Parcelable.Creator<SpeechOnlineParamEntity>() {
        public SpeechOnlineParamEntity createFromParcel(Parcel in_parcel) {
            return new SpeechOnlineParamEntity(in_parcel);
        }

        public SpeechOnlineParamEntity[] newArray(int size) {
            return new SpeechOnlineParamEntity[size];
        }
    };

    //返回的json
    public String jsonString() {
        // Builds a fresh org.json object on every call, so the output reflects the fields at call
        // time.
        JSONObject jsonObject = new JSONObject();

        try {
            // With org.json, putting a null value removes the key, so any null String field is
            // simply absent from the output rather than written as null. Primitive and boolean
            // fields are always present.
            jsonObject.put("recogType", recogType);
            jsonObject.put("liveId", liveId);
            jsonObject.put("eventType", eventType);
            jsonObject.put("strEvaluator", strEvaluator);
            jsonObject.put("localSavePath", localSavePath);
            jsonObject.put("compress", compress);
            jsonObject.put("isEnglish", isEnglish);
            jsonObject.put("isPcm", isPcm);
            jsonObject.put("autoCut", autoCut);
            jsonObject.put("learning_stage", learning_stage);
            jsonObject.put("early_return_sec", early_return_sec);
            jsonObject.put("early_return_score", early_return_score);
            jsonObject.put("suffix_penal_quick", suffix_penal_quick);
            jsonObject.put("grade_tight", grade_tight);
            jsonObject.put("vad_pause_sec", vad_pause_sec);
            jsonObject.put("vad_st_sil_sec", vad_st_sil_sec);
            jsonObject.put("localSavePath", localSavePath);
            jsonObject.put("vad_max_sec", vad_max_sec);
            jsonObject.put("recordTime", recordTime);
            jsonObject.put("mult", mult);
            jsonObject.put("voiceless", voiceless);
            jsonObject.put("pid", pid);
            jsonObject.put("frameCount", frameCount);
            jsonObject.put("realtime", realtime);
            jsonObject.put("postProcess", postProcess);
            jsonObject.put("longSpeech", longSpeech);
            jsonObject.put("course_id", course_id);
            jsonObject.put("evaluatorCoreType", evaluatorCoreType);
            jsonObject.put("stuid", stuid);
            jsonObject.put("oral_eval_subject", oral_eval_subject);
            jsonObject.put("oral_eval_type", oral_eval_type);
            jsonObject.put("oral_eval_grade", oral_eval_grade);
            jsonObject.put("oral_eval_question", oral_eval_question);
            jsonObject.put("oral_eval_keyword", oral_eval_keyword);
            // A null array is left out through the null-removal rule. Otherwise it becomes a JSON
            // array, for example {"a","b"} gives ["a","b"].
            jsonObject.put("science", science == null ? null : new JSONArray(Arrays.asList(science)));
            jsonObject.put("isNeedRecord", isNeedRecord);
            jsonObject.put("isPinYin", isPinYin);
            jsonObject.put("allowUseHwAsr", allowUseHwAsr);
            jsonObject.put("highScoreThreshold", highScoreThreshold);
            jsonObject.put("highStopLowThreshold", highStopLowThreshold);
            jsonObject.put("supportRepeat", supportRepeat);
            jsonObject.put("isUseHwAsrRetry", isUseHwAsrRetry);
            jsonObject.put("isUseMicrosoft", isUseMicrosoft);
            jsonObject.put("isUseMultiEngineASR", isUseMultiEngineASR);
            // Kept in its own try so that a failure while serializing the multi-engine object only
            // drops that one key. The fields that follow are still added.
            try {
                // 序列化 multipleEngineParam
                String multipleEngineParamStr = JSON.toJSONString(multiEngineAsrEntity);
                // Stored as a string holding JSON text, not as a nested object, so a reader has to
                // parse this value a second time.
                jsonObject.put("multipleEngineParam", multipleEngineParamStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("isUseStEval", isUseStEval);
            // The "extra" key is added only when an extra Bundle is set. An empty Bundle still
            // produces an empty object.
            JSONObject extraOject = getExtraJson();
            if (extraOject != null) {
                jsonObject.put("extra", extraOject);
            }


        } catch (Exception e) {
            // Any other exception stops filling at the failing key. The keys already added are
            // still returned, so the output can be partial.
            e.printStackTrace();
        }
        // Produces compact JSON text with no indentation.
        return jsonObject.toString();
    }

    /**
     * Returns null when no Bundle is set, which lets jsonString omit the key. Each Bundle value is
     * stored as the raw object Bundle.get returns.
     */
    public JSONObject getExtraJson() {
        JSONObject extraObject = null;
        if (extraBundle != null) {
            extraObject = new JSONObject();
            Set<String> keys = extraBundle.keySet();
            for (String itemKey : keys) {
                try {
                    // If put throws, for example for a non-finite number, that key is dropped and
                    // the loop continues with the rest of the keys.
                    extraObject.put(itemKey, extraBundle.get(itemKey));
                } catch (JSONException e) {

                }
            }
        }
        return extraObject;

    }

    public int getRecogType() {
        return recogType;
    }

    public void setRecogType(int recogType) {
        this.recogType = recogType;
    }

    public String getStrEvaluator() {
        return strEvaluator;
    }

    public void setStrEvaluator(String strEvaluator) {
        this.strEvaluator = strEvaluator;
    }

    public String getLocalSavePath() {
        return localSavePath;
    }

    public void setLocalSavePath(String localSavePath) {
        this.localSavePath = localSavePath;
    }

    public String getCompress() {
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    /**
     * The setter name drops the "is" prefix while the field keeps it.
     */
    public void setEnglish(boolean english) {
        isEnglish = english;
    }

    public String getStuid() {
        return stuid;
    }

    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public boolean isPcm() {
        return isPcm;
    }

    public void setPcm(boolean pcm) {
        isPcm = pcm;
    }

    public String getAutoCut() {
        return autoCut;
    }

    public void setAutoCut(String autoCut) {
        this.autoCut = autoCut;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Normalizes the stored value to one of two strings and writes it back to the field, so
     * calling this getter changes what later Parcel writes and jsonString emit. Only the first
     * character is checked. For example, "1", "2" or "20" become "1", while null, "", "0" or "3"
     * become "-1".
     */
    public String getLearning_stage() {
        if (learning_stage != null && learning_stage.length() > 0 &&
                ("1".equals(learning_stage.substring(0, 1)) || "2".equals(learning_stage.substring(0, 1)))) {
            learning_stage = "1";
        } else {
            learning_stage = "-1";
        }
        return learning_stage;
    }

    public void setLearning_stage(String learning_stage) {
        this.learning_stage = learning_stage;
    }

    public String getEarly_return_sec() {
        return early_return_sec;
    }

    public void setEarly_return_sec(String early_return_sec) {
        this.early_return_sec = early_return_sec;
    }

    public String getEarly_return_score() {
        return early_return_score;
    }

    public void setEarly_return_score(String early_return_score) {
        this.early_return_score = early_return_score;
    }

    public String getSuffix_penal_quick() {
        return suffix_penal_quick;
    }

    public void setSuffix_penal_quick(String suffix_penal_quick) {
        this.suffix_penal_quick = suffix_penal_quick;
    }

    public String getGrade_tight() {
        return grade_tight;
    }

    public void setGrade_tight(String grade_tight) {
        this.grade_tight = grade_tight;
    }

    public String getVad_pause_sec() {
        return vad_pause_sec;
    }

    public void setVad_pause_sec(String vad_pause_sec) {
        this.vad_pause_sec = vad_pause_sec;
    }

    public String getVad_st_sil_sec() {
        return vad_st_sil_sec;
    }

    public void setVad_st_sil_sec(String vad_st_sil_sec) {
        this.vad_st_sil_sec = vad_st_sil_sec;
    }

    public String getVad_max_sec() {
        return vad_max_sec;
    }

    public void setVad_max_sec(String vad_max_sec) {
        this.vad_max_sec = vad_max_sec;
    }

    public String getMult() {
        return mult;
    }

    public void setMult(String mult) {
        this.mult = mult;
    }

    public String getVoiceless() {
        return voiceless;
    }

    public void setVoiceless(String voiceless) {
        this.voiceless = voiceless;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Can be null after a Parcel read if the sender had set null, even though the field has a
     * non-null default.
     */
    public String getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(String frameCount) {
        this.frameCount = frameCount;
    }

    public String getRealtime() {
        return realtime;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }

    public String getPostProcess() {
        return postProcess;
    }

    public void setPostProcess(String postProcess) {
        this.postProcess = postProcess;
    }

    public String getLongSpeech() {
        return longSpeech;
    }

    public void setLongSpeech(String longSpeech) {
        this.longSpeech = longSpeech;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getEvaluatorCoreType() {
        return evaluatorCoreType;
    }

    public void setEvaluatorCoreType(String evaluatorCoreType) {
        this.evaluatorCoreType = evaluatorCoreType;
    }

    public String getOral_eval_subject() {
        return oral_eval_subject;
    }

    public void setOral_eval_subject(String oral_eval_subject) {
        this.oral_eval_subject = oral_eval_subject;
    }

    public String getOral_eval_type() {
        return oral_eval_type;
    }

    public void setOral_eval_type(String oral_eval_type) {
        this.oral_eval_type = oral_eval_type;
    }

    public String getOral_eval_grade() {
        return oral_eval_grade;
    }

    public void setOral_eval_grade(String oral_eval_grade) {
        this.oral_eval_grade = oral_eval_grade;
    }

    public String getOral_eval_question() {
        return oral_eval_question;
    }

    public void setOral_eval_question(String oral_eval_question) {
        this.oral_eval_question = oral_eval_question;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned List also
     * change this object.
     */
    public List<OralEvaluationEntity> getOral_eval_keyword() {
        return oral_eval_keyword;
    }

    /**
     * Takes an ArrayList to match the field type that the Parcel readers cast to.
     */
    public void setOral_eval_keyword(ArrayList<OralEvaluationEntity> oral_eval_keyword) {
        this.oral_eval_keyword = oral_eval_keyword;
    }

    public int getIsNeedRecord() {
        return isNeedRecord;
    }

    public void setIsNeedRecord(int isNeedRecord) {
        this.isNeedRecord = isNeedRecord;
    }

    public boolean isAllowUseHwAsr() {
        return allowUseHwAsr;
    }

    public void setAllowUseHwAsr(boolean allowUseHwAsr) {
        this.allowUseHwAsr = allowUseHwAsr;
    }

    public boolean isUseHwAsrRetry() {
        return isUseHwAsrRetry;
    }

    public void setUseHwAsrRetry(boolean useHwAsrRetry) {
        isUseHwAsrRetry = useHwAsrRetry;
    }

    public boolean isUseMicrosoft() {
        return isUseMicrosoft;
    }

    public void setUseMicrosoft(boolean useMicrosoft) {
        isUseMicrosoft = useMicrosoft;
    }

    public boolean isUseMultiEngineASR() {
        return isUseMultiEngineASR;
    }

    public void setUseMultiEngineASR(boolean useMultiEngineASR) {
        isUseMultiEngineASR = useMultiEngineASR;
    }

    public MultiEngineAsrEntity getMultiEngineAsrEntity() {
        return multiEngineAsrEntity;
    }

    public void setMultiEngineAsrEntity(MultiEngineAsrEntity multiEngineAsrEntity) {
        this.multiEngineAsrEntity = multiEngineAsrEntity;
    }

    public boolean isUseStEval() {
        return isUseStEval;
    }

    public void setUseStEval(boolean useStEval) {
        isUseStEval = useStEval;
    }

    public boolean isPinYin() {
        return isPinYin;
    }

    public void setPinYin(boolean pinYin) {
        isPinYin = pinYin;
    }

    /**
     * Returns the stored Bundle itself, so keys added to it later also show up in getExtraJson.
     */
    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    /**
     * Returns the stored array itself, so changes to its elements also change what jsonString and
     * the Parcel writer see.
     */
    public String[] getScience() {
        return science;
    }

    public void setScience(String[] science) {
        this.science = science;
    }

    /**
     * Holds 1 unless setAudioSource changes it. Neither Parcel readers nor jsonString carry this
     * field.
     */
    public int getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    /**
     * The threshold values are kept and transported as plain strings. No parsing or range check
     * happens in this class.
     */
    public String getHighScoreThreshold() {
        return highScoreThreshold;
    }

    public void setHighScoreThreshold(String highScoreThreshold) {
        this.highScoreThreshold = highScoreThreshold;
    }

    public String getHighStopLowThreshold() {
        return highStopLowThreshold;
    }

    public void setHighStopLowThreshold(String highStopLowThreshold) {
        this.highStopLowThreshold = highStopLowThreshold;
    }

    public String getSupportRepeat() {
        return supportRepeat;
    }

    public void setSupportRepeat(String supportRepeat) {
        this.supportRepeat = supportRepeat;
    }

    public void setMimeType(String mimeType) {
    }
}
