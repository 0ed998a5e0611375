/*
 * Shows a square, auto-rotating image banner as one section of the mixture detail list and records
 * an impression for each slide shown. onBindData rebuilds the pages only when a different
 * BannerEntity arrives. setCourseBanner creates one pager per item and wires the page listener
 * that updates the "n/total" indicator and fires impressions, then starts a Handler loop that
 * advances the page every five seconds. The loop shares curBannerPagerPos with the page listener
 * and runs until setCourseBanner restarts it or onDestory removes it; onDestory also destroys
 * every pager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.BasePagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerImageNewPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixtureBannerController extends MixtureTemplateController<BannerEntity> {

    /**
     * Builds the controller from the context and the detail entity; the fragment manager and
     * lifecycle owner are ignored.
     */
    public static MixtureTemplateController.Factory<MixtureBannerController> FACTORY = (mContext, entity, fragmentManager, lifecycleOwner) -> new MixtureBannerController(mContext, entity);

    private int curBannerPagerPos = 0;
    private static final int REFRESH_TIME = 5000;
    private List<BasePager> bannerBasePagers;
    private final Handler bannerHandler = new Handler();
    private final Runnable loopViewPagerTask = new Runnable() {
        @Override
        public void run() {
            // Pre-increments, then wraps: with 3 slides, position 2 becomes 3 % 3 = 0.
            // realBannerSize is above 1 here because the task is only posted when it is.
            curBannerPagerPos = ++curBannerPagerPos % realBannerSize;
            // No animation, so the wrap from the last slide back to the first is a direct jump.
            bvpViewPager.setCurrentItem(curBannerPagerPos, false);
            // The task reposts itself, and only removeCallbacks ends the loop.
            bannerHandler.postDelayed(this, REFRESH_TIME);
        }
    };
    private BannerEntity mBannerEntity;
    private int realBannerSize;
    /**
     * Shared bury parameters from the detail entity; when they are empty, no impression is sent.
     */
    private final Map<String, Object> outPublicParams;

    private ScrollViewPager bvpViewPager;
    private TextView tvBannerIndicator;
    private FrameLayout vBannerMain;

    public MixtureBannerController(Context mContext, MixtureDetailMallEntity courseDetailMallEntity) {
        super(mContext);
        this.outPublicParams = courseDetailMallEntity.getOutPublicBuryParam();
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.controller_mixture_detail_banner, parentView, false);
        vBannerMain = view.findViewById(R.id.vBannerMain);
        bvpViewPager = view.findViewById(R.id.bannerViewPager);
        tvBannerIndicator = view.findViewById(R.id.bannerIndicator);
        setControllerRootView(view);
        return view;
    }

    @Override
    public void onBindData(View view, BannerEntity bannerEntity, int position) {
        if (bannerEntity != null) {
            // Rebinding an equal entity is skipped, so the pagers and the rotation timer are not
            // rebuilt on every bind.
            if (!bannerEntity.equals(mBannerEntity)) {
                mBannerEntity = bannerEntity;
                setCourseBanner(bannerEntity);
            }
        }
    }

    /**
     * 初始化轮播的View
     */
    private void setCourseBanner(BannerEntity bannerEntity) {
        List<BannerEntity.BannerItemEntity> courseDetailBannerEntities = bannerEntity.getBannerItemList();
        // An empty or absent item list hides the whole banner and leaves any earlier pagers and
        // timer as they were.
        if (XesEmptyUtils.isEmpty(courseDetailBannerEntities)) {
            vBannerMain.setVisibility(View.GONE);
            return;
        } else {
            vBannerMain.setVisibility(View.VISIBLE);
        }
        bannerBasePagers = new ArrayList<>();
        int size = courseDetailBannerEntities.size();
        List<BannerEntity.BannerItemEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(courseDetailBannerEntities.get(i));
        }
        for (int i = 0; i < list.size(); i++) {
            BannerEntity.BannerItemEntity entity = list.get(i);
            CourseDetailBannerImageNewPager pager = new CourseDetailBannerImageNewPager(mContext, entity, vBannerMain, bannerEntity.getOutPublicParams());
            bannerBasePagers.add(pager);
        }

        RecyclerView.LayoutParams vBannerMainLp = (RecyclerView.LayoutParams) vBannerMain.getLayoutParams();
        // Height equals screen width, giving a square banner; the layout params must be
        // RecyclerView.LayoutParams, or the cast throws.
        vBannerMainLp.height = XesScreenUtils.getScreenWidth();
        vBannerMain.setLayoutParams(vBannerMainLp);
        realBannerSize = bannerBasePagers.size();
        bvpViewPager.setAdapter(new BasePagerAdapter(bannerBasePagers));
        // Keeps every page attached, so swiping does not recreate a pager.
        bvpViewPager.setOffscreenPageLimit(realBannerSize);
        // Cleared first so that a rebind with a new entity does not stack a second listener.
        bvpViewPager.clearOnPageChangeListeners();
        bvpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curBannerPagerPos = position;
                setIndicatorVisible(realBannerSize);
                // The indicator is 1-based: page index 1 of 3 shows "2/3".
                tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + realBannerSize);

                // The bounds check keeps an out-of-range index from throwing.
                if (courseDetailBannerEntities.size() > position && position >= 0) {
                    BannerEntity.BannerItemEntity entity = courseDetailBannerEntities.get(position);
                    buryShowBannerItem(entity);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resets the shared position, shows the indicator for the first slide and records its
        // impression here.
        curBannerPagerPos = 0;
        setIndicatorVisible(realBannerSize);
        BannerEntity.BannerItemEntity entity = courseDetailBannerEntities.get(0);
        buryShowBannerItem(entity);

        // Removing any pending loop first keeps a rebind from running two loops at once; a single
        // slide gets no rotation.
        bannerHandler.removeCallbacks(loopViewPagerTask);
        if (realBannerSize > 1) {
            bannerHandler.postDelayed(loopViewPagerTask, REFRESH_TIME);
        }
    }

    /**
     * 设置Banner角标的显示
     */
    private void setIndicatorVisible(int realBannerSize) {
        // Only the first slide chooses between hiding and showing: one slide hides the indicator,
        // and several show "1/n". Later slides only make it visible, because onPageSelected sets
        // their text.
        if (curBannerPagerPos == 0) {
            if (realBannerSize <= 1) {
                tvBannerIndicator.setVisibility(View.GONE);
            } else {
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText(curBannerPagerPos + 1 + "/" + realBannerSize);
            }
        } else if (curBannerPagerPos > 0) {
            tvBannerIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * banner item 展示埋点
     */
    private void buryShowBannerItem(BannerEntity.BannerItemEntity bannerEntity) {

        String showId = bannerEntity.getShowId();

        // No impression is sent without a show id and shared parameters.
        if (TextUtils.isEmpty(showId) || XesEmptyUtils.isEmpty(outPublicParams)) {
            return;
        }

        Map map = new HashMap();
        if (!XesEmptyUtils.isEmpty(outPublicParams)) {
            map.putAll(outPublicParams);
        }
        if (!XesEmptyUtils.isEmpty(bannerEntity.getShowParams())) {
            // Item parameters are added after the shared ones, so a key present in both takes the
            // item's value.
            map.putAll(bannerEntity.getShowParams());
        }
        // The merged map is sent as a JSON string.
        XrsBury.showBury4id(showId, GSONUtil.GsonString(map));
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Removes the self-reposting task; otherwise it would keep paging every five seconds after
        // destruction.
        bannerHandler.removeCallbacks(loopViewPagerTask);
        if (bannerBasePagers != null) {
            for (BasePager pager : bannerBasePagers) {
                if (pager != null) {
                    pager.onDestroy();
                }
            }
        }
    }

    @Override
    public int getControllerId() {
        return 801;
    }

    @Override
    public boolean isSupportAutoPlay() {
        // Reports that this section rotates on its own.
        return true;
    }
}
