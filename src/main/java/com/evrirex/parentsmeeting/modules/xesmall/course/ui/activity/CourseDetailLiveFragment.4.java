package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ActivityBeltEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGroupingTipsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.CourseDetailsOperationAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ActivityBeltLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.AdditionalItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CouponItemView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScollChangeListenerScrollView;
import com.evrirex.ui.widget.AutohListview;
import java.util.List;

public class CourseDetailLiveFragment extends XrsBaseFragment {

    private CourseDetailEntity mCourseDetailEntity;
    private View mView;
    private CourseDetailMallActivity mDetailActivity;
    private ActivityBeltLayout mBeltLayout;
    private FrameLayout groupingContainer;
    private View llAddCartBtnLayout;
    private TextView tvAddCartBtn, tvAddCartBtnTips;
    private FrameLayout flMessageMain;
    private View llNoSignRightLayout;
    private TextView tvNoSignRightTip, tvNoSignSelectCourse;
    private TextView tvSignupActivityPrice;
    private AutohListview rlCourseDetailsTools;
    private Handler handler;
    private CourseDetailHandler courseDetailHandler;
    private List<CourseDetailEntity.BarrageInfoEntity> barrageList;
    private LinearLayout mLlServiceTipsContainer;
    private TextView mTvServiceTip;
    private TextView mTvFeedBack;
    private String mServiceTipScoreKey;
    private boolean isFeedBackExpand;

    protected ShareDataManager mShareDataManager;

    private Space viewTitleSpace;
    private int mOpenPageTimes;
    private int mShowServiceTipTimes;
    private LinearLayout groupingTipsHolder;
    private TextView groupingTipsTitle;
    private TextView groupingTipsDesc;


    /**
     * Message codes: 1 and 2 show and hide the barrage, 101 and 102 the feedback hint, 201 and 202
     * the service tip. Any other code is ignored.
     */
    private class CourseDetailHandler extends Handler {

        public CourseDetailHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showBarrage();
                    break;
                case 2:
                    hideBarrage();
                    break;
                case 101:
                    showFeedBackHint();
                    break;
                case 102:
                    hideFeedBackHint();
                    break;
                case 201:
                    showServiceTip();
                    break;
                case 202:
                    hideServiceTip();
                    break;

