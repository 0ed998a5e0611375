/*
 * A horizontal header bar that puts a tab strip beside a "recommend way" label, which opens a
 * popup menu of sort options. The layout is inflated into the view itself, and the popup is built
 * once in initView; its entries come from loadrecommendWay. A click on the label calls the
 * callback, shows the popup below the tab strip and dims the window when an Activity was set, and
 * dismissing the popup restores it. Choosing a new option updates the label and currentType and
 * reports the option's name, while tab changes are forwarded through setPagerSlidingTabStrip. The
 * FilterCallBack is used without a null check, so it must be set before the user can tap the label
 * or switch tabs.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf.PopMenuListener;
import com.evrirex.ui.widget.PagerSlidingYabStripV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能精选筛选视图
 */
public class ServiceWorkFilterView extends LinearLayout {

    private View mView;
    private PopupMenu mPopupMenu;
    private ImageView ivIcon;
    private TextView recommendWay;
    private LinearLayout llRecommendWay;
    private FilterCallBack mFilterCallBack;
    private PagerSlidingYabStripV2 tab;
    /**
     * Type of the selected sort option; set to the first entry by loadrecommendWay and changed by
     * popup picks, and read through getRecommWay.
     */
    private String currentType;
    /**
     * Window owner whose alpha is changed while the popup is open; while null, no dimming or
     * restoring happens.
     */
    private Activity mActivity;
    /**
     * Recomputed in initView; chooses which horizontal offset is used to place the popup.
     */
    private boolean padLand = true;

    public ServiceWorkFilterView(Context context) {
        this(context, null);
    }

