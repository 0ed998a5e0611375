/*
 * Builds one framed request, a JSON header followed by a body, and sends it through a WebSocketASR
 * when run as a Callable. The mode in mType picks the content: 0 carries an audio block with its
 * index and recognition options, 1 sends a JSON body with user agent, user id and repeat flag, and
 * 2 sends start and end stamps with their difference. call runs prepareRequest, which takes the
 * header from getJsonParams and the body from getInfoBody and places them between three separator
 * lines. Optional string settings are kept only when non-empty, and empty ones are left out of the
 * header. No shown method changes a field after construction, so calling the same instance again
 * builds the same bytes.
 */
package com.garrora.speech.speechrecognizer;

import android.text.TextUtils;

import com.garrora.speech.asr.SpeechLog;
import com.garrora.speechonline.speechrecognizer.WebSocketASR;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  阻塞式任务类
 * */
public class HttpCallable implements Callable<String> {
    /**
     * mSid and mPid go into the header in every mode.
     */
    private String mSid,mPid;
    private String mPostProcess,mAssesRef;
    /**
     * Sent as idx only in mode 0.
     */
    private String mIdx;
    /**
     * Holds either the caller's audio block (mode 0) or a one-byte placeholder from the first
     * constructor; it becomes the body for any mode other than 1 and 2.
     */
    private final byte[] mBlkData;
    //mType = 0 表示传blkData，对应的sid,pid,idx
    private int mType,mUid;
    /**
     * Used only in mode 2, where audioTime is mEndStamp minus mBeginStamp.
     */
    private long mBeginStamp,mEndStamp;
    /**
     * Sent in mode 1 as 1 for true and 0 for false.
     */
    private boolean mIsRepeat;

    /**
     * Receives the finished frame in call, so it must be non-null by then.
     */
    private WebSocketASR mWebSocket;

    /**
     * Defaults: compress is "2" and the others are empty, which means their keys are omitted; the
     * constructors overwrite a default only with a non-empty argument.
     */
    private String compress = "2";
	private String learning_stage = "";
	private String	vad_max_sec = "";
	private String	early_return_sec = "";
	private String	vad_pause_sec = "";
	private String	is_long_speech = "";
    private String  multi_sent_loop = "";



    /**
     * Builds a request with no audio; type selects the header and body branch, and the stamps, uid
     * and isRepeat feed only the mode 1 or 2 body. Example: compress "" or null keeps "2", and
     * vad_max_sec "" stays empty, so vad_max_sec is not sent.
     */
    public HttpCallable(int type,String sid,String pid,int uid,long beginStamp,long endStamp,
                 WebSocketASR socket,boolean isRepeat,String compress, String learning_stage, String vad_max_sec, String early_return_sec, String vad_pause_sec, String is_long_speech,String multi_sent_loop) {
        // Fills the final field with a placeholder; it is sent only if type is neither 1 nor 2.
        this.mBlkData = new byte[1];
        mSid = sid;
        mWebSocket = socket;
        mPid=pid;
        mType=type;
        mUid=uid;
        mBeginStamp=beginStamp;
        mEndStamp=endStamp;
        mIsRepeat=isRepeat;

        if (!TextUtils.isEmpty( is_long_speech)){
            this.is_long_speech = is_long_speech;
        }
        if(!TextUtils.isEmpty(compress)){
            this.compress = compress;
        }
        if (!TextUtils.isEmpty( learning_stage)){
            this.learning_stage = learning_stage;
        }
        if (!TextUtils.isEmpty( vad_max_sec)){
            this.vad_max_sec = vad_max_sec;
        }
        if (!TextUtils.isEmpty( early_return_sec)){
            this.early_return_sec = early_return_sec;
        }
        if (!TextUtils.isEmpty( vad_pause_sec)){
            this.vad_pause_sec = vad_pause_sec;
        }

        if (!TextUtils.isEmpty( multi_sent_loop)){
            this.multi_sent_loop = multi_sent_loop;
        }

    }

