/*
 * A horizontally paged advertisement banner that fills its adapter from an AdvertEntity's detail
 * list and hides itself when that list is empty or null. With two or more items, a Handler and
 * Runnable pair advances the page every 3.5 seconds, but skips a step while the user is dragging
 * or has just released the pager. Selecting a page reports exposure analytics and moves the
 * indicator. Clicking a page opens its action URL, first going through login when the item
 * requires it. Exposure for the first page is reported inside setAdvertDetailList using the ids
 * from setIds and the ums flag, so those setters must be called first; removeHandler stops the
 * rolling.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.item;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.AdvertBannerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.OnPageClickListener;
import com.evrirex.parentsmeeting.share.business.advert.AdvertSourceUtils;
import com.evrirex.ui.util.ViewUitl;

import java.util.List;

/**
 * Serves as both the pager's page-change listener and the adapter's page-click listener, so all
 * scroll and click events for the banner arrive here.
 */
public class MallAdvertView extends LinearLayout implements ViewPager.OnPageChangeListener, OnPageClickListener {
    private Context mContext;
    /**
     * Holds the low 32 bits of currentTimeMillis from the last release, or from the last roll that
     * autoRollingFlag blocked; only differences between two such values are used, and 0 means no
     * release yet.
     */
    private int mReleasingTime = 0;


    /**
     * The task and handler form a loop: the posted task sends a message, and the handler may
     * advance the page and then repost the task.
     */
    private Handler mHandler;
    private Runnable mAutoRollingTask;
    /**
     * 1 while the user drags the pager; 0 for idle and settling.
     */
    private int mViewPagerScrollState;
    private static final int MESSAGE_AUTO_ROLLING = 0x1001;
    /**
     * No branch of the handler checks for this message, so it only reaches the repost step and
     * keeps the loop going without moving the page.
     */
    private static final int MESSAGE_AUTO_ROLLING_CANCEL = 0x1002;
    private final int mAutoRollingTime = 3500;
    /**
     * When false, a due roll records the time and returns before reposting, which ends the loop.
     */
    private boolean autoRollingFlag = true;
    private boolean umsFlag = true;
    private boolean isVisiable = true;
    /**
     * Controls whether the handler reposts the task; removeHandler clears it and
     * setBannerViewPager sets it again.
     */
    public boolean flag = true;


    private ScrollViewPager vpBannerPager;
    private EnterToolsIndicatorView ivBannerIndicator;
    private AdvertBannerAdapter advertBannerAdapter;
    private List<AdvertDetailEntity> advertDetailList;

    private GuideEntity guideEntity;
    private String gradeId, subjectId;
    private AdvertUmsEntity advertUmsEntity;

    public MallAdvertView(Context context) {
        this(context, null);
    }

