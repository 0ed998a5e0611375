/*
 * Holds one speech evaluation result: status, overall and per-item scores, error and result
 * numbers, per-word phoneme scores, and the current text position. It crosses processes as a
 * Parcelable and is exported by jsonString as a JSON string. writeToParcel, the private Parcel
 * constructor and readFromParcel must handle the same fields in the same order, because values are
 * read back by position alone. lastOut and soketErrorExtra live only in memory, since neither the
 * parcel nor the JSON includes them.
 */
package com.garrora.speech.speechrecognizer;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.speechonline.speechrecognizer.TimeSpeechOut;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultEntity implements Parcelable {
    public static final int ERROR = -100;
    public static final int SUCCESS = 0;       // 识别结束
    public static final int EVALUATOR_ING = 1;       // 开始测评
    public static final int PAUSE = 2;       // 停止测评
    private int status;
    private boolean multRef;
    private int pid;
    private UUID mSid;
    private int score;
    /**
     * May be null. The parcel then carries a null array, and jsonString leaves out the "scores"
     * key.
     */
    private int[] scores;
    private int errorNo;
    private int resultNo;
    private List<PhoneScore> lstPhonemeScore;
    private int contScore;
    private int level;
    private int pronScore;
    private int partScore;
    private double speechDuration;
    private int newSenIdx;
    private String curString;
    private String curPos;
    private int curStatus;
    private int reciteHint;
    private int result;
    /**
     * Starts as an empty list rather than null, and stays non-null unless setLastOut is given
     * null.
     */
    private ArrayList<TimeSpeechOut> lastOut = new ArrayList<TimeSpeechOut>();
    /**
     * Null until setSoketErrorExtra is called.
     */
    private SoketErrorExtra soketErrorExtra;

    public ResultEntity() {
        lstPhonemeScore = new ArrayList<PhoneScore>();
    }

    /**
     * Stores the given array and list references directly, so later changes the caller makes to
     * them show through this object.
     */
    public ResultEntity(boolean multRef, int status, int pid, UUID mSid, int score, int[] scores, int errorNo,
                        int resultNo, int contScore, int level, int pronScore, int partScore, double speechDuration, int newSenIdx,
                        List<PhoneScore> lstPhonemeScore, String curString, String curPos, int curStatus, int reciteHint,
                        int result) {
        super();
        this.status = status;
        this.multRef = multRef;
        this.pid = pid;
        this.mSid = mSid;
        this.score = score;
        this.scores = scores;
        this.errorNo = errorNo;
        this.resultNo = resultNo;
        this.contScore = contScore;
        this.level = level;
        this.pronScore = pronScore;
        this.partScore = partScore;
        this.speechDuration = speechDuration;
        this.newSenIdx = newSenIdx;
        this.lstPhonemeScore = lstPhonemeScore;
        this.curString = curString;
        this.curPos = curPos;
        this.curStatus = curStatus;
        this.reciteHint = reciteHint;
        this.result = result;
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

    /**
     * Returns null when no sid was set or when the parceled sid text could not be parsed.
     */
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

    public void setResultNo(int resultNo) {
        this.resultNo = resultNo;
    }

    public void setLstPhonemeScore(List<PhoneScore> lstPhonemeScore) {
        this.lstPhonemeScore = lstPhonemeScore;
    }

    /**
     * Returns the live list rather than a copy, so edits by the caller change this result.
     */
    public List<PhoneScore> getLstPhonemeScore() {
        return lstPhonemeScore;
    }


    public int getContScore() {
        return contScore;
    }

    public void setContScore(int contScore) {
        this.contScore = contScore;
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

    public void setReciteHint(int reciteHint) {
        this.reciteHint = reciteHint;
    }

    public int getReciteHint() {
        return reciteHint;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeInt(multRef ? 1 : 0);
        // The sid is written as text. A null sid is concatenated into the string "null", which
        // UUID.fromString rejects on the reading side, so the sid comes back as null.
        parcel.writeString(mSid + "");
        parcel.writeInt(pid);
        parcel.writeInt(score);
        // writeIntArray records a null array as length -1, which createIntArray turns back into
        // null.
        parcel.writeIntArray(scores);
        parcel.writeInt(errorNo);
        parcel.writeInt(resultNo);
        parcel.writeInt(contScore);
        parcel.writeInt(level);
        parcel.writeInt(pronScore);
        parcel.writeInt(partScore);
        parcel.writeDouble(speechDuration);
        parcel.writeInt(newSenIdx);
        // Each PhoneScore is written by its own writeToParcel and read back through
        // PhoneScore.CREATOR.
        parcel.writeTypedList(lstPhonemeScore);
        parcel.writeString(curString);
        parcel.writeString(curPos);
        parcel.writeInt(curStatus);
        parcel.writeInt(reciteHint);
        parcel.writeInt(result);
    }

    public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {

        @Override
        public ResultEntity createFromParcel(Parcel source) {
            return new ResultEntity(source);
        }

        @Override
        public ResultEntity[] newArray(int i) {
            return new ResultEntity[i];
        }
    };

    /**
     * Used by CREATOR. Reading a field out of turn, for instance pid before the sid string, would
     * take the wrong slot and shift every later value into the wrong field.
     */
    private ResultEntity(Parcel in) {
        status = in.readInt();
        multRef = in.readInt() != 0;
        try {
            mSid = UUID.fromString(in.readString());
        } catch (Exception e) {
            // sid stays unset when it cannot be parsed
        }
        pid = in.readInt();
        score = in.readInt();
        scores = in.createIntArray();
        errorNo = in.readInt();
        resultNo = in.readInt();
        contScore = in.readInt();
        level = in.readInt();
        pronScore = in.readInt();
        partScore = in.readInt();
        speechDuration = in.readDouble();
        newSenIdx = in.readInt();
        // createTypedArrayList returns null when a null list was written. So, unlike after the
        // no-argument constructor, lstPhonemeScore can be null here.
        lstPhonemeScore = in.createTypedArrayList(PhoneScore.CREATOR);
        curString = in.readString();
        curPos = in.readString();
        curStatus = in.readInt();
        reciteHint = in.readInt();
        result = in.readInt();
    }

    /**
     * Overwrites every parceled field of an existing instance and leaves lastOut and
     * soketErrorExtra as they were. Unlike the constructor, it sets mSid to null explicitly on a
     * parse failure, so a reused instance does not keep its previous sid.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        multRef = in.readInt() != 0;
        try {
            mSid = UUID.fromString(in.readString());
        } catch (Exception e) {
            mSid = null;
        }
        pid = in.readInt();
        score = in.readInt();
        scores = in.createIntArray();
        errorNo = in.readInt();
        resultNo = in.readInt();
        contScore = in.readInt();
        level = in.readInt();
        pronScore = in.readInt();
        partScore = in.readInt();
        speechDuration = in.readDouble();
        newSenIdx = in.readInt();
        lstPhonemeScore = in.createTypedArrayList(PhoneScore.CREATOR);
        curString = in.readString();
        curPos = in.readString();
        curStatus = in.readInt();
        reciteHint = in.readInt();
        result = in.readInt();
    }

    /**
     * Builds the object field by field inside one try block. If a put throws, the stack trace is
     * printed and the JSON built so far is still returned. For example, a NaN speechDuration makes
     * put throw, so every key after it is missing.
     */
    public String jsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("multRef", multRef);
            jsonObject.put("mSid", mSid);
            jsonObject.put("pid", pid);
            jsonObject.put("score", score);
            jsonObject.put("multRef", multRef);
            if (scores != null) {
                JSONArray scoresArray = new JSONArray();
                for (int s : scores) {
                    scoresArray.put(s);
                }
                jsonObject.put("scores", scoresArray);
            }
            jsonObject.put("errorNo", errorNo);
            jsonObject.put("resultNo", resultNo);
            jsonObject.put("contScore", contScore);
            jsonObject.put("level", level);
            jsonObject.put("pronScore", pronScore);
            jsonObject.put("partScore", partScore);
            jsonObject.put("speechDuration", speechDuration);
            jsonObject.put("newSenIdx", newSenIdx);
            jsonObject.put("curString", curString);
            jsonObject.put("curPos", curPos);
            jsonObject.put("curStatus", curStatus);
            jsonObject.put("reciteHint", reciteHint);
            jsonObject.put("result", result);
            // A null or empty phoneme list produces no "lstPhonemeScore" key at all, rather than
            // an empty object.
            if (lstPhonemeScore != null && lstPhonemeScore.size() > 0) {
                JSONObject lstJsonObject = new JSONObject();
                for (int i = 0; i < lstPhonemeScore.size(); i++) {
                    // Each entry becomes a key named by its word, holding the parsed int score. A
                    // repeated word keeps only its last score, and a non-numeric score becomes 0:
                    // entries ("cat","70") and ("cat","x") give {"cat":0}.
                    lstJsonObject.put(lstPhonemeScore.get(i).getWord(), lstPhonemeScore.get(i).getScore());
                }
                jsonObject.put("lstPhonemeScore", lstJsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Stores the caller's list without copying it, and getLastOut returns that same list, so
     * changes made through either side are shared.
     */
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
     * Groups a code, a remote flag, a reason text and an exception. All fields are public and
     * start as 0, false, null and null until someone assigns them.
     */
    public static class SoketErrorExtra {
        public int code;
        public boolean remote;
        public String reason;
        public Exception e;
    }
}
