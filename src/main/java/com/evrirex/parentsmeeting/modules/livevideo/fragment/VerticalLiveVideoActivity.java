/*
 * Opens the immersive live screen. getFragment creates the vertical live fragment by class name
 * and falls back to a LiveVideoFragment if that fails. Both launchers add
 * FLAG_ACTIVITY_FORWARD_RESULT, so any result set here reaches the activity that started the
 * caller. onActivityResult hands incoming results on to the hosted fragment.
 */
package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoFragment;

/**
 * description:浸入式直播
 */
public class VerticalLiveVideoActivity extends BigLiveVideoActivity {
    @Override
    protected LiveVideoFragmentBase getFragment() {
        LiveVideoFragmentBase liveVideoFragmentBase;
        // This follows the same fallback pattern as the playback screen, but the failure is only
        // printed, not sent as a crash report.
        try {
            liveVideoFragmentBase = (LiveVideoFragmentBase) Fragment.instantiate(this, "com.evrirex.parentsmeeting.modules.livebusiness.enter.VerticalLiveFragment");
        }catch (Exception e){
            e.printStackTrace();
            liveVideoFragmentBase = new LiveVideoFragment();
        }

        return liveVideoFragmentBase;
    }

    public static void intentTo(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, VerticalLiveVideoActivity.class);
        //将结果转发给启动方
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 先跳转另一个activity,再启动本Activit
     * @param activity 正在运行的activity
     * @param bundle 传递给本堂地大班课的bundle
     * @param otherIntent 要跳转到的下一个activity
     */
    public static void intentToAfterOther(Activity activity, Bundle bundle, Intent otherIntent) {
        Intent intent = new Intent(activity, VerticalLiveVideoActivity.class);
        //将结果转发给启动方
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtras(bundle);
        // startActivities stacks the intents in order, so this activity ends on top and
        // otherIntent sits beneath it, shown when the user goes back. A null otherIntent just
        // starts this activity.
        if(otherIntent != null){
            activity.startActivities(new Intent[]{otherIntent, intent});
        }else{
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the result goes to the fragment on screen; getFragment() would make a new, unattached one
        LiveVideoFragmentBase fragment = liveVideoFragmentBase;
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