                default:
                    break;
            }
        }
    }

    private LinearLayout llMallPrice;
    private LinearLayout llSummaryMain;
    private RelativeLayout rlEvaluationMain;
    private RelativeLayout rlRecommendCourseContainer;

    private int statusBarHeight;
    private int titleHeight;
    private int tabHeight;
    int destination = 0;


    private ScollChangeListenerScrollView sclMain;
    private View vCourseInfoMain;
    private RelativeLayout rlTheOutlineMain;

    private AdditionalItemView additionalItemView;
    private CouponItemView couponItemView;


    public void scrollToView(int titleType) {
        // Offset for the stacked status bar, title bar and tab bar, less 8 dp. A section's top
        // then lands just under the headers instead of behind them.
        int scollY = titleHeight + tabHeight + statusBarHeight - XesDensityUtils.dp2px(8);
        if (handler == null) {
            handler = new Handler();
        }
        // Type 3 always scrolls to the very top. The other types scroll only when their section
        // view exists and is laid out.
        if (titleType == 3) {
            //顶部
            if (vCourseInfoMain != null) {
                sclMain.smoothScrollTo(0, 0);
                // After the 400 ms scroll delay, the activity's selected tab is synced only if it
                // differs, so the tab row is not redrawn for no change.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 3) {
                            mDetailActivity.initTitleType(3, true);
                        }
                    }
                }, 400);
            }

            buryClickCourseTab();
        } else if (titleType == 7) {
            //评论
            if (rlEvaluationMain != null) {
                sclMain.smoothScrollTo(0, rlEvaluationMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 7) {
                            mDetailActivity.initTitleType(7, true);
                        }
                    }
                }, 400);
            }
        } else if (titleType == 6) {
            //留言板
            if (flMessageMain != null) {
                sclMain.smoothScrollTo(0, flMessageMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailActivity.getCurrentTitleType() != 6) {
                            mDetailActivity.initTitleType(6, true);
                        }
                    }
                }, 400);
            }
        } else if (titleType == 2) {
            //老师
            if (rlRecommendCourseContainer != null) {
                sclMain.smoothScrollTo(0, rlRecommendCourseContainer.getTop() - scollY);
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
        } else if (titleType == 5) {
            //本课学到
            if (llSummaryMain != null) {
                sclMain.smoothScrollTo(0, llSummaryMain.getTop() - scollY);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other branches, this one calls initTitleType(5) without
                        // checking the current type.
                        mDetailActivity.initTitleType(5, true);
                    }
                }, 400);
            }
        } else if (titleType == 4) {
            //大纲
            buryClickOutlineTab();
            if (rlTheOutlineMain != null) {
                sclMain.smoothScrollTo(0, rlTheOutlineMain.getTop() - scollY);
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

    /**
     * 需要展开时，延迟展示反馈提示
     */
    private void setFeedBack() {
        if (isFeedBackExpand){
            // Message 101 expands the feedback hint 3000 ms later, and only while the flag is set.
            courseDetailHandler.sendEmptyMessageDelayed(101, 3000);
        }

    }

    private void setIsFeedBackExpand(boolean isNeed) {
        isFeedBackExpand = isNeed;
    }


    private void showFeedBackHint() {
        if (!isFeedBackExpand){
            return;
        }
        String surveyTitle = mCourseDetailEntity.getSurveyTitle();
        if (TextUtils.isEmpty(surveyTitle)) return;
        // The width is a rough per-character estimate in dp. A 6-character title gives 20 + 6 * 13
        // = 98 dp, which is converted to pixels before animating.
        int width = 20 + surveyTitle.length() * 13;
        int width2 = XesDensityUtils.dp2px(width);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mTvFeedBack, "width", width2);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvFeedBack.setText(mCourseDetailEntity.getSurveyTitle());
                mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_course_detail_feedback_arrow, 0);
                if (courseDetailHandler != null) {
                    // The expanded hint collapses by itself 4000 ms after it finishes opening.
                    courseDetailHandler.sendEmptyMessageDelayed(102, 4000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled expansion drops any pending collapse, so the hint stays in whatever
                // state the cancel left it.
                if (courseDetailHandler != null) {
                    courseDetailHandler.removeMessages(102);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvFeedBack.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(4);
        layoutParams.rightMargin = XesDensityUtils.dp2px(12);
        mTvFeedBack.setLayoutParams(layoutParams);
        // The flag is cleared before the animation starts, so the hint expands at most once until
        // the flag is set again.
        setIsFeedBackExpand(false);
        objectAnimator.start();
    }

    private void showServiceTip() {
        // Clears the feedback flag first, so a pending message 101 finds it false and the feedback
        // hint never expands once the service tip has been shown.
        setIsFeedBackExpand(false);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        objectAnimator.setDuration(500);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Whether the fade-in ends or is cancelled, the tip is hidden 3000 ms later. In
                // all it stays about 1 s delay + 0.5 s fade-in + 3 s + 0.5 s fade-out.
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(202, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (courseDetailHandler != null) {
                    courseDetailHandler.sendEmptyMessageDelayed(202, 3000);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

        if (mCourseDetailEntity != null) {
            XrsBury.showBury4id("show_02_09_097", mCourseDetailEntity.getCourseID());
        }
    }

    private void hideServiceTip() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlServiceTipsContainer, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0);
        objectAnimator.setDuration(500);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The container is set to GONE on both end and cancel, so a faded-out tip does not
                // keep taking up layout space.
                if (mLlServiceTipsContainer != null) {
                    mLlServiceTipsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mLlServiceTipsContainer != null) {
                    mLlServiceTipsContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void hideFeedBackHint() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mTvFeedBack, "width", 0);
        objectAnimator.setDuration(250);
        // Text and arrow are cleared before the shrink, and the 4/12 dp margins set on expansion
        // go back to 0, so the collapsed view takes no space.
        mTvFeedBack.setText("");
        mTvFeedBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvFeedBack.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(0);
        layoutParams.rightMargin = XesDensityUtils.dp2px(0);
        mTvFeedBack.setLayoutParams(layoutParams);

        objectAnimator.start();
    }

    private void setBarrageInfo() {
        if (mCourseDetailEntity != null) {
            // With no entity the list is reset to null, so data from an earlier fill is not kept.
            barrageList = mCourseDetailEntity.getLstBarrageInfo();
        } else {
            barrageList = null;
        }
    }


    private void fillData() {
        setBarrageInfo();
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

        //附加项目
        additionalItemView.setCourseDetailEntity(mCourseDetailEntity);

        //优惠券
        couponItemView.onBind(mCourseDetailEntity);

        // Runs after couponItemView.onBind, so hiding the coupon view for belt types above 1 is
        // applied after binding.
        setActivityBelt();

        //设置价格
        setPrice();
        //设置留言板和购物车
        showCartAndMessage();
        //设置按钮背景
        setCartAndSignButtonBg();

        //工具
        showOperationTools();

        setGrouping();

        setGroupingTips();

        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the jump below runs once per
                // fillData, after views have real top positions.
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // When destination is 1, the page opens scrolled to the outline section (type 4).
                // The extra 50 ms gives the first layout time to settle.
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

        CourseDetailEntity.ServiceTipsEntity serviceTipsEntity = null;
        if (mCourseDetailEntity != null) {
            serviceTipsEntity = mCourseDetailEntity.getServiceTipsEntity();
        }
        // The service tip shows only when an entity exists, the open count has reached
        // getMinOpenTime() and the show count is still below getMaxShowTime(). With a minimum of 3
        // and a maximum of 2, nothing shows before the third open and it stops after two showings.
        if (serviceTipsEntity == null || mOpenPageTimes < serviceTipsEntity.getMinOpenTime() || mShowServiceTipTimes >= serviceTipsEntity.getMaxShowTime()) {
            mLlServiceTipsContainer.setVisibility(View.GONE);
        } else {
            mTvServiceTip.setText(serviceTipsEntity.getContent());
            if (courseDetailHandler != null) {
                courseDetailHandler.sendEmptyMessageDelayed(201, 1000);
            }
            // The count goes up when the tip is scheduled, not when it appears. It is stored only
            // when a key is set, so an empty key leaves the count in memory only.
            mShowServiceTipTimes++;
            if (!TextUtils.isEmpty(mServiceTipScoreKey)) {
                mShareDataManager.put(mServiceTipScoreKey, mShowServiceTipTimes, 2);
            }
        }

        // The barrage starts 1000 ms after data is filled, whatever the service tip does.
        if (courseDetailHandler != null) {
            courseDetailHandler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    private void setActivityBelt() {
        // Reads the entity without a null check, so mCourseDetailEntity must be set before this
        // runs.
        ActivityBeltEntity activityBeltEntity = mCourseDetailEntity.getActivityBeltEntity();
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        // A belt type above 0 replaces the normal price row with the activity belt. Type 0 or no
        // belt keeps the price row and hides the sign-up price.
        if (activityBeltEntity != null && activityBeltEntity.getType() > 0) {
            llMallPrice.setVisibility(View.GONE);
            viewTitleSpace.setVisibility(View.VISIBLE);
            mBeltLayout.setActivityData(mCourseDetailEntity);
            mBeltLayout.setVisibility(View.VISIBLE);
            int type = activityBeltEntity.getType();
            buryShowActivityBelt(String.valueOf(type));
            // For types above 1, the belt takes over the coupon entry, and tapping it opens the
            // coupon list pager.
            if (type > 1) {
                couponItemView.setVisibility(View.GONE);
                mBeltLayout.setCouponClickListener(new ActivityBeltLayout.OnShowCouponClickListener() {
                    @Override
                    public void onShowCouponClick() {
                        couponItemView.showCouponListPager();
                    }
                });
            }
            if (mCourseDetailEntity.getButtonPromotionWithPrice() == 1 && priceEntity != null) {
                tvSignupActivityPrice.setVisibility(View.VISIBLE);
                // The promotion text is followed by the resale price, so a resale of 99 ends the
                // text with "¥99".
                tvSignupActivityPrice.setText(mCourseDetailEntity.getButtonPromotionText() + "¥" + priceEntity.getResale());
            } else {
                tvSignupActivityPrice.setVisibility(View.GONE);
            }
        } else {
            llMallPrice.setVisibility(View.VISIBLE);
            tvSignupActivityPrice.setVisibility(View.GONE);
        }
    }


    /**
     * 分组拼团的容器
     */
    private void setGrouping() {
        // No entity, no grouping module or an empty title hides the container. Otherwise it is
        // only emptied, and its visibility is left as it was.
        if (mCourseDetailEntity == null || (mCourseDetailEntity.getGroupingModule() == null || TextUtils.isEmpty(mCourseDetailEntity.getGroupingModule().getTitle()))) {
            if (groupingContainer != null) {
                groupingContainer.removeAllViews();
                groupingContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (groupingContainer != null) {
            groupingContainer.removeAllViews();
        }
    }


    private void setGroupingTips() {
        CourseGroupingTipsEntity groupingTips = mCourseDetailEntity.getGroupCopy();
        if (mCourseDetailEntity == null || (groupingTips == null || TextUtils.isEmpty(groupingTips.getTitle()))) {
            groupingTipsHolder.setVisibility(View.GONE);
            return;
        }
        groupingTipsHolder.setVisibility(View.VISIBLE);
        groupingTipsTitle.setText(groupingTips.getTitle());
        groupingTipsDesc.setText(groupingTips.getText());
    }


    private void showCartAndMessage() {
        if (mCourseDetailEntity == null) return;
        //  展示购物车按钮的内容，状态
        if (mCourseDetailEntity.getShowCartButton() == 1) {
            llAddCartBtnLayout.setVisibility(View.VISIBLE);
            String cartButtonText = mCourseDetailEntity.getCartButtonText();
            // An empty cart label falls back to the default text. An empty promotion text hides
            // the tips line instead of showing it blank.
            if (TextUtils.isEmpty(cartButtonText)) {
                cartButtonText = "加入购物车";
            }

            tvAddCartBtn.setText(cartButtonText);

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
        if (mCourseDetailEntity.getIsMessageBoard() == 1) {
            XrsBury.showBury(getResources().getString(R.string.course_show_02_03_036), mCourseDetailEntity.getCourseID(), getBizType(), "");
            flMessageMain.setVisibility(View.VISIBLE);
            Fragment messageFragment = OtherModuleEnter.getSelectMessageFragment(mCourseDetailEntity.getCourseID(), getBizType());
            if (messageFragment != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replace with the "message" tag, so filling the data again swaps the message
                // fragment rather than stacking another copy.
                transaction.replace(R.id.fl_xesmall_detail_liuyanban, messageFragment, "message");
                transaction.commit();
            }
        } else {
            flMessageMain.setVisibility(View.GONE);
        }
    }


    /**
     * 设置不可购买的原因
     */
    private void setNoSignRight() {
        if (tvNoSignRightTip == null) return;

        CourseDetailEntity.SaleStatusEntity saleStatusEntity = mCourseDetailEntity.getSaleStatusEntity();
        // Missing tips hide both the tip and its layout. A button label, when present, gets " >"
        // appended.
        if (saleStatusEntity == null || TextUtils.isEmpty(saleStatusEntity.getTips())) {
            tvNoSignRightTip.setVisibility(View.GONE);
            llNoSignRightLayout.setVisibility(View.GONE);
            return;
        }

        tvNoSignRightTip.setText(saleStatusEntity.getTips());
        if (!TextUtils.isEmpty(saleStatusEntity.getTipBtnContent())) {
            String str = saleStatusEntity.getTipBtnContent() + " >";
            tvNoSignSelectCourse.setText(str);
        } else {
            tvNoSignSelectCourse.setVisibility(View.GONE);
        }
        tvNoSignRightTip.setVisibility(View.VISIBLE);
        llNoSignRightLayout.setVisibility(View.VISIBLE);
    }


    private void showOperationTools() {
        if (mCourseDetailEntity == null) return;
        // The tools list is made visible before the data check, so an empty or null operation list
        // leaves it visible with no adapter set.
        rlCourseDetailsTools.setVisibility(View.VISIBLE);

        List<OperationMatrixEntity> operateLocation = mCourseDetailEntity.getOperateLocation();
        if (operateLocation == null || operateLocation.size() == 0) return;

        CourseDetailsOperationAdapter adapter = new CourseDetailsOperationAdapter(mContext, operateLocation);
        adapter.setmCourseDetailEntity(mCourseDetailEntity);
        rlCourseDetailsTools.setAdapter(adapter);
    }


}
