/*
 * Builds form body parameters for the exercise endpoints and posts each set through the inherited
 * sendPost, with the caller's HttpCallBack receiving the response. Each request method creates a
 * fresh HttpRequestParams, adds its fields and sends them to one HttpConfig address, so no request
 * state is kept between calls. Several methods read the student id from the current user info held
 * by UserBll instead of taking it as an argument. Integer arguments are turned into decimal text
 * before they are added, and no value is validated here.
 */
package com.evrirex.parentsmeeting.modules.exercise.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.exercise.config.HttpConfig;

public class ExerciseRequest extends BaseHttpBusiness {

    public ExerciseRequest(Context context) {
        super(context);
    }

    /**
     * 定时打卡
     */
    public void requestPunchStat(String stuId, String stuCourseId, String courseId, HttpCallBack callBack) {
        // The three ids are sent unchanged as body fields, and none of them is checked for null or
        // empty first.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("courseId", courseId);
        sendPost(HttpConfig.stuCoursePunchIn, params, callBack);
    }

    /**
     * app首页看宝箱状态
     */
    public void requestBoxStatus(String stuId, String stuCourseId, String courseId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("courseId", courseId);
        // newApp is always the fixed value 1, the same flag saveFreeExerciseInfo adds.
        params.addBodyParam("newApp", "1");
        sendPost(HttpConfig.URL_EXERCISE_HOME, params, callBack);
    }

    /**
     * 保存练题信息
     */
    public void saveExerciseInfo(String stuId, String stuCourseId, String stationId, String bitmap64, String videoInfo,
                                 int rate, int answerTime, int month_test_num, String error_data, String stu_right_ids,
                                 String stu_wrong_ids, String stu_error_position, HttpCallBack callBack) {
        // bitmap64 is sent under the key imgUrl. The int arguments become decimal text, so rate 85
        // is sent as "85" and month_test_num under the key test_num.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("stationId", stationId);
        params.addBodyParam("imgUrl", bitmap64);
        params.addBodyParam("rate", rate + "");
        params.addBodyParam("answer_time", answerTime + "");
        params.addBodyParam("test_num", month_test_num + "");
        // Appending an empty string turns a null error_data into the text null instead of leaving
        // the value null.
        params.addBodyParam("error_data", error_data + "");
        // videoInfos is added only when videoInfo is neither null nor empty, so otherwise the key
        // is absent from the body.
        if (!TextUtils.isEmpty(videoInfo)) {
            params.addBodyParam("videoInfos", videoInfo);
        }
        params.addBodyParam("stu_right_ids", stu_right_ids);
        params.addBodyParam("stu_wrong_ids", stu_wrong_ids);
        params.addBodyParam("stu_error_position", stu_error_position);
        sendPost(HttpConfig.saveTestInfo, params, callBack);
    }

    /**
     * 保存自由练题信息
     */
    public void saveFreeExerciseInfo(String stuId, String bitmap64, int month_test_num, String position,
                                     String courseId, HttpCallBack callBack) {
        // The image string goes under imgUrl, as in saveExerciseInfo, and position is concatenated
        // with "" so a null becomes the text null.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("imgUrl", bitmap64);
        params.addBodyParam("test_num", month_test_num + "");
        params.addBodyParam("positions", position + "");
        // With a null or empty courseId the request is marked user 2 with courseId 0; otherwise it
        // uses user 0 and the given id. For example, "" sends user=2, courseId=0, while "17" sends
        // user=0, courseId=17.
        if (TextUtils.isEmpty(courseId)) {
            params.addBodyParam("user", "2");
            params.addBodyParam("courseId", "0");
        } else {
            params.addBodyParam("user", "0");
            params.addBodyParam("courseId", courseId);
        }
        params.addBodyParam("newApp", "1");
        sendPost(HttpConfig.SAVE_FREE_EXERCISE, params, callBack);
    }

    /**
     * 是否开启自由模式分享
     */
    public void getIsFreeShare(HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The student id comes from UserBll's current user info rather than from a parameter.
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        sendPost(HttpConfig.URL_IS_FREE_SHARE, params, callBack);
    }


    /**
     * 结果页
     */
    public void requestResultShow(String stuId, String stuCourseId, int rate,
                                  String stationId, int answerTime, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        // String.valueOf gives the same decimal text as the concatenation used in the other
        // methods, e.g. 90 becomes "90".
        params.addBodyParam("rate", String.valueOf(rate));
        params.addBodyParam("answer_time", String.valueOf(answerTime));
        params.addBodyParam("stationId", stationId);
        sendPost(HttpConfig.resultShow, params, callBack);
    }

