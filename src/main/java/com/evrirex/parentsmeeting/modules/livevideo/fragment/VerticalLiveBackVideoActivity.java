/*
 * Opens the vertical playback screen and chooses the fragment it hosts. getFragment creates the
 * playback fragment by class name through Fragment.instantiate and, if that fails, reports the
 * failure and falls back to a plain LiveBackVideoFragment. intentTo launches the activity for a
 * result with the caller's bundle plus where and contextname extras. It then sends a debug
 * analytics event describing the launch, or an error event when the bundle carries no playback
 * entity.
 */
package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;

import java.util.HashMap;

public class VerticalLiveBackVideoActivity extends LivePlaybackVideoActivity {

    private static String TAG = "LivePlaybackVideoActivityLog";

    @Override
    protected LiveBackVideoFragmentBase getFragment() {
        LiveBackVideoFragmentBase liveVideoFragmentBase;
        try {
            // Any failure to load, create or cast this class lands in the catch, so the screen
            // still gets a fragment.
            liveVideoFragmentBase = (LiveBackVideoFragmentBase) Fragment.instantiate(this, "com.evrirex.parentsmeeting.modules.livebusiness.enter.VerticalLiveBackFragment");
        }catch (Exception e){
            LiveCrashReport.postCatchedException(TAG,e);
            liveVideoFragmentBase = new LiveBackVideoFragment();
        }
        return liveVideoFragmentBase;

    }

    public static void intentTo(Activity activity, Bundle bundle, String where, int requestCode) {
        Intent intent = new Intent(activity, VerticalLiveBackVideoActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("where", where);
        intent.putExtra("contextname", activity.getClass().getSimpleName());
        // A failed launch is only reported, and the analytics below still run for it.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        try {
            VideoLivePlayBackEntity videoLivePlayBackEntity = bundle.getParcelable(LiveVideoConfig.videoliveplayback);
            if(videoLivePlayBackEntity!=null){
                HashMap<String, String> props = new HashMap<>();
                // Type 0 logs as recorded and type 2 as lecplayback with the isBigLive flag, which
                // is false when the bundle lacks it. Every other type logs as liveplayback, so
                // type 1 gives liveplayback.
                if(videoLivePlayBackEntity.getvLivePlayBackType() == 0){
                    props.put("logtype", "recorded");
                }else if(videoLivePlayBackEntity.getvLivePlayBackType() == 2){
                    props.put("logtype", "lecplayback");
                    props.put("isBigLive", bundle.getBoolean("isBigLive") + "");
                }else{
                    props.put("logtype", "liveplayback");
                }
                props.put("where", "" + where);
                props.put("contextname", "" + activity.getClass().getSimpleName());
                props.put("bundle", "" + bundle);
                props.put("liveid", "" + videoLivePlayBackEntity.getLiveId());
                UmsAgentManager.umsAgentDebug(activity, "VerticalLiveBackVideoactivityIntentTo", props);
            }else{
                // With no playback entity, the bundle's text goes into both the crash report and
                // an errorplayback event.
                LiveCrashReport.postCatchedException(new Exception("" + bundle));
                HashMap<String, String> props = new HashMap<>();
                props.put("logtype", "errorplayback");
                props.put("where", "" + where);
                props.put("contextname", "" + activity.getClass().getSimpleName());
                props.put("bundle", "" + bundle);
                // A fresh Exception records the current call stack, showing which caller launched
                // with the bad bundle.
                props.put("exception", "" + Log.getStackTraceString(new Exception()));
                UmsAgentManager.umsAgentDebug(activity, "VerticalLiveBackVideoactivityIntentTo", props);
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }
}
