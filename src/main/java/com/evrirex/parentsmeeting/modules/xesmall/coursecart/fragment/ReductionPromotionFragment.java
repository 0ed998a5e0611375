/*
 * Shows the price-reduction promotion page of the course cart on top of
 * BasePromotionCourseListFragment. Besides the view ids, checker and button swapping the base
 * class asks for, it writes the promotion description and end time from each list response,
 * coloring the phrases the response lists. It also shows or hides a promotion row after each price
 * response. It reports the top offset for its filter from measured view heights and records
 * analytics on add-to-cart, on the rules pager and when the page is shown or left. initView must
 * run before the result callbacks, which write into the views it finds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartSecondListChecker;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartSubPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget.CartActivityInfoPager;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReductionPromotionFragment extends BasePromotionCourseListFragment {

    private TextView tvPromotionDesc;
    private TextView tvPromotionEndTime;
    private TextView mTvAddCart;
    private LinearLayout llReductionInfo;
    private LinearLayout llFilterLinear;
    private View llPromotionShow;
    private TextView mTvAddCartUnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_cart_promotion_reduction, container,false);
    }

    @Override
    protected int getRecyclerViewId() {
        // The recycler and refresh-layout ids are the same as on the other promotion pages; only
        // the activity-info id differs.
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
        // Nothing is attached when the base class found no activity-info view.
        if (mTvActivityInfo != null) {
            mTvActivityInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the activity info exists is ignored. Otherwise a new pager
                    // titled "满减说明" is shown from the tapped view, and the click is recorded.
                    if(activityInfoEntities == null) {
                        return;
                    }
                    CartActivityInfoPager cartActivityInfoPager = new CartActivityInfoPager(mContext, activityInfoEntities);
                    cartActivityInfoPager.setCourseTitle("满减说明");
                    cartActivityInfoPager.show(v);
                    XrsBury.clickBury(getResources().getString(R.string.click_02_32_006));
                }
            });
        }
    }

    @Override
    protected void onListResult(boolean isNetSuccess, CartSecondListEntity bean) {
        // Returns without touching the views when the response or its promotion info is missing,
        // so any earlier text stays.
        if (bean == null || bean.getPromotionInfo() == null){
            return;
        }
        CartSecondListEntity.PromotionInfo promotionInfo = bean.getPromotionInfo();
        String promotionDesc = promotionInfo.getPromotionDesc();
        String endTime = promotionInfo.getEndTime();
        // An empty description or end time leaves that view as it was. With a non-empty color
        // list, the listed phrases in the description are drawn in one fixed color; otherwise the
        // plain text is set.
        if (!TextUtils.isEmpty(promotionDesc)){
            List<String> colorList = promotionInfo.getColorList();
            if (ListUtil.size(colorList) > 0){
                SpannableString spannableString = matcherSearchText(Color.parseColor("#cc8951"), promotionDesc, colorList);
                tvPromotionDesc.setText(spannableString);
            }else {
                tvPromotionDesc.setText(promotionDesc);
            }
        }
        if (!TextUtils.isEmpty(endTime)){
            // The end time is shown exactly as received, after a fixed label.
            tvPromotionEndTime.setText("活动截止时间："+endTime);
        }
    }

    @Override
    protected void updatePayTvStatus(List<CartCourseEntity> checkedList) {
        // Shows the disabled button for a null or empty selection and the active one otherwise;
        // INVISIBLE keeps both buttons' space reserved.
        if (checkedList == null || checkedList.isEmpty()) {
            mTvAddCart.setVisibility(View.INVISIBLE);
            mTvAddCartUnable.setVisibility(View.VISIBLE);
        } else {
            mTvAddCart.setVisibility(View.VISIBLE);
            mTvAddCartUnable.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将文本中与列表中任一词匹配的部分设为指定颜色（长词优先）
     * @param color
     * @param text
     * @param list
     * @return
     */
    private static SpannableString matcherSearchText(int color, String text, List<String> list) {
        // A list with no entries returns the text with no color.
        if (ListUtil.size(list) <= 0){
            return new SpannableString(text);
        }
        // Sorts the given list in place, longest word first. Regex alternation takes the first
        // alternative that matches at a position, so with "满100" and "满1000" the text "满1000减" has
        // all of "满1000" colored, not just "满100".
        Collections.sort(list, new Comparator<String>() {
            public int compare(String t1, String t2) {
                return t2.length() - t1.length();
            }
        });
        SpannableString spannable = new SpannableString(text);
        try {
            // Each word goes through Pattern.quote, so characters such as "." or "+" match
            // literally. The words are joined with "|" and no separator follows the last one, so
            // ["满1000","满100"] becomes two quoted words around a single "|".
            StringBuilder stringBuilder = new StringBuilder();
            int size = ListUtil.size(list);
            for (int i = 0; i < size; i++) {
                stringBuilder.append(Pattern.quote(list.get(i)));
                if (i == ListUtil.size(list) - 1){
                    continue;
                }else {
                    stringBuilder.append("|");
                }
            }
            String regex = stringBuilder.toString();
            Pattern patterns = Pattern.compile(regex);
            Matcher matchers = patterns.matcher(spannable);
            // find() resumes after each match, so matches never overlap. Each match gets its own
            // ForegroundColorSpan, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // outside the span.
            while (matchers.find()) {
                int start = matchers.start();
                int end = matchers.end();
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannable;
    }


    @Override
    public void initView() {
        // The base setup runs before this layout's views are looked up in mView.
        super.initView();
        tvPromotionDesc = mView.findViewById(R.id.tv_promotion_desc);
        tvPromotionEndTime = mView.findViewById(R.id.tv_promotion_end_time);
        mTvAddCart = mView.findViewById(R.id.tv_cart_list_pay);
        llReductionInfo = mView.findViewById(R.id.ll_reduction_info);
        llFilterLinear = mView.findViewById(R.id.ll_mall_filter_linear);

        // Tapping the enabled button calls the base class's addToCart().
        mTvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        mTvAddCartUnable = mView.findViewById(R.id.tv_cart_list_pay_unable);
        llPromotionShow = mView.findViewById(R.id.ll_promotion_show);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only adds initFilter() after the base setup; the promotion texts arrive later through
        // onListResult.
        super.initData(savedInstanceState);
        initFilter();
    }

    @Override
    protected CartSecondListChecker getCartSecondListChecker() {
        // The checker argument is 2, while the other two promotion pages pass 1.
        return new CartSecondListChecker(2);
    }

    @Override
    protected int getFilterTopHeightDp() {
        // The two measured heights are summed in pixels, converted to dp, truncated and added to a
        // fixed 50. At a density of 2, 100 px plus 140 px is 120 dp, so the result is 170.
        // Measured heights are 0 before layout, which gives just 50.
        return 50 +  (int) DensityUtil.px2dp(llReductionInfo.getMeasuredHeight() + llFilterLinear.getMeasuredHeight());
    }


    @Override
    protected void onPriceResult(CartSubPriceEntity cartSubPriceEntity) {
        // The base handling runs first. A null result returns early and leaves the promotion row
        // as it was.
        super.onPriceResult(cartSubPriceEntity);
        if (cartSubPriceEntity == null) {
            return;
        }

        String promotionPrice = cartSubPriceEntity.getPromotionPrice();
        // The row shows only for a non-empty price that is not exactly "0"; a value such as "0.00"
        // is not equal to "0" and still shows it.
        if(!TextUtils.isEmpty(promotionPrice) && !"0".equals(promotionPrice)) {
            llPromotionShow.setVisibility(View.VISIBLE);
        } else {
            llPromotionShow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void buryAddCourse(List<CartCourseEntity> checkedList) {
        // After the base analytics, this builds parallel product-id and course-type lists in
        // checkedList order, where status 11 maps to "1" and any other status to "0". Both lists
        // are serialized with JsonUtil.objectToJson and sent with this page's click string.
        super.buryAddCourse(checkedList);
        if (ListUtil.isNotEmpty(checkedList)) {
            try {
                List<String> productIds = new ArrayList<>();
                List<String> courseTypes = new ArrayList<>();
                for (CartCourseEntity cartCourseEntity : checkedList) {
                    productIds.add(String.valueOf(cartCourseEntity.getProductId()));
                    courseTypes.add(cartCourseEntity.getStatus() == 11 ? "1" : "0");
                }
                String pId = JsonUtil.objectToJson(productIds);
                String cType = JsonUtil.objectToJson(courseTypes);
                XrsBury.clickBury(getResources().getString(R.string.xesmall_click_02_32_001), pId, cType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExamClick(int pager) {
        // Only stores the page number in the inherited examPager field.
        examPager = pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view record; onPause ends it with the same resource and passes
        // isHasExamUrl().
        BuryUtil.pageStartBury(R.string.xesmall_pv_137, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_137, isHasExamUrl());
    }
}
