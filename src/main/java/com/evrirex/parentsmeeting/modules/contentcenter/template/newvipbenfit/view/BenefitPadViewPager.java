/*
 * Builds the two side-by-side benefit panes of the tablet layout from a NewVipBenefitEntity. It
 * fills the pager and indicator fields inherited from BaseBenefitViewPager and sets up the left
 * pager from the first item. A right pager is set up only when the item list holds exactly two
 * items. Each pane gets its own header with a title, an icon and an optional countdown row that
 * hides itself once the countdown reaches zero.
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

/**
 * Unlike the phone variant, both panes show at the same time, so there is no tab switching here:
 * the right pane is shown or hidden once, in the constructor.
 */
public class BenefitPadViewPager extends BaseBenefitViewPager {

    /**
     * The four inherited fields must be looked up before initLeftViewPager and initRightViewPager
     * run, because those calls and the indicator checks below work on them. The item list must
     * hold at least one item, since index 0 is read directly.
     */
    public BenefitPadViewPager(final View view, FragmentActivity activity, NewVipBenefitEntity mTemplate) {
        mViewPagerLeft = view.findViewById(R.id.view_pager_left);
        mViewPagerRight = view.findViewById(R.id.view_pager_right);
        mIndicatorLeftContainer = view.findViewById(R.id.indicator_container_left);
        mIndicatorRightContainer = view.findViewById(R.id.indicator_container_right);

        mViewPagerLeft.setVisibility(View.VISIBLE);
        NewVipBenefitEntity.ItemMsgBean itemMsg1 = mTemplate.getItemList().get(0).getItemMsg();
        initLeftViewPager(itemMsg1.getType(), itemMsg1, mTemplate, activity);
        initLeftTitle(view, itemMsg1);
        // Exactly two items turns on the right column. Any other count, such as one or three,
        // leaves only the left pane and ignores items past the first.
        if ((mTemplate.getItemList() != null) && (mTemplate.getItemList().size() == 2)) {
            view.findViewById(R.id.cl_right).setVisibility(View.VISIBLE);
            mViewPagerRight.setVisibility(View.VISIBLE);
            NewVipBenefitEntity.ItemMsgBean itemMsg2 = mTemplate.getItemList().get(1).getItemMsg();
            initRightViewPager(itemMsg2.getType(), itemMsg2, mTemplate, activity);
            initRightTitle(view, itemMsg2);
        } else {
            // INVISIBLE rather than GONE keeps the right column's layout space, so the left pane
            // keeps its half-width position.
            view.findViewById(R.id.cl_right).setVisibility(View.INVISIBLE);
            if (mIndicatorRightContainer != null) {
                mIndicatorRightContainer.setVisibility(View.GONE);
            }
        }
        // The right indicator dots appear only when the right pager holds more than one fragment.
        // With zero or one fragment they stay hidden, whichever branch ran above.
        if ((mIndicatorRightContainer != null) && (mFragmentsRight.size() > 1)) {
            mIndicatorRightContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the views inside the left header include and stores its countdown view in
     * titleCountDownViewLeft for the inherited code. It shows the benefit icon on the left header
     * only.
     */
    private void initLeftTitle(final View view, NewVipBenefitEntity.ItemMsgBean itemMsgBean) {
        ConstraintLayout includeSingleTopLeft = view.findViewById(R.id.include_single_top_left);
        GradientTextView leftTitle = includeSingleTopLeft.findViewById(R.id.tv_title);
        ImageView ivBenefitIcon = includeSingleTopLeft.findViewById(R.id.iv_benefit_icon);

        GradientTextView countDownTitle = includeSingleTopLeft.findViewById(R.id.tv_count_down_title);
        titleCountDownViewLeft = includeSingleTopLeft.findViewById(R.id.title_count_down_view);
        LinearLayout countDownTitleLayout = includeSingleTopLeft.findViewById(R.id.ly_count_down_title_layout);


        leftTitle.setText(itemMsgBean.getTitle());
        setTypeface(leftTitle, countDownTitle);
        // A non-empty countdown string is parsed with Integer.valueOf, which throws
        // NumberFormatException on a non-numeric value. When the listener reports zero or less
        // remaining, the row is hidden by posting through AppMainHandler. With no countdown,
        // stop() is called and the row is hidden at once.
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
        ivBenefitIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Works like initLeftTitle on the right header include, storing titleCountDownViewRight. The
     * only difference is that the benefit icon is always hidden here, so only the left header ever
     * shows it.
     */
    private void initRightTitle(final View view, NewVipBenefitEntity.ItemMsgBean itemMsgBean) {
        ConstraintLayout includeSingleTopRight = view.findViewById(R.id.include_single_top_right);
        GradientTextView rightTitle = includeSingleTopRight.findViewById(R.id.tv_title);
        ImageView ivBenefitIcon = includeSingleTopRight.findViewById(R.id.iv_benefit_icon);

        GradientTextView countDownTitle = includeSingleTopRight.findViewById(R.id.tv_count_down_title);
        titleCountDownViewRight = includeSingleTopRight.findViewById(R.id.title_count_down_view);
        LinearLayout countDownTitleLayout = includeSingleTopRight.findViewById(R.id.ly_count_down_title_layout);

        setTypeface(rightTitle, countDownTitle);

        rightTitle.setText(itemMsgBean.getTitle());
        if (!TextUtils.isEmpty(itemMsgBean.getCountDownTime())) {
            titleCountDownViewRight.setOnCallBackListener(millisRemaining -> {
                if (millisRemaining <= 0) {
                    AppMainHandler.post(() -> countDownTitleLayout.setVisibility(View.GONE));
                }
            });
            countDownTitleLayout.setVisibility(View.VISIBLE);
            titleCountDownViewRight.setCountDownTime(Integer.valueOf(itemMsgBean.getCountDownTime()), true);
        } else {
            titleCountDownViewRight.stop();
            countDownTitleLayout.setVisibility(View.GONE);
        }
        ivBenefitIcon.setVisibility(View.GONE);
    }

}
