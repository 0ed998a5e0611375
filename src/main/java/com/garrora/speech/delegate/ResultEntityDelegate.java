/*
 * Carries one speech-evaluation result and moves it between Android components as a Parcelable:
 * overall and partial scores, per-syllable scores, error codes, recording status and position in
 * the reference text. A Parcel holds no field names, so writeToParcel, the private Parcel
 * constructor and readFromParcel must handle the fields in exactly the same order. CREATOR builds
 * new instances, while readFromParcel refills an existing one. jsonString gives a flat JSON view
 * of most fields. lastOut, contScore and soketErrorExtra are not written to the Parcel, so they
 * come back at their defaults.
 */
package com.garrora.speech.delegate;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.speechonline.speechrecognizer.SyllableScoreEntity;
import com.garrora.speechonline.speechrecognizer.TimeSpeechOut;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultEntityDelegate implements Parcelable {
    public final static int ERROR = -100;
    public final static int EVALUATOR_ING = 1;
    public final static int EVALUATOR_OK = 2;
    public final static int SUCCESS = 0;
    /**
     * PAUSE has the same value 2 as EVALUATOR_OK, so a field compared against either constant
     * cannot tell the two apart.
     */
    public final static int PAUSE = 2;
    /**
     * 评测结果
     */
    private int result;
    /**
     * The field initializer runs for every constructor, including the Parcel one, so this is an
     * empty list until setLastOut replaces it. writeToParcel does not write it.
     */
    private ArrayList<TimeSpeechOut> lastOut = new ArrayList<>();
    /**
     * 结果来源
     * 0表示答案只有参考语句
     * 2表示答案有多个参考语句（单词篇章中，同一个位置允许有多个参考语句，默认有一个备份语句
     */
    private int resultNo;
    /**
     * 当前原文的哪一个字符开始了评测
     */
    private String curString;
    /**
     * 当前左原文的哪一个字符开始了评测
     */
    private String curPos;

    private int curStatus;

    /**
     * 原始总分
     */
    public int oriCode;
    /**
     * socket 识别的索引
     */
    private int pid;
    /**
     * 流利度  总分
     */
    private int score;
    /**
     * 完整度   0.1
     */
    private float integrity;
    /**
     * 音量   0.1
     */
    private float volume;
    /**
     * 各个得分
     */
    private int[] scores;
    /**
     * 错误编号
     */
    private int errorNo;
    /**
     * 错误有关的其他返回信息
     */
    private int errorSubNo;

    /**
     * 当前是否多个参考语句
     */
    private boolean multRef;

    /**
     * 标识 录音状态
     */
    private int status;
    /**
     * socket 回调时间戳
     */
    public long differenceTime;
    /**
     * 总体评分 0.1
     */
    private int level;

    /**
     * 每一音节的得分（包含声调）
     */
    private List<PhoneScoreDelegate> lstPhonemeScore;
    /**
     * 当前分数
     */
    private int partScore;


    /**
     * 音节信息
     */
    private List<SyllableScoreEntity> syllableScoreEntity;
    /**
     * 句子编号，用于暂时返回结果有多句时的定位，表示第几句
     */
    private int newSenIdx;

    /**
     * 发音准确度 分值 0-100
     */
    private int pronScore;
    /**
     * 口语朗读质量和单词正确率的总评分
     */
    private int contScore;
    /**
     * 流利度   分数
     */
    private int fluencyScore;
    /**
     * 评测时长
     */
    private double speechDuration;

    /**
     * 录音唯一标识
     */

    private UUID mSid;


    /**
     * Only lstPhonemeScore starts as an empty list here; scores and syllableScoreEntity stay null
     * until set.
     */
    public ResultEntityDelegate() {
        lstPhonemeScore = new ArrayList<>();
    }

    /**
     * Reached only through CREATOR. It reads each field in the exact order writeToParcel writes
     * it, so a field added there must be read here and in readFromParcel at the same position.
     */
    private ResultEntityDelegate(Parcel in) {
        status = in.readInt();
        multRef = in.readInt() != 0;
        // writeToParcel stores an unset id as the string "null", which UUID.fromString rejects.
        // The exception is swallowed and mSid keeps its default null, so a missing id round-trips
        // as null instead of failing. Example: sid null, then "null" is written, the parse throws,
        // and mSid is null.
        try {
            mSid = UUID.fromString(in.readString());
        } catch (Exception e) {
        }
        this.pid = in.readInt();
        this.score = in.readInt();
        // createIntArray returns null when a null array was written, so a null scores comes back
        // as null, not as an empty array.
        this.scores = in.createIntArray();
        this.errorNo = in.readInt();
        this.errorSubNo = in.readInt();
        this.resultNo = in.readInt();
        this.fluencyScore = in.readInt();
        this.integrity = in.readFloat();
        this.volume = in.readFloat();
        this.level = in.readInt();
        this.pronScore = in.readInt();
        this.partScore = in.readInt();
        this.speechDuration = in.readDouble();
        this.newSenIdx = in.readInt();
        // createTypedArrayList gives null for a list written as null, so lstPhonemeScore can be
        // null here even though the public constructor never leaves it null.
        this.lstPhonemeScore = in.createTypedArrayList(PhoneScoreDelegate.CREATOR);
        curString = in.readString();
        curPos = in.readString();
        curStatus = in.readInt();
        result = in.readInt();
        differenceTime = in.readLong();
        oriCode = in.readInt();
        this.syllableScoreEntity = in.createTypedArrayList(SyllableScoreEntity.CREATOR);

    }

    public int getOriCode() {
        return oriCode;
    }

    public void setOriCode(int oriCode) {
        this.oriCode = oriCode;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public String getCurString() {
        return curString;
    }

    public void setCurString(String curString) {
        this.curString = curString;
    }

    public String getCurPos() {
        return curPos;
    }

    public void setCurPos(String curPos) {
        this.curPos = curPos;
    }

    public boolean isMultRef() {
        return multRef;
    }

    public void setMultRef(boolean multRef) {
        this.multRef = multRef;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public UUID getSid() {
        return mSid;
    }

    public void setSid(UUID mSid) {
        this.mSid = mSid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getIntegrity() {
        return integrity;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public int[] getScores() {
        return scores;
    }

    public void setScores(int[] scores) {
        this.scores = scores;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public int getErrorSubNo() {
        return errorSubNo;
    }

    public void setErrorSubNo(int errorSubNo) {
        this.errorSubNo = errorSubNo;
    }

    public void setResultNo(int resultNo) {
        this.resultNo = resultNo;
    }

    public void setLstPhonemeScore(List<PhoneScoreDelegate> lstPhonemeScore) {
        this.lstPhonemeScore = lstPhonemeScore;
    }

    public List<PhoneScoreDelegate> getLstPhonemeScore() {
        return lstPhonemeScore;
    }

    /**
     * Falls back to contScore when fluencyScore is 0 and stores that value, so this getter has a
     * side effect. With fluencyScore 0 and contScore 85 it returns 85, and later parcels or
     * jsonString report 85. A stored 0 always triggers the fallback.
     */
    public int getFluencyScore() {
        if (fluencyScore == 0) {
            fluencyScore = contScore;
        }
        return fluencyScore;
    }

    public void setFluencyScore(int fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPronScore() {
        return pronScore;
    }

    public void setPronScore(int pronScore) {
        this.pronScore = pronScore;
    }

    public double getSpeechDuration() {
        return speechDuration;
    }

    public void setSpeechDuration(double speechDuration) {
        this.speechDuration = speechDuration;
    }

    public int getNewSenIdx() {
        return newSenIdx;
    }

    public void setNewSenIdx(int newSenIdx) {
        this.newSenIdx = newSenIdx;
    }

    public int getPartScore() {
        return partScore;
    }

    public void setPartScore(int partScore) {
        this.partScore = partScore;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<SyllableScoreEntity> getSyllableScoreEntity() {
        return syllableScoreEntity;
    }

    public void setSyllableScoreEntity(List<SyllableScoreEntity> syllableScoreEntity) {
        this.syllableScoreEntity = syllableScoreEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeInt(multRef ? 1 : 0);
        // String concatenation turns a null mSid into "null", so readers must tolerate an
        // unparseable id, which both do by catching the exception.
        parcel.writeString(mSid + "");
        parcel.writeInt(this.pid);
        parcel.writeInt(this.score);
        parcel.writeIntArray(this.scores);
        parcel.writeInt(this.errorNo);
        parcel.writeInt(this.errorSubNo);
        parcel.writeInt(this.resultNo);
        parcel.writeInt(this.fluencyScore);
        parcel.writeFloat(this.integrity);
        parcel.writeFloat(this.volume);
        parcel.writeInt(this.level);
        parcel.writeInt(this.pronScore);
        parcel.writeInt(this.partScore);
        parcel.writeDouble(this.speechDuration);
        parcel.writeInt(this.newSenIdx);
        parcel.writeTypedList(this.lstPhonemeScore);

        parcel.writeString(curString);
        parcel.writeString(curPos);
        parcel.writeInt(curStatus);
        parcel.writeInt(result);
        parcel.writeLong(differenceTime);
        parcel.writeInt(oriCode);
        parcel.writeTypedList(this.syllableScoreEntity);
    }

    /**
     * Refills this existing instance in writeToParcel's order, overwriting every parceled field.
     * Unlike the constructor, it sets mSid to null explicitly when the id cannot be parsed, so an
     * earlier id does not linger.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        multRef = in.readInt() != 0;
        try {
            mSid = UUID.fromString(in.readString());
        } catch (Exception e) {
            mSid = null;
        }
        this.pid = in.readInt();
        this.score = in.readInt();
        this.scores = in.createIntArray();
        this.errorNo = in.readInt();
        this.errorSubNo = in.readInt();
        this.resultNo = in.readInt();
        this.fluencyScore = in.readInt();
        this.integrity = in.readFloat();
        this.volume = in.readFloat();
        this.level = in.readInt();
        this.pronScore = in.readInt();
        this.partScore = in.readInt();
        this.speechDuration = in.readDouble();
        this.newSenIdx = in.readInt();
        this.lstPhonemeScore = in.createTypedArrayList(PhoneScoreDelegate.CREATOR);
        curString = in.readString();
        curPos = in.readString();
        curStatus = in.readInt();
        result = in.readInt();
        differenceTime = in.readLong();
        oriCode = in.readInt();
        this.syllableScoreEntity = in.createTypedArrayList(SyllableScoreEntity.CREATOR);

    }

    /**
     * Builds a flat JSON text of the scalar fields, with scores as an array and lstPhonemeScore as
     * an object keyed by word. syllableScoreEntity, lastOut and soketErrorExtra are not included.
     */
    public String jsonString() {
        JSONObject demoJson = new JSONObject();
        try {
            demoJson.put("status", status);
            demoJson.put("multRef", multRef);
            demoJson.put("mSid", mSid);
            demoJson.put("pid", pid);
            demoJson.put("score", score);
            demoJson.put("multRef", multRef);

            // org.json removes a key whose value is null, so a null scores (and likewise a null
            // mSid, curString or curPos) leaves that key out of the output instead of writing
            // null.
            demoJson.put("scores", scores == null ? null : new JSONArray(scores));
            demoJson.put("errorNo", errorNo);
            demoJson.put("errorSubNo", errorSubNo);
            demoJson.put("resultNo", resultNo);
            demoJson.put("fluencyScore", fluencyScore);
            demoJson.put("integrity", integrity);
            demoJson.put("volume", volume);
            demoJson.put("level", level);
            demoJson.put("pronScore", pronScore);
            demoJson.put("partScore", partScore);
            demoJson.put("speechDuration", speechDuration);
            demoJson.put("newSenIdx", newSenIdx);
            demoJson.put("curString", curString);
            demoJson.put("curPos", curPos);
            demoJson.put("curStatus", curStatus);
            demoJson.put("oriCode", oriCode);
            demoJson.put("result", result);
            demoJson.put("differenceTime", differenceTime);
            // Phonemes are collapsed to word-to-score pairs and tone is dropped. A word that
            // appears twice keeps only its last score, e.g. ("a",80) then ("a",60) gives {"a":60}.
            // An empty or null list leaves the key out entirely.
            if (lstPhonemeScore != null && lstPhonemeScore.size() > 0) {
                JSONObject phoneJson = new JSONObject();
                for (int i = 0; i < lstPhonemeScore.size(); i++) {
                    phoneJson.put(lstPhonemeScore.get(i).getWord(), lstPhonemeScore.get(i).getScore());
                }
                demoJson.put("lstPhonemeScore", phoneJson);
            }
        } catch (Exception e) {
            // A JSONException, such as from a null phoneme word or a NaN or infinite integrity,
            // volume or speechDuration, is printed here. The keys added before it are still
            // returned, so the output can be partial instead of the method failing.
            e.printStackTrace();
        }
        return demoJson.toString();
    }

    public void setLastOut(ArrayList<TimeSpeechOut> lastOut) {
        this.lastOut = lastOut;
    }

    public ArrayList<TimeSpeechOut> getLastOut() {
        return lastOut;
    }

    public SoketErrorExtra getSoketErrorExtra() {
        return soketErrorExtra;
    }

    public void setSoketErrorExtra(SoketErrorExtra soketErrorExtra) {
        this.soketErrorExtra = soketErrorExtra;
    }

    /**
     * Not written to the Parcel or to jsonString, so its value stays on the instance where it was
     * set.
     */
    private SoketErrorExtra soketErrorExtra;

    /**
     * Plain holder of a code, a reason, a remote flag and an Exception, all public mutable fields
     * with no checks.
     */
    public static class SoketErrorExtra {
        public int code;
        public String reason;
        public boolean remote;
        public Exception e;

    }

    /**
     * differenceTime is also a public field, so it can change without these accessors. It is
     * parceled and included in jsonString.
     */
    public long getDifferenceTime() {
        return differenceTime;
    }

    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }

    /**
     * Builds instances through the private Parcel constructor, the only construction path besides
     * the public no-argument one.
     */
    public static final Parcelable.Creator<ResultEntityDelegate> CREATOR = new Parcelable.Creator<ResultEntityDelegate>() {
        @Override
        public ResultEntityDelegate createFromParcel(Parcel source) {
            return new ResultEntityDelegate(source);
        }

        @Override
        public ResultEntityDelegate[] newArray(int size) {
            return new ResultEntityDelegate[size];
        }
    };
}
