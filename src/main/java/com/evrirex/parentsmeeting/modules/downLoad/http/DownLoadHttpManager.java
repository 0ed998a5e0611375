/*
 * Builds and sends the network requests behind course downloads and playback: finishing study
 * records, listing downloadable or playback videos, resolving video paths, fetching m3u8 playlists
 * and keys, question info, playback entry checks, courseware and history messages. Most methods
 * fill an HttpRequestParams or a small request object, often adding the session id from UserBll,
 * and hand it with the caller's HttpCallBack to the inherited sendPost, sendGet or sendJsonPost.
 * getVideoPathForNewRecord is the exception: it goes through sendSimplePrimitiveGet, which calls
 * OkHttp directly and maps the JSON reply onto the same callback methods. The only shared state is
 * mOkHttpClient, which each such direct GET replaces.
 */
package com.evrirex.parentsmeeting.modules.downLoad.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.base.live.framework.http.param.BigLiveEnterParam;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.network.OkHttpClientHelper;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiDownloadManager;
import com.evrirex.parentsmeeting.modules.downLoad.config.DownloadConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.BackEventsDataParams;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * Request facade for the download module; results reach callers only through the HttpCallBack they
 * pass, never through return values.
 */
public class DownLoadHttpManager extends BaseHttpBusiness {

    /**
     * Holds the client built by the most recent sendSimplePrimitiveGet call; it is rebuilt on
     * every call and is not used elsewhere.
     */
    private OkHttpClient mOkHttpClient;

    public DownLoadHttpManager(Context context) {
        super(context);
    }

