/*
 * Renders the coupon row (construct type 5) of a course introduction list as a single line of red
 * coupon-title tags. Tapping the row opens a coupon pager for the current course. initView caches
 * the root view and the tag container. Convert then fills the tags, wires a login-aware click
 * listener and reports an item-show event. On a tap, the entry's outer, section and construct
 * tracking parameters are merged into one map and handed to the pager. When the pager is
 * dismissed, a SuYangUpdateBtnEvent is posted on the default EventBus.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SuYangCouponItem extends CourseInstructBaseItem {

    private Context mContext;
    private View rootView;
    /**
     * Supplies the course id for the coupon pager. If it or its course message is null, a tap
     * creates no pager.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;
    private MaxLineFlex singleLineTags;
    private int dp_3;
    private int dp_1;

    public SuYangCouponItem(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        this.mContext = context;
        this.mCourseDetailMallEntity = courseDetailMallEntity;
        dp_3 = XesDensityUtils.dp2px(3);
        dp_1 = XesDensityUtils.dp2px(1);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_coupon;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 5;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // The whole row is kept as the click target.
        rootView = holder.getConvertView();
        singleLineTags = holder.getConvertView().findViewById(R.id.teacher_tags);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof CouponInfoEntity) {
            final CouponInfoEntity couponInfoEntity = (CouponInfoEntity) introductionItemBaseEntity;
            setCouponLabel(couponInfoEntity);
            // The override calls super.onLoginClick first, then opens the pager and records the
            // click.
            rootView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    super.onLoginClick(v);
                    showCouponListPager(getOutParams(introductionItemBaseEntity));
                    buryInstructItemClick(introductionItemBaseEntity);
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    /**
     * Copies outer, then section, then construct parameters into a new map, so later groups win on
     * shared keys: outer {k:1} plus construct {k:2} gives k=2. When the outer parameters are
     * empty, the other two groups are ignored and an empty map is returned.
     */
    public Map<String, Object> getOutParams(IntroductionItemBaseEntity item) {
        if (!XesEmptyUtils.isEmpty(item.getOutPublicBuryParams())) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(item.getOutPublicBuryParams());
            if (!XesEmptyUtils.isEmpty(item.getSectionPublicBuryParams())) {
                params.putAll(item.getSectionPublicBuryParams());
            }
            if (!XesEmptyUtils.isEmpty(item.getConstructPublicParams())) {
                params.putAll(item.getConstructPublicParams());
            }
            return params;
        }
        return new HashMap<String, Object>();
    }

    /**
     * Sends only when both a show event id and outer parameters are present. Show-pager parameters
     * are layered over the outer ones before being sent as JSON.
     */
    private void buryShowCouponPager(CouponInfoEntity couponInfoEntity) {
        String showPagerId = couponInfoEntity.getShowPagerId();
        if (!TextUtils.isEmpty(showPagerId) && !XesEmptyUtils.isEmpty(couponInfoEntity.getOutPublicBuryParams())) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(couponInfoEntity.getOutPublicBuryParams());
            if(!XesEmptyUtils.isEmpty(couponInfoEntity.getShowPagerParams())){
                params.putAll(couponInfoEntity.getShowPagerParams());
            }
            XrsBury.showBury4id(showPagerId, GSONUtil.GsonString(params));
        }
    }

    /**
     * Starts from an empty map so either group may be absent. Click-item parameters override outer
     * ones on shared keys.
     */
    protected Map<String, Object> getClickCouponBuryParams(CouponInfoEntity couponInfoEntity) {
        // 公共埋点信息（包括页面/区块公共）
        Map<String, Object> params = new HashMap<>();
        // 外部传入的埋点信息
        if (!XesEmptyUtils.isEmpty(couponInfoEntity.getOutPublicBuryParams())) {
            params.putAll(couponInfoEntity.getOutPublicBuryParams());
        }
        if (!XesEmptyUtils.isEmpty(couponInfoEntity.getClickCouponItemParams())) {
            params.putAll(couponInfoEntity.getClickCouponItemParams());
        }
        return params;
    }

    /**
     * 优惠卷弹框
     */
    public void showCouponListPager(Map<String,Object> buryParams) {
        // Without a course message there is no course id, so no pager is created.
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.getCourseMsg() != null) {
            SuYangCouponPager mCouponPager = new SuYangCouponPager(
                    mContext, mCourseDetailMallEntity.getCourseMsg().getCourseId(),buryParams,new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new SuYangUpdateBtnEvent());
                }
            });
            // Loading is started with initData right after construction.
            mCouponPager.initData();
        }
    }

    private void setCouponLabel(CouponInfoEntity entity) {
        List<CouponInfoEntity.CouponItem> couponInfoList = entity.getList();
        // A null or empty list returns before removeAllViews, so tags from an earlier bind stay in
        // place.
        if (couponInfoList == null || couponInfoList.size() == 0) {
            return;
        }
        singleLineTags.removeAllViews();
        // Caps the flex container at one line of tags.
        singleLineTags.setMaxLine(1);
        for (CouponInfoEntity.CouponItem item : couponInfoList) {
            String label = item.getTitle();
            // Coupons with an empty title add no tag.
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            singleLineTags.addView(initItemView(label));
        }
    }

    private TextView initItemView(String label) {
        // 创建视图对象
        CouponTagView view = new CouponTagView(mContext);
        // 初始化布局参数
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The child count is read before the new view is added, so only tags after the first get a
        // 4dp left margin. With three tags the margins are 0, 4 and 4.
        if (singleLineTags.getChildCount() > 0) {
            lp.setMargins(XesDensityUtils.dp2px(4), 0, 0, 0);
        }

        // Every tag uses the same fixed red color string.
        view.setData(label, "#f93834");

        // 设置布局参数
        view.setLayoutParams(lp);
        return view;
    }
}
