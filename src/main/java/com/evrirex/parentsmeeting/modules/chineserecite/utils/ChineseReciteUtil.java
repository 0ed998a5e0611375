/*
 * Holds stateless helpers used across the recitation screens: status bar styling, mm:ss formatting
 * of seconds, a tagged logger, the dynasty-author label, a check for common CJK ideographs, a
 * three-layer drawable for progress bars, reading an audio file's length, and finding the last row
 * of a RecyclerView that starts on screen. None of them share state, so they can be called in any
 * order.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.chineserecite.R;

import java.io.IOException;

public class ChineseReciteUtil {

    /**
     * 沉浸式状态栏
     * @param activity
     * @param darkText
     */
    public static void setSteep(Activity activity, boolean darkText) {
        // On API 21 and up the content is laid out behind a transparent status bar; on API 19 to
        // 20 only the translucent flag is set; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because it would keep the status bar tinted and stop
            // the transparent colour set below from showing.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // darkText takes effect from API 23, where the light status bar flag exists. Below
            // that it is ignored.
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A colour of 0 is fully transparent, so the content drawn behind the bar shows
            // through.
            activity.getWindow().setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 长度格式转换 ss -> mm:ss
     * @param recLen
     * @return
     */
    public static String formatTime(int recLen) {
        StringBuilder timeString = new StringBuilder();
        // Example: 125 gives 2 minutes and 5 seconds, so the result is "02:05"; 6000 gives 100
        // minutes, and the tens digit 10 followed by 0 yields "100:00".
        int minutes = recLen / 60;
        int seconds = recLen % 60;
        if (minutes < 10) {
            timeString.append("0");
            timeString.append(minutes);
            timeString.append(":");
        } else {
            timeString.append(minutes / 10);
            timeString.append(minutes % 10);
            timeString.append(":");
        }
        if (seconds < 10) {
            timeString.append("0");
            timeString.append(seconds);
        } else {
            timeString.append(seconds / 10);
            timeString.append(seconds % 10);
        }
        return timeString.toString();
    }

    /**
     * log日志
     * @param msg
     */
    public static void logger(String msg) {
        // Every message goes to the same "chinesereciteLog" logger at info level.
        LoggerFactory.getLogger("chinesereciteLog").i(msg);
    }

    /**
     * 设置朝代 作者
     * @param dynasty
     * @param author
     * @return
     */
    public static String getDynastyAuthor(String dynasty, String author) {
        if (TextUtils.isEmpty(dynasty)) {
            return author;
        } else {
            return dynasty + " " + author;
        }
    }

    /**
     * 判断字符是否为汉字
     * @param ch
     * @return
     */
    public static boolean isChenese(char ch) {
        String s = String.valueOf(ch);
        // The pattern matches exactly one character from U+4E00 to U+9FA5, so characters outside
        // that block, such as punctuation, return false.
        return s.matches("[\\u4e00-\\u9fa5]");
    }

    /**
     * 自定义进度条
     * @param context
     * @return
     */
    public static Drawable getProgressDrawable(Context context) {
        // Layer 0 is the track; layers 1 and 2 both clip the same full image from the left, so the
        // level set for each reveals only that share of its width.
        Drawable[] drawables = new Drawable[3];
        for (int i = 0; i < drawables.length; i++) {
            if (i == 0) {
                drawables[i] = context.getResources().getDrawable(R.drawable.voicebar_bg);
            } else {
                drawables[i] = new ClipDrawable(context.getResources().getDrawable(R.drawable.voicebar_full_img), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }
        }
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // ProgressBar finds its layers by these ids, so changing them would stop the progress from
        // being drawn as it advances.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // setLayerGravity exists only from API 23; on older versions the layers keep their default
        // placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layerDrawable.setLayerGravity(0, Gravity.CENTER_VERTICAL);
            layerDrawable.setLayerGravity(1, Gravity.CENTER_VERTICAL);
            layerDrawable.setLayerGravity(2, Gravity.CENTER_VERTICAL);
        }
        return layerDrawable;
    }

    /**
     * 获得音频时长
     * @param audiopath
     * @return
     */
    public static int getRingDuring(String audiopath) {
        int duration = 0;
        // Any failure, such as a missing or unreadable file or a missing duration, is caught, and
        // the method then returns 0.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // With a null path no data source is set, so extracting the duration fails and the
            // result is 0.
            if (audiopath != null) {
                mmr.setDataSource(audiopath);
            }
            duration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally so the retriever is freed on success and on failure
                // alike.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Integer division drops the fraction, so 2500 ms becomes 2 seconds.
        return duration / 1000; // duration单位是毫秒
    }

    /**
     * 获取当前recycleView 可见范围最后一个item position
     * @param rvListView
     * @return
     */
    public static int getLastVisible(RecyclerView rvListView) {
        int position = 0;
        if (rvListView != null && rvListView.getChildCount() > 0) {
            int heightPixels = XesScreenUtils.getScreenHeight();
            int[] point = new int[2];
            int childCount = rvListView.getChildCount();
            position = childCount - 1;
            // Finds the first child whose top, in window coordinates, lies below the screen height
            // and returns the child before it. Example: screen 1920 and tops at 0, 800, 1600, 2400
            // give 2. If no child starts below the screen, the last child's index is returned.
            for (int i = 0; i < childCount; i++) {
                rvListView.getChildAt(i).getLocationInWindow(point);
                if (point[1] > heightPixels) {
                    position = i - 1;
                    break;
                }
            }
        }
        // If the first child already starts below the screen, i - 1 is -1, and it is clamped to 0
        // here.
        if (position < 0) {
            position = 0;
        }
        return position;
    }

}