    /**
     * Builds a mode 0 request whose body is the raw data; idx, pp and assesRef appear in the
     * header only in this mode.
     */
    public HttpCallable(byte[] data, WebSocketASR socket, String idx, String sid, String pid,
                 String pp,String assesRef,String compress, String learning_stage, String vad_max_sec, String early_return_sec, String vad_pause_sec, String is_long_speech,String multi_sent_loop) {
        this.mBlkData = data;
        mWebSocket = socket;
        mIdx = idx;
        mSid = sid;
        mPid = pid;
        mPostProcess = pp;
        mAssesRef=assesRef;

        if (!TextUtils.isEmpty( is_long_speech)){
            this.is_long_speech = is_long_speech;
        }
        if(!TextUtils.isEmpty(compress)){
            this.compress = compress;
        }
        if (!TextUtils.isEmpty( learning_stage)){
            this.learning_stage = learning_stage;
        }
        if (!TextUtils.isEmpty( vad_max_sec)){
            this.vad_max_sec = vad_max_sec;
        }
        if (!TextUtils.isEmpty( early_return_sec)){
            this.early_return_sec = early_return_sec;
        }
        if (!TextUtils.isEmpty( vad_pause_sec)){
            this.vad_pause_sec = vad_pause_sec;
        }

        if (!TextUtils.isEmpty( multi_sent_loop)){
            this.multi_sent_loop = multi_sent_loop;
        }

        //mode 默认为0
        mType=0;
    }


