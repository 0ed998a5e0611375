/*
 * Builds numbered mp4 paths inside a temporary directory under the app's external "orator" files
 * directory, with one subdirectory per course, class, plan and student, and can list or delete the
 * clips there. The suffix counter goes up on each createVideoFile call and goes back to zero only
 * in deleteVideoFile. setOratorParams must be called before any path method; if it is not,
 * getOratorTmpVideoDir catches the failure and returns an empty directory, so createVideoFile
 * yields a bare file name.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record2;

import android.content.Context;
import android.util.Log;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;

import java.io.File;

/**
 * 功能：视频文件的存取
 * 文件：AppendVideoManager.java
 */
@Deprecated
public class AppendVideoManager {

    private int suffix = 0;
    private Context mContext;
    private OratorParams oratorParams;

    AppendVideoManager(Context context) {
        // The application context is kept so that the manager does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    public void setOratorParams(OratorParams params) {
        oratorParams = params;
    }

    /**
     * 生成新的视频name
     */
    public String createVideoFile() {

        String newVideoName = "video_" + suffix + ".mp4";
        // Incremented after the name is built, so the first clip is video_0.mp4, then video_1.mp4,
        // and so on.
        suffix++;
        return getOratorTmpVideoDir() + newVideoName;
    }

    /**
     * 获取临时录制视频的dir
     */
    private String getOratorTmpVideoDir() {
        try {
            String dirPath = mContext.getExternalFilesDir("orator").getPath();
            XesFileUtils.createOrExistsDir(dirPath);
            // Joining the course, class, plan and student ids keeps each session's clips apart, so
            // listing and deleting touch only that session's directory.
            String oratorName = oratorParams.getCourseId() + "_" + oratorParams.getClassId() + "_" + oratorParams.getPlanId() + "_" + UserBll.getInstance().getMyUserInfoEntity().getStuId();
            String tmpVideoDirName = dirPath + "/tmpVideos/" + oratorName + "/";
            XesFileUtils.createOrExistsDir(tmpVideoDirName);
            return tmpVideoDirName;
        } catch (Exception ex) {
            Log.e("avm", "getOratorTmpVideoDir failed", ex);
            return "";
        }
    }

    /**
     * 列出临时录制视频dir下所有文件
     */
    public File[] listVideoFile() {
        String dirPath = getOratorTmpVideoDir();
        File dir = new File(dirPath);
        // listFiles returns null when the directory does not exist or cannot be read, so callers
        // must check for null.
        return dir.listFiles();
    }

    /**
     * 删除已录制好的所有视频
     */
    public void deleteVideoFile() {
        File[] files = listVideoFile();
        if (files != null) {
            for (File f : files) {
                // Only plain files are removed; subdirectories are left in place.
                if (f != null && f.isFile()) {
                    boolean r = f.delete();
                    Log.d("avm", "r: " + r);
                }
            }
        }
        // Resetting the counter makes the next recording start again at video_0.mp4.
        suffix = 0;
    }
}
