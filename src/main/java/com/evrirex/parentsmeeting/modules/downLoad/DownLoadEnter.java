/*
 * Static entry points through which other modules open the download screens, set up the download
 * singletons, choose a save path, check the network before a delayed download, and get the
 * downloaded-courses fragment. The replay launchers pass their arguments on to
 * DownLoadLivePlayBackActivity or DownLoadNewRecordPlayBackActivity. They add a leading mode
 * integer, 0 for the record launcher and 1 for the live ones, and an expiry time that is 0 unless
 * the caller gives one. openDownLoadCourseActivityRecord packs the course fields into a Bundle for
 * DownLoadCourseActivity instead of calling a helper.
 */
package com.evrirex.parentsmeeting.modules.downLoad;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadCourseActivity;
import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadCourseFragment;
import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadLivePlayBackActivity;
import com.evrirex.parentsmeeting.modules.downLoad.business.CourseInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.newrecord.activity.DownLoadNewRecordPlayBackActivity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

public class DownLoadEnter {

    /**
     * 进入回放课程下载
     *
     * @param context
     * @param vCourseName
     * @param livePlayType
     * @param vStuCourseID
     * @param vCourseTeacherData
     */
    public static void intentToDownLoadLivePlayBackActivityRecord(Activity context, String vCourseName, String courserId,int livePlayType, String vStuCourseID, String vCourseTeacherData) {
        // Passes mode 0 and expiry 0, where the live launchers below pass mode 1.
        DownLoadLivePlayBackActivity.intentTo(context, 0, vCourseName,courserId, livePlayType, vStuCourseID, vCourseTeacherData,0);
    }

    /**
     * 进入直播课程下载
     *
     * @param context
     * @param vCourseName
     * @param livePlayType
     * @param vStuCourseID
     * @param vCourseTeacherData
     */
    public static void intentToDownLoadLivePlayBackActivityLive(Activity context, String vCourseName,String courserId, int livePlayType, String vStuCourseID, String vCourseTeacherData) {
        DownLoadLivePlayBackActivity.intentTo(context, 1, vCourseName,courserId, livePlayType, vStuCourseID, vCourseTeacherData,0);
    }

    /**
     * Same as the overload above, but it passes on the caller's expiredTime instead of 0.
     */
    public static void intentToDownLoadLivePlayBackActivityLive(Activity context, String vCourseName,String courserId, int livePlayType, String vStuCourseID, String vCourseTeacherData,long expiredTime) {
        DownLoadLivePlayBackActivity.intentTo(context, 1, vCourseName,courserId, livePlayType, vStuCourseID, vCourseTeacherData,expiredTime);
    }

    /**
     * Takes the same arguments as the live launcher but opens the new-record replay activity, with
     * mode 1 and expiry 0.
     */
    public static void intentToDownLoadNewRecordPlayBackActivityLive(Activity context, String vCourseName,String courserId, int livePlayType, String vStuCourseID, String vCourseTeacherData) {
        DownLoadNewRecordPlayBackActivity.intentTo(context, 1, vCourseName,courserId, livePlayType, vStuCourseID, vCourseTeacherData,0);
    }

    public static void intentToDownLoadNewRecordPlayBackActivityLive(Activity context, String vCourseName,String courserId, int livePlayType, String vStuCourseID, String vCourseTeacherData,long expiredTime) {
        DownLoadNewRecordPlayBackActivity.intentTo(context, 1, vCourseName,courserId, livePlayType, vStuCourseID, vCourseTeacherData,expiredTime);
    }

    /**
     * courseType is mapped to extras rather than copied. Type 1 adds mIsAdditional, type 2 adds
     * isQuality, and type 3 turns the "courseType" extra into 1. Any other value leaves only the
     * three ids and courseType 0. Example: courseType 3 gives courseType=1 and no boolean flags.
     */
    public static void openDownLoadCourseActivityRecord(Activity context, String vCourseName, String courserId,int courseType, String vStuCourseID, String vCourseTeacherData) {
        Bundle bundle = new Bundle();
        bundle.putString("vCourseName", vCourseName);
        bundle.putString("vCourseId", courserId);
        bundle.putString("stuCourseId", vStuCourseID);
        // The default is written before the branch so that type 3 can overwrite it with 1.
        bundle.putInt("courseType", 0);
        if (courseType == 1) {
            bundle.putBoolean("mIsAdditional", true);
        } else if (courseType == 2) {
            bundle.putBoolean("isQuality", true);
        } else if (courseType == 3) {
            bundle.putInt("courseType", 1);
        }

        Intent intent = new Intent();
        // An explicit class target on the caller's Activity makes sure the bundle reaches
        // DownLoadCourseActivity.
        intent.setClass(context, DownLoadCourseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 外部初始化一次
     */
    public static void initDownLoadModule(Context context) {
        // Sets up DownLoadInstance first, then CourseInstance, with the same context.
        DownLoadInstance.getInstance().init(context);
        CourseInstance.getInstance().init(context);
    }


    public static boolean selectSDCardSavePath(String path) {
        // Returns CourseInstance's result for the chosen path unchanged.
        return CourseInstance.getInstance().onFileSelect(path);
    }

    public static boolean isNetWorkConectForCourseDelay(Context context, VerifyCancelAlertDialog verifyDialog) {
        // Builds a new LocalCourseBll on each call and hands the caller's dialog to its network
        // check.
        return new LocalCourseBll(context).isNetWorkConect(verifyDialog);
    }

    public static Fragment createFragment() {
        // Each call returns a new fragment instance.
        return new DownLoadCourseFragment();
    }

}
