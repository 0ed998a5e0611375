/*
 * Opens the same live-notice popup window as LiveNoticeActivity but puts its content in a
 * LiveNoticeFragment rather than a ViewPager. onCreate reads the "liveNoticeBean" extra and sets
 * the same window size and touch flags. It then adds the fragment with the Intent's whole extras
 * bundle as its arguments, committing immediately on API 24 and later.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.LiveNoticeFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveNoticeActivity2 extends XesBaseActivity {
    public static Logger logger = LoggerFactory.getLogger("LiveNoticeActivity2");

    /**
     * Used here only to check that the notice extra is present.
     */
    private List<LiveNoticeEntity> mLiveNoticeList = new ArrayList<>();

    public static void startActivity(Context context, List<LiveNoticeEntity> liveNoticeEntity, int CurrentItem) {
        logger.i("LiveNoticeActivity startActivity");
        Intent intent = new Intent(context, LiveNoticeActivity.class);
        intent.putExtra("liveNoticeBean", (Serializable) liveNoticeEntity);
        intent.putExtra("currentItem", CurrentItem);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this, false);
        logger.i("LiveNoticeActivity onCreate");
        mLiveNoticeList = (List<LiveNoticeEntity>) this.getIntent().getSerializableExtra("liveNoticeBean");
        // finish() only requests closing, so the fragment is still added when the extra is
        // missing.
        if (mLiveNoticeList == null) {
            mLiveNoticeList = new ArrayList<>();
            this.finish();
        }
        mContext = this;
        setContentView(R.layout.activity_live_notice_pop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getRealMetrics(dm);// 新方法: 可以取出屏幕的宽和高，此处不仅包含了应用的的窗口，还包含了系统的修饰栏
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        getWindow().setLayout(w, h);
        this.setFinishOnTouchOutside(false);

        Fragment fragment = new LiveNoticeFragment();
        // The fragment receives the same bundle, including the "liveNoticeBean" and "currentItem"
        // keys written by startActivity.
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // add(fragment, tag) attaches the fragment with no container view, under the tag "MAIN".
        fragmentTransaction.add(fragment, "MAIN");
        // commitNow exists only from API 24 and runs the transaction synchronously; older versions
        // queue it with commitAllowingStateLoss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragmentTransaction.commitNow();
        } else {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
