/*
 * Prepares an HLS download. It gets the m3u8 playlist text, either by an HTTP GET or from the
 * callback's onGetFile. It rewrites that text into a local m3u8 file and turns each .ts line into
 * a Segment, then fetches the key bytes when segmentSet.key is set. Work results are posted as
 * messages to a Handler on the main looper, so onSegment, onSuccess, onFail and onError run on the
 * main thread, while the key fetch runs on its own thread. The flow is start, ANALYSIS, GET_VALUE,
 * then ANALYSIS_SUCCESS; ANALYSIS_FAIL or ANALYSIS_ERROR ends a run early, and the SegmentSetM3u8
 * passed in is filled in place.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.util.IOUtil;
import org.xutils.common.util.ProcessLock;
import org.xutils.ex.FileLockedException;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * key 有效
 * key 超时【url不对】,过期
 * 视频损坏，被下掉
 * 网络错误
 * 视频超时
 * 服务器问题
 */
public class AnalysisM3u8 {
    /**
     * Also returned by codeToString for any code it does not name.
     */
    private static String TAG = "AnalysisM3u8";
    /**
     * Message codes for the main-thread handler, one for each stage of a run or each kind of
     * outcome.
     */
    private static final int ANALYSIS = 0;
    private static final int GET_VALUE = 1;
    private static final int ANALYSIS_SUCCESS = 2;
    private static final int ANALYSIS_FAIL = 3;
    private static final int ANALYSIS_ERROR = 4;
    /**
     * Static, so it is shared by every instance in the process: it holds the uniqueIdentify values
     * already reported for an empty playlist, so each one is reported at most once.
     */
    private static ArrayList<String> errorSection = new ArrayList<>();

    /**
     * Bound to the main looper, so messages posted from the HTTP callback or the key thread are
     * handled on the main thread.
     */
    private Mainhandler mHandler = new Mainhandler(Looper.getMainLooper(), this);
    private SegmentSetM3u8 segmentSet;
    private HttpManager httpManager = x.http();
    /**
     * Directory from savepath; it holds the rewritten m3u8 and the segments' save paths.
     */
    private File tsparent;
    private String m3u8Name;
    /**
     * Base for relative playlist entries: the playlist address without its last path part.
     */
    private String url;
    private String m3u8url;
    private AnalysisM3u8Callback callback;

    /**
     * Checked by the handler before every dispatch and by the key thread before it posts, so once
     * it is set no further callback fires.
     */
    private boolean isCancle = false;

    public AnalysisM3u8(SegmentSetM3u8 segmentSet, AnalysisM3u8Callback callback) {
        this.segmentSet = segmentSet;
        this.m3u8url = segmentSet.m3u8url;
        this.callback = callback;
        if (!TextUtils.isEmpty(m3u8url)) {
            // Drops the file name, so "a/b/v.m3u8" gives "a/b".
            this.url = m3u8url.substring(0, m3u8url.lastIndexOf("/"));
        } else {
            // Without a playlist address, the base is rebuilt from the video URL, the user's
            // enstuId and an MD5 of enstuId plus a fixed suffix.
            String videoUrl = ShareBusinessConfig.URL_STUDY_COURSE_GET_VIDEO;
            String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
            String middleUrl = videoUrl + enstuId + "/";
            String source = enstuId + "SALT_PLACEHOLDER";
            String s = MD5Utils.disgest(source);
            middleUrl += s;
            String preurl = middleUrl + "/2/" + segmentSet.vSectionID + "v.m3u8";
            // Only the base survives; cutting at the last '/' leaves middleUrl + "/2".
            this.url = preurl.substring(0, preurl.lastIndexOf("/"));
        }
        this.m3u8Name = segmentSet.m3u8Name;
        // The mkdirs result is not checked; if the directory cannot be made, the later
        // FileOutputStream throws FileNotFoundException, which becomes error 15000 or 15001.
        tsparent = new File(segmentSet.savepath);
        if (!tsparent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            tsparent.mkdirs();
        }
    }

    /**
     * Maps a message code to its constant's name for logging.
     */
    static String codeToString(int code) {
        switch (code) {
            case ANALYSIS:
                return "ANALYSIS";
            case ANALYSIS_ERROR:
                return "ANALYSIS_ERROR";
            case ANALYSIS_FAIL:
                return "ANALYSIS_FAIL";
            case ANALYSIS_SUCCESS:
                return "ANALYSIS_SUCCESS";
            case GET_VALUE:
                return "GET_VALUE";
        }
        return TAG;
    }

    /**
     * Stops delivery only: work already running finishes, but its messages are dropped.
     */
    public void cancle() {
        isCancle = true;
    }

