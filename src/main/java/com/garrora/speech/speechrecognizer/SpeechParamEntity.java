/*
 * Holds the settings for one speech evaluation run, moves them across components as a Parcel and
 * can render them as a JSON string. A Parcel carries no field names, so writeToParcel, the Parcel
 * constructor and readFromParcel must handle the fields in the same order and with matching types.
 * CREATOR hands incoming Parcels to the constructor. jsonString writes the settings under fixed
 * keys and nests the extra Bundle through getExtraJson. The setters only store values, but
 * getLearning_stage rewrites its own field when it is read.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class SpeechParamEntity implements Parcelable {


    /**
     * Mode number read by SpeechUtils.startRecog, where 3 forces English and 9 selects a different
     * evaluator core type.
     */
    private int recogType;

    /**
     * Json格式的评测内容
     */
    private String strEvaluator;
    /**
     * 音频存储路径
     */
    private String localSavePath;
    /**
     * 压缩信息
     */
    private String compress;

    private boolean multRef;
    /**
     * 是否英文语种,默认是中文
     */
    private boolean isEnglish;
    /**
     * 学生ID
     */
    private String stuid;
    /**
     * 默认false
     */
    private boolean isPcm = false;
    /**
     * 是否上送建议值（模式）
     */
    private String isRct = "0";
    /**
     * 语种，中文或英文  // 0 中文， 1英文
     */
    private int lang;
    /**
     * 直播Id
     */
    private String liveId;

    /**
     * Raw stage string as set. The getter reduces it to "1" or "-1" and stores that result back
     * here.
     */
    private String learning_stage;

    /**
     * 在客户端积累多少秒音频后，第一次返回结果
     */
    private String early_return_sec;
    /**
     * desc: 说话人最长静音时间，说话中间的间隔停顿，不能超过此值
     */
    private String vad_pause_sec;
    /**
     * desc: 说话人最长静音时间，超过此值，引擎会自动结束
     */
    private String vad_max_sec;
    //0-普通模式  1-跟读模式  2-篇章模式
    private String mult;

    private String voiceless;
    //评测内容ID
    private String pid;

    /**
     * Starts as "8192" rather than null, so a Parcel or JSON built before setFrameCount still
     * carries a value. readFromParcel replaces it with whatever the sender wrote, including null.
     */
    private String frameCount = "8192";

    private String realtime;

    private String postProcess;

    private String longSpeech;

    private String course_id;

    /**
     * Copied unchanged into the online parameters by SpeechUtils.startRecog.
     */
    private int isNeedRecord;

    /**
     * Free-form key/value extras. They travel as a nested Parcelable and appear in JSON under
     * "extra" only when this is non-null.
     */
    private Bundle extraBundle;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For callers that fill fields through setters. The fields then keep their declared defaults:
     * isPcm false, isRct "0" and frameCount "8192".
     */
    public SpeechParamEntity(){}
    /**
     * CREATOR uses this unparcelling constructor. It reads in exactly the order writeToParcel
     * writes, so adding or moving a field means changing writeToParcel, this constructor and
     * readFromParcel together; otherwise every later field shifts. stuid is not read, so it stays
     * null here.
     */
    public SpeechParamEntity(Parcel in) {
        this.recogType = in.readInt();
        this.strEvaluator = in.readString();
        this.localSavePath = in.readString();
        this.compress = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        this.multRef = in.readByte() != 0;
        this.isEnglish = in.readByte() != 0;
        this.isPcm = in.readByte() != 0;
        this.isRct = in.readString();
        this.learning_stage = in.readString();
        this.early_return_sec = in.readString();
        this.vad_pause_sec = in.readString();
        this.vad_max_sec = in.readString();
        this.lang = in.readInt();
        this.liveId = in.readString();
        this.mult = in.readString();
        this.voiceless = in.readString();
        this.pid = in.readString();
        this.frameCount = in.readString();
        this.realtime = in.readString();
        this.postProcess = in.readString();
        this.longSpeech = in.readString();
        this.course_id = in.readString();
        this.isNeedRecord = in.readInt();
        // The Bundle class loader is supplied so the nested Bundle can be rebuilt. The result is
        // null when null was written.
        this.extraBundle = in.readParcelable(Bundle.class.getClassLoader());
    }

    /**
     * Writes every field except stuid, in the fixed order both readers mirror.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recogType);
        dest.writeString(this.strEvaluator);
        dest.writeString(this.localSavePath);
        dest.writeString(this.compress);
        dest.writeByte(this.multRef ? (byte) 1 : 0);
        dest.writeByte(this.isEnglish ? (byte) 1 : 0);
        dest.writeByte(this.isPcm ? (byte) 1 : 0);
        dest.writeString(this.isRct);
        // Writes the raw field, not getLearning_stage(). The receiver gets the value as it was
        // set, unless the getter has already run on this instance and overwritten it.
        dest.writeString(this.learning_stage);
        dest.writeString(this.early_return_sec);
        dest.writeString(this.vad_pause_sec);
        dest.writeString(this.vad_max_sec);
        dest.writeInt(this.lang);
        dest.writeString(this.liveId);
        dest.writeString(this.mult);
        dest.writeString(this.voiceless);
        dest.writeString(this.pid);
        dest.writeString(this.frameCount);
        dest.writeString(this.realtime);
        dest.writeString(this.postProcess);
        dest.writeString(this.longSpeech);
        dest.writeString(this.course_id);
        dest.writeInt(this.isNeedRecord);
        dest.writeParcelable(this.extraBundle, 0);
    }

    /**
     * Refills this existing instance in the same order as the constructor. stuid is not read, so
     * it keeps whatever this instance already held.
     */
    public void readFromParcel(Parcel source) {
        this.recogType = source.readInt();
        this.strEvaluator = source.readString();
        this.localSavePath = source.readString();
        this.compress = source.readString();
        this.multRef = source.readByte() != 0;
        this.isEnglish = source.readByte() != 0;
        this.isPcm = source.readByte() != 0;
        this.isRct = source.readString();
        this.learning_stage = source.readString();
        this.early_return_sec = source.readString();
        this.vad_pause_sec = source.readString();
        this.vad_max_sec = source.readString();
        this.lang = source.readInt();
        this.liveId = source.readString();
        this.mult = source.readString();
        this.voiceless = source.readString();
        this.pid = source.readString();
        this.frameCount = source.readString();
        this.realtime = source.readString();
        this.postProcess = source.readString();
        this.longSpeech = source.readString();
        this.course_id = source.readString();
        this.isNeedRecord = source.readInt();
        this.extraBundle = source.readParcelable(Bundle.class.getClassLoader());
    }

    /**
     * Android's unparcelling hook: createFromParcel delegates to the Parcel constructor, and
     * newArray returns a typed array whose slots are all null.
     */
    public static final Creator<SpeechParamEntity> CREATOR = new Creator<SpeechParamEntity>() {
        @Override
        public SpeechParamEntity createFromParcel(Parcel source) {
            return new SpeechParamEntity(source);
        }

        @Override
        public SpeechParamEntity[] newArray(int size) {
            return new SpeechParamEntity[size];
        }
    };

    /**
     * Builds one JSON key per setting, reading fields directly, so learning_stage is emitted as
     * stored. org.json drops a key whose put value is null, so unset string fields do not appear
     * at all. If a put throws, the exception is printed, the remaining puts are skipped, and the
     * text of whatever was added so far is returned.
     */
    public String jsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recogType", recogType);
            jsonObject.put("liveId", liveId);
            jsonObject.put("strEvaluator", strEvaluator);
            jsonObject.put("localSavePath", localSavePath);
            jsonObject.put("compress", compress);
            jsonObject.put("multRef", multRef);
            jsonObject.put("isEnglish", isEnglish);
            jsonObject.put("isPcm", isPcm);
            jsonObject.put("isRct", isRct);
            jsonObject.put("learning_stage", learning_stage);
            jsonObject.put("early_return_sec", early_return_sec);
            jsonObject.put("vad_pause_sec", vad_pause_sec);
            jsonObject.put("localSavePath", localSavePath);
            jsonObject.put("vad_max_sec", vad_max_sec);
            jsonObject.put("lang", lang);
            jsonObject.put("mult", mult);
            jsonObject.put("voiceless", voiceless);
            jsonObject.put("pid", pid);
            jsonObject.put("frameCount", frameCount);
            jsonObject.put("realtime", realtime);
            jsonObject.put("postProcess", postProcess);
            jsonObject.put("longSpeech", longSpeech);
            jsonObject.put("course_id", course_id);
            jsonObject.put("isNeedRecord", isNeedRecord);
            // The "extra" key is left out entirely when no Bundle is set.
            JSONObject extraJson = getExtraJson();
            if (extraJson != null) {
                jsonObject.put("extra", extraJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Copies each Bundle entry into a new JSONObject through Bundle.get. It returns null when no
     * Bundle is set and an empty object for an empty Bundle. An entry whose value JSONObject
     * rejects is skipped silently, so the result can hold fewer keys than the Bundle.
     */
    public JSONObject getExtraJson() {
        JSONObject extraJson = null;
        if (extraBundle != null) {
            extraJson = new JSONObject();
            Set<String> extras = extraBundle.keySet();
            for (String str : extras) {
                try {
                    extraJson.put(str, extraBundle.get(str));
                } catch (JSONException e) {

                }
            }
        }
        return extraJson;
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

    public boolean isMultRef() {
        return multRef;
    }

    public void setMultRef(boolean multRef) {
        this.multRef = multRef;
    }

    public boolean isEnglish() {
        return isEnglish;
    }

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


    public String getIsRct() {
        return isRct;
    }

    public void setIsRct(String isRct) {
        this.isRct = isRct;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Normalizes on read and writes the result back. A value starting with "1" or "2" (for example
     * "2" or "15") becomes "1"; anything else, including null or "", becomes "-1". The original
     * value is then gone for later parcelling and jsonString. Repeated calls are stable because
     * "1" stays "1" and "-1" stays "-1".
     */
    public String getLearning_stage() {
        if (null != learning_stage && learning_stage.length() > 0 && ("1".equals(learning_stage.substring(0, 1)) || "2".equals(learning_stage.substring(0, 1)))) {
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

    public String getVad_pause_sec() {
        return vad_pause_sec;
    }

    public void setVad_pause_sec(String vad_pause_sec) {
        this.vad_pause_sec = vad_pause_sec;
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

    public int getIsNeedRecord() {
        return isNeedRecord;
    }

    public void setIsNeedRecord(int isNeedRecord) {
        this.isNeedRecord = isNeedRecord;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }
}
