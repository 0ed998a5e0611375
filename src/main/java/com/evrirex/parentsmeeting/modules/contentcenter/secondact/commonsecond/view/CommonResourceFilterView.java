/*
 * Builds a horizontal filter bar that pairs a tab strip bound to a ViewPager2 with a text label
 * that opens a sort-way popup menu. loadrecommendWay fills the menu from channel tab items and
 * preselects the first one. A menu click updates the label and the stored type, reports through
 * FilterCallBack and logs a click event. Tab changes and label taps also go to that callback, so
 * setFilterCallBack must be called before any of these user actions. When an Activity is supplied,
 * its window is dimmed while the popup is open and restored when it is dismissed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view;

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

import androidx.viewpager2.widget.ViewPager2;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.PopupMenu;
import com.evrirex.ui.widget.PagerSlidingYabStripV2ForVP2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonResourceFilterView extends LinearLayout {

    private PagerSlidingYabStripV2ForVP2 tab;
    private ImageView ivIcon;
    private TextView recommendWay;
    private View mView;
    private PopupMenu mPopupMenu;
    /**
     * True when the device is a tablet in landscape mode; it is computed once in initView and
     * chooses how the popup's x offset is calculated.
     */
    private boolean padLand=true;

    public CommonResourceFilterView(Context context) {
        this(context, null);
    }

    public CommonResourceFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonResourceFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so mView is this view itself; that is why ivIcon can be found without
        // going through mView.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_resource_filter, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tab = mView.findViewById(R.id.tab);
        ivIcon = findViewById(R.id.tv_filter_recomm_way_iv);
        recommendWay = mView.findViewById(R.id.tv_filter_recomm_way);
        padLand= DeviceUtils.isTablet(getContext())&&PadAdaptionGlobalConfig.isLandscapeMode();
        mPopupMenu = new PopupMenu(mView.getContext(), new PopMenuListener() {
            @Override
            public void onMenuClick(int position, OpFunctionEntity opFunctionEntity) {
                // Only a different choice changes the label and currentType and notifies the
                // callback; picking the current entry again still sends the click event below.
                if (!TextUtils.equals(recommendWay.getText(), opFunctionEntity.getName())) {
                    recommendWay.setText(opFunctionEntity.getName());
                    currentType=opFunctionEntity.getType();
                    getFilterCallBack().onFilterItemClick(opFunctionEntity.getName());
                }
                // The event payload is a JSON object holding the chosen entry's type under the key
                // sortType.
                Map<String, String> map = new HashMap<>();
                map.put("sortType", opFunctionEntity.getType());
                XrsBury.clickBury4id("click_Q0GVbjna", JsonUtil.toJson(map));
            }
        });
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // backgroundAlpha dereferences mActivity, so the return to full opacity happens
                // only when an Activity was set.
                if (mActivity != null) {
                    backgroundAlpha(1f);
                }
            }
        });
        recommendWay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The callback is told about the tap before the menu is shown.
                getFilterCallBack().onFilterSec();
                // In pad landscape the x offset is built from this view's width plus the label's
                // width; otherwise it comes from the screen width. For example, with a 1080 px
                // screen and dp2px(106) giving 318, the offset is 762 px, and the y offset is the
                // negative of dp2px(7).
                if(padLand) {
                    mPopupMenu.showAsDropDown(tab,mView.getWidth()+recommendWay.getWidth() - XesDensityUtils.dp2px(106), -XesDensityUtils.dp2px(7), Gravity.BOTTOM | Gravity.LEFT);
                }else {
                    mPopupMenu.showAsDropDown(tab,XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(106), -XesDensityUtils.dp2px(7), Gravity.BOTTOM | Gravity.LEFT);
                }
                if (mActivity != null) {
                    // Dims the host window to 0.9 while the menu is open; the dismiss listener
                    // sets it back to 1.
                    backgroundAlpha(0.9f);
                }

            }
        });
    }

    public void setTitleList(ArrayList<String> list) {
        tab.setTitleList(list);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public void setIvIcon(ImageView ivIcon) {
        this.ivIcon = ivIcon;
    }

    public TextView getRecommendWay() {
        return recommendWay;
    }

    public void setRecommendWay(TextView recommendWay) {
        this.recommendWay = recommendWay;
    }

    public PagerSlidingYabStripV2ForVP2 getTab() {
        return tab;
    }

    public void setTab(PagerSlidingYabStripV2ForVP2 tab) {
        this.tab = tab;
    }

    /**
     * Makes the strip background transparent and binds it to the pager. Each page change is
     * forwarded to the callback as the previous and current positions.
     */
    public void setPagerSlidingTabStrip(ViewPager2 viewPager) {
        tab.setBackgroundColor(getResources().getColor(R.color.transparent));
        tab.setViewPager(viewPager);
        tab.setTabPaddingLeftRight(XesDensityUtils.dp2px(14));
        tab.setHasShadow(false);
        tab.setChangePage(new PagerSlidingYabStripV2ForVP2.ChangePage() {
            @Override
            public void changePage(int prePos, int curPos) {
                getFilterCallBack().onSwitchTab(prePos, curPos);
            }
        });
    }

    private Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Null or empty input leaves the label, currentType and menu data unchanged. Each item's name,
     * id (as code) and type become one menu entry. The first entry becomes the label and
     * currentType, so items [A, B] show A and make getRecommWay return A's type.
     */
    public void loadrecommendWay(ArrayList<RspWorkInfo.ChannelTabItem> filterList) {
        if(filterList==null||filterList.size()==0){
            return;
        }
        List<OpFunctionEntity> list=new ArrayList<>();
        for(int i=0;i<filterList.size();i++){
            OpFunctionEntity functionmodel=new OpFunctionEntity();
            functionmodel.setName(filterList.get(i).getName());
            functionmodel.setCode(filterList.get(i).getId());
            functionmodel.setType(filterList.get(i).getType());
            if(i==0){
                recommendWay.setText(functionmodel.getName());
                currentType=functionmodel.getType();
            }
            list.add(functionmodel);
        }

        mPopupMenu.setData(list);
    }
    /**
     * Type of the selected sort way; it stays null until loadrecommendWay gets a non-empty list or
     * a menu entry is picked.
     */
    private String currentType;
    public String getRecommWay() {
        return currentType;
    }

    private FilterCallBack mFilterCallBack;

    public FilterCallBack getFilterCallBack() {
        return mFilterCallBack;
    }

    public void setFilterCallBack(FilterCallBack filterCallBack) {
        this.mFilterCallBack = filterCallBack;
    }
    /**
     * 设置背景透明度
     * bgAlpha参数为float型
     */
    public void backgroundAlpha(float bgAlpha) {
        // Requires mActivity to be set. The alpha applies to the whole window, so 1f restores full
        // opacity.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Implemented by the host to react to a sort choice, a label tap and a tab switch.
     */
    public interface FilterCallBack {
        /**
         * 筛选
         *
         * @param text
         */
        void onFilterItemClick(String text);

        /**
         * Called on each tap of the label, before the popup is shown.
         */
        void onFilterSec();

        /**
         * 切换tab
         *
         * @param prePos
         * @param curPos
         */
        void onSwitchTab(int prePos, int curPos);
    }
}
