/*
 * Preloads resources for one live session when the student enters it. Callers set liveId, and
 * optionally preloadUrl, stuCouId and the mode-change flag, before calling intialize. intialize
 * requests the preload data for the current student and live. On success the response is parsed on
 * a light pool thread into tasks, each given priority 20 and queued. When the mode-change flag is
 * set, the raw response is also broadcast and the request is made in full rather than slim mode.
 */
package com.evrirex.common.download.inits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.CourseBusiness;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 进入课程的时候下载
 *
 */

public class CourseUseInit extends DownloadInit {

    private CourseBusiness business = null;
    private boolean isRelease = false;
    private String liveId = null;
    private String preloadUrl;
    /**
     * Read when the response arrives, not when the request is sent. A change between intialize and
     * the response therefore affects the broadcast and the parsing, but not the slim setting.
     */
    private boolean isModeChange = false;
    private String student = null;
    private String stuCouId;

    public void setModeChange(boolean modeChange) {
        isModeChange = modeChange;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPreloadUrl(String preloadUrl) {
        this.preloadUrl = preloadUrl;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public CourseUseInit(Context context) {
        super(context);
        business = new CourseBusiness(context);
    }

    @Override
    public void intialize() {
        if (!DownloadFiler.isFileWritable()) {
            return;
        }
        student = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // Both a student id and a live id are required, and if either is empty no request is made.
        // Both must be numeric for the parseInt calls below.
        if (!TextUtils.isEmpty(student) && !TextUtils.isEmpty(liveId)) {
            HttpCallBack httpCallBack = new HttpCallBack() {
                @Override
                public void onPmSuccess(final ResponseEntity responseEntity) {
                    final JSONObject dataObject = (JSONObject) responseEntity.getJsonObject();
                    ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 模式切换时广播预加载数据
                                if (isModeChange && context != null) {
                                    try {
                                        // The response JSON text travels as the "responseEntity"
                                        // extra. A failure to broadcast is printed, and parsing
                                        // still goes on.
                                        Intent intent = new Intent();
                                        intent.setAction("com.evrirex.common.download.DownloadService.preload");
                                        intent.putExtra("responseEntity", dataObject.toString());
                                        context.sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                List<DownloadTask> downloads = CourseParser.parseCourseWare(dataObject, student, true, isModeChange);
                                // setDownloads runs before the empty check, so an empty or null
                                // result still replaces the stored list.
                                setDownloads(downloads);
                                if (downloads == null || downloads.size() == 0) {
                                    return;
                                }
                                for (int i = 0; i < downloads.size(); i++) {
                                    downloads.get(i).setPriority(20);
                                }
                                addTask2Download(downloads, "CourseUser");
                            } catch (Exception e) {
                                DownloadLogger.debug_courseInitFatal(e);
                            }
                        }
                    });
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    DownloadLogger.debug_courseInitFaliure();
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    DownloadLogger.debug_courseInitError();
                }
            };
            // preloadUrl, when set, replaces the callback's url field; otherwise the callback
            // keeps its default.
            if (!TextUtils.isEmpty(preloadUrl)) {
                httpCallBack.url = preloadUrl;
            }
            //是否是完整模式
            business.setSlim(!isModeChange);
            // Slim mode is on unless the mode is changing. The flag is set on this init's business
            // object just before the request.
            business.getCoursePreload(Integer.parseInt(student), Integer.parseInt(liveId), stuCouId, httpCallBack);
        }
    }

    @Override
    public void onRelease() {
        // Only records the release; a request already sent and its callback are not stopped.
        isRelease = true;
    }

}
