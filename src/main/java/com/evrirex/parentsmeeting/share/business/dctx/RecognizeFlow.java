package com.evrirex.parentsmeeting.share.business.dctx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One dictation recognition run: the test and its context, the right answer, the student's
 * answer and the photo files (source and the one sent to recognition). DictationQuery keeps the
 * last run as the JSON of jsonString().
 */
public class RecognizeFlow {

    public String testid;
    public String liveId;
    public String pagetype;
    public String counselorId;
    public String rightAnswer;
    public String stuId;
    public String stuAnswer;
    public String srcFilePath;
    public String ocrFilePath;

    public RecognizeFlow(String testid, String liveId, String pagetype, String counselorId,
                         String rightAnswer, String stuId) {
        this.testid = testid;
        this.liveId = liveId;
        this.pagetype = pagetype;
        this.counselorId = counselorId;
        this.rightAnswer = rightAnswer;
        this.stuId = stuId;
    }

    /** The keys DictationQuery.getLastRecord reads back. */
    public String jsonString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("testid", testid);
            obj.put("liveId", liveId);
            obj.put("pagetype", pagetype);
            obj.put("counselorId", counselorId);
            obj.put("rightAnswer", rightAnswer);
            obj.put("stuId", stuId);
            obj.put("stuAnswer", stuAnswer);
            obj.put("srcFilePath", srcFilePath);
            obj.put("ocrFilePath", ocrFilePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
