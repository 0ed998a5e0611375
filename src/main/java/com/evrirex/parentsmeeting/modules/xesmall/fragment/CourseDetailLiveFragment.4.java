package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.BasePagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerImagePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.IBasePagerLifeCycle;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.CourseDetailsOperationAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AdditionalItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CouponItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import com.evrirex.ui.widget.AutohListview;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailLiveFragment extends XrsBaseFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private RelativeLayout rlEvaluationMain;
    private RelativeLayout rlRecommendCourseContainer;
    private RelativeLayout rlTheOutlineMain;
    private LinearLayout llSummaryMain;
    private ScollChangeListenerScrollView sclMain;
    private Activity mActivity;

    private View mView;
    private List<BasePager> bannerBasePagers;


    private AdditionalItemView additionalItemView;
    private CouponItemView couponItemView;
    private CourseDetailEntity mCourseDetailEntity;

    private String mCourseName;


    private FrameLayout flMessageMain;
    /**
     * 底部导航栏、单个添加购物车
     */
    private View llAddCartBtnLayout;
    private TextView tvAddCartBtn;
    private TextView tvAddCartBtnTips;//加入购物车提示语
    private AutohListview rlCourseDetailsTools;

    private View llNoSignRightLayout;
    private TextView tvNoSignRightTip;//没有开课或者组团权益
    private TextView tvNoSignSelectCourse;//选别的课程


    private CourseDetailMallActivity mDetailActivity;

    public void scrollToView(int index) {
        final int scrollHeight;

        // The offset is 88 dp with a detail banner and 44 dp without. Less 20 raw pixels, that is
        // 244 px above the section at density 3 (264 - 20).
        if (mCourseDetailEntity.hasDetailBanner())
            scrollHeight = SizeUtils.Dp2Px(mContext, 88);
        else
            scrollHeight = SizeUtils.Dp2Px(mContext, 44);

        final int marginTop = scrollHeight - 20;
        // Created lazily, so the first scroll request also creates the handler.
        if (handler == null) {
            handler = new Handler();
        }
        // Each branch smooth-scrolls to its section and, after 400 ms, updates the title type if
        // it differs. Index 5 updates it unconditionally. Indexes not listed do nothing.
        if (index == 3) {
            if (vCourseInfoMain != null) {
                sclMain.smoothScrollTo(0, vCourseInfoMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 3) {
                            mDetailActivity.initTitleType(3, true);
                        }
                    }
                }, 400);
            }
            // The course tab event is logged even when vCourseInfoMain is null. For index 2 it is
            // logged only when the container exists.
            buryClickCourseTab();
        } else if (index == 7) {
            if (rlEvaluationMain != null) {
                sclMain.smoothScrollTo(0, rlEvaluationMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 7) {
                            mDetailActivity.initTitleType(7, true);
                        }
                    }
                }, 400);
            }
        } else if (index == 6) {
            if (flMessageMain != null) {
                sclMain.smoothScrollTo(0, flMessageMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 6) {
                            mDetailActivity.initTitleType(6, true);
                        }
                    }
                }, 400);
            }
        } else if (index == 2) {
            if (rlRecommendCourseContainer != null) {
                sclMain.smoothScrollTo(0, rlRecommendCourseContainer.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 2) {
                            mDetailActivity.initTitleType(2, true);
                        }
                    }
                }, 400);
                buryClickTeacherTab();
            }
        } else if (index == 5) {
            if (llSummaryMain != null) {
                sclMain.smoothScrollTo(0, llSummaryMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDetailActivity.initTitleType(5, true);
                    }
                }, 400);
            }
        } else if (index == 4) {
            // The outline tab event is logged before the null check, so it is logged on every call
            // with index 4.
            buryClickOutlineTab();
            if (rlTheOutlineMain != null) {
                sclMain.smoothScrollTo(0, rlTheOutlineMain.getTop() - marginTop);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 4) {
                            Loger.i("FragmentDemoTest", "大纲");
                            mDetailActivity.initTitleType(4, true);
                        }
                    }
                }, 400);
            }
        }
    }

    private View vCourseInfoMain;

    int destination = 0;
    private void fillData() {

        // setCourseBanner must run before anything that reads mCourseName, because it sets that
        // field and createVideo passes it to each video pager.
        setCourseBanner();
        setCourseBaseInfo();
        setProcessInfo();
        setCourseExtraInfo();
        setCourseTeacherInfo();
        setAudition();
        setSummary();
        setCourseOutline();
        setEvaluation();
        setNoSignRight();
        additionalItemView.setCourseDetailEntity(mCourseDetailEntity);
        couponItemView.onBind(mCourseDetailEntity);
        setPrice();
        showCartAndMessage();
        showOperationTools();
        // The listener removes itself first so it runs only once. It waits for layout so the
        // getTop() values used by scrollToView are valid. When destination is 1 it scrolls to the
        // outline (index 4) 50 ms later.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (destination == 1) {
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToView(4);
                        }
                    }, 50);
                }
            }
        });

    }

    /**
     * 购物车和留言板渲染
     */
    private void showCartAndMessage() {
        // Without an entity, neither the cart button nor the message board changes visibility.
        if (mCourseDetailEntity == null) {
            return;
        }
        //购物车
        if (1 == mCourseDetailEntity.getShowCartButton()) {
            llAddCartBtnLayout.setVisibility(View.VISIBLE);
            String cartButtonText = mCourseDetailEntity.getCartButtonText();
            if (TextUtils.isEmpty(cartButtonText)) {
                cartButtonText = "加入购物车";
            }
            tvAddCartBtn.setText(cartButtonText);
            //加入购物车提示语
            String cartButtonPromotionText = mCourseDetailEntity.getCartButtonPromotionText();
            if (TextUtils.isEmpty(cartButtonPromotionText)) {
                tvAddCartBtnTips.setVisibility(View.GONE);
            } else {
                tvAddCartBtnTips.setVisibility(View.VISIBLE);
                tvAddCartBtnTips.setText(cartButtonPromotionText);
            }
        } else {
            llAddCartBtnLayout.setVisibility(View.GONE);
        }
        //留言板
        if (1 == mCourseDetailEntity.getIsMessageBoard()) {
            XrsBury.showBury(getResources().getString(R.string.course_show_02_03_036), mCourseDetailEntity.getCourseID(), getBizType(), "");
            flMessageMain.setVisibility(View.VISIBLE);
            Fragment messageFragment = OtherModuleEnter.getSelectMessageFragment(mCourseDetailEntity.getCourseID(), getBizType());
            if (messageFragment != null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // replace with the tag "message" swaps any fragment already in the container
                // instead of stacking a new one.
                ft.replace(R.id.fl_xesmall_detail_liuyanban, messageFragment, "message");
                ft.commit();
            }
        } else {
            flMessageMain.setVisibility(View.GONE);
        }
    }

    /**
     * 没有开课权益渲染
     */
    private void setNoSignRight() {
        // Returns when the tip view is absent, so the layout is then left as it was.
        if (null == tvNoSignRightTip) {
            return;
        }
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        if (null != saleStatusEntity && !TextUtils.isEmpty(saleStatusEntity.getTips())) {
            String nosignTips = saleStatusEntity.getTips();
            tvNoSignRightTip.setText(nosignTips);
            if (!TextUtils.isEmpty(saleStatusEntity.getTipBtnContent())) {
                // A " >" suffix is appended to the button text.
                tvNoSignSelectCourse.setText(saleStatusEntity.getTipBtnContent() + " >");
            } else {
                tvNoSignSelectCourse.setVisibility(View.GONE);
            }
            tvNoSignRightTip.setVisibility(View.VISIBLE);
            llNoSignRightLayout.setVisibility(View.VISIBLE);
        } else {
            tvNoSignRightTip.setVisibility(View.GONE);
            llNoSignRightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 课程详情运营工具渲染
     */
    private void showOperationTools() {
        if (mCourseDetailEntity == null) {
            return;
        }
        // Visibility is set before the emptiness check, so the list is shown even when no adapter
        // is set here.
        rlCourseDetailsTools.setVisibility(View.VISIBLE);
        List<OperationMatrixEntity> operateLocation = mCourseDetailEntity.getOperateLocation();
        if (operateLocation == null || operateLocation.size() == 0) {
            return;
        }
        CourseDetailsOperationAdapter mCourseDetailsOperationAdapter = new CourseDetailsOperationAdapter(mContext, operateLocation);
        mCourseDetailsOperationAdapter.setmCourseDetailEntity(mCourseDetailEntity);
        rlCourseDetailsTools.setAdapter(mCourseDetailsOperationAdapter);
    }

    private Handler handler;


    private int curBannerPagerPos = -1; // 当前选中的位置
    private int firstBannerVideoPos = -1;

    private int firstBannerImagePos = -1;

    private TextView tvBannerIndicator;        // banner 文字指示器
    private EnterToolsIndicatorView ivBannerIndicator;        // banner 指示器
    private FrameLayout vBannerMain;
    private ScrollViewPager bvpViewPager;

    private void setCourseBanner() {
        ivBannerIndicator.setVisibility(View.GONE);
        // Both indicators start hidden. The text indicator is shown again below when there is more
        // than one pager, or on any page selection.
        tvBannerIndicator.setVisibility(View.GONE);
        mCourseName = mCourseDetailEntity.getCourseName();
        final List<CourseDetailBannerEntity> courseDetailBannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        if (courseDetailBannerEntities == null || courseDetailBannerEntities.isEmpty()) {
            vBannerMain.setVisibility(View.GONE);
            return;
        }
        vBannerMain.setVisibility(View.VISIBLE);
        bannerBasePagers = new ArrayList<>();
        final int realBannerSize = courseDetailBannerEntities.size();
        CourseDetailBannerEntity bannerEntity;
        List<CourseDetailBannerEntity> videoList = new ArrayList<>();
        List<CourseDetailBannerEntity> imageList = new ArrayList<>();
        for (int i = 0; i < realBannerSize; i++) {
            bannerEntity = courseDetailBannerEntities.get(i);
            // Every entity gets the page-level ids before being split into videos and images, so
            // pagers built from either list carry them.
            bannerEntity.setGroupId(String.valueOf(getGrouponId()));
            bannerEntity.setCourseId(mCourseDetailEntity.getCourseID());
            bannerEntity.setGroupon(getIsGroupon());
            bannerEntity.setCourseType(getBizType());
            bannerEntity.setIsLive(getIsLive());
            bannerEntity.setBackgroundUrl(mCourseDetailEntity.getBackgroundUrl());
            bannerEntity.setCategory("" + mCourseDetailEntity.getCourseType());

            if(bannerEntity.isVideo()){
                videoList.add(bannerEntity);
            } else {
                imageList.add(bannerEntity);
            }
        }

        BasePager basePager = null;
        // A single entity lands in exactly one of the two lists, so basePager is never null here.
        if (realBannerSize == 1) {
            // 图和视频只有一个的情况
            if(videoList.size() > 0){
                // The first-position fields are set only while still negative, so the first value
                // kept survives later calls.
                if(firstBannerVideoPos < 0){firstBannerVideoPos = 0;}
                createVideo(videoList.get(0));
                basePager = video3Pager;
            }
            if(imageList.size() > 0){
                if(firstBannerImagePos < 0){firstBannerImagePos = 0;}
                basePager = new CourseDetailBannerImagePager(mActivity, imageList.get(0));
            }
            bannerBasePagers.add(basePager);

        } else if(videoList.size() > 0){
            // 有视频的情况，只取第一个视频
            bannerEntity = videoList.get(0);
            if(imageList.size() > 0){
                // 第一张图作为视频的背景，其余图片单独轮播
               for(int i=0; i<imageList.size(); i++){
                   CourseDetailBannerEntity entity = imageList.get(i);
                   if(i == 0){
                       bannerEntity.setBackground(entity.getUrl());
                       if(firstBannerVideoPos < 0){
                           firstBannerVideoPos = 0;
                       }
                       createVideo(bannerEntity);
                       basePager = video3Pager;
                   }  else {
                       if(firstBannerImagePos < 0) {firstBannerImagePos = i;}
                       basePager = new CourseDetailBannerImagePager(mActivity, entity);
                   }
                   bannerBasePagers.add(basePager);
               }

            } else {
                // 有多个视频的情况
                for(int i=0; i<videoList.size(); i++){
                    if(firstBannerVideoPos < 0){firstBannerVideoPos = 0;}
                    createVideo(videoList.get(i));
                    bannerBasePagers.add(video3Pager);
                }
            }
        } else if(imageList.size() > 0){
            // 只有多张图的情况
            for(int i=0; i<imageList.size(); i++) {
                CourseDetailBannerEntity entity = imageList.get(i);
                if(firstBannerImagePos < 0) {firstBannerImagePos = i;}
                CourseDetailBannerImagePager imagePager = new CourseDetailBannerImagePager(mActivity, entity);
                bannerBasePagers.add(imagePager);
            }
        }

        final int size = bannerBasePagers.size();

        ivBannerIndicator.setIndicatorCount(size);

        BasePagerAdapter pagerAdapter = new BasePagerAdapter(bannerBasePagers);
        bvpViewPager.setAdapter(pagerAdapter);
        // The limit equals the pager count, so no banner page, video pages included, is destroyed
        // while swiping. Visibility is signalled through handleBannerLifecycle instead.
        bvpViewPager.setOffscreenPageLimit(size);
        bvpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curBannerPagerPos = position;
                ivBannerIndicator.setCurrentIndicator(curBannerPagerPos);
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + size);

                // position counts pagers, but the lookup uses the raw entity list, whose order and
                // length can differ from bannerBasePagers. The bound check only keeps get() inside
                // that list.
                if(courseDetailBannerEntities.size() > position && position >= 0) {
                    CourseDetailBannerEntity bannerEntity = courseDetailBannerEntities.get(position);
                    buryShowGrouponVideoBanner(bannerEntity);
                }
                // 1：当前页可见，前一页不可见
                handleBannerLifecycle(position, position - 1, 1);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Set after the listener is attached, so the first page counts as selected even though
        // onPageSelected has not fired for it.
        curBannerPagerPos = 0;

        if (size > 1) {
            tvBannerIndicator.setVisibility(View.VISIBLE);
            tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + size);
        } else {
            tvBannerIndicator.setVisibility(View.GONE);
        }
        buryShowBanner();
        // The list was checked as non-empty above, so get(0) stays in range.
        buryShowGrouponVideoBanner(courseDetailBannerEntities.get(0));
    }

    CourseDetailBannerVideo3Pager video3Pager;

    /**
     * Builds a video pager with its share data and stores it in video3Pager. Callers read that
     * field right after the call.
     */
    private void createVideo(CourseDetailBannerEntity bannerEntity) {
        CourseDetailBannerVideo3Pager courseDetailBannerPager;
        courseDetailBannerPager = new CourseDetailBannerVideo3Pager(mActivity, bannerEntity, processInterface, mCourseName);

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mCourseDetailEntity.getCourseName());
        // An empty share URL falls back to a fixed site address.
        if (TextUtils.isEmpty(mCourseDetailEntity.getShareUrl())) {
            shareEntity.setUrl("https://touch.evrirex.com");
        } else {
            shareEntity.setUrl(mCourseDetailEntity.getShareUrl());
        }
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();
        // The share scene is set only for a groupon promotion. Otherwise it is left as ShareEntity
        // has it.
        if (promotionEntity != null && promotionEntity.isGroupOn()) {
            shareEntity.setShareScene(29);
        }
        shareEntity.setDescription("在线学习更有效");
        shareEntity.setTip("课程分享");
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("courseDetailVideo");
        shareEntity.setBusinessId(4);
        courseDetailBannerPager.setShareEntity(shareEntity);
        video3Pager = courseDetailBannerPager;
    }

    /**
     * pagerState 3 goes to every pager. Any other state goes to the page at current. The page at
     * nextCurrent gets 2 when the state is 1, otherwise the same state. Indexes outside the list,
     * such as -1, are skipped, as are pagers that do not implement IBasePagerLifeCycle.
     */
    private void handleBannerLifecycle(int current, int nextCurrent, int pagerState) {
        LOGGER.d("CourseDetailBannerVideo current:" + current);
        if (bannerBasePagers != null) {
            // 3：分发给所有页
            if (pagerState == 3) {
                for (int i = 0, size = bannerBasePagers.size(); i < size; i++) {
                    BasePager basePager = bannerBasePagers.get(i);
                    if (basePager instanceof IBasePagerLifeCycle) {
                        ((IBasePagerLifeCycle) basePager).dispatchPagerState(pagerState);
                    }
                }
            } else {
                int size = bannerBasePagers.size();
                if (current >= 0 && current < size) {
                    BasePager basePager = bannerBasePagers.get(current);
                    if (basePager instanceof IBasePagerLifeCycle) {
                        ((IBasePagerLifeCycle) basePager).dispatchPagerState(pagerState);
                    }
                }
                if (nextCurrent >= 0 && nextCurrent < size) {
                    BasePager basePager = bannerBasePagers.get(nextCurrent);
                    if (basePager instanceof IBasePagerLifeCycle) {
                        // 当前页为 1 时，另一页为 2
                        if (pagerState == 1) {
                            pagerState = 2;
                        }
                        ((IBasePagerLifeCycle) basePager).dispatchPagerState(pagerState);
                    }
                }
            }
        }
    }
}
