/*
 * Builds one framed request for the speech service and sends it over a WebSocketASR when run as a
 * Callable. Each instance carries one message: the block constructor makes an audio message of
 * type 0 whose body is the raw bytes, while the other constructor takes a type that selects a JSON
 * body, a repeat flag for type 1 or start and end stamps for type 2. call() runs prepareRequest,
 * which joins a JSON header and that body between three boundary markers. getJsonParams and
 * getInfoBody both branch on mType, so the header and body always match the same type.
 */
package com.garrora.speechonline.speechrecognizer;

import android.text.TextUtils;

import com.garrora.speechonline.asr.SpeechLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCallable implements Callable<String> {

    private String mSid;
    private WebSocketASR mWebSocket;
    /**
     * Final because each constructor assigns it exactly once; it becomes the body only when mType
     * is neither 1 nor 2.
     */
    private final byte[] mBlkData;
    private String mIdx;
    private String mPid;
    /**
     * Selects the message kind: 0, 1 and 2 each build their own header keys and body, and any
     * other value yields an empty JSON header with the raw block as body.
     */
    private int mType;
    private long mBeginStamp;
    private long mEndStamp;
    private boolean mIsRepeat;
    /**
     * Unlike the option strings below, which default to empty, compress has no default and stays
     * null when the argument is null or empty.
     */
    private String compress;
    private String mAssesRef;
    /**
     * Optional settings default to empty and are copied only from non-empty arguments, so
     * getJsonParams can drop a key just by testing for emptiness.
     */
    private String learning_stage = "";
    private String vad_max_sec = "";
    private String early_return_sec = "";
    private String vad_pause_sec = "";
    private String is_long_speech = "";
    private String multi_sent_loop = "";
    private String auto_cut = "";

    public HttpCallable(int type, String sid, String pid, long beginStamp, long endStamp, WebSocketASR ws, boolean isRepeat, String compress,
                        String learning_stage, String vad_max_sec, String early_return_sec, String vad_pause_sec, String is_long_speech,
                        String multi_sent_loop) {
        // Types 1 and 2 build their bodies from JSON, so getInfoBody returns this one-byte array
        // only when the given type is neither 1 nor 2.
        mBlkData = new byte[1];
        this.mSid = sid;
        this.mWebSocket = ws;
        this.mPid = pid;
        this.mType = type;
        this.mBeginStamp = beginStamp;
        this.mEndStamp = endStamp;
        this.mIsRepeat = isRepeat;
        if (!TextUtils.isEmpty(is_long_speech)) {
            this.is_long_speech = is_long_speech;
        }
        if (!TextUtils.isEmpty(compress)) {
            this.compress = compress;
        }
        if (!TextUtils.isEmpty(learning_stage)) {
            this.learning_stage = learning_stage;
        }
        if (!TextUtils.isEmpty(vad_max_sec)) {
            this.vad_max_sec = vad_max_sec;
        }
        if (!TextUtils.isEmpty(early_return_sec)) {
            this.early_return_sec = early_return_sec;
        }
        if (!TextUtils.isEmpty(vad_pause_sec)) {
            this.vad_pause_sec = vad_pause_sec;
        }
        if (!TextUtils.isEmpty(multi_sent_loop)) {
            this.multi_sent_loop = multi_sent_loop;
        }
    }

    /**
     * Audio-block message: the array reference is stored, not copied, so changes to blk_data
     * before call() runs reach the sent body; the repeat flag and time stamps keep their defaults.
     */
    public HttpCallable(byte[] blk_data, WebSocketASR ws, String idx, String sid, String pid, String auto_cut,
                        String ref, String compress, String learning_stage, String vad_max_sec,
                        String early_return_sec, String vad_pause_sec, String is_long_speech, String multi_sent_loop) {
        this.mBlkData = blk_data;
        this.mWebSocket = ws;
        this.mIdx = idx;
        this.mSid = sid;
        this.mPid = pid;
        this.auto_cut = auto_cut;
        this.mAssesRef = ref;
        if (!TextUtils.isEmpty(is_long_speech)) {
            this.is_long_speech = is_long_speech;
        }
        if (!TextUtils.isEmpty(compress)) {
            this.compress = compress;
        }
        if (!TextUtils.isEmpty(learning_stage)) {
            this.learning_stage = learning_stage;
        }
        if (!TextUtils.isEmpty(vad_max_sec)) {
            this.vad_max_sec = vad_max_sec;
        }
        if (!TextUtils.isEmpty(early_return_sec)) {
            this.early_return_sec = early_return_sec;
        }
        if (!TextUtils.isEmpty(vad_pause_sec)) {
            this.vad_pause_sec = vad_pause_sec;
        }
        if (!TextUtils.isEmpty(multi_sent_loop)) {
            this.multi_sent_loop = multi_sent_loop;
        }
        if (!TextUtils.isEmpty(auto_cut)) {
            this.auto_cut = auto_cut;
        }
        // Forced to 0 so getJsonParams and getInfoBody both take the audio branch whatever else
        // was passed.
        mType = 0;
    }

    @Override
    public String call() throws Exception {
        try {
            mWebSocket.sendMsg(prepareRequest());
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing after printing lets a Future wrapping this callable report the failure
            // from get().
            throw e;

        }
        // On success the result is always null; the work is the send itself.
        return null;
    }

    /**
     * 准备请求内容，请求内容包括两部分(json和信息体)，中间通过三个分隔符分开.
     */
    private byte[] prepareRequest() {
        byte[] json;
        byte[] info_body;
        try {
            JSONObject jsonParams = getJsonParams();
            String jsonText = jsonParams.toString();
            SpeechLog.i("TalTestDemo", "send:" + jsonParams.toString());
            // The header is encoded as UTF-8 so non-ASCII values keep their bytes; the boundary
            // markers are plain ASCII, so their default-charset encoding gives the same bytes.
            json = jsonText.getBytes("utf-8");
            byte[] boundaryA = "\r\n--PP**ASR**LIB_a\r\n".getBytes();
            byte[] boundaryB = "\r\n--PP**ASR**LIB_b\r\n".getBytes();
            byte[] boundaryC = "\r\n--PP**ASR**LIB_c\r\n".getBytes();
            // Bytes go out in the order boundary A, JSON header, boundary B, body, boundary C,
            // each marker written exactly once.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byteStream.write(boundaryA);
            byteStream.write(json);
            byteStream.write(boundaryB);
            info_body = getInfoBody();
            byteStream.write(info_body);
            byteStream.write(boundaryC);

            return byteStream.toByteArray();
        } catch (Exception e) {
            // Any exception while building is printed and swallowed here, so call() only sees
            // exceptions thrown by sendMsg itself.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each of types 0, 1 and 2 writes sid, pid and mType, then adds each optional setting only
     * when non-empty.
     */
    private JSONObject getJsonParams() throws IOException, JSONException {
        JSONObject jsonObj = new JSONObject();
        // Type 0 alone carries idx, assess_ref, compress, the fixed audio/wav mime type and the
        // long-speech flag, which goes under the key long_speech rather than the field name.
        if (mType == 0) {
            jsonObj.put("sid", mSid);
            jsonObj.put("idx", mIdx);
            jsonObj.put("pid", mPid);
            jsonObj.put("assess_ref", mAssesRef);
            jsonObj.put("compress", compress);
            jsonObj.put("mimeType", "audio/wav");
            jsonObj.put("mType", 0);
            if (!TextUtils.isEmpty(is_long_speech)) {
                jsonObj.put("long_speech", is_long_speech);
            }
            if (!TextUtils.isEmpty(learning_stage)) {
                jsonObj.put("learning_stage", learning_stage);
            }
            if (!TextUtils.isEmpty(vad_max_sec)) {
                jsonObj.put("vad_max_sec", vad_max_sec);
            }
            if (!TextUtils.isEmpty(early_return_sec)) {
                jsonObj.put("early_return_sec", early_return_sec);
            }
            if (!TextUtils.isEmpty(vad_pause_sec)) {
                jsonObj.put("vad_pause_sec", vad_pause_sec);
            }
            if (!TextUtils.isEmpty(multi_sent_loop)) {
                jsonObj.put("multi_sent_loop", multi_sent_loop);
            }
            if (!TextUtils.isEmpty(auto_cut)) {
                jsonObj.put("auto_cut", auto_cut);
            }
            return jsonObj;
        } else if (mType == 1) {
            jsonObj.put("sid", mSid);
            jsonObj.put("pid", mPid);
            jsonObj.put("mType", 1);
            if (!TextUtils.isEmpty(learning_stage)) {
                jsonObj.put("learning_stage", learning_stage);
            }
            if (!TextUtils.isEmpty(vad_max_sec)) {
                jsonObj.put("vad_max_sec", vad_max_sec);
            }
            if (!TextUtils.isEmpty(early_return_sec)) {
                jsonObj.put("early_return_sec", early_return_sec);
            }
            if (!TextUtils.isEmpty(vad_pause_sec)) {
                jsonObj.put("vad_pause_sec", vad_pause_sec);
            }
            if (!TextUtils.isEmpty(multi_sent_loop)) {
                jsonObj.put("multi_sent_loop", multi_sent_loop);
            }
            if (!TextUtils.isEmpty(auto_cut)) {
                jsonObj.put("auto_cut", auto_cut);
            }
            return jsonObj;
        } else if (mType == 2) {
            jsonObj.put("sid", mSid);
            jsonObj.put("pid", mPid);
            jsonObj.put("mType", 2);
            if (!TextUtils.isEmpty(learning_stage)) {
                jsonObj.put("learning_stage", learning_stage);
            }
            if (!TextUtils.isEmpty(vad_max_sec)) {
                jsonObj.put("vad_max_sec", vad_max_sec);
            }
            if (!TextUtils.isEmpty(early_return_sec)) {
                jsonObj.put("early_return_sec", early_return_sec);
            }
            if (!TextUtils.isEmpty(vad_pause_sec)) {
                jsonObj.put("vad_pause_sec", vad_pause_sec);
            }
            if (!TextUtils.isEmpty(multi_sent_loop)) {
                jsonObj.put("multi_sent_loop", multi_sent_loop);
            }
            if (!TextUtils.isEmpty(auto_cut)) {
                jsonObj.put("auto_cut", auto_cut);
            }
            return jsonObj;
        } else {
            // An unknown type produces an empty object, which serializes as {} between the first
            // two markers.
            return jsonObj;
        }
    }

    /**
     * Returns the bytes placed between boundaries B and C, chosen by the same mType as the header.
     */
    private byte[] getInfoBody() throws JSONException, IOException {
        if (mType == 1) {
            JSONObject jsonObj = new JSONObject();
            // The repeat flag is sent as the number 1 or 0, not as a JSON boolean.
            if (mIsRepeat) {
                jsonObj.put("isRepeat", 1);
            } else {
                jsonObj.put("isRepeat", 0);
            }

            String temp = jsonObj.toString();
            SpeechLog.i("TalTestDemo", "send_body:" + jsonObj.toString());
            return temp.getBytes("utf-8");
        } else if (mType == 2) {
            JSONObject jsonObj = new JSONObject();
            // Duration is derived, not stored: begin 1000 and end 4500 give audioTime 3500 in the
            // stamps' own unit, and an end before the begin gives a negative value.
            long audioTime = mEndStamp - mBeginStamp;
            jsonObj.put("startTime", mBeginStamp);
            jsonObj.put("endTime", mEndStamp);
            jsonObj.put("audioTime", audioTime);

            String temp = jsonObj.toString();
            SpeechLog.i("TalTestDemo", "send_body:" + jsonObj.toString());
            return temp.getBytes("utf-8");
        } else {
            // Type 0 and any unknown type send the block bytes unchanged, with no JSON wrapping.
            return mBlkData;
        }

    }

}
