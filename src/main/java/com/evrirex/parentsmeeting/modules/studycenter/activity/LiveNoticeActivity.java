/*
 * Shows a full-screen popup that pages through a list of live-class notices passed in the
 * launching Intent. startActivity packs the notice list and a "currentItem" value into extras, and
 * onCreate reads them back and sizes the window to the display's real metrics. initEventAndData
 * then builds one LiveNoticePager per notice and hands them to a ViewPager through the inner
 * LiveDialigPager adapter, adding a row of dot indicators when there are two or more notices.
 * setListener keeps the dots and a click statistic in step with the selected page. A broadcast
 * receiver registered at the end of onCreate is unregistered in onDestroy, which also posts an
 * EventBus Message with what 101.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LiveNoticeBroasCastRecv;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LiveNoticePager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveNoticeActivity extends XesBaseActivity {
    /**
     * Set to this activity in onCreate; used for inflating dots, building pagers and registering
     * the receiver.
     */
    private Context mContext;
    private RelativeLayout root;
    private ViewPager vpNoticeLive;
    /**
     * One pager per notice, in the same order as mLiveNoticeList, so a ViewPager position is also
     * an index into both lists.
     */
    private List<LiveNoticePager> pagerList;
    /**
     * One inflated dot container per notice, filled only when there are two or more notices, so
     * its index matches the page position.
     */
    private List<RelativeLayout> dotsContainerList;
    /**
     * Read from the "currentItem" extra, defaulting to 1 when absent; it does not pick the
     * starting page but is passed to every LiveNoticePager and into the page-selection statistic.
     */
    private int mCurrentItem;
    private List<LiveNoticeEntity> mLiveNoticeList = new ArrayList<>();
    private RelativeLayout content;
    public static Logger logger = LoggerFactory.getLogger("LiveNoticeActivityLog");
    private LinearLayout ll_container;
    /**
     * Created and registered by regiestLoadActivityBroadCast; onDestroy unregisters it only when
     * it is non-null.
     */
    private LiveNoticeBroasCastRecv liveNoticeBroasCastRecv;

    //上课通知广播---过滤条件
    public static final String LIVE_NOTICE_BROADCAST_FILTER ="com.evrirex.parentsmeeting.LIVE_NOTICE_BROADCAST_FILTER";

    /**
     * The context must be an Activity because it is cast to call overridePendingTransition(0, 0),
     * which turns off the open animation; the list must be Serializable at runtime (an ArrayList,
     * for example), or the cast to Serializable fails.
     */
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
        // Unchecked cast: whatever Serializable was put under "liveNoticeBean" is treated as a
        // list of notices.
        mLiveNoticeList = (List<LiveNoticeEntity>) this.getIntent().getSerializableExtra("liveNoticeBean");
        // With no extra, finish() only requests closing; onCreate keeps running on an empty list,
        // which yields zero pages and a hidden dot row.
        if (mLiveNoticeList == null) {
            mLiveNoticeList = new ArrayList<>();
            this.finish();
        }    mCurrentItem = getIntent().getIntExtra("currentItem",1);
        mContext = this;
        setContentView(R.layout.activity_live_notice_pop);
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them here; with setFinishOnTouchOutside(false)
        // such taps do not close the popup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Display d = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        d.getRealMetrics(dm);// 新方法: 可以取出屏幕的宽和高，此处不仅包含了应用的的窗口，还包含了系统的修饰栏
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Sizing the window to the real metrics lets it cover the system bar area as well as the
        // app area.
        getWindow().setLayout(w, h);

        this.setFinishOnTouchOutside(false);
        initEventAndData();
        setListener();
        XesBusinessUtils.setSteep(this, true);

        //注册 广播
        regiestLoadActivityBroadCast();

    }

    /**
     *    注册广播
     * @return void
     */
    void regiestLoadActivityBroadCast(){
        // The receiver is given this activity, and the filter admits only intents whose action is
        // LIVE_NOTICE_BROADCAST_FILTER.
        liveNoticeBroasCastRecv = new LiveNoticeBroasCastRecv();
        liveNoticeBroasCastRecv.setRegistActivity((Activity) mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LIVE_NOTICE_BROADCAST_FILTER);
        mContext.registerReceiver(liveNoticeBroasCastRecv, intentFilter);
    }

    /**
     * Must run after setContentView because it looks up views; it also starts the zoom-in
     * animation on the root layout.
     */
    public void initEventAndData() {
        Animation anim = AnimationUtils.loadAnimation(LiveNoticeActivity.this, R.animator.studycenter_zoom_in);
        pagerList = new ArrayList<>();
        root = (RelativeLayout) this.findViewById(R.id.rl_root);
        root.startAnimation(anim);
        vpNoticeLive = (ViewPager) this.findViewById(R.id.vp_live_notice);
        for (int i = 0; i < mLiveNoticeList.size(); i++) {
            // The clickOver callback does not finish the activity; it detaches the adapter and
            // hides the content view, so the activity stays alive until something else finishes
            // it.
            LiveNoticePager liveNoticePager = new LiveNoticePager(mContext, root, mLiveNoticeList.get(i), mCurrentItem, new LiveNoticePager.NoticePagerListener() {
                @Override
                public void clickOver() {
                    if (vpNoticeLive != null) {
                        vpNoticeLive.setAdapter(null);
                        // This local root is the window's content view (android.R.id.content) and
                        // shadows the rl_root field of the same name.
                        View root = findViewById(android.R.id.content);
                        if (root != null) {
                            root.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            pagerList.add(liveNoticePager);
        }
        // The adapter is set only after the loop, so getCount sees the full list from the first
        // layout pass.
        vpNoticeLive.setAdapter(new LiveDialigPager(pagerList));
        vpNoticeLive.setPageMargin(XesDensityUtils.dp2px(20));
        dotsContainerList = new ArrayList<>();
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        // Dots appear only for two or more notices; for example, 3 notices inflate 3 dots and
        // leave the first one highlighted.
        if (mLiveNoticeList.size() > 1) {
            for (int i = 0; i < mLiveNoticeList.size(); i++) {
                RelativeLayout container = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_notice_dot, null);
                dotsContainerList.add(container);
                ll_container.setVisibility(View.VISIBLE);
                ll_container.addView(dotsContainerList.get(i));
                // Called on every iteration but always with position 0, so after the loop dot 0 is
                // the bright one and the rest are dim.
                switchDot(dotsContainerList, 0);
            }
        } else {
            ll_container.setVisibility(View.GONE);
        }

    }

    /**
     * Must follow initEventAndData, because vpNoticeLive and dotsContainerList are assigned there.
     */
    protected void setListener() {
        vpNoticeLive.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // With a single notice the dot list is empty, so switchDot changes nothing and
                // swallows the out-of-range lookup.
                switchDot(dotsContainerList, position);
                //数据统计
                if (mLiveNoticeList!=null&&mLiveNoticeList.size()>0){
                    LiveNoticeEntity liveNoticeEntity=mLiveNoticeList.get(position);
                    // The statistic records mCurrentItem together with the selected notice's track
                    // type and course id.
                    BuryUtil.click(R.string.click_03_86_003,mCurrentItem,liveNoticeEntity.getTrackType(),liveNoticeEntity.getCourseId());
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Uses each LiveNoticePager's root view as the page key, so isViewFromObject is a plain
     * identity check and no page view is created inside the adapter.
     */
    public class LiveDialigPager extends PagerAdapter {
        private final List<LiveNoticePager> mPagerList;

        public LiveDialigPager(List<LiveNoticePager> pagerList) {
            this.mPagerList = pagerList;
        }

        @Override
        public int getCount() {
            return mPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LiveNoticePager view = mPagerList.get(position);
            // The same view instance is added each time its page is instantiated; destroyItem
            // removes it from the container so it can be added again later.
            container.addView(view.getRootView());
            logger.i("position = " + position + " view id = " + view.getRootView());
            return view.getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Resets every dot to the dim drawable and then highlights the one at posicion; an
     * out-of-range index raises an exception that is swallowed, leaving all dots dim.
     */
    private void switchDot(List<RelativeLayout> lessons, int posicion) {
        if (lessons == null) {
            return;
        }
        for (View dot : lessons) {
            dot.findViewById(R.id.dot).setBackgroundResource(R.drawable.shape_notice_indicator_33ffffff);
        }
        try {
            RelativeLayout item = lessons.get(posicion);
            item.findViewById(R.id.dot).setBackgroundResource(R.drawable.shape_notice_indicator_ffffff);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscribers to android.os.Message on the default EventBus are told with what 101 that
        // the popup has been destroyed.
        Message msg = Message.obtain();
        msg.what = 101;
        EventBus.getDefault().post(msg);

        if (vpNoticeLive != null) {
            // Clearing the adapter runs destroyItem for the attached pages, which removes their
            // views from the pager.
            vpNoticeLive.setAdapter(null);
        }
        logger.i("LiveNoticeActivity onDestroy()");
        if(liveNoticeBroasCastRecv!=null){
            unregisterReceiver(liveNoticeBroasCastRecv);
        }

    }

}
