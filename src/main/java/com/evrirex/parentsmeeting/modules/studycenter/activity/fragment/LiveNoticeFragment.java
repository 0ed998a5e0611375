/*
 * Shows live-class notices as a swipeable pop-up, with one page per notice and a row of dots when
 * there are two or more. createFragment puts the notice list and the current item into the
 * arguments, and initView reads them back. initView then runs initEventAndData, which builds the
 * pages, adapter and dots, followed by setListener, which needs the ViewPager that
 * initEventAndData found. A broadcast receiver for LIVE_NOTICE_BROADCAST_FILTER is registered in
 * onAttach and unregistered in onDetach. A clickOver from any page runs finishLiveNotice, which
 * resets DataManager.addRef to zero and removes the fragment, and onDestroyView posts a Message
 * with what 101 on the default EventBus.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LiveNoticeBroasCastRecv;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.LiveNoticePager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveNoticeFragment extends BaseFragment {

    /**
     * Static and shared by every instance; the log name differs from TAG.
     */
    public static Logger logger = LoggerFactory.getLogger("LiveNoticeActivity");
    private static final String TAG = "LiveNoticeFragment";
    /**
     * Action the receiver is registered for in regiestLoadActivityBroadCast; only broadcasts with
     * exactly this action reach liveNoticeBroasCastRecv.
     */
    public static final String LIVE_NOTICE_BROADCAST_FILTER = "com.evrirex.parentsmeeting.LIVE_NOTICE_BROADCAST_FILTER";
    /**
     * 直播须知轮播广播
     */
    private LiveNoticeBroasCastRecv liveNoticeBroasCastRecv;
    /**
     * root布局
     */
    private RelativeLayout root;

    /**
     * 直播须知弹框轮播
     */
    private ViewPager vpNoticeLive;

    /**
     * 包裹小亮点的viewgroup
     */
    private LinearLayout ll_container;
    /**
     * 小亮点容器的集合
     */
    private List<RelativeLayout> dotsContainerList;
    /**
     * 直播须知数据集
     */
    private List<LiveNoticeEntity> mLiveNoticeList = new ArrayList<>();

    /**
     * Built one-to-one from mLiveNoticeList in the same order, so ViewPager position i matches
     * mLiveNoticeList.get(i) in onPageSelected.
     */
    private List<LiveNoticePager> pagerList;
    /**
     * 上一页传递的记录Item项
     */
    private int mCurrentItem;

    /**
     * The cast to Serializable throws ClassCastException if the caller's List implementation is
     * not Serializable; an ArrayList passes.
     */
    public static LiveNoticeFragment createFragment(List<LiveNoticeEntity> liveNoticeBean, int currentItem) {
        logger.i("LiveNoticeActivity startActivity");
        LiveNoticeFragment liveNoticeFragment = new LiveNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveNoticeBean", (Serializable) liveNoticeBean);
        bundle.putInt("currentItem", currentItem);
        liveNoticeFragment.setArguments(bundle);
        return liveNoticeFragment;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Registering here pairs with the unregister in onDetach, so the receiver lives exactly as
        // long as the attachment.
        regiestLoadActivityBroadCast();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_live_notice_pop, container, false);
        // Returning true consumes every touch on the pop-up, so taps never fall through to views
        // behind it.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Decrements the shared counter each time a view is created; finishLiveNotice decrements
        // it again and then forces it to 0.
        DataManager.addRef--;
        return mView;
    }

    @Override
    public void initView() {
        XesBusinessUtils.setSteep(getActivity(), false);
        logger.i("LiveNoticeActivity onCreate");
        Bundle arguments = getArguments();
        // getSerializable returns whatever createFragment stored, so a missing key leaves
        // mLiveNoticeList null and initEventAndData would fail on size().
        mLiveNoticeList = (List<LiveNoticeEntity>) arguments.getSerializable("liveNoticeBean");
        // The default 1 applies only when the key is absent; createFragment always writes it.
        mCurrentItem = arguments.getInt("currentItem", 1);
        //初始化数据
        initEventAndData();
        //绑定监听
        setListener();
        XesBusinessUtils.setSteep(getActivity(), true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    void regiestLoadActivityBroadCast() {
        liveNoticeBroasCastRecv = new LiveNoticeBroasCastRecv();
        liveNoticeBroasCastRecv.setRegistActivity((Activity) mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(LIVE_NOTICE_BROADCAST_FILTER);
        getActivity().registerReceiver(liveNoticeBroasCastRecv, filter);
    }

    public void initEventAndData() {
        Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.animator.studycenter_zoom_in);
        pagerList = new ArrayList<>();
        // getView() is null until onCreateView has returned mView, so this method must only run
        // after the view exists.
        root = (RelativeLayout) getView().findViewById(R.id.rl_root);
        root.startAnimation(zoomIn);

        vpNoticeLive = (ViewPager) getView().findViewById(R.id.vp_live_notice);
        for (int i = 0; i < mLiveNoticeList.size(); i++) {
            // Every page shares the same root and mCurrentItem, and clickOver from any page closes
            // the whole pop-up.
            LiveNoticePager liveNoticePager = new LiveNoticePager(mContext, root, mLiveNoticeList.get(i), mCurrentItem,new LiveNoticePager.NoticePagerListener(){

                @Override
                public void clickOver() {
                    finishLiveNotice();
                }
            });
            pagerList.add(liveNoticePager);
        }

        vpNoticeLive.setAdapter(new LiveDialigPager(pagerList));
        // Leaves a 20dp gap between neighbouring pages while swiping.
        vpNoticeLive.setPageMargin(XesDensityUtils.dp2px(20));
        dotsContainerList = new ArrayList<>();
        ll_container = (LinearLayout) getView().findViewById(R.id.ll_container);
        /* 初始化点 */
        if (mLiveNoticeList.size()>1){
            for (int i = 0; i < mLiveNoticeList.size(); i++) {
                RelativeLayout dotsContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_notice_dot, null);
                dotsContainerList.add(dotsContainer);
                ll_container.setVisibility(View.VISIBLE);
                ll_container.addView(dotsContainerList.get(i));
                switchDot(dotsContainerList,0);

            }
        }else {
            ll_container.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the view exists, so a second call after removal does nothing. Clearing the
     * adapter removes the page views through destroyItem, and commitAllowingStateLoss lets the
     * removal go through even after state has been saved.
     */
    private void finishLiveNotice(){
        DataManager.addRef--;
        DataManager.addRef=0;
        if (vpNoticeLive != null && getView() != null) {
            vpNoticeLive.setAdapter(null);
            View contentView = getView().findViewById(android.R.id.content);
            if (contentView != null) {
                contentView.setVisibility(View.INVISIBLE);
            }
            getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    protected void setListener() {
        // setOnPageChangeListener replaces any listener set earlier rather than adding one.
        vpNoticeLive.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //替换选中的图片，position为当前页面
                switchDot(dotsContainerList, position);
                if (mLiveNoticeList != null && mLiveNoticeList.size() > 0) {
                    // The position is valid for mLiveNoticeList because the pages were built from
                    // it in order. The click event sends mCurrentItem with that notice's track
                    // type and course id.
                    LiveNoticeEntity liveNoticeEntity = mLiveNoticeList.get(position);
                    BuryUtil.click(R.string.click_03_86_003,
                            mCurrentItem, liveNoticeEntity.getTrackType(), liveNoticeEntity.getCourseId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 切换小白点
     *
     * @param position 当前页面
     */
    private void switchDot(List<RelativeLayout> dotsContainerList, int position) {
        // Null only when called before initEventAndData has created the list.
        if (dotsContainerList == null) {
            return;
        }
        // Dims every dot first, so exactly one stays bright afterwards.
        for (RelativeLayout dotsContainer : dotsContainerList) {
            dotsContainer.findViewById(R.id.dot).setBackgroundResource(R.drawable.shape_notice_indicator_33ffffff);
        }
        // An empty dot list (a single notice) makes get throw, and the catch ignores it so
        // selecting a page still works.
        try {
            dotsContainerList.get(position).findViewById(R.id.dot).setBackgroundResource(R.drawable.shape_notice_indicator_ffffff);
        }catch (Exception ex){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscribers on the default EventBus receive this Message with what set to 101 whenever
        // the view is torn down.
        Message message = Message.obtain();
        message.what = 101;
        EventBus.getDefault().post(message);
        if (vpNoticeLive != null) vpNoticeLive.setAdapter(null);
        logger.i(TAG + " onDestroy()");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liveNoticeBroasCastRecv != null) {
            // Undoes the registration made in onAttach on the same activity.
            getActivity().unregisterReceiver(liveNoticeBroasCastRecv);
        }
    }

    /**
     * Wraps prebuilt page views instead of creating views on demand. instantiateItem adds a page's
     * root view and returns that view as its key, so isViewFromObject is an identity check. When
     * the user scrolls back, the same LiveNoticePager view is added again.
     */
    public static class LiveDialigPager extends PagerAdapter {
        private final List<LiveNoticePager> mPagerList;

        public LiveDialigPager(List<LiveNoticePager> pagerList) {
            mPagerList = pagerList;
        }

        @Override
        public int getCount() {
            return mPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LiveNoticePager pager = mPagerList.get(position);
            container.addView(pager.getRootView());
            return pager.getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);

        }
    }

}