    /**
     * 分享参数
     */
    public void requestShareData(String stuId, String stuCourseId, HttpCallBack callBack) {
        // Only the two ids are posted, with no fixed flags.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        sendPost(HttpConfig.sharePunch, params, callBack);
    }

    /**
     * 自由模式分享参数
     */
    public void requestFreeShare(HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // user is fixed at 0 here, as in uploadFreeError, and the student id is read from UserBll.
        params.addBodyParam("user", "0");
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        sendPost(HttpConfig.URL_FREE_SHARE, params, callBack);
    }

    /**
     * 测题获取测题练习信息
     */
    public void requestTestInfo(String stationId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The station id is the only field sent.
        params.addBodyParam("stationId", stationId);
        sendPost(HttpConfig.getTestInfo, params, callBack);
    }

    /**
     * 团队排名
     */
    public void requestTeamRank(String stuId, String stuCourseId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The student and course ids are posted as they are.
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        sendPost(HttpConfig.teamRanking, params, callBack);
    }


    /**
     * startDate is left out only when it is null, so an empty string is still sent. offset always
     * goes as decimal text, e.g. 20 becomes "20".
     */
    public void requestRecordList(String stuId, String stuCourseId, String startDate, int offset,
                                  HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        if (startDate != null) {
            params.addBodyParam("startDate", startDate);
        }
        params.addBodyParam("offset", String.valueOf(offset));
        sendPost(HttpConfig.getSubmitReports, params, callBack);
    }

    /**
     * photos is posted as one field in whatever format the caller built; it is not split or
     * checked here.
     */
    public void deleteRecordList(String stuId, String stuCourseId, String photos, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("photos", photos);
        sendPost(HttpConfig.deleteSubmitReport, params, callBack);
    }

    /**
     * 小树苗的成长记录
     */
    public void requestGrowUpFile(String stuId, String stuCourseId, HttpCallBack callBack) {
        // The same two ids as requestShareData, sent to the grow-up record endpoint.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        sendPost(HttpConfig.growUpFile, params, callBack);
    }

    /**
     * 查找是否包含之前的日期
     */
    public void checkInOtherDate(String stuId, String stuCourseId, String stationId, HttpCallBack callBack) {
        // Sends the station id together with the student and course ids.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("stationId", stationId);
        sendPost(HttpConfig.stationIsCheckInOtherDate, params, callBack);
    }

    /**
     * 分享成功
     */
    public void sendWeiXinShare(String stuId, String stuCourseId, int shareType, HttpCallBack callBack) {
        // Posts stuId and stuCourseId to the share-report endpoint.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        sendPost(HttpConfig.weixinShare, params, callBack);
    }


    //======================以下是自由模式===================================================

    public void uploadFreeError(String url, String errorMsg, String answer, HttpCallBack callBack) {
        // errorMsg is sent under newPosition and answer under key, with user fixed at 0 and the
        // student id taken from UserBll.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("imgUrl", url);
        params.addBodyParam("user", "0");
        params.addBodyParam("newPosition", errorMsg);
        params.addBodyParam("key", answer);
        sendPost(HttpConfig.URL_FREE_EXERCISE_UPLOAD_ERROR, params, callBack);
    }

    /**
     * 领宝箱
     */
    public void getGold(String stuCourseId, int boxLevel, int channel, String stationId,
                        HttpCallBack callBack) {
        // boxLevel goes under getBoxLevel and channel under channel, both as decimal text; the
        // student id is read from UserBll.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("channel", channel + "");
        params.addBodyParam("getBoxLevel", boxLevel + "");
        params.addBodyParam("stationId", stationId);
        sendPost(HttpConfig.URL_EXERCISE_GET_GOLD, params, callBack);
    }

    /**
     * 获取用户所拥有课程
     */
    public void requestCourseInfo(HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The current user's student id is the only field.
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        sendPost(HttpConfig.URL_EXERCISE_GET_COUESES, params, callBack);
    }

    /**
     * 选课
     */
    public void requestSelectCourse(String stuCourseId, String sCourseId, String courseName, String termId,
                                    HttpCallBack callBack) {
        // sCourseId is sent as courseId, next to stuCourseId, the course name and the term id.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("courseId", sCourseId);
        params.addBodyParam("courseName", courseName);
        params.addBodyParam("termId", termId);
        sendPost(HttpConfig.URL_EXERCISE_SELECT_COUESE, params, callBack);
    }

    /**
     * 录取落地页
     */
    public void requestEnterCamera(int signUp, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        // signUp is sent as decimal text, e.g. 1 becomes "1".
        params.addBodyParam("signUp", signUp + "");
        sendPost(HttpConfig.URL_EXERCISE_HAS_ENTER_CAMERA, params, callBack);
    }

}
