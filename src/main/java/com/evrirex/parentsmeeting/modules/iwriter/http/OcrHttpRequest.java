/*
 * Runs one OCR upload on its own thread. run calls upload, which streams a JSON header and four
 * page slots of JPEG data in a single POST, then parses the JSON reply into an UploadResult, or
 * returns null on any exception. run maps that to one outcome and posts it to the main looper
 * through the shared static handler. There the listener is called at most once and then dropped.
 * cancleUpload sets a volatile flag that upload and readText poll; if the flag is set when upload
 * returns, nothing is posted.
 */
package com.evrirex.parentsmeeting.modules.iwriter.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectPaper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class OcrHttpRequest extends Thread {
    
    static final int RESPONSE_OK = 200;
    
    static final int JPG_QUNTITY = 96;
    
    /**
     * Static, so all instances share one main-looper Handler. The worker thread that delivers the
     * first result creates it.
     */
    static Handler mHandler;
    
    protected volatile boolean taskCancel;
    
    protected Context mContext;
    
    protected String topic, studentId;
    
    /**
     * All four must be non-null, since upload calls getImgPath on each one. A page with no image
     * path leaves its slot empty.
     */
    protected CorrectPaper paper0, paper1;
    
    protected CorrectPaper paper2, paper3;
    
    protected OcrHttpCallback listener;
    
    public OcrHttpRequest(Context context, String topic, String studentId, CorrectPaper p0, CorrectPaper p1,
            CorrectPaper p2, CorrectPaper p3) {
        this.mContext = context;
        this.topic = topic;
        this.studentId = studentId;
        this.paper0 = p0;
        this.paper1 = p1;
        this.paper2 = p2;
        this.paper3 = p3;
    }
    
    public void setListener(OcrHttpCallback listener) {
        this.listener = listener;
    }
    
    /**
     * Only sets the flag. A write or read already in progress is not interrupted, so the thread
     * stops at its next check.
     */
    public void cancleUpload() {
        taskCancel = true;
    }
    
    @Override
    public void run() {
        UploadResult ret = upload();
        if (taskCancel) {
            listener = null;
            return;
        }
        // null covers every exception caught in upload, such as a timeout, a non-JSON reply or a
        // missing status field. The listener sees all of these as onNetFail.
        if (ret == null) {
            // net fail
            onNetFail();
            return;
        }
        // Only status 1 counts as success; any other parsed status goes to onFailure with the
        // server's errorMsg.
        if (ret.status == 1) {
            // success
            onSuccess(ret);
            return;
        } else {
            // request fail
            onFailure(ret);
            return;
        }
    }
    
    /**
     * The callback runs on the main thread, and listener is cleared afterwards, so a listener is
     * notified at most once.
     */
    protected void onNetFail() {
        Runnable runnable = new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onNetFail();
                listener = null;
            }
        };
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(runnable);
    }
    
    protected void onFailure(final UploadResult ret) {
        Runnable runnable = new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onFailure(ret.status, ret.errorMsg);
                listener = null;
            }
        };
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(runnable);
    }
    
    protected void onSuccess(final UploadResult ret) {
        Runnable runnable = new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onSuccess(ret.title, ret.text);
                listener = null;
            }
        };
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(runnable);
    }
    
    /**
     * The body is built by hand. The header declares boundary PP**ASR**LIB, and the separators
     * written carry suffixes, in this order: _a, JSON, _b, page 0, _c1, page 1, _c2, page 2, _c3,
     * page 3, _c4.
     */
    protected UploadResult upload() {
        
        String boundary_1 = "\r\n--PP**ASR**LIB_a\r\n";
        String boundary_2 = "\r\n--PP**ASR**LIB_b\r\n";
        byte[] boundary_3 = "\r\n--PP**ASR**LIB_c\r\n".getBytes();
        String boundary_4 = "\r\n--PP**ASR**LIB_c1\r\n";
        String boundary_5 = "\r\n--PP**ASR**LIB_c2\r\n";
        String boundary_6 = "\r\n--PP**ASR**LIB_c3\r\n";
        String boundary_7 = "\r\n--PP**ASR**LIB_c4\r\n";
        String postURL = "https://ocr.example";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // sid joins the student id with a 14-digit local timestamp in the pattern yyyyMMddHHmmss.
        // It tags both the request and the error log.
        String sid = "Android_" + studentId + "_" + format.format(System.currentTimeMillis());
        Bitmap bitmap = null;
        UploadResult ret = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(postURL);
            conn = (HttpURLConnection) url.openConnection();
            // Allows 10 s to connect and 20 s per read; a timeout throws and ends in a null
            // result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Close");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=PP**ASR**LIB");
            conn.connect();
            OutputStream os = conn.getOutputStream();
            JSONObject json = new JSONObject();
            json.put("sid", sid);
            json.put("idx", "1");
            json.put("topic", topic);
            os.write(boundary_1.getBytes());
            os.write(json.toString().getBytes());
            os.write(boundary_2.getBytes());
            // Throwing IOException sends a cancellation through the common catch, so the
            // connection is still disconnected below.
            if (taskCancel) throw new IOException("TaskCancel");
            // A page without an image path writes nothing, but the separator after it is still
            // written, so the four page slots keep fixed positions.
            if (paper0.getImgPath() != null) {
                bitmap = paper0.newOcrBitmap();
                // Compresses straight into the connection stream, then recycles before the next
                // page, so at most one decoded page is held at a time.
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUNTITY, os);
                bitmap.recycle();
                bitmap = null;
            }
            os.write(boundary_4.getBytes());
            if (taskCancel) throw new IOException("TaskCancel");
            if (paper1.getImgPath() != null) {
                bitmap = paper1.newOcrBitmap();
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUNTITY, os);
                bitmap.recycle();
                bitmap = null;
            }
            os.write(boundary_5.getBytes());
            if (taskCancel) throw new IOException("TaskCancel");
            if (paper2.getImgPath() != null) {
                bitmap = paper2.newOcrBitmap();
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUNTITY, os);
                bitmap.recycle();
                bitmap = null;
            }
            os.write(boundary_6.getBytes());
            if (taskCancel) throw new IOException("TaskCancel");
            if (paper3.getImgPath() != null) {
                bitmap = paper3.newOcrBitmap();
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUNTITY, os);
                bitmap.recycle();
                bitmap = null;
            }
            os.write(boundary_7.getBytes());
            if (taskCancel) throw new IOException("TaskCancel");
            // Reading the response finishes the request; an HTTP error status makes getInputStream
            // throw, which yields null.
            InputStream is = conn.getInputStream();
            String result = readText(is);
            is.close();
            os.close();
            os = null;
            json = new JSONObject(result);
            // getInt throws when status is missing, which yields null; the optString fields fall
            // back to "" instead.
            int status = json.getInt("status");
            String title = json.optString("title");
            // BL becomes a space and EN a line break, so "DearBLMomEN" turns into "Dear Mom" plus
            // a newline; literal BL or EN in recognized text is replaced too.
            title = title.replace("BL", " ");
            title = title.replace("EN", "\n");
            String text = json.optString("text");
            text = text.replace("BL", " ");
            text = text.replace("EN", "\n");
            String errorMsg = json.optString("errorMsg");
            ret = new UploadResult(status, title, text, errorMsg);
            
        } catch (Exception e) {
            e.printStackTrace();
            StringWriter writerpe = new StringWriter();
            PrintWriter printWriterpe = new PrintWriter(writerpe);
            e.printStackTrace(printWriterpe);
            printWriterpe.flush();
            String error = writerpe.getBuffer().toString();
            UmsAgentManager.umsAgentDebug(mContext, "iwriterTestLog", "token=" + sid + " error="+ error);
        }
        
        // A bitmap is still held here only when an exception struck between decoding and recycling
        // a page.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (conn != null) {
            conn.disconnect();
            conn = null;
        }
        return ret;
    }
    
    /**
     * Joins the lines without their line breaks and decodes with the platform default charset,
     * checking for cancellation after each line.
     */
    protected String readText(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String data;
        while ((data = reader.readLine()) != null) {
            builder.append(data);
            if (taskCancel) throw new IOException("TaskCancel");
        }
        reader.close();
        reader = null;
        return builder.toString();
    }
    
    /**
     * The parsed reply; title and text are already decoded, and run treats status 1 as success.
     */
    static class UploadResult {
        
        final int status;
        
        final String title;
        
        final String text;
        
        final String errorMsg;
        
        public UploadResult(int status, String title, String text, String errorMsg) {
            this.status = status;
            this.title = title;
            this.text = text;
            this.errorMsg = errorMsg;
        }
    }
}
