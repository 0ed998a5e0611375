/*
 * Collects the student, plan, course and staff identifiers of the current live room and hands them
 * to the H5 page, either as cookies or as URL query parameters. The constructor takes a one-time
 * snapshot of the data storage that initCookie uses. addQueryParameter reads the storage again on
 * every call, so the two outputs can differ if the storage changes after construction. Each group
 * of fields is copied only when its source object exists; otherwise strings stay null and ints
 * stay 0.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview;

import android.net.Uri;

import com.tencent.smtt.sdk.CookieManager;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.os.AppUtils;

public class ReaderH5Info {

    /**
     * Read once at construction and reused in the cookies.
     */
    private final String appVersion;
    private final ILiveRoomProvider liveRoomProvider;

    private String stuId;
    private int bizId;
    private String classId;
    private String courseId;
    private String planId;
    private String stuCouId;
    private String coachId;
    private String mainTeacherId;
    private int grade;
    private String subject;

    public ReaderH5Info(ILiveRoomProvider liveRoomProvider) {
        this.liveRoomProvider = liveRoomProvider;
        appVersion = AppUtils.getAppVersionName(BaseApplication.getContext());
        if (liveRoomProvider != null && liveRoomProvider.getDataStorage() != null) {
            DataStorage dataStorage = liveRoomProvider.getDataStorage();
            if (dataStorage.getUserInfo() != null) {
                stuId = dataStorage.getUserInfo().getId();
            }
            if (dataStorage.getPlanInfo() != null) {
                bizId = dataStorage.getPlanInfo().getBizId();
                stuCouId = dataStorage.getPlanInfo().getStuCouId();
                planId = dataStorage.getPlanInfo().getId();
                grade = dataStorage.getPlanInfo().getGrade();
            }
            if (dataStorage.getCourseInfo() != null) {
                // Concatenating with "" turns each id into its string form, whatever its type.
                classId = "" + dataStorage.getCourseInfo().getClassId();
                courseId = "" + dataStorage.getCourseInfo().getCourseId();
            }
            if (dataStorage.getCounselorInfo() != null) {
                coachId = dataStorage.getCounselorInfo().getId();
            }
            if (dataStorage.getTeacherInfo() != null) {
                mainTeacherId = dataStorage.getTeacherInfo().getId();
            }
            // Only the first subject id is kept, and a null or empty array leaves subject null.
            if (dataStorage.getPlanInfo() != null && liveRoomProvider.getDataStorage().getPlanInfo().getSubjectIds() != null && liveRoomProvider.getDataStorage().getPlanInfo().getSubjectIds().length > 0) {
                subject = liveRoomProvider.getDataStorage().getPlanInfo().getSubjectIds()[0];
            }
        }
    }

    /**
     * Writes each value as its own cookie on the same domain. String concatenation turns a null
     * field into the text "null", so a missing user gives "stuId=null", and an unset int gives 0.
     * isPlayBack is always 1.
     */
    public void initCookie() {
        // 初始化 cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(".eduapp.example", "stuCouId=" + stuCouId);
        cookieManager.setCookie(".eduapp.example", "classId=" + classId);
        cookieManager.setCookie(".eduapp.example", "courseId=" + courseId);
        cookieManager.setCookie(".eduapp.example", "planId=" + planId);
        cookieManager.setCookie(".eduapp.example", "pattern=" + liveRoomProvider.getDLLogger().getPattern());
        cookieManager.setCookie(".eduapp.example", "bizId=" + bizId);
        cookieManager.setCookie(".eduapp.example", "stuId=" + stuId);
        cookieManager.setCookie(".eduapp.example", "currentVersion=" + appVersion);
        cookieManager.setCookie(".eduapp.example", "isPlayBack=1");
        cookieManager.setCookie(".eduapp.example", "coachId=" + coachId);
        cookieManager.setCookie(".eduapp.example", "mainTeacherId=" + mainTeacherId);
        cookieManager.setCookie(".eduapp.example", "switch-grade=" + grade);
        cookieManager.setCookie(".eduapp.example", "switch-subject=" + subject);
        // These last four values are read from the data storage at call time, not from the
        // snapshot.
        cookieManager.setCookie(".eduapp.example", "teaAvatar=" + liveRoomProvider.getDataStorage().getCounselorInfo().getAvatar());
        cookieManager.setCookie(".eduapp.example", "sTime=" + liveRoomProvider.getDataStorage().getPlanInfo().getStartStampTime());
        cookieManager.setCookie(".eduapp.example", "eTime=" + liveRoomProvider.getDataStorage().getPlanInfo().getEndStampTime());
        cookieManager.setCookie(".eduapp.example", "sysTimeOffset=" + liveRoomProvider.getDataStorage().getRoomData().getTimeOffset());
    }

    /**
     * Appends parameters in a fixed order after any existing query. For "page?a=1" the result
     * starts with "page?a=1&cw_platform=android&currentVersion=" followed by the app version.
     */
    public String addQueryParameter(String url) {
        try {
            Uri.Builder builder = Uri.parse(url)
                    .buildUpon()
                    // 课程参数信息
                    .appendQueryParameter("cw_platform", "android")
                    .appendQueryParameter("currentVersion", AppUtils.getAppVersionName(BaseApplication.getInstance()));

            // A group is appended only when its source object exists. Missing groups leave their
            // keys out entirely, unlike initCookie, which writes every key.
            if (liveRoomProvider != null && liveRoomProvider.getDataStorage() != null) {
                if (liveRoomProvider.getDataStorage().getUserInfo() != null) {
                    builder.appendQueryParameter("stuId", liveRoomProvider.getDataStorage().getUserInfo().getId());
                }
                if (liveRoomProvider.getDataStorage().getPlanInfo() != null) {
                    // bizId and grade are converted to strings through concatenation with "".
                    builder.appendQueryParameter("planId", liveRoomProvider.getDataStorage().getPlanInfo().getId())
                            .appendQueryParameter("stuCouId", liveRoomProvider.getDataStorage().getPlanInfo().getStuCouId())
                            .appendQueryParameter("bizId", "" + liveRoomProvider.getDataStorage().getPlanInfo().getBizId())
                            .appendQueryParameter("switch-grade", "" + liveRoomProvider.getDataStorage().getPlanInfo().getGrade());
                }
                if (liveRoomProvider.getDataStorage().getCourseInfo() != null) {
                    builder.appendQueryParameter("courseId", "" + liveRoomProvider.getDataStorage().getCourseInfo().getCourseId())
                            .appendQueryParameter("classId", "" + liveRoomProvider.getDataStorage().getCourseInfo().getClassId());
                }
                if (liveRoomProvider.getDataStorage().getCounselorInfo() != null) {
                    builder.appendQueryParameter("coachId", liveRoomProvider.getDataStorage().getCounselorInfo().getId());
                }
            }

            return builder.build()
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }
}
