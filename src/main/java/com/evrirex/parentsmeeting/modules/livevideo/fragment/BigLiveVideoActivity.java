package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.floatwindow.OnWinClick;
import com.evrirex.common.floatwindow.VideoPopView;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoFragment;

/**
 * 直播页面：页面主体是 getFragment() 给出的 LiveVideoFragmentBase（默认 livebusiness 的普通直播 LiveBusinessFragment），放在
 * android.R.id.content 里；返回键交给它。跳到别的页面时 showVideoFloatLayout 把视频放进悬浮窗，
 * 回到本页时放回。
 */
public class BigLiveVideoActivity extends XesActivity {
    /** 直播间主页面 */
    protected LiveVideoFragmentBase liveVideoFragmentBase;
    private VideoPopView videoPopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建后沿用 FragmentManager 恢复的那个，不再加第二个
        liveVideoFragmentBase = (LiveVideoFragmentBase) getFragmentManager().findFragmentByTag("liveVideo");
        if (liveVideoFragmentBase == null) {
            liveVideoFragmentBase = getFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, liveVideoFragmentBase, "liveVideo");
            transaction.commit();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected LiveVideoFragmentBase getFragment() {
        try {
            // the live business module's room page, loaded by name as the vertical room's
            return (LiveVideoFragmentBase) Fragment.instantiate(this, "com.evrirex.parentsmeeting.modules.livebusiness.enter.LiveBusinessFragment");
        } catch (Exception e) {
            e.printStackTrace();
            return new LiveVideoFragment();
        }
    }

    /** Opens the room with the bundle, above otherIntent when given; the result goes to the starter. */
    public static void intentToAfterOther(Activity activity, Bundle bundle, Intent otherIntent) {
        Intent intent = new Intent(activity, BigLiveVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtras(bundle);
        if (otherIntent != null) {
            activity.startActivities(new Intent[]{otherIntent, intent});
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        if (liveVideoFragmentBase != null) {
            liveVideoFragmentBase.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void onBackPressed() {
        liveVideoFragmentBase.onBackPressed();
    }

    /** 打开别的页面前把视频放进悬浮窗，有权限时 callback 去打开页面 */
    public void showVideoFloatLayout(FloatPermissionManager.OnBusinessConfirmResult callback) {
        if (videoPopView == null) {
            videoPopView = new VideoPopView(this, liveVideoFragmentBase.getVideoView(), new OnWinClick() {
                @Override
                public void onShow() {
                }

                @Override
                public void onClick() {
                    // 点悬浮窗回到本页，onResume 把视频放回
                    Intent intent = new Intent(BigLiveVideoActivity.this, BigLiveVideoActivity.this.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }

                @Override
                public void onClose() {
                    finish();
                }
            });
        }
        videoPopView.createRealVideo(true, false, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPopView != null) {
            videoPopView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPopView != null) {
            videoPopView.onDestroy();
        }
    }
}