    public MallAdvertView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallAdvertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // A Handler built without a Looper uses the looper of the thread that runs the
        // constructor.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGE_AUTO_ROLLING) {
                    int currentItem = vpBannerPager.getCurrentItem();
                    // Wraps from the last page to the first: with 4 pages, item 3 goes to 0 and
                    // any other item goes forward by one.
                    if (currentItem == advertBannerAdapter.getCount() - 1) {
                        if (!autoRollingFlag) {
                            // This return also skips the repost below, so rolling stays stopped
                            // until setBannerViewPager posts the task again.
                            mReleasingTime = (int) System.currentTimeMillis();
                            return;
                        }
                        vpBannerPager.setCurrentItem(0, true);
                    } else {
                        if (!autoRollingFlag) {
                            mReleasingTime = (int) System.currentTimeMillis();
                            return;
                        }
                        vpBannerPager.setCurrentItem(currentItem + 1, true);
                    }
                }
                // Runs after both the roll and the cancel message, so a skipped step is retried
                // one full interval later.
                if (flag) {
                    mHandler.postDelayed(mAutoRollingTask, mAutoRollingTime);
                }
            }
        };
        mAutoRollingTask = new Runnable() {
            @Override
            public void run() {
                int currentTime = (int) System.currentTimeMillis();
                // Example: a release at 1000 and a run at 3000 give 2000, below 0.8 × 3500 = 2800,
                // so the page stays. With no release recorded, the full 3500 is used and the page
                // rolls.
                int slideTime = mReleasingTime != 0 ? currentTime - mReleasingTime : mAutoRollingTime;
                if (mViewPagerScrollState == 0) {
                    if (slideTime >= mAutoRollingTime * 0.8) {
                        mHandler.sendEmptyMessage(MESSAGE_AUTO_ROLLING);
                    } else {
                        mHandler.sendEmptyMessage(MESSAGE_AUTO_ROLLING_CANCEL);
                    }
                } else {
                    mHandler.sendEmptyMessage(MESSAGE_AUTO_ROLLING_CANCEL);
                }
            }
        };
        initView();
        ViewUitl.initView(mContext);
    }

    private void initView() {
        // The layout is attached to this view, so view is this layout and the lookups search its
        // children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mall_advert_view, this, true);
        vpBannerPager = view.findViewById(R.id.vp_dh_advert);
        ivBannerIndicator = view.findViewById(R.id.iv_dh_banner_indicator);
        // A 12dp gap, keeping up to three pages on each side alive, and turning off clipping of
        // the pager's children let neighbouring pages show beside the current one.
        vpBannerPager.setPageMargin(SizeUtils.Dp2Px(mContext, 12));
        vpBannerPager.setOffscreenPageLimit(3);
        vpBannerPager.setClipChildren(false);
        advertBannerAdapter = new AdvertBannerAdapter(mContext);
        vpBannerPager.setAdapter(advertBannerAdapter);

        advertBannerAdapter.setOnPageClickListener(this);
        vpBannerPager.addOnPageChangeListener(this);
    }

    /**
     * advertEntity must not be null; an empty or null detail list is handled by
     * setBannerViewPager, which hides the view.
     */
    public void setAdvertDetailList(AdvertEntity advertEntity) {
        this.advertDetailList = advertEntity.getDetailList();
        this.advertUmsEntity = advertEntity.getAdvertUmsEntity();
        setBannerViewPager();
    }

    public void setIds(GuideEntity guideEntity, String gradeId, int subjectId) {
        this.guideEntity = guideEntity;
        this.gradeId = gradeId;
        // Stored as text for the analytics calls, e.g. 3 becomes "3".
        this.subjectId = subjectId + "";
    }

    public void setUmsFlag(boolean flag) {
        umsFlag = flag;
    }

    private void setBannerViewPager() {
        if (advertDetailList == null || advertDetailList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int size = advertDetailList.size();
        advertBannerAdapter.setAdvertDetailList(advertDetailList);
        // A single item gets no indicator dots and no swiping, and auto-rolling is never started
        // for it.
        if (size > 1) {
            ivBannerIndicator.setIndicatorCount(size);
            vpBannerPager.setScrollEnable(true);
        } else {
            ivBannerIndicator.setIndicatorCount(0);
            vpBannerPager.setScrollEnable(false);
        }

        if (mHandler != null && size > 1) {
            flag = true;
            // Removing the task before posting it keeps at most one task pending when the list is
            // set again.
            mHandler.removeCallbacks(mAutoRollingTask);
            mHandler.postDelayed(mAutoRollingTask, mAutoRollingTime);
        }
        // The pager does not call onPageSelected for its starting page, so the first page's
        // exposure is reported here.
        bannerUms(0);
    }

    private void bannerUms(int position) {
        // Exposure is not reported when a guide entity with a nonzero id is set.
        if (guideEntity != null && guideEntity.getId() != 0) {
            return;
        }
        try {
            if (isVisiable() && umsFlag) {
                // The shared advertUmsEntity is changed in place for each report; onAdvertAction
                // reuses the same object for clicks.
                if (position < advertDetailList.size() && advertUmsEntity != null) {
                    advertUmsEntity.setAd_id(advertDetailList.get(position).getId() + "");
                    advertUmsEntity.setMaterial_id(advertDetailList.get(position).getImageId() + "");
                    advertUmsEntity.setOrder(advertDetailList.get(position).getPositionId());
                    AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);

                    // The show event carries the ad slot, type, ad id, material id, grade and
                    // subject, plus dnf and extra written as JSON.
                    AdvertDetailEntity detailEntity = advertDetailList.get(position);
                    String adId = detailEntity == null ? "" : detailEntity.getId();
                    String adType = detailEntity == null ? "" : detailEntity.getType();
                    String materialId = detailEntity == null ? "" : detailEntity.getImageId() + "";
                    //埋点
                    XrsBury.showBury(mContext.getResources().getString(R.string.home_show_02_01_001),
                            advertUmsEntity == null ? "" : advertUmsEntity.getAdslot_id(),
                            "", adType, adId, materialId,
                            gradeId, subjectId,
                            "", null, JsonUtil.toJson(advertUmsEntity.getDnf()),
                            JsonUtil.toJson(advertUmsEntity.getExtra()));
                }
            }
        } catch (Exception e) {
            // Any failure while reporting is sent to the exception tracker and does not reach the
            // pager callback.
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }


    private void onAdvertAction(int position) {
        // An out-of-range position or an empty action URL does nothing.
        if (position < advertDetailList.size()) {
            if (TextUtils.isEmpty(advertDetailList.get(position).getActionUrl())) {
                return;
            }
            AdvertDetailEntity detailEntity = advertDetailList.get(position);

            // The ad id and action URL are stored on the shared source singleton before
            // navigating.
            AdvertSourceUtils mAdvertSourceUtils = AdvertSourceUtils.getInstance();
            mAdvertSourceUtils.setAdvertid(detailEntity.getId());
            mAdvertSourceUtils.setSourceid(detailEntity.getActionUrl());
            // URLs starting with "http" (https included) open in the browser module under the
            // "url" key; any other URL is parsed as a Uri and routed by JumpBll.
            if (detailEntity.getActionUrl().startsWith("http")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", detailEntity == null ? "" : detailEntity.getActionUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            } else {
                JumpBll.getInstance(BaseApplication.getContext())
                        .startMoudle(Uri.parse(detailEntity.getActionUrl()));
            }
            try {
                if (advertUmsEntity != null) {
                    advertUmsEntity.setAd_id(detailEntity.getId());
                    advertUmsEntity.setMaterial_id(detailEntity.getImageId() + "");
                    advertUmsEntity.setOrder(detailEntity.getPositionId());
                    AdvertUmsManager.umsAgent(mContext, "click", advertUmsEntity);
                }
                String adId = detailEntity == null ? "" : detailEntity.getId();
                String adType = detailEntity == null ? "" : detailEntity.getType();
                String materialId = detailEntity == null ? "" : detailEntity.getImageId() + "";
                //埋点
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_01_014),
                        advertUmsEntity == null ? "" : advertUmsEntity.getAdslot_id(),
                        "", adType,
                        adId, materialId,
                        gradeId, subjectId,
                        "", null, advertUmsEntity == null ? "" : JsonUtil.toJson(advertUmsEntity.getDnf()),
                        advertUmsEntity == null ? "" : JsonUtil.toJson(advertUmsEntity.getExtra()));
            } catch (Exception e) {
                UmsAgentManager.umsAgentException(mContext, e);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Brings the position into list range, e.g. position 4 with 3 ads gives 1.
        position = position % advertDetailList.size();
        bannerUms(position);
        ivBannerIndicator.setCurrentIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is dragging. Idle and settling both record a release time, so the next auto-roll
        // waits until 80% of the interval has passed since then.
        if (state == 1) {
            mViewPagerScrollState = 1;
        } else {
            mReleasingTime = (int) System.currentTimeMillis();
            mViewPagerScrollState = 0;
        }
    }


    @Override
    public void onPageClick(View v, final int position) {
        // A second click that comes too soon after the previous one is ignored.
        if (FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        boolean needlogin = false;
        if (advertDetailList.size() > position) {
            AdvertDetailEntity advertDetailEntity = advertDetailList.get(position);
            if (advertDetailEntity != null) {
                // A jump type of -2 marks an ad that requires login.
                if (advertDetailEntity.getJumpType() == -2) {
                    needlogin = true;
                }
            }
        }
        // For a logged-out user, the action is queued on LoginEnter's task list and the login
        // screen opens with the ad's URL as "source_url"; position is final so the queued runnable
        // can capture it.
        if (needlogin && !AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.getTaskList().add(new Runnable() {
                @Override
                public void run() {
                    onAdvertAction(position);
                }
            });
            Bundle bundle = new Bundle();
            if (advertDetailList.size() > position && !TextUtils.isEmpty(advertDetailList.get(position).getActionUrl())) {
                bundle.putString("source_url", advertDetailList.get(position).getActionUrl());
            }
            LoginEnter.openLogin(mContext, false, bundle);
        } else {
            onAdvertAction(position);
        }
    }

    /**
     * Clearing flag first means a handler message that is already queued will not repost the task;
     * removeCallbacks then drops any task still pending.
     */
    public void removeHandler() {
        try {
            flag = false;
            mHandler.removeCallbacks(mAutoRollingTask);
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(mContext, e);
        }
    }

    /**
     * Scales pages only vertically by their offset from the centre; pages beyond one page away
     * stay at 85%.
     */
    public static class BannerTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.85f;

        private static final float INIT_SCALE = 1.0f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                // 屏幕外的view
                ViewHelper.setScaleY(page, MIN_SCALE);
            } else if (position <= 0) {
                // 前一个view从85%放大到1
                float scale = INIT_SCALE + (INIT_SCALE - MIN_SCALE) * position;
                // Example: position -0.5 gives 1 + 0.15 × -0.5 = 0.925, and position 0 gives full
                // size.
                ViewHelper.setScaleY(page, scale);
            } else {
                // 下一个View从1缩放到85%
                float scale = INIT_SCALE - (INIT_SCALE - MIN_SCALE) * position;
                // Example: position 0.5 gives 0.925 and position 1 gives 0.85, matching the
                // off-screen scale.
                ViewHelper.setScaleY(page, scale);

            }
        }
    }

    /**
     * Exposure reports are sent only while this returns true; setVisiable sets it.
     */
    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }
}