    public void finishCourseVideo(String stuCouId, String id, boolean isGiveCourse,
                                  HttpCallBack httpCallBack) {
        // String.replace removes every occurrence of "ac", not just a prefix, so "ac123" is sent
        // as "123"; a null or empty id is passed through unchanged.
        if (!TextUtils.isEmpty(id)) {
            id = id.replace("ac", "");
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("appStudyKey", id);
        httpRequestParams.addBodyParam("isGiveChapter", isGiveCourse ? "1" : "0");
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        String url = ShareBusinessConfig.URL_STUDY_COURSE_FINISH;
        sendPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * 获取视频下载目录
     *
     * @param stuCouId
     * @param httpCallBack
     */
    public void getDownLoadList(boolean isQualityChapter, String courseId, String stuCouId, boolean isGiveCourse,
                                HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("userCourseId", stuCouId);
        // Type is chosen with quality chapters taking priority: isQualityChapter true gives "2"
        // even when isGiveCourse is also true, isGiveCourse alone gives "1", neither gives "0".
        String type = "0";
        if (isQualityChapter) {
            // For quality chapters the course id is added under the same "userCourseId" key
            // already holding stuCouId.
            httpRequestParams.addBodyParam("userCourseId", courseId);
            type = "2";
        } else if (isGiveCourse) {
            type = "1";
        }
        httpRequestParams.addBodyParam("type", type);
        String url = DownloadConfig.URL_STUDY_DOWNLOAD_RECORD_COURSE_LIST;
        sendPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * 视频学习列表
     *
     * @param courseType
     * @param stuCouId
     * @param httpCallBack
     */
    public void getVideoCourseList(int courseType, String courseId, String stuCouId, boolean isGiveCourse,
                                   HttpCallBack httpCallBack) {
        String url = isGiveCourse ? ShareBusinessConfig.URL_STUDY_CENTER_COURSE_GIVEVIDEO_LIST :
                ShareBusinessConfig.URL_STUDY_CENTER_RECORD_INFO;
        // For non-give courses the URL is picked again from courseType: 0 selects the record info
        // list, any other value the record course study list.
        if (!isGiveCourse) {
            url = (courseType == 0) ? ShareBusinessConfig.URL_STUDY_CENTER_RECORD_INFO
                    : ShareBusinessConfig.URL_STUDY_RECOD_COURSE_STUDY;
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (isGiveCourse) {
            httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        } else {
            // The parameter name follows the chosen endpoint: "stuCourseId" for give courses and
            // courseType 0, "stuCouId" for the other record course list.
            if (courseType == 0) {
                httpRequestParams.addBodyParam("stuCourseId", stuCouId);
            } else {
                httpRequestParams.addBodyParam("stuCouId", stuCouId);
            }
        }
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * 视频课程列表
     *
     * @param stuId
     * @param httpCallBack
     */
    public void getStuLearnCourses(String stuId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        String url = DownloadConfig.URL_STUDY_LEARN_COURSE;
        sendPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * 录播课，直播课 获取回顾列表
     */
    public void getLivePlayBackVideoList(String stuId, String subjectId, String courseId, int livePlayType, HttpCallBack httpCallBack) {
        String URL_GET_RECORD_VIDEO_LIST = ShareBusinessConfig.URL_STUDY_LIVE_PLAYBACK_VIDEL_LIST;
        // A livePlayType of exactly 1 selects the playback course list; every other value uses the
        // playback video list.
        String url = (1 == livePlayType)
                ? ShareBusinessConfig.URL_STUDY_LIVE_PLAYBACK_COURSE_LIST : URL_GET_RECORD_VIDEO_LIST;
        HttpRequestParams params = new HttpRequestParams();
        // subjectId, not stuId, is sent as "stuCouId".
        params.addBodyParam("stuCouId", subjectId);
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(url, params, httpCallBack);
    }

    /**
     * 新录播  获取回顾列表
     */
    public void getNewRecordPlayBackVideoList(String stuId, String subjectId, String courseId, int livePlayType, HttpCallBack httpCallBack) {
        String url = ShareBusinessConfig.URL_STUDY_NEW_RECORD_PLAYBACK_VIDEO_LIST;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCouId", subjectId);
        params.addBodyParam("courseId", courseId);
        // Fixed values: a type of "18", a page size of 500 and "pageDown" set to 1, so only one
        // page of up to 500 entries is requested.
        params.addBodyParam("type", "18");
        params.addBodyParam("pageSize", "500");
        params.addBodyParam("pageDown", "1");
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(url, params, httpCallBack);
    }

    //v2 普通新点播接口
    public void getVideoPathForNewRecord(String fid, int type, HttpCallBack httpCallBack) {
        NewRecordVideoPathRequest videoPathRequest = new NewRecordVideoPathRequest();
        // The app id comes from the logged-in user's info and bid is a fixed value; support,
        // scheme and proto keep the defaults declared in NewRecordVideoPathRequest.
        videoPathRequest.appid = UserBll.getInstance().getMyUserInfoEntity().getPsAppId();
        videoPathRequest.bid = "68";
        videoPathRequest.fid = fid;
        sendSimplePrimitiveGet("https://vod.example/v2/vodshow", videoPathRequest, httpCallBack);
    }

    private void sendSimplePrimitiveGet(String url, NewRecordVideoPathRequest videoPathRequest, HttpCallBack httpCallBack) {
        // The query string is assembled by plain concatenation in a fixed order of support,
        // scheme, proto, appid, bid and fid.
        String getGuInfoUrl = url + "?support=" + videoPathRequest.support + "&scheme=" + videoPathRequest.scheme
                + "&proto=" + videoPathRequest.proto
                + "&appid=" + videoPathRequest.appid + "&bid="
                + videoPathRequest.bid + "&fid=" + videoPathRequest.fid;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The client shares the default dispatcher from OkHttpClientHelper, allows HTTP/1.1 and
        // HTTP/2, and waits up to 15 seconds to connect and 30 seconds per read.
        builder.dispatcher(OkHttpClientHelper.getDefaultDispatcher())
                .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
        Request request = new Request.Builder().url(getGuInfoUrl).addHeader("Content-Type", "text/plain").build();
        // enqueue runs the request asynchronously, and OkHttp calls the callback on its own worker
        // thread, so HttpCallBack implementations cannot assume they are on the UI thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures such as timeouts or unreachable hosts go to onPmFailure with
                // the exception and its message.
                httpCallBack.onPmFailure(e, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                try {
                    ResponseEntity responseEntity = new ResponseEntity();
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // Success needs a top-level "content" key holding a JSON object; that object
                    // becomes the entity's payload. A missing key and a key whose value is not an
                    // object each produce onPmError with a different message.
                    if (jsonObject.has("content")) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        if (content != null) {
                            responseEntity.setJsonObject(content);
                            httpCallBack.onPmSuccess(responseEntity);
                        } else {
                            responseEntity.setErrorMsg("返回content为空");
                            httpCallBack.onPmError(responseEntity);
                        }
                    } else {
                        responseEntity.setErrorMsg("返回数据为空");
                        httpCallBack.onPmError(responseEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResponseEntity errorEntity = new ResponseEntity();
                    errorEntity.setErrorMsg(e.getMessage());
                    httpCallBack.onPmError(errorEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Query parameters for the direct vodshow GET; the three string defaults are sent on every
     * request, and the remaining fields are filled by getVideoPathForNewRecord.
     */
    static class NewRecordVideoPathRequest {
        public String support = "0";
        public String scheme = "0";
        public String proto = "2";
        public String appid;
        public String bid;
        public String fid;
    }

    public void getM3u8File(int sourceType, String sourceCode, String chapterId, String sectionId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sourceType", String.valueOf(sourceType));
        httpRequestParams.addBodyParam("sourceCode", sourceCode);
        httpRequestParams.addBodyParam("chapterId", chapterId);
        httpRequestParams.addBodyParam("sectionId", sectionId);
        String url = DownloadConfig.URL_DOWNLOAD_M3U8;
        // Sent as a GET through the base class, unlike most requests here, which use POST.
        sendGet(url, httpRequestParams, httpCallBack);
    }

    public void getM3u8Key(String url, HttpCallBack httpCallBack) {
        // Posts an empty parameter set to a URL supplied by the caller.
        sendPost(url, new HttpRequestParams(), httpCallBack);
    }

    /**
     * @param tradeId
     * @param isLivePlayback
     * @param liveId
     * @param httpCallBack
     */
    public void deductStuGold(String playBackId, String courseId, String tradeId, int isLivePlayback, String liveId, HttpCallBack httpCallBack) {

        String deductStuGoldUrl;
        HttpRequestParams httpRequestParams;
        // Only isLivePlayback == 0 takes the gold-deduction endpoint with "tradeIds"; any other
        // value, including negatives, takes the playback test-info endpoint with "liveId" instead.
        if (isLivePlayback == 0) {
            deductStuGoldUrl = ShareBusinessConfig.URL_STUDY_DEDUCT_STU_GOLD;
            httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("tradeIds", tradeId);
        } else {
            deductStuGoldUrl = ShareBusinessConfig.URL_STUDY_GET_LIVE_COURSE_TEST_INFO_FOR_PLAYBACK;
            httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("liveId", liveId);
        }
        // Both branches then share the course id, sent as "stuCouId", the session id and a longer
        // write/read timeout of 20.
        httpRequestParams.addBodyParam("stuCouId", courseId);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        httpRequestParams.setWriteAndreadTimeOut(20);
        sendPost(deductStuGoldUrl, httpRequestParams, httpCallBack);
    }

    public void getVideoPathForLarge(int bizId, List<Integer> planIds, int acceptPlanVersion, int type, HttpCallBack httpCallBack) {
        String url = DownloadConfig.URL_GET_VIDEO_PATH;

        VideoPathRequest videoPathRequest = new VideoPathRequest();
        videoPathRequest.bizId = bizId;
        videoPathRequest.planIds = planIds;
        videoPathRequest.acceptPlanVersion = acceptPlanVersion;
        // The caller's type is sent as encFlag, replacing the default of 0 in VideoPathRequest.
        videoPathRequest.encFlag = type;
        sendJsonPost(url, videoPathRequest, httpCallBack);
    }

    public void isExpired(int subjectCode, int stuId, HttpCallBack httpCallBack) {
        String url = "https://i.example/icenter-go/App/StudyCenter/MyCourse/isExpired";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The body is a JSON object with two keys; note the capital "ID" in "stuID", which differs
        // from the "stuId" spelling used elsewhere in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("stuCouId", subjectCode);
        map.put("stuID", stuId);
        String jsonStr = JsonUtil.toJson(map);
        httpRequestParams.setJson(jsonStr);
        sendJsonPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * 获取视频的知识点信息
     */

    public void getVideoQuestionList(String stuId, String stuCouId, String chapterId, String sectionId, String tag, boolean isGiveCourse,
                                     HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("chapterId", chapterId);
        httpRequestParams.addBodyParam("sectionId", sectionId);
        // The tag argument is sent as "keyStr", and isGiveCourse becomes "1" or "0" in
        // "isGiveChapter".
        httpRequestParams.addBodyParam("keyStr", tag);
        httpRequestParams.addBodyParam("isGiveChapter", isGiveCourse ? "1" : "0");
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        String url = ShareBusinessConfig.URL_STUDY_COURSE_QUESTION_LIST;
        sendPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * Body for the large-class video path request, filled field by field in getVideoPathForLarge
     * and passed to sendJsonPost.
     */
    static class VideoPathRequest {
        public int encFlag = 0;
        public int bizId;
        public List<Integer> planIds;
        public int acceptPlanVersion;
    }

    /**
     * 获取视频的知识点信息(下载服务)
     */

    public void getDownloadQuestionInfo(int sourceType, String sourceCode, String courseId, String chapterId, String sectionId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sourceType", String.valueOf(sourceType));
        httpRequestParams.addBodyParam("sourceCode", sourceCode);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("chapterId", chapterId);
        httpRequestParams.addBodyParam("sectionId", sectionId);
        // Also sent as a GET; it carries the same source and chapter identifiers as getM3u8File
        // plus the course id.
        sendGet(DownloadConfig.URL_DOWNLOAD_QUESTION_INFO, httpRequestParams, httpCallBack);
    }

    /**
     * 参数校验
     *
     * @param planId
     * @param bizId
     * @param stuCouId
     * @param loadPlayBackCallBack
     */
    public void postEnter(int planId, int bizId, String stuCouId, int acceptPlanVersion, final HttpCallBack loadPlayBackCallBack) {
        BigLiveEnterParam bigLiveEnterParam = new BigLiveEnterParam();
        // The body always carries a bizId of 3, while the bizId argument is used only for the
        // headers and to choose the URL through DownloadConfig.getLiveBackEnter.
        bigLiveEnterParam.setBizId(3);
        bigLiveEnterParam.setPlanId(planId);
        // Integer.parseInt throws NumberFormatException before any request is sent if stuCouId is
        // null or not a decimal integer.
        bigLiveEnterParam.setStuCouId(Integer.parseInt(stuCouId));
        bigLiveEnterParam.setAcceptPlanVersion(acceptPlanVersion);
        HttpRequestParams streamRequestParams = new HttpRequestParams();
        streamRequestParams.setJson(JsonUtil.toJson(bigLiveEnterParam));
        // planId and bizId are also sent as string headers alongside the JSON body.
        streamRequestParams.getHeaderParams().put("planId", "" + planId);
        streamRequestParams.getHeaderParams().put("bizId", "" + bizId);
        String url = DownloadConfig.getLiveBackEnter(bizId);
        sendJsonPost(url, streamRequestParams, loadPlayBackCallBack);
    }

    /**
     * 参数校验
     *
     * @param url
     * @param planId
     * @param bizId
     * @param loadPlayBackCallBack
     */
    public void postMeteData(String url, int planId, int bizId, final HttpCallBack loadPlayBackCallBack) {
        // The body holds only bizId and planId, and it is posted to whatever URL the caller
        // passes.
        BackEventsDataParams backEventsDataParams = new BackEventsDataParams();
        backEventsDataParams.setBizId(bizId);
        backEventsDataParams.setPlanId(planId);
        sendJsonPost(url, backEventsDataParams, loadPlayBackCallBack);
    }

    public void postHisBinaryMsg(String appId, String liveid, int mode, final HttpCallBack httpCallBack) {
        String requestUrl = AppHostInfo.getHostHbProd() + GraffitiDownloadManager.HISTORY_BINARY_MESSAGE_BY_LIVE_ID_V4;
        // One seconds-based value serves as both nonce and timestamp. For example, 12,345,678 ms
        // gives 12345 for both query parameters and in the signed text.
        long currentLong = System.currentTimeMillis() / 1000;
        StringBuilder builder = new StringBuilder(requestUrl + "?").append("appId=")
                .append(appId)
                .append("&liveId=")
                .append(liveid)
                .append("&businessId=")
                .append(mode)
                .append("&nonce=")
                .append(currentLong)
                .append("&timestamp=")
                .append(currentLong)
                .append("&signature=");
        // The signed text is appId, the seconds value twice and the app secret key, each followed
        // by a newline; its MD5 digest becomes the "signature" query value, so the order here must
        // match what the server checks.
        StringBuilder originBuilder = new StringBuilder().append(appId).append("\n")
                .append(currentLong)
                .append("\n")
                .append(currentLong)
                .append("\n")
                .append(AppBaseInfo.getSecretKey())
                .append("\n");
        String oriToMd5 = originBuilder.toString();
        String sign = MD5.md5(oriToMd5);
        builder.append(sign);
        String url = builder.toString();
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The same identifiers are repeated as body parameters, and the accept header asks for the
        // legacy JSON message format.
        httpRequestParams.addBodyParam("appId", appId);
        httpRequestParams.addBodyParam("liveId", liveid);
        httpRequestParams.addBodyParam("businessId", String.valueOf(mode));
        httpRequestParams.addHeaderParam("accept", "application/vnd.msg.legacy+json");
        sendJsonPost(url, httpRequestParams, httpCallBack);
    }

    /**
     * 课件下载
     *
     * @param studentId
     * @param planId
     * @param loadPlayBackCallBack
     */
    public void postCourseWareInfo(int studentId, int planId, final HttpCallBack loadPlayBackCallBack) {
        HttpRequestParams streamRequestParams = new HttpRequestParams();
        // The URL is stored on the callback first and then read back as the request URL, so the
        // callback keeps the address it was used for.
        loadPlayBackCallBack.url = DownloadConfig.LIVE_PLAY_BACK_COURSE_WARE;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", studentId);
            // planId is included only when positive, so planId 0 sends just {"stuId":7} for
            // student 7.
            if (planId > 0) {
                jsonObject.put("planId", planId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        streamRequestParams.setJson(jsonObject.toString());
        sendJsonPost(loadPlayBackCallBack.url, streamRequestParams, loadPlayBackCallBack);
    }
}
