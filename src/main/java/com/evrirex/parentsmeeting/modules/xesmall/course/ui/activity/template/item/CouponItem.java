/*
 * Renders the coupon block of the course introduction list. isShowView accepts COUPON_TYPE
 * entities. convert lays out each non-empty coupon title as a tag in a one-line row and sets a
 * LoginClickListener that opens SuYangCouponPager for the course held in the
 * CourseDetailMallEntity passed to the constructor. The tracking parameters handed to the pager
 * come from getOutParams, and when the popup is dismissed a SuYangUpdateBtnEvent is posted on the
 * default EventBus. initView must run before convert, because convert uses the cached root view
 * and tag row.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.SuYangCouponPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.SuYangUpdateBtnEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget.CouponTagView;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的课券
 */
public class CouponItem extends CourseInstructBaseItem {

    private View rootView;
    private Context mContext;
    private MaxLineFlex singleLineTags;
    /**
     * Shared by every bind; its course message supplies the course id for the pager.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;

    private int dp_3;
    private int dp_1;

    public CouponItem(Context mContext, CourseDetailMallEntity courseDetailMallEntity) {
        this.mContext = mContext;
        this.mCourseDetailMallEntity = courseDetailMallEntity;
        dp_3 = XesDensityUtils.dp2px(3);
        dp_1 = XesDensityUtils.dp2px(1);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_coupon;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        return introductionItemBaseEntity.getConstructType() == IntroductionItemBaseEntity.COUPON_TYPE;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        rootView = holder.getConvertView();
        singleLineTags = (MaxLineFlex) holder.getConvertView().findViewById(R.id.teacher_tags);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity entity, int position) {
        if (entity instanceof CouponInfoEntity) {
            CouponInfoEntity couponInfoEntity = (CouponInfoEntity) entity;
            setCouponLabel(couponInfoEntity);
            rootView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    // The base handler runs first; then the pager opens and the click is reported.
                    super.onLoginClick(v);
                    showCouponListPager(getOutParams(couponInfoEntity));
                    buryInstructItemClick(entity);
                }
            });
            // Reported on each bind, like the activity item.
            buryInstructItemShow(entity);
        }
    }

    /**
     * Merges the outer, section and construct public parameters into a new map in that order, so
     * later maps win on a shared key: outer {a:1} with section {a:2} gives {a:2}. If the outer map
     * is null or empty, the result is an empty map even when the other two hold values.
     */
    public Map<String, Object> getOutParams(IntroductionItemBaseEntity entity){
        if (!XesEmptyUtils.isEmpty(entity.getOutPublicBuryParams())) {
            Map<String, Object> clickMap = new HashMap<>();
            clickMap.putAll(entity.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(entity.getSectionPublicBuryParams())) {
                clickMap.putAll(entity.getSectionPublicBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(entity.getConstructPublicParams())) {
                clickMap.putAll(entity.getConstructPublicParams());
            }
            return clickMap;
        }
        return new HashMap<>();
    }

    private void buryShowCouponPager(CouponInfoEntity couponInfoEntity) {
        // Reports only when both a pager show id and outer public parameters exist; the pager
        // parameters are laid over the outer ones.
        String showId = couponInfoEntity.getShowPagerId();
        if (!TextUtils.isEmpty(showId) && !XesEmptyUtils.isEmpty(couponInfoEntity.getOutPublicBuryParams())) {
            Map<String, Object> clickMap = new HashMap<>();
            clickMap.putAll(couponInfoEntity.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(couponInfoEntity.getShowPagerParams())) {
                clickMap.putAll(couponInfoEntity.getShowPagerParams());
            }
            XrsBury.showBury4id(showId, GSONUtil.GsonString(clickMap));
        }
    }

    /**
     * 点击优惠券列表单个item
     *
     * @return 点击弹框时候的参数
     */
    protected Map<String, Object> getClickCouponBuryParams(CouponInfoEntity couponInfoEntity) {
        // Always returns a new map, which is empty when neither source has entries. Coupon item
        // parameters override outer ones on a shared key.
        Map<String, Object> maps = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(couponInfoEntity.getOutPublicBuryParams())) {
            maps.putAll(couponInfoEntity.getOutPublicBuryParams());
        }
        if (!XesEmptyUtils.isEmpty(couponInfoEntity.getClickCouponItemParams())) {
            maps.putAll(couponInfoEntity.getClickCouponItemParams());
        }
        return maps;
    }

    public void showCouponListPager(Map<String, Object> maps) {
        // Without the mall entity or its course message there is no course id, so no pager is
        // created and the call does nothing.
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            // The pager is not kept in a field; initData is called on it straight away.
            new SuYangCouponPager(mContext, mCourseDetailMallEntity.getCourseMsg().getCourseId(), maps, new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    // Posted once the popup closes, so subscribers to this event learn the coupon
                    // list was dismissed.
                    EventBus.getDefault().post(new SuYangUpdateBtnEvent());
                }
            }).initData();
        }
    }

    private void setCouponLabel(CouponInfoEntity couponInfoEntity) {
        List<CouponInfoEntity.CouponItem> tagsList = couponInfoEntity.getList();
        // A null or empty list leaves the row untouched, so tags from an earlier bind stay
        // visible.
        if (tagsList != null && tagsList.size() != 0) {
            // Clearing first stops tags from piling up when the same row is bound again.
            singleLineTags.removeAllViews();
            singleLineTags.setMaxLine(1);

            for (int i = 0; i < tagsList.size(); i++) {
                CouponInfoEntity.CouponItem couponItem = tagsList.get(i);
                String title = couponItem.getTitle();
                // Blank titles are skipped: titles A, empty, B give two tags.
                if (TextUtils.isEmpty(title)) {
                    continue;
                }
                singleLineTags.addView(initItemView(title));
            }
        }
    }

    private TextView initItemView(String title) {
        CouponTagView tagView = new CouponTagView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only tags after the first get a 4dp left margin. Skipped titles are never added, so the
        // first non-empty title always sits flush.
        if (singleLineTags.getChildCount() > 0) {
            layoutParams.setMargins(XesDensityUtils.dp2px(4), 0, 0, 0);
        }
        tagView.setData(title, "#f93834");
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }
}