    /**
     * Sends the frame on the calling thread and returns null; an exception from sending is printed
     * and rethrown, so a Future wrapping this task completes with that exception.
     */
    @Override
    public String call() throws Exception {
        try {
            mWebSocket.sendMsg(prepareRequest());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return null;
    }


    /**
     * 1.一个分割符 开头
     * 2.一坨json头部
     * 3.一个分割符
     * 4.json的body参数 包含blkData的一些属性信息等
     * 5.一个分割符 结尾
     *
     */
    private byte[] prepareRequest() {
        // Any exception while building ends in null instead of a partial frame. Example for mode
        // 2: separator a, then {"sid":…,"pid":…,"mType":2}, then separator b, then
        // {"startTime":…,"endTime":…,"audioTime":…}, then separator c.
        try {
            byte[] receiveData = null;
            JSONObject jsonParams = getJsonParams();
            String text = jsonParams.toString();
            SpeechLog.i("TalTestDemo","send:"+jsonParams.toString());
            // The header is encoded as UTF-8, so non-ASCII text such as the reference text keeps
            // its characters.
            byte[] jsonByte = text.getBytes("utf-8");
            byte[] sepByte = "\r\n--PP**ASR**LIB_a\r\n".getBytes();
            byte[] bodyByte =  "\r\n--PP**ASR**LIB_b\r\n".getBytes();
            byte[] lastByte = "\r\n--PP**ASR**LIB_c\r\n".getBytes();

            ByteArrayOutputStream subBuffer = new ByteArrayOutputStream();
            subBuffer.write(sepByte);
            subBuffer.write(jsonByte);
            subBuffer.write(bodyByte);
            subBuffer.write(getInfoBody());
            subBuffer.write(lastByte);
            receiveData = subBuffer.toByteArray();
            return receiveData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json前面的总的参数
     * */
    private JSONObject getJsonParams() throws IOException, JSONException {
        // Only modes 0, 1 and 2 add keys; any other mType yields an empty object, which serializes
        // as "{}".
        JSONObject jsonParams = new JSONObject();
        //如果是carryBlkData
        if (mType == 0) {
            // org.json removes a key whose value is null, so a null sid, idx, pid or assess_ref is
            // simply absent from the header.
            jsonParams.put("sid", mSid);
            jsonParams.put("idx", mIdx);
            jsonParams.put("pid", mPid);
			// 后处理参数
            if (!TextUtils.isEmpty(mPostProcess)) {
                jsonParams.put("post_process", mPostProcess);
            }
			// 参考文本
            jsonParams.put("assess_ref", mAssesRef);
			// compress is always present in mode 0, falling back to "2"; mimeType is fixed and
			// mType is sent as the number 0.
			jsonParams.put("compress",compress);
			jsonParams.put("mimeType","audio/mp3");
			jsonParams.put("mType",0);
			// 长语音参数
			if (!TextUtils.isEmpty(is_long_speech)){
				jsonParams.put("long_speech",is_long_speech);
			}
			// 扩展参数
			//学习阶段
			if(!TextUtils.isEmpty(learning_stage)){
				jsonParams.put("learning_stage",learning_stage);
			}
			//一句话最长时间
			if(!TextUtils.isEmpty(vad_max_sec)){
				jsonParams.put("vad_max_sec",vad_max_sec);
			}
			//尽快给出句尾超过多久没有说话
			if(!TextUtils.isEmpty(early_return_sec)){
				jsonParams.put("early_return_sec",early_return_sec);
			}
			//两句话之间间隔不能超过多久没有说话
			if(!TextUtils.isEmpty(vad_pause_sec)){
				jsonParams.put("vad_pause_sec",vad_pause_sec);
			}

			if(!TextUtils.isEmpty(multi_sent_loop)){
			    jsonParams.put("multi_sent_loop",multi_sent_loop);
            }

        }
        else if (mType==1){
            // The mode 1 header has no idx, post_process, assess_ref, compress or mimeType, only
            // the ids, the mode and any non-empty extended options.
            jsonParams.put("sid", mSid);
            jsonParams.put("pid", mPid);
            jsonParams.put("mType", 1);

            //扩增参数
            //学习阶段
            if(!TextUtils.isEmpty(learning_stage)){
                jsonParams.put("learning_stage",learning_stage);
            }
            //一句话最长时间
            if(!TextUtils.isEmpty(vad_max_sec)){
                jsonParams.put("vad_max_sec",vad_max_sec);
            }
            //尽快给出句尾超过多久没有说话
            if(!TextUtils.isEmpty(early_return_sec)){
                jsonParams.put("early_return_sec",early_return_sec);
            }
            //两句话之间间隔不能超过多久没有说话
            if(!TextUtils.isEmpty(vad_pause_sec)){
                jsonParams.put("vad_pause_sec",vad_pause_sec);
            }
            if (!TextUtils.isEmpty(multi_sent_loop)){
                jsonParams.put("multi_sent_loop",multi_sent_loop);
            }
        }
        //如果是endAudio
        else if (mType==2){
            // Carries the same keys as mode 1, except that mType is 2.
            jsonParams.put("sid", mSid);
            jsonParams.put("pid", mPid);
            jsonParams.put("mType", 2);

            //扩增参数
            //学习阶段
            if(!TextUtils.isEmpty(learning_stage)){
                jsonParams.put("learning_stage",learning_stage);
            }
            //一句话最长时间
            if(!TextUtils.isEmpty(vad_max_sec)){
                jsonParams.put("vad_max_sec",vad_max_sec);
            }
            //尽快给出句尾超过多久没有说话
            if(!TextUtils.isEmpty(early_return_sec)){
                jsonParams.put("early_return_sec",early_return_sec);
            }
            //两句话之间间隔不能超过多久没有说话
            if(!TextUtils.isEmpty(vad_pause_sec)){
                jsonParams.put("vad_pause_sec",vad_pause_sec);
            }
            if (!TextUtils.isEmpty(multi_sent_loop)){
                jsonParams.put("multi_sent_loop",multi_sent_loop);
            }

        }
        return jsonParams;
    }

    /**
     * json后面的参数
     * */
    private byte[] getInfoBody() throws JSONException, IOException {
        //表明是初始化接口
        if(mType==1){
            // stuid is written as a JSON number, and isRepeat as 1 or 0 rather than a boolean.
            JSONObject bodyParams=new JSONObject();
            bodyParams.put("userAgent","Android");
            bodyParams.put("stuid",mUid);
            bodyParams.put("isRepeat",mIsRepeat?1:0);
            SpeechLog.i("TalTestDemo", "send_body:" + bodyParams.toString());

            return bodyParams.toString().getBytes("utf-8");
        }else if (mType==2){
            JSONObject bodyParams=new JSONObject();
            //时长
            long audioTime=mEndStamp-mBeginStamp;
            // Example: begin 1000 and end 4500 give audioTime 3500, in the same unit as the
            // stamps; nothing checks that end is after begin, so a reversed pair gives a negative
            // value.
            bodyParams.put("startTime",mBeginStamp);
            bodyParams.put("endTime",mEndStamp);
            bodyParams.put("audioTime",audioTime);
            SpeechLog.i("TalTestDemo", "send_body:" + bodyParams.toString());
            return bodyParams.toString().getBytes("utf-8");
        }
        // For mode 0 the raw audio bytes go out unchanged between separators b and c.
        return mBlkData;
    }



}
