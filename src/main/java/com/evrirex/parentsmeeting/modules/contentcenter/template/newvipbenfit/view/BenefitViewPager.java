/*
 * Builds the phone benefit card: either one pager with a single header, or two pagers that share
 * one slot and are switched by a two-tab header. It fills the inherited pager and indicator
 * fields, sets up the left pager from item 0, and sets up the right pager only when there are
 * exactly two items. Tab clicks swap which pager, header state and indicator are visible, then
 * call the inherited onVisible. At start the left pager is visible, the right pager is GONE, and
 * the right indicator is hidden.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.NewVipBenefitEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.GradientTextView;

public class BenefitViewPager extends BaseBenefitViewPager {
    /**
     * Both pagers sit in the same area, so the right one starts GONE and is shown only by tapping
     * the second tab. Item 0 must exist.
     */
    public BenefitViewPager(final View view, final FragmentActivity activity, NewVipBenefitEntity mTemplate) {
        mViewPagerLeft = view.findViewById(R.id.view_pager1);
        mViewPagerRight = view.findViewById(R.id.view_pager2);
        mIndicatorLeftContainer = view.findViewById(R.id.ll_indicator_container1);
        mIndicatorRightContainer = view.findViewById(R.id.ll_indicator_container2);

        mViewPagerLeft.setVisibility(View.VISIBLE);
        mViewPagerRight.setVisibility(View.GONE);
        // Stores the item count for inherited code. With two items it is 2, even though only one
        // pager is visible at a time.
        mItemCount = mTemplate.getItemList().size();
        NewVipBenefitEntity.ItemMsgBean itemMsg = mTemplate.getItemList().get(0).getItemMsg();
        initLeftViewPager(itemMsg.getType(), itemMsg, mTemplate, activity);
        // With exactly two items, the two-tab header is used and the single header is hidden. Any
        // other count uses the single header and never creates the right pager.
        if ((mTemplate.getItemList() != null) && (mTemplate.getItemList().size() == 2)) {
            NewVipBenefitEntity.ItemMsgBean rightItemMsg = mTemplate.getItemList().get(1).getItemMsg();
            initRightViewPager(rightItemMsg.getType(), rightItemMsg, mTemplate, activity);
            initTwoTitle(view, itemMsg, rightItemMsg);
            view.findViewById(R.id.include_two_top).setVisibility(View.VISIBLE);
            view.findViewById(R.id.include_single_top).setVisibility(View.GONE);
        } else {
            initSingleTitle(view, itemMsg);
            view.findViewById(R.id.include_single_top).setVisibility(View.VISIBLE);
            view.findViewById(R.id.include_two_top).setVisibility(View.GONE);
        }
        // The left dots appear only when the left pager has at least two fragments. The right dots
        // always start hidden, because the left tab is the one selected first.
        mIndicatorLeftContainer.setVisibility((mIndicatorLeftContainer == null || mFragmentsLeft.size() <= 1) ? View.GONE : View.VISIBLE);
        if (mIndicatorRightContainer != null) {
            mIndicatorRightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 一个tab的情况
     *
     * @param view
     * @param itemMsgBean
     */
    private void initSingleTitle(final View view, NewVipBenefitEntity.ItemMsgBean itemMsgBean) {
        ConstraintLayout mIncludeSingleTop = view.findViewById(R.id.include_single_top);
        GradientTextView mTvTitle = mIncludeSingleTop.findViewById(R.id.tv_title);
        GradientTextView countDownTitle = mIncludeSingleTop.findViewById(R.id.tv_count_down_title);
        titleCountDownViewLeft = mIncludeSingleTop.findViewById(R.id.title_count_down_view);
        LinearLayout countDownTitleLayout = mIncludeSingleTop.findViewById(R.id.ly_count_down_title_layout);
        ImageView imageView = mIncludeSingleTop.findViewById(R.id.iv_benefit_icon);
        mTvTitle.setText(itemMsgBean.getTitle());
        setTypeface(mTvTitle, countDownTitle);
        // Same countdown handling as the tablet headers: a numeric string starts the countdown,
        // the row hides itself through AppMainHandler once the remaining time is at or below zero,
        // and an empty value stops the view and hides the row.
        if (!TextUtils.isEmpty(itemMsgBean.getCountDownTime())) {
            titleCountDownViewLeft.setOnCallBackListener(millisRemaining -> {
                if (millisRemaining <= 0) {
                    AppMainHandler.post(() -> countDownTitleLayout.setVisibility(View.GONE));
                }
            });
            countDownTitleLayout.setVisibility(View.VISIBLE);
            titleCountDownViewLeft.setCountDownTime(Integer.valueOf(itemMsgBean.getCountDownTime()), true);
        } else {
            titleCountDownViewLeft.stop();
            countDownTitleLayout.setVisibility(View.GONE);
        }
        // Only an item whose type is 1 shows the benefit icon. For example, type 2 hides it.
        imageView.setVisibility(itemMsgBean.getType() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 两个tab的情况
     *
     * @param view
     * @param leftItemMsg
     * @param rightItemMsg
     */
    private void initTwoTitle(final View view, NewVipBenefitEntity.ItemMsgBean leftItemMsg, NewVipBenefitEntity.ItemMsgBean rightItemMsg) {
        ConstraintLayout mIncludeTwoTop = view.findViewById(R.id.include_two_top);
        ConstraintLayout mClLeftTop = mIncludeTwoTop.findViewById(R.id.cl_left_top);
        ConstraintLayout mClRightTop = mIncludeTwoTop.findViewById(R.id.cl_right_top);
        GradientTextView mTvLeftTopLeftTitle = mIncludeTwoTop.findViewById(R.id.tv_left_top_left_title);
        GradientTextView mTvLeftTopRightTitle = mIncludeTwoTop.findViewById(R.id.tv_left_top_right_title);
        GradientTextView mTvRightTopLeftTitle = mIncludeTwoTop.findViewById(R.id.tv_right_top_left_title);
        GradientTextView mTvRightTopRightTitle = mIncludeTwoTop.findViewById(R.id.tv_right_top_right_title);

        // Each of the two header states contains both tab titles. cl_left_top is the look with the
        // first tab selected and cl_right_top the look with the second tab selected, so every
        // title is set twice.
        setTypeface(mTvLeftTopLeftTitle, mTvRightTopLeftTitle, mTvLeftTopRightTitle, mTvRightTopRightTitle);

        mTvLeftTopLeftTitle.setText(leftItemMsg.getTitle());
        mTvLeftTopRightTitle.setText(rightItemMsg.getTitle());
        mTvRightTopLeftTitle.setText(leftItemMsg.getTitle());
        mTvRightTopRightTitle.setText(rightItemMsg.getTitle());

        // The header starts in the first-tab state, which matches the constructor showing the left
        // pager.
        mClLeftTop.setVisibility(View.VISIBLE);
        mClRightTop.setVisibility(View.GONE);

        // Selecting the first tab shows its header state and the left pager, and hides the right
        // pager before calling onVisible. It then shows the left dots only for more than one left
        // fragment and always hides the right dots.
        mIncludeTwoTop.findViewById(R.id.click_one).setOnClickListener(v -> {
            mClLeftTop.setVisibility(View.VISIBLE);
            mClRightTop.setVisibility(View.GONE);
            mViewPagerLeft.setVisibility(View.VISIBLE);
            mViewPagerRight.setVisibility(View.GONE);
            onVisible();
            if ((mIndicatorLeftContainer != null) && (mFragmentsLeft.size() > 1)) {
                mIndicatorLeftContainer.setVisibility(View.VISIBLE);
            }
            if (mIndicatorRightContainer != null) {
                mIndicatorRightContainer.setVisibility(View.GONE);
            }
        });
        // Mirror of the first tab: the right pager and its dots replace the left ones, and the
        // right dots still need more than one right fragment.
        mIncludeTwoTop.findViewById(R.id.click_two).setOnClickListener(v -> {
            mClLeftTop.setVisibility(View.GONE);
            mClRightTop.setVisibility(View.VISIBLE);
            mViewPagerLeft.setVisibility(View.GONE);
            mViewPagerRight.setVisibility(View.VISIBLE);
            onVisible();
            if (mIndicatorLeftContainer != null) {
                mIndicatorLeftContainer.setVisibility(View.GONE);
            }
            if ((mIndicatorRightContainer != null) && (mFragmentsRight.size() > 1)) {
                mIndicatorRightContainer.setVisibility(View.VISIBLE);
            }
        });
    }
}