    public ServiceWorkFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceWorkFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor, so every child view and the popup exist before any setter or
        // loader is called.
        initView();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // With this view passed as root, the layout is attached as children and inflate returns
        // this view, so mView.getWidth() later is this bar's own width.
        mView = LayoutInflater.from(getContext()).inflate(com.evrirex.parentsmeeting.modules.contentcenter.R.layout.layout_service_work_filter, this);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        tab = mView.findViewById(R.id.tab);
        ivIcon = findViewById(R.id.tv_filter_recomm_way_iv);
        this.llRecommendWay = mView.findViewById(R.id.ll_study_center_status);
        this.recommendWay = mView.findViewById(R.id.tv_filter_recomm_way);
        // True only on a tablet that is also in landscape mode.
        padLand = DeviceUtils.isTablet(getContext()) && PadAdaptionGlobalConfig.isLandscapeMode();
        //初始化筛选弹窗
        mPopupMenu = new PopupMenu(mView.getContext(), new PopMenuListener() {
            @Override
            public void onMenuClick(int index, OpFunctionEntity opFunctionEntity) {
                // Comparing with the label text makes the callback fire only on a real change;
                // picking the current option again still logs the click event below.
                if (!TextUtils.equals(recommendWay.getText(), opFunctionEntity.getName())) {
                    recommendWay.setText(opFunctionEntity.getName());
                    currentType = opFunctionEntity.getType();
                    // Requires setFilterCallBack to have been called, since the result is used
                    // directly.
                    getFilterCallBack().onFilterItemClick(opFunctionEntity.getName());
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sortType", opFunctionEntity.getType());
                XrsBury.clickBury4id("click_Q0GVbjna", JsonUtil.toJson(map));
            }
        });
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity only under the same condition that dimmed it on show.
                if (mActivity != null) {
                    backgroundAlpha(1f);
                }
            }
        });
        recommendWay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The callback is told about the tap before the popup appears.
                getFilterCallBack().onFilterSec();
                // The x offset puts the popup's left edge 106dp left of a right reference: this
                // bar's width plus the label width in tablet landscape, else the screen width. For
                // a 1080px screen at density 3, x = 1080 - 318 = 762px, with a 21px upward shift
                // from -7dp.
                if (padLand) {
                    //平板横屏
                    mPopupMenu.showAsDropDown(tab, mView.getWidth() + recommendWay.getWidth() - XesDensityUtils.dp2px(106), -XesDensityUtils.dp2px(7), Gravity.BOTTOM | Gravity.LEFT);
                } else {
                    mPopupMenu.showAsDropDown(tab, XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(106), -XesDensityUtils.dp2px(7), Gravity.BOTTOM | Gravity.LEFT);
                }
                if (mActivity != null) {
                    backgroundAlpha(0.9f);
                }
            }
        });
        // 24dp on a pad and 16dp otherwise, used as the tab strip's left padding and the
        // selector's right padding so both ends of the bar are inset equally.
        int padding = XesDensityUtils.dp2px((XesDeviceInfoUtils.isPad(getContext()) ? 24 : 16));
        tab.setPadding(padding, 0, 0, 0);
        llRecommendWay.setPadding(0, 0, padding, 0);
    }

    /**
     * 背景色透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Needs mActivity to be non-null; the callers inside this class check it first. An alpha
        // of 1 is fully opaque, and 0.9 is used while the popup is open.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }


    /**
     * 获取图标
     */
    public ImageView getIvIcon() {
        return ivIcon;
    }

    /**
     * 设置图标
     */
    public void setIvIcon(ImageView iv_icon) {
        // Only replaces the stored reference; the layout and listeners set up in initView keep
        // using the view found there.
        this.ivIcon = iv_icon;
    }


    /**
     * 获取推荐方式
     */
    public TextView getRecommendWay() {
        return recommendWay;
    }

    /**
     * 设置推荐方式
     */
    public void setRecommendWay(TextView recomm_way) {
        // Popup picks write to whichever label is stored here, but the click listener stays on the
        // view found in initView.
        this.recommendWay = recomm_way;
    }

    public PagerSlidingYabStripV2 getTab() {
        return tab;
    }

    public void setTab(PagerSlidingYabStripV2 tab) {
        this.tab = tab;
    }

    /**
     * 设置下划线自定义样式
     *
     * @param vp
     */
    public void setPagerSlidingTabStrip(ViewPager vp) {
        // The changePage hook forwards to the callback without a check, so set the callback before
        // the pager can change pages.
        tab.setDividerColor(getResources().getColor(com.evrirex.parentsmeeting.modules.contentcenter.R.color.transparent));
        tab.setBackgroundColor(getResources().getColor(com.evrirex.parentsmeeting.modules.contentcenter.R.color.transparent));
        tab.setTabTextAugmenter(XesDensityUtils.sp2px(17));
        tab.setViewPager(vp);
        tab.setIndicatorWidth(16);
        tab.setTabPaddingLeftRight(XesDensityUtils.dp2px(14));
        tab.setIndicatorTextSize(17);
        tab.setHasShadow(false);
        tab.setTextSize(17);
        tab.setChangePage(new PagerSlidingYabStripV2.ChangePage() {
            @Override
            public void changePage(int cur, int changelIndex) {
                getFilterCallBack().onSwitchTab(cur, changelIndex);
            }
        });
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 加载推荐方式筛选数据
     */
    public void loadrecommendWay(ArrayList<RspWorkInfo.ChannelTabItem> filterList) {
        // A null or empty list leaves the earlier menu entries, label and currentType as they
        // were.
        if (filterList == null || filterList.size() == 0) {
            return;
        }
        List<OpFunctionEntity> dataList1 = new ArrayList<>();
        OpFunctionEntity entity;
        for (int i = 0; i < filterList.size(); i++) {
            entity = new OpFunctionEntity();
            entity.setName(filterList.get(i).getName());
            // The item id is kept as the entity's code, and the type is what later becomes
            // currentType.
            entity.setCode(filterList.get(i).getId());
            entity.setType(filterList.get(i).getType());
            // The first item becomes the default label and type without notifying the callback.
            if (i == 0) {//默认第一个
                recommendWay.setText(entity.getName());
                currentType = entity.getType();
            }
            dataList1.add(entity);
        }
        mPopupMenu.setData(dataList1);
    }

    /**
     * Returns null until loadrecommendWay has received a non-empty list.
     */
    public String getRecommWay() {
        return currentType;
    }

    public FilterCallBack getFilterCallBack() {
        return mFilterCallBack;
    }

    public void setFilterCallBack(FilterCallBack filterCallBack) {
        this.mFilterCallBack = filterCallBack;
    }

    /**
     * 筛选与切换tab回调
     */
    public interface FilterCallBack {
        /**
         * Called on each label tap, before the popup is shown.
         */
        void onFilterSec();

        /**
         * Receives the name of the newly chosen option, only when it differs from the label.
         */
        void onFilterItemClick(String recommWay);

        /**
         * Receives the previous and new tab indexes reported by the tab strip.
         */
        void onSwitchTab(int oldTabIndex, int newTabIndex);
    }


}
