/*
 * Holds one speech-evaluation result (status, overall and per-item scores, error codes, timing, a
 * per-phoneme score list and free-text online scores) so it can be passed between Android
 * components and logged as JSON. A caller fills it through the no-argument or long constructor
 * plus setters. It crosses process or component boundaries through writeToParcel, with CREATOR
 * building the copy on the other side. The private Parcel constructor and readFromParcel both read
 * fields back in exactly the order writeToParcel writes them, so all three must change together.
 * jsonString renders a subset of the same fields for display or logging.
 */
package com.garrora.speechonline.speechrecognizer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultOnlineEntity implements Parcelable {
    /**
     * Starts as an empty list in the no-argument constructor. After a parcel round trip it can be
     * null, because a null list is written and read back as null. jsonString turns it into a
     * word-to-score object.
     */
    private List<PhoneScoreOnline> lstPhonemeScore;
    private int errorNo;
    private int errorSubNo;
    private int pid;
    private int score;
    /**
     * The array is stored and returned by reference, so a caller that edits the array from
     * getScores changes this result too.
     */
    private int[] scores;
    private int resultNo;//检测次数
    private int status;
    private boolean multRef;//是否多歌句子
    /**
     * Travels through the parcel as text and is parsed back with UUID.fromString.
     */
    private UUID mSid;
    private int fluencyScore;//流利度
    private int level;//各阶段等级，多句评测和全篇评测得分
    private int pronScore;//发音得分
    private float integrity; //完整度
    private float volume;//音量
    private int partScore;//当前句坐标，从0开始，包括重复的句子
    private double speechDuration;//当前录音秒数
    private int newSenIdx;//新句子的索引，在多句模式下，为切句的更新索引
    private int curStatus;//获取当前最优结果的坐标，从0开始
    private String curString;//获取单个字符串的发音分
    private String curPos;//状态的起始位置单位为10ms
    private int reciteHint;  // 0:正常 ; 1:漏句 ; 2:首字 ; 3:尾字
    public int oriCode;//1=检测记忆  2=听写质量检测
    private int result;//当前状态1:ing 2:okS

    private  String recogString;
    public String getRecogString() {
        return recogString;
    }

    public void setRecogString(String recogString) {
        this.recogString = recogString;
    }

    /**
     * Neither parceled nor included in jsonString, so it is only available on the instance that
     * received it through setSoketErrorExtra.
     */
    private SoketErrorExtra soketErrorExtra;//socket error extra


    //人工:在线评测

    private String ContentProbability;
    /**
     * These text scores are parceled and written to JSON as strings in the fixed order
     * ContentProbability, LogicProbability, FluentProbabilit, FluentScore, PronounceScore,
     * ThemeScore. Any reorder must be made in writeToParcel, the Parcel constructor and
     * readFromParcel together.
     */
    private String LogicProbability;
    private String FluentProbabilit;
    private String FluentScore;
    private String PronounceScore;
    private String ThemeScore;

 /**
  * Parceled as the very last value, after oriCode, but left out of jsonString.
  */
 private  String resultOnlineString;//在线评测结果




    //AI评测
    private ChineseAiOnlineResult chineseAiOnlineResult;
    /**
     * These float scores and chineseAiOnlineResult are set only through setters. They are not
     * parceled or written to JSON, so a copy made through CREATOR has them at 0 and null.
     */
    private float fluentProbabilityH;
    private float contentProbabilityH;
    private float emotionProbabilityH;
    private float logicProbabilityH;
    private float wordUseScoreH;

    public String getResultOnlineString() {
        return resultOnlineString;
    }

    public void setResultOnlineString(String resultOnlineString) {
        this.resultOnlineString = resultOnlineString;
    }

    public ChineseAiOnlineResult getChineseAiOnlineResult() {
        return chineseAiOnlineResult;
    }

    public void setChineseAiOnlineResult(ChineseAiOnlineResult chineseAiOnlineResult) {
        this.chineseAiOnlineResult = chineseAiOnlineResult;
    }

    public float getFluentProbabilityH() {
        return fluentProbabilityH;
    }

    public void setFluentProbabilityH(float fluentProbabilityH) {
        this.fluentProbabilityH = fluentProbabilityH;
    }

    public float getContentProbabilityH() {
        return contentProbabilityH;
    }

    public void setContentProbabilityH(float contentProbabilityH) {
        this.contentProbabilityH = contentProbabilityH;
    }

    public float getEmotionProbabilityH() {
        return emotionProbabilityH;
    }

    public void setEmotionProbabilityH(float emotionProbabilityH) {
        this.emotionProbabilityH = emotionProbabilityH;
    }

    public float getLogicProbabilityH() {
        return logicProbabilityH;
    }

    public void setLogicProbabilityH(float logicProbabilityH) {
        this.logicProbabilityH = logicProbabilityH;
    }

    public float getWordUseScoreH() {
        return wordUseScoreH;
    }

    public void setWordUseScoreH(float wordUseScoreH) {
        this.wordUseScoreH = wordUseScoreH;
    }

    public int getOriCode() {
        return oriCode;
    }

    public void setOriCode(int oriCode) {
        this.oriCode = oriCode;
    }


    /**
     * 新句子的索引，在多句模式下，为切句的更新索引
     */
    public int getNewSenIdx() {
        return newSenIdx;
    }

    public void setNewSenIdx(int newSenIdx) {
        this.newSenIdx = newSenIdx;
    }


    /**
     * 解码状态先关信息，实时传回
     */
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


    /**
     * 是否多句评测
     */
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

    /**
     * Returns the stored array itself, not a copy; null when no scores were set or a null array
     * was parceled.
     */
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


    public void setLstPhonemeScore(List<PhoneScoreOnline> lstPhonemeScore) {
        this.lstPhonemeScore = lstPhonemeScore;
    }

    public List<PhoneScoreOnline> getLstPhonemeScore() {
        return lstPhonemeScore;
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

    public int getFluencyScore() {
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


    /**
     * EVALUATOR_ING shares the value 1 with EVALUATOR_ING_CHANGED, and PAUSE shares 2 with
     * EVALUATOR_ING_END and EVALUATOR_OK. A plain int comparison against these constants cannot
     * tell the names of one value apart.
     */
    public static final int EVALUATOR_ING = 1;
    public static final int PAUSE = 2;

    public int getPartScore() {
        return partScore;
    }

    public void setPartScore(int partScore) {
        this.partScore = partScore;
    }

    public void setReciteHint(int err) {
        reciteHint = err;
    }

    public int getReciteHint() {
        return reciteHint;
    }

    public final static int EVALUATOR_ING_CHANGED = 1;
    public final static int EVALUATOR_ING_END = 2;

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }


    /**
     * SUCCESS is 0, so an errorNo never set keeps its default and compares equal to SUCCESS.
     */
    public final static int ERROR = -100;
    public final static int SUCCESS = 0;
    public final static int EVALUATOR_OK = 2;

    /**
     * Only the phoneme list is created here. syllableScoreEntity stays null and lastOut starts as
     * an empty list from its initializer.
     */
    public ResultOnlineEntity() {
        lstPhonemeScore = new ArrayList<PhoneScoreOnline>();
    }

    /**
     * Rebuilds a result from a parcel written by writeToParcel, reading each value in the same
     * sequence. Reading one value out of place shifts every later read and garbles the rest of the
     * object.
     */
    private ResultOnlineEntity(Parcel in) {
        status = in.readInt();
        // Any nonzero int means true, matching the 1 or 0 that writeToParcel writes.
        multRef = in.readInt() == 0 ? false : true;
        // A text that is not a UUID makes fromString throw; the catch keeps the field at its
        // default null and lets reading continue with pid.
        try {
            mSid = UUID.fromString(in.readString());
        } catch (Exception e) {
        }
        pid = in.readInt();
        score = in.readInt();
        // Returns null when a null array was written, so scores keeps null across the round trip.
        scores = in.createIntArray();
        errorNo = in.readInt();
        errorSubNo = in.readInt();
        resultNo = in.readInt();
        fluencyScore = in.readInt();
        level = in.readInt();
        pronScore = in.readInt();
        integrity = in.readFloat();
        volume = in.readFloat();
        partScore = in.readInt();
        speechDuration = in.readDouble();
        newSenIdx = in.readInt();
        // Each typed list is recreated through the element type's CREATOR. It is read back as null
        // when it was written as null.
        lstPhonemeScore = in.createTypedArrayList(PhoneScoreOnline.CREATOR);
        syllableScoreEntity = in.createTypedArrayList(SyllableScoreEntity.CREATOR);
        curString = in.readString();
        curPos = in.readString();
        curStatus = in.readInt();
        reciteHint = in.readInt();
        result = in.readInt();
        // differenceTime sits between result and the text scores in the parcel layout, matching
        // its position in writeToParcel.
        differenceTime = in.readLong();

        ContentProbability = in.readString();
        LogicProbability = in.readString();
        FluentProbabilit = in.readString();
        FluentScore = in.readString();
        PronounceScore = in.readString();
        ThemeScore = in.readString();
        oriCode = in.readInt();
        resultOnlineString = in.readString();
    }


    /**
     * 构造评测结果
     *
     * @param multRef       是否多句评测
     * @param status        结果状态
     * @param pid           停止时候：句标点时间(单位:10ms)，最后一个是总时间
     * @param mSid          语音信号识别的序列号
     * @param score         单句的总得分
     * @param scores        各个分项分数，依次为拼音分、声调分、流利度、完整度、语速、平均基频、音量、标准幅度、标准能量值
     * @param errors        开始的错误代码
     * @param resultNo      检测次数
     * @param fluencyScore  流利度
     * @param level         等级
     * @param pronScore     准确度
     * @param partScore
     * @param speechDuration
     * @param newSenIdx
     * @param lstPhonemeScore
     * @param curString
     * @param curPos
     * @param curStatus
     * @param reciteHint     0：正常 1：漏句 2：首字遗漏 3：尾字遗漏
     * @param result         当前状态
     */
    public ResultOnlineEntity(boolean multRef, int status, int pid, UUID mSid, int score, int[] scores,
                              int errors,  int resultNo, int fluencyScore,
                              int level, int pronScore, int partScore, double speechDuration, int newSenIdx,
                              List<PhoneScoreOnline> lstPhonemeScore, String curString, String curPos, int curStatus,
                              int reciteHint, int result, String resultOnlineString) {
        // Fields this constructor does not take (errorSubNo, integrity, volume, differenceTime,
        // oriCode, the text scores and the syllable list) stay at their Java defaults.
        this.status = status;
        this.multRef = multRef;
        this.pid = pid;
        this.mSid = mSid;
        this.score = score;
        this.scores = scores;
        this.errorNo = errors;
        this.resultNo = resultNo;
        this.fluencyScore = fluencyScore;
        this.level = level;
        this.pronScore = pronScore;
        this.partScore = partScore;
        this.speechDuration = speechDuration;
        this.newSenIdx = newSenIdx;
        // The caller's list is kept by reference, not copied. A null argument leaves the phoneme
        // list null, unlike the no-argument constructor.
        this.lstPhonemeScore = lstPhonemeScore;
        this.curString = curString;
        this.curPos = curPos;
        this.curStatus = curStatus;
        this.reciteHint = reciteHint;
        this.result = result;
        this.resultOnlineString = resultOnlineString;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout. The private constructor and
        // readFromParcel must read the same types in the same sequence.
        dest.writeInt(status);
        dest.writeInt(multRef ? 1 : 0);
        // String concatenation turns a null mSid into the text "null", which the readers then fail
        // to parse and map back to null.
        dest.writeString("" + mSid);
        dest.writeInt(pid);
        dest.writeInt(score);
        dest.writeIntArray(scores);
        dest.writeInt(errorNo);
        dest.writeInt(errorSubNo);
        dest.writeInt(resultNo);
        dest.writeInt(fluencyScore);
        dest.writeInt(level);
        dest.writeInt(pronScore);
        dest.writeFloat(integrity);
        dest.writeFloat(volume);
        dest.writeInt(partScore);
        dest.writeDouble(speechDuration);
        dest.writeInt(newSenIdx);
        // Both typed lists are written even when null, so the readers can restore null or the
        // parceled elements.
        dest.writeTypedList(lstPhonemeScore);
        dest.writeTypedList(syllableScoreEntity);
        dest.writeString(curString);
        dest.writeString(curPos);
        dest.writeInt(curStatus);
        dest.writeInt(reciteHint);
        dest.writeInt(result);
        dest.writeLong(differenceTime);
        dest.writeString(ContentProbability);
        dest.writeString(LogicProbability);
        dest.writeString(FluentProbabilit);
        dest.writeString(FluentScore);
        dest.writeString(PronounceScore);
        dest.writeString(ThemeScore);
        dest.writeInt(oriCode);
        dest.writeString(resultOnlineString);
    }


    /**
     * Unlike CREATOR, this overwrites the fields of an existing instance from a parcel in
     * writeToParcel's order. Fields outside the parcel layout, such as lastOut or soketErrorExtra,
     * keep their current values.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        multRef = in.readInt() == 0 ? false : true;
        // An unparseable id, such as the text "null", leaves mSid null, as in the constructor.
        try {
            mSid = UUID.fromString(in.readString());
        } catch (Exception e) {
            mSid = null;
        }
        pid = in.readInt();
        score = in.readInt();
        scores = in.createIntArray();
        errorNo = in.readInt();
        errorSubNo = in.readInt();
        resultNo = in.readInt();
        fluencyScore = in.readInt();
        level = in.readInt();
        pronScore = in.readInt();
        integrity = in.readFloat();
        volume = in.readFloat();
        partScore = in.readInt();
        speechDuration = in.readDouble();
        newSenIdx = in.readInt();
        lstPhonemeScore = in.createTypedArrayList(PhoneScoreOnline.CREATOR);
        syllableScoreEntity = in.createTypedArrayList(SyllableScoreEntity.CREATOR);
        curString = in.readString();
        curPos = in.readString();
        curStatus = in.readInt();
        reciteHint = in.readInt();
        result = in.readInt();
        differenceTime = in.readLong();
        ContentProbability = in.readString();
        LogicProbability = in.readString();
        FluentProbabilit = in.readString();
        FluentScore = in.readString();
        PronounceScore = in.readString();
        ThemeScore = in.readString();
        oriCode = in.readInt();
        resultOnlineString = in.readString();

    }

    public static final Creator<ResultOnlineEntity> CREATOR = new Creator<ResultOnlineEntity>() {
        @Override
        public ResultOnlineEntity createFromParcel(Parcel source) {
            // Every unparcelled instance is built by the private Parcel constructor.
            return new ResultOnlineEntity(source);
        }

        @Override
        public ResultOnlineEntity[] newArray(int size) {
            return new ResultOnlineEntity[size];
        }
    };

    /**
     * Builds a JSON object of the main fields and returns its text. resultOnlineString,
     * syllableScoreEntity, lastOut and the float scores from the AI result are not included.
     */
    public String jsonString() {
        JSONObject ret = new JSONObject();
        // One try covers every put. If any put throws, the error is printed and the keys added so
        // far are still returned.
        try {
            // status
            ret.put("status", status);
            ret.put("multRef", multRef);
            // A null value removes the key from the JSON object, so a null mSid, curString, curPos
            // or text score simply does not appear in the output.
            ret.put("mSid", mSid);
            ret.put("pid", pid);
            ret.put("score", score);
            ret.put("multRef", multRef);
            // A null scores array leaves the key out. An empty array produces "scores":[].
            if (scores != null) {
                JSONArray scoresArray = new JSONArray();
                for (int s : scores) {
                    scoresArray.put(s);
                }
                ret.put("scores", scoresArray);
            }
            ret.put("errorNo", errorNo);
            ret.put("errorSubNo", errorSubNo);
            ret.put("resultNo", resultNo);
            ret.put("fluencyScore", fluencyScore);
            ret.put("level", level);
            ret.put("pronScore", pronScore);
            // Floats are widened to double. With org.json a NaN or infinite value makes put throw,
            // which skips every later key because of the shared catch.
            ret.put("integrity", integrity);
            ret.put("volume", volume);
            ret.put("partScore", partScore);
            ret.put("speechDuration", speechDuration);
            ret.put("newSenIdx", newSenIdx);
            ret.put("curString", curString);
            ret.put("curPos", curPos);
            ret.put("curStatus", curStatus);
            ret.put("reciteHint", reciteHint);
            ret.put("result", result);
            ret.put("differenceTime", differenceTime);
            ret.put("ContentProbability", ContentProbability);
            ret.put("LogicProbability", LogicProbability);
            ret.put("FluentProbabilit", FluentProbabilit);
            ret.put("FluentScore", FluentScore);
            ret.put("PronounceScore", PronounceScore);
            ret.put("ThemeScore", ThemeScore);
            ret.put("oriCode", oriCode);
            // lstPhonemeScore
            if (lstPhonemeScore != null && lstPhonemeScore.size() > 0) {
                JSONObject json = new JSONObject();
                for (int i = 0; i < lstPhonemeScore.size(); i++) {
                    json.put(lstPhonemeScore.get(i).getWord(), lstPhonemeScore.get(i).getScore());
                }

                ret.put("lstPhonemeScore", json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Public, yet it is also parceled and written to JSON, so direct writes and setDifferenceTime
     * have the same effect.
     */
    public long differenceTime;//算法耗时

    public void setLastOut(ArrayList<TimeSpeechOut> lastOut) {
        this.lastOut = lastOut;
    }

    /**
     * Initialized to an empty list but not parceled or written to JSON, so it is lost on a CREATOR
     * copy.
     */
    private ArrayList<TimeSpeechOut> lastOut = new ArrayList<>();

    public ArrayList<TimeSpeechOut> getLastOut() {
        return lastOut;
    }


    /**
     * socket错误标识
     */
    static public class SoketErrorExtra{
        /**
         * A plain mutable holder with public fields. The result keeps it by reference and never
         * copies it.
         */
        public int code;
        public String reason;
        public boolean remote;//是否是服务器端主动
        public Exception e;
    }

    public SoketErrorExtra getSoketErrorExtra() {
        return soketErrorExtra;
    }

    public void setSoketErrorExtra(SoketErrorExtra soketErrorExtra) {
        this.soketErrorExtra = soketErrorExtra;
    }

    public long getDifferenceTime() {
        return differenceTime;
    }

    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }




    //在线评测 H

    public String getContentProbability() {
        return ContentProbability;
    }

    public void setContentProbability(String contentProbability) {
        ContentProbability = contentProbability;
    }

    public String getLogicProbability() {
        return LogicProbability;
    }

    public void setLogicProbability(String logicProbability) {
        LogicProbability = logicProbability;
    }

    public String getFluentProbabilit() {
        return FluentProbabilit;
    }

    public void setFluentProbabilit(String fluentProbabilit) {
        FluentProbabilit = fluentProbabilit;
    }

    public String getFluentScore() {
        return FluentScore;
    }

    public void setFluentScore(String fluentScore) {
        FluentScore = fluentScore;
    }

    public String getPronounceScore() {
        return PronounceScore;
    }

    public void setPronounceScore(String pronounceScore) {
        PronounceScore = pronounceScore;
    }

    public String getThemeScore() {
        return ThemeScore;
    }

    public void setThemeScore(String themeScore) {
        ThemeScore = themeScore;
    }

    /**
     * Null until set. It is parceled right after the phoneme list but not written by jsonString.
     */
    private List<SyllableScoreEntity> syllableScoreEntity;

    public List<SyllableScoreEntity> getSyllableScoreEntity() {
        return syllableScoreEntity;
    }

    public void setSyllableScoreEntity(List<SyllableScoreEntity> syllableScoreEntity) {
        this.syllableScoreEntity = syllableScoreEntity;
    }

}
