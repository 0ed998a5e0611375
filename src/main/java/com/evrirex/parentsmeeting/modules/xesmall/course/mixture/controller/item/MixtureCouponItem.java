/*
 * Shows a coupon row on a mixture course detail page. It binds only items whose construct type is
 * 5, fills a one-line strip with the coupon titles, and on click builds a MixtureCouponPager for
 * the course's product. initView stores the root view and the tag strip in fields, and convert
 * then uses them, so initView must run on the same holder first. The click merges three groups of
 * bury params from the bound item into a new map for the pager and then records a click. Every
 * matching bind also records a show.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureCouponPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.CouponTagView;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixtureCouponItem extends CourseInstructBaseItem {
    private View rootView;
    /**
     * Tag container that setCouponLabel limits to one line. Its current child count also decides
     * the tag margins in initItemView.
     */
    private MaxLineFlex singleLineTags;
    private final Context mContext;
    /**
     * Course entity from the constructor. showCouponListPager reads the product id from it and
     * does nothing when it, or its course message, is null.
     */
    private final MixtureDetailMallEntity mCourseDetailMallEntity;
    public MixtureCouponItem(Context context, MixtureDetailMallEntity courseDetailMallEntity) {
        mContext=context;
        mCourseDetailMallEntity=courseDetailMallEntity;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_detail_instruction_coupon;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 5;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        rootView = holder.getConvertView();
        singleLineTags = holder.getConvertView().findViewById(R.id.teacher_tags);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        // Items of any other class are left untouched: no tags, no click handler and no show bury.
        if (introductionItemBaseEntity instanceof CouponInfoEntity) {
            CouponInfoEntity couponInfoEntity = (CouponInfoEntity) introductionItemBaseEntity;
            setCouponLabel(couponInfoEntity);
            // A new listener is set on each bind and captures the bound entity, so a recycled row
            // opens the pager with the params of the item it was bound to last.
            rootView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    showCouponListPager(getOutParams(introductionItemBaseEntity));
                    buryInstructItemClick(introductionItemBaseEntity);
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }
    /**
     * Builds a new map, so the entity's own maps are not changed. On a key clash, later groups
     * override earlier ones: out params first, then section params, then construct params. If the
     * out params are empty, the other two groups are ignored and an empty map is returned.
     */
    public Map<String, Object> getOutParams(IntroductionItemBaseEntity introductionItemBaseEntity) {
        if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getOutPublicBuryParams())) {
            Map<String, Object> outPublicBuryParams = new HashMap<>(introductionItemBaseEntity.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getSectionPublicBuryParams())) {
                outPublicBuryParams.putAll(introductionItemBaseEntity.getSectionPublicBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getConstructPublicParams())) {
                outPublicBuryParams.putAll(introductionItemBaseEntity.getConstructPublicParams());
            }
            return outPublicBuryParams;
        }
        return new HashMap<>();
    }
    /**
     * 弹出优惠券列表页弹窗页
     */
    public void showCouponListPager(Map<String,Object> outParams) {
        if(mCourseDetailMallEntity == null || mCourseDetailMallEntity.getCourseMsg() == null){
            return ;
        }
        // A missing product_id becomes an empty string instead of null. Any other value is turned
        // into text with toString, so an id of 123 becomes "123".
        Object product_id = mCourseDetailMallEntity.getOutPublicBuryParam().get("product_id");

        String productId = product_id !=null?((product_id).toString()):"";
        MixtureCouponPager couponListPager = new MixtureCouponPager(mContext,productId,outParams);
        // The pager is built and initData is called here. This method keeps no reference to it.
        couponListPager.initData();
    }

    //优惠券label的数据设置
    private void setCouponLabel(CouponInfoEntity couponInfoEntity) {
        List<CouponInfoEntity.CouponItem> couponItemList = couponInfoEntity.getList();
        // A null or empty list returns before removeAllViews, so in that case the strip is not
        // touched.
        if(couponItemList == null || couponItemList.isEmpty()) {
            return ;
        }
        singleLineTags.removeAllViews();
        singleLineTags.setMaxLine(1);
        // Null or empty titles are skipped, so three coupons where one has no title give two tags.
        for(CouponInfoEntity.CouponItem couponItem : couponItemList){
            String title = couponItem.getTitle();
            if(!TextUtils.isEmpty(title)) {
                singleLineTags.addView(initItemView(couponItem.getTitle()));
            }
        }
    }

    private TextView initItemView(String title) {
        CouponTagView itemTextView = new CouponTagView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // initItemView runs before addView, so the count is the number of tags already added. The
        // first tag gets no left margin and each later one gets 4dp.
        if(singleLineTags.getChildCount() > 0)
            layoutParams.setMargins(XesDensityUtils.dp2px(4),0,0,0);
        itemTextView.setData(title,"#f93834");
        itemTextView.setLayoutParams(layoutParams);
        return itemTextView;
    }
}
