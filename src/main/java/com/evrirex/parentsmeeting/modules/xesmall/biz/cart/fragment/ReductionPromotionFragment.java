/*
 * Shows the 满减 course list in BasePromotionCourseListFragment and adds a header with the promotion
 * description and end time, taken from each list result. The description is drawn with every
 * keyword from the result's color list highlighted, longest keywords tried first. The header and
 * filter bar heights determine how far down the base class places the filter. Adds and page views
 * are reported like the other promotion lists.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget.CartActivityInfoPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 满减 */
public class ReductionPromotionFragment extends BasePromotionCourseListFragment {
    /**
     * The header block holding the description and end time; its measured height is used in
     * getFilterTopHeightDp.
     */
    private LinearLayout llReductionInfo;
    private TextView tvPromotionDesc;
    private TextView tvPromotionEndTime;
    private LinearLayout llFilterLinear;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain every id looked up in initView and returned by the id getters.
        return inflater.inflate(R.layout.fragment_biz_cart_promotion_reduction, container, false);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_additional_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.srl_refresh_layout;
    }

    @Override
    protected int getActivityInfoLayoutId() {
        return R.id.tv_reduction_activity_info;
    }

    @Override
    protected void setActivityInfoListener() {
        if (mTvActivityInfo != null) {
            mTvActivityInfo.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activityInfoEntities == null) {
                                return;
                            }
                            CartActivityInfoPager cartActivityInfoPager =
                                    new CartActivityInfoPager(mContext, activityInfoEntities);
                            cartActivityInfoPager.setCourseTitle("满减说明");
                            cartActivityInfoPager.show(v);
                            // Reports the activity-info click under the 02_32 key, unlike the
                            // 02_34 key used on the 换购 and multi-subject pages.
                            XrsBury.clickBury(getResources().getString(R.string.click_02_32_006));
                        }
                    });
        }
    }

    @Override
    protected void onListResult(boolean isRefresh, CartSecondListEntity cartSecondListEntity) {
        if (cartSecondListEntity == null || cartSecondListEntity.getPromotionInfo() == null) {
            return;
        }
        CartSecondListEntity.PromotionInfo promotionInfo = cartSecondListEntity.getPromotionInfo();
        String descStr = promotionInfo.getPromotionDesc();
        String endTimeStr = promotionInfo.getEndTime();
        // An empty description or end time leaves its TextView with its previous text, so stale
        // text from an earlier result can remain.
        if (!TextUtils.isEmpty(descStr)) {
            List<String> colorList = promotionInfo.getColorList();
            // The highlight colour is fixed here; with no keywords the description is set as plain
            // text.
            if (XesEmptyUtils.size(colorList) > 0) {
                tvPromotionDesc.setText(
                        matcherSearchText(Color.parseColor("#cc8951"), descStr, colorList));
            } else {
                tvPromotionDesc.setText(descStr);
            }
        }
        if (!TextUtils.isEmpty(endTimeStr)) {
            tvPromotionEndTime.setText("活动截止时间：" + endTimeStr);
        }
    }

    /** 高亮显示关键字（转义特殊字符，多关键字） */
    private static SpannableString matcherSearchText(
            int color, String originalText, List<String> matchedStr) {
        if (XesEmptyUtils.size(matchedStr) <= 0) {
            return new SpannableString(originalText);
        }
        // 以关键字长度降序，关键字过滤
        Collections.sort(
                matchedStr,
                new Comparator<String>() {
                    @Override
                    public int compare(String e1, String e2) {
                        return e2.length() - e1.length();
                    }
                });
        SpannableString spannableString = new SpannableString(originalText);
        try {
            StringBuilder keyRegular = new StringBuilder();
            for (int i = 0; i < XesEmptyUtils.size(matchedStr); i++) {
                keyRegular.append(Pattern.quote(matchedStr.get(i)));
                if (i != XesEmptyUtils.size(matchedStr) - 1) {
                    keyRegular.append("|");
                }
            }
            Pattern p = Pattern.compile(keyRegular.toString());
            Matcher m = p.matcher(spannableString);
            // Matches do not overlap, and each match gets its own span object, since one span
            // instance cannot cover several ranges.
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> cartCourseEntityList) {}

    @Override
    public void initView() {
        super.initView();
        tvPromotionDesc = (TextView) mView.findViewById(R.id.tv_promotion_desc);
        tvPromotionEndTime = (TextView) mView.findViewById(R.id.tv_promotion_end_time);
        llReductionInfo = (LinearLayout) mView.findViewById(R.id.ll_reduction_info);
        llFilterLinear = (LinearLayout) mView.findViewById(R.id.ll_mall_filter_linear);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initFilter();
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        // Mode 2, which differs from the mode 1 used by the other promotion lists.
        return new CartSecondListChecker(2);
    }

    @Override
    protected int getFilterTopHeightDp() {
        int reductionInfoHeight = llReductionInfo.getMeasuredHeight();
        int filterLinearHeight = llFilterLinear.getMeasuredHeight();
        return XesDensityUtils.px2dp(reductionInfoHeight + filterLinearHeight) + 50;
    }

    @Override
    protected void onPriceResult(CartSubPriceEntity cartSubPriceEntity) {
        // Only delegates to the base price handling, so the header does not change with prices.
        super.onPriceResult(cartSubPriceEntity);
    }

    @Override
    protected void buryAddCourse(List<CartCourseEntity> addCourseList) {
        super.buryAddCourse(addCourseList);
        // click_02_32_001
        if (XesEmptyUtils.isNotEmpty(addCourseList)) {
            try {
                List<String> courseId = new ArrayList<>();
                List<String> courseLock = new ArrayList<>();
                for (CartCourseEntity cartCourseEntity : addCourseList) {
                    courseId.add(String.valueOf(cartCourseEntity.getProductId()));
                    courseLock.add(cartCourseEntity.getStatus() == 11 ? "1" : "0");
                }
                String courseIdsJson = JsonUtil.objectToJson(courseId);
                String courseLocksJson = JsonUtil.objectToJson(courseLock);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_32_001),
                        courseIdsJson, courseLocksJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts pv_137 timing; onPause closes the same key with isHasExamUrl() as its extra
        // value.
        BuryUtil.pageStartBury(R.string.xesmall_pv_137, "");
    }

    /** 此处有捷径考试，需加上此方法 */
    @Override
    public void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_137, isHasExamUrl());
    }

    @Override
    public void onExamClick(int examPager) {
        // Only records the pager index for the base class.
        this.examPager = examPager;
    }
}
