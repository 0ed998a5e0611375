/*
 * Formats playback times as text, checks a storage permission and shows a toast when it is
 * missing, and shows a toast when the music stream volume is muted or low. Each method is static
 * and stands alone, and every toast takes its text from the given context's strings.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils;

import android.content.Context;
import android.media.AudioManager;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;

public class EnglishMorReadUtils {
    /**
     * Converts milliseconds to zero-padded mm:ss and drops the sub-second remainder: 125000 ms
     * gives 125 s, minute 2, second 5, so "02:05". Minutes of 100 or more print in full with no
     * padding.
     */
    public static String getFormatTime(long ms) {
        String time;
        String sec;
        long totalSeconds = ms / 1000;
        int minute = (int) (totalSeconds / 60);
        time = "" + minute;
        int second = (int) (totalSeconds % 60);
        sec = "" + second;
        return (minute < 10 ? "0" + minute : time) + ":" + (second < 10 ? "0" + second : sec);
    }

    /**
     * Takes whole seconds, not milliseconds; minutes are not padded but seconds are, so 65 with
     * ":" and "" yields "1:05".
     */
    public static String getFormatTime(long totalSeconds, String fromatMinu, String fromatSecond) {
        String time;
        String sec;
        int minute = (int) (totalSeconds / 60);
        time = "" + minute;
        int second = (int) (totalSeconds % 60);
        sec = "" + second;
        return time + fromatMinu + (second < 10 ? "0" + second : sec) + fromatSecond;
    }

    public static boolean checkStoragePermission(Context context) {
        // The check goes through XesPermission with the single code in the int array, and the
        // callbacks only log.
        boolean have = XesPermission.checkPermission(context, new PermissionCallback() {
            @Override
            public void onFinish() {
                EngMorReadConstant.logger.i("onFinish ");
            }

            @Override
            public void onDeny(String permission, int position) {
                EngMorReadConstant.logger.i("onDeny = " + permission);
            }

            @Override
            public void onGuarantee(String permission, int position) {
                EngMorReadConstant.logger.i("onGuarantee = " + permission);
            }
        }, new int[]{205});
        if (have) {
            EngMorReadConstant.logger.i("have = " + have);
        } else {
            // When the permission is not held the user is asked by toast, and false is returned to
            // the caller.
            XesToastUtils.showToast(context.getString(R.string.please_start_storage_permission));
            EngMorReadConstant.logger.i("have = " + have);
        }
        return have;
    }

    public static void getVolume(String TAG, Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Loger.d(TAG, "mAudioManager.getRingerMode() = " + mAudioManager.getRingerMode());
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Loger.d(TAG, "max : " + maxVolume + "current: " + currentVolume);
        // Only the music stream is checked; the ringer mode is just logged. A muted stream gets
        // the silence tip; otherwise any level below a third of the maximum (integer division)
        // gets the volume tip, so with a maximum of 15, levels 1 to 4 warn.
        if (currentVolume == 0) {
            XesToastUtils.showToast(context.getString(R.string.silence_tips));
        } else if (currentVolume < maxVolume / 3) {
            XesToastUtils.showToast(context.getString(R.string.vol_max_tips));
        }
    }
}