    /**
     * Start time in milliseconds, compared with System.currentTimeMillis to decide whether an
     * empty playlist is a failure or a retryable error.
     */
    private long before;

    /**
     * The caller passes a start time; it may predate this call, so retries keep counting from the
     * first attempt.
     */
    public void start(long before) {
        this.before = before;
        requestUrl();
    }

    /**
     * Runs on the main thread and drives the state machine: ANALYSIS parses, GET_VALUE starts the
     * key thread, and the other three codes forward to the callback.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case ANALYSIS: {//解析m3u8内容
                String result = (String) msg.obj;
                try {
                    ArrayList<Segment> max = analysisAndSave(result);
                    int maxsize = max.size();
                    // A playlist with no .ts lines is still saved to disk, but it counts as bad.
                    if (maxsize == 0) {
                        long allTime = System.currentTimeMillis() - before;
                        if (!errorSection.contains(segmentSet.uniqueIdentify)) {
                            errorSection.add(segmentSet.uniqueIdentify);
                            XesMobAgent.sectionMessage(segmentSet.uniqueIdentify, allTime, result);
                        }
                        // Five minutes is 300000 ms, so a run started 360000 ms ago gives
                        // ANALYSIS_FAIL, while one started 10000 ms ago gives error 8000.
                        if (allTime > 5 * 60 * 1000) {
                            mHandler.sendMessage(mHandler.obtainMessage(ANALYSIS_FAIL,
                                    new Exception("segmentSet.max=0")));
                        } else {
                            mHandler.sendMessage(
                                    mHandler.obtainMessage(ANALYSIS_ERROR, 8000, 0, "max=0"));
                        }
                    } else {//成功
                        // fail starts equal to the segment count, since no segment is done yet.
                        segmentSet.getReDownLoadItems().addAll(max);
                        segmentSet.fail = maxsize;
                        segmentSet.setMax(maxsize);
                        mHandler.sendEmptyMessage(GET_VALUE);
                    }
                } catch (Exception e) {
                    // Error 15001 when the save path is under Android/data/, otherwise 15000; any
                    // other exception ends the run with ANALYSIS_FAIL.
                    if (e instanceof FileNotFoundException) {
                        if (segmentSet.savepath.contains("Android/data/")) {
                            mHandler.sendMessage(mHandler
                                    .obtainMessage(AnalysisM3u8.ANALYSIS_ERROR, 15001, 0, "FILENOTFOUND2"));
                        } else {
                            mHandler.sendMessage(mHandler
                                    .obtainMessage(AnalysisM3u8.ANALYSIS_ERROR, 15000, 0, "FILENOTFOUND"));
                        }
                    } else {
                        mHandler.sendMessage(mHandler
                                .obtainMessage(AnalysisM3u8.ANALYSIS_FAIL, e));
                    }
                }
            }
            break;
            case GET_VALUE: {//获取key值
                getValueOnly();
            }
            break;
            case ANALYSIS_SUCCESS: {//整个成功
                callback.onSuccess();
            }
            break;
            // The exception or text in msg.obj is not passed on; onFail takes no arguments.
            case ANALYSIS_FAIL: {//整个失败
                callback.onFail();
            }
            break;
            case ANALYSIS_ERROR://出现错误(onError)
            {
                int code = msg.arg1;
                String message = (String) msg.obj;
                callback.onError(code, message);
            }
            break;
        }
    }

    /**
     * Gets the playlist text and posts it as ANALYSIS. An empty text gives error 7000, a status
     * above 299 gives status + 6000, and anything else gives ANALYSIS_FAIL.
     */
    private void requestUrl() {
        // 没有m3u8url时通过回调获取m3u8内容
        if (!TextUtils.isEmpty(m3u8url)) {
            RequestParams requestParams = new RequestParams(m3u8url);
            httpManager.get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Only an exactly empty string is rejected here, while the onGetFile path also
                    // rejects null.
                    if ("".equals(result)) {
                        mHandler.sendMessage(
                                mHandler.obtainMessage(ANALYSIS_ERROR, 7000, 0, "result=''"));
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(ANALYSIS, result));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // HttpException maps by status below. Any other throwable becomes ANALYSIS_FAIL.
                    if (ex instanceof HttpException) {
                        HttpException exception = (HttpException) ex;
                        int code = exception.getCode();
                        // For example, a 404 becomes error 6404.
                        if (code > 299) {
                            mHandler.sendMessage(mHandler
                                    .obtainMessage(ANALYSIS_ERROR, code + 6000, 0, exception.getMessage()));
                        } else {
                            mHandler.sendMessage(mHandler
                                    .obtainMessage(ANALYSIS_FAIL, exception));
                        }
                    } else {
                        mHandler.sendMessage(mHandler
                                .obtainMessage(ANALYSIS_FAIL, ex));
                    }
                }

                // Cancellation and completion post nothing, so a cancelled request leaves the
                // callback silent.
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            callback.onGetFile(segmentSet, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    String s = (String) objData[0];
                    if (TextUtils.isEmpty(s)) {
                        mHandler.sendMessage(mHandler.obtainMessage(ANALYSIS_ERROR,
                                7000, 0, "result=''"));
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(ANALYSIS,
                                s));
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    // Same mapping as the HTTP path: 503 becomes 6503, and a status of 299 or
                    // below gives ANALYSIS_FAIL.
                    if (errStatus > 299) {
                        mHandler.sendMessage(mHandler
                                .obtainMessage(ANALYSIS_ERROR, errStatus + 6000, 0, failMsg));
                    } else {
                        mHandler.sendMessage(mHandler
                                .obtainMessage(ANALYSIS_FAIL, failMsg));
                    }
                }
            });
        }
    }

    /**
     * 解析m3u8内容，生成分段并保存本地m3u8文件
     *
     * @param result m3u8内容
     * @return 分段全部
     * @throws Exception 文件被锁定或写入失败
     */
    private ArrayList<Segment> analysisAndSave(String result) throws Exception {
        // Writes the playlist line by line and collects a Segment for each line containing ".ts".
        // Absolute key URLs are replaced by a placeholder; other key lines are written unchanged.
        // A process lock on the file guards the write.
        final File save = new File(tsparent, m3u8Name);
        ArrayList<Segment> items = new ArrayList<>();
        ProcessLock lock = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The lock file sits beside the playlist, so two processes cannot write the same m3u8
            // at once; failing to get it throws FileLockedException.
            lock = ProcessLock.tryLock(save.getPath() + "_lock", true);
            if (lock == null || !lock.isValid()) {
                throw new FileLockedException("download exists: " + save.getPath());
            }
            fileOutputStream = new FileOutputStream(save);
            StringBuilder ch = new StringBuilder();
            // Splits on "\n" only, so a trailing "\r" stays on each line and is written back.
            String[] url_test = result.split("\\n");
            int currentIndex = 0;
            for (int i = 0; i < url_test.length; i++) {
                String line = url_test[i];
                String surl = null;
                // Any line containing ".ts" anywhere counts as a segment; segment indexes run from
                // 0 in playlist order.
                if (line.contains(".ts")) {// 拦截ts分段文件并记录索引
                    Segment segment = null;
                    // One '-' per segment, so sucAndfailChars ends up with exactly one char per
                    // segment, at the same index.
                    ch.append('-');
                    if (line.startsWith("http")) {
                        if (!line.startsWith("https")) {// 替换http为https
                            line = line.replaceFirst("http", "https");
                        }
                        int lastIndex = line.lastIndexOf("/");
                        String key = "";
                        if (lastIndex != -1) {
                            try {
                                key = line.substring(lastIndex + 1);
                            } catch (Exception e) {
                                key = line;
                            }
                        }
                        // The last path part with dots removed becomes both the segment key and
                        // the written line, so ".../seg1.ts" is written as "seg1ts".
                        key = key.replace(".", "");
                        segment = new Segment(line, key, currentIndex);
                        line = key;
                    } else {
                        // A relative "seg1.ts" downloads from url + "/seg1.ts", and its key is
                        // "seg1ts".
                        String key = line.replace(".", "");
                        surl = url + "/" + line;
                        segment = new Segment(surl, key, currentIndex);
                    }
                    // Every segment line is written without dots, matching the local file names.
                    line = line.replace(".", "");
                    segment.retryCount = 0;
                    segment.setSegmentSet(segmentSet);// 关联视频和分段
                    // Each segment is saved in tsparent under the segment's name.
                    segment.savePath = new File(tsparent, segment.name).getPath();
                    items.add(segment);
                    callback.onSegment(segment);
                    currentIndex++;
                } else if (line.contains("EXT-X-KEY")) {
                    // m and n are the first and second double quotes, which bound the URI value.
                    int m = line.indexOf("\"");
                    int n = line.indexOf("\"", m + 1);
                    if (m < 0 || n < 0) {
                        n = line.length() - 1;
                    }
                    // URI runs from the first quote up to the next quote, or without one up to the
                    // second-to-last char. E.g. URI="k.key" gives k.key.
                    String keyurl = line.substring(m + 1, n);
                    if (keyurl.startsWith("http")) {
                        if (!keyurl.startsWith("https")) {// 替换http为https
                            keyurl = keyurl.replaceFirst("http", "https");
                        }
                        // keypath is the full key address; key is its last path part.
                        segmentSet.keypath = keyurl;
                        int lastIndex = keyurl.lastIndexOf("/");
                        try {
                            segmentSet.key = keyurl.substring(lastIndex + 1);
                        } catch (Exception e) {
                        }
                        // Absolute key URLs are replaced in the written line by "segmentSetkey".
                        // What follows the URI attribute, such as the IV, is kept. Relative key
                        // lines are written unchanged.
                        line = line.substring(0, m) + "\"segmentSetkey\"" + line.substring(n + 1);
                    } else {
                        // A relative key URI is resolved against the playlist base.
                        segmentSet.keypath = url + "/" + keyurl;
                        segmentSet.key = keyurl;
                    }
                }
                // Every line is written, rewritten or not, so the local file keeps all tags in
                // their order.
                fileOutputStream.write((line + "\n").getBytes());
            }
            fileOutputStream.close();
            // Set only after the whole playlist is written; a failure partway leaves the old
            // value.
            segmentSet.sucAndfailChars = ch.toString().toCharArray();
        } catch (Exception e) {
            Loger.e(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "analysisAndSave", e, true);
            throw e;
        } finally {
            IOUtil.closeQuietly(fileOutputStream);
            IOUtil.closeQuietly(lock);
        }
        // Logs the case where segments were found but the saved file is empty.
        if (!items.isEmpty() && save.length() == 0) {
            Loger.i(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD,
                    "analysisAndSave:Items=" + items.size() + ",save=" + save, true);
        }
        return items;
    }

    /**
     * Runs the key fetch on a new thread, so the blocking network call stays off the main thread.
     */
    private void getValueOnly() {
        new Thread(new GetValue()).start();
    }

    /**
     * With no key, sets bit 0 of state and succeeds at once. Otherwise it downloads the key and
     * stores it Base64-encoded in segmentSet.value.
     */
    private void getValue() {
        if (TextUtils.isEmpty(segmentSet.key)) {
            segmentSet.state |= 1;
            mHandler.sendEmptyMessage(ANALYSIS_SUCCESS);
        } else {
            if (isCancle) {
                return;
            }
            int code = 0;
            HttpException exception2 = null;
            HttpURLConnection conn = null;
            InputStream in = null;
            try {
                // A single read into a 20-byte buffer, so the length check below sees at most 20
                // bytes.
                byte[] bs = new byte[20];
                URL url = new URL(segmentSet.keypath);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.connect();
                code = conn.getResponseCode();
                if (isCancle) {
                    return;
                }
                // Non-200 codes map to code + 10000, so 302 gives 10302 and 404 gives 10404; all
                // three branches differ only in their message.
                if (code == HttpURLConnection.HTTP_OK) {
                    in = conn.getInputStream();
                    int i = in.read(bs);
                    // Only a read that returns exactly 16 bytes is accepted; any other length
                    // gives error 9000.
                    if (i == 16) {
                        String value = Base64.encodeToString(bs, 0, i, Base64.DEFAULT);
                        if (isCancle) {
                            return;
                        }
                        segmentSet.value = value;
                        mHandler.sendEmptyMessage(ANALYSIS_SUCCESS);
                    } else {
                        if (isCancle) {
                            return;
                        }
                        mHandler.sendMessage(mHandler.obtainMessage(
                                ANALYSIS_ERROR, 9000, 0, "key值长度不对" + "Code=" + code));
                    }
                } else if (code < 400) {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(ANALYSIS_ERROR, code + 10000, 0, "重定向" + "Code=" + code));
                } else if (code < 500) {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(ANALYSIS_ERROR, code + 10000, 0, "请求错误" + "Code=" + code));
                } else {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(ANALYSIS_ERROR, code + 10000, 0, "服务器错误" + "Code=" + code));
                }
            } catch (Exception e) {
                // code stays 0 when the failure comes before a response, such as a connect
                // timeout.
                exception2 = new HttpException(code, "" + e.getMessage());
                if (isCancle) {
                    return;
                }
                mHandler.sendMessage(mHandler.obtainMessage(ANALYSIS_FAIL, exception2));
            } finally {
                IOUtil.closeQuietly(in);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private class GetValue implements Runnable {

        @Override
        public void run() {
            getValue();
        }
    }

    /**
     * Handler subclass on the main looper; once the owner's isCancle is set, it drops every
     * message.
     */
    static class Mainhandler extends Handler {

        AnalysisM3u8 reference;

        public Mainhandler(Looper mainLooper, AnalysisM3u8 reference) {
            super(mainLooper);
            this.reference = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!reference.isCancle) {
                reference.handleMessage(msg);
            }
        }
    }
}
