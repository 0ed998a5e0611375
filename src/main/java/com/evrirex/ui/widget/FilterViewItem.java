/*
 * A tab-like filter item that inflates a layout holding a label and a bottom indicator, and
 * restyles both when its selected state changes. initView runs from the constructor and caches the
 * two child views that setSelected, initData and setData then use.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;

public class FilterViewItem extends RelativeLayout {

    protected View mView;
    public TextView itemBtn;
    public TextView tvBottomRed;

    public FilterViewItem(Context context) {
        this(context, null);
    }

    public FilterViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLayoutData(int left, int right) {
        // The cast needs the item to already sit in a LinearLayout with layout params set; left
        // and right are taken in dp and converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        layoutParams.leftMargin = XesDensityUtils.dp2px(left);
        layoutParams.rightMargin = XesDensityUtils.dp2px(right);
        this.setLayoutParams(layoutParams);
    }

    public FilterViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        // Inflates straight into this layout. A layout supplied by an overriding getLayoutId must
        // contain views with the same two ids, because the lookups below depend on them. Such an
        // override also runs during construction.
        mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        itemBtn = (TextView) mView.findViewById(R.id.tv_study_center_selected_btn);
        tvBottomRed = (TextView) mView.findViewById(R.id.view_red);
    }

    public int getLayoutId() {
        return R.layout.layout_service_work_filter_view_item_uicomp;
    }

    private boolean isSelected = false;

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        if (isSelected) {
            itemBtn.getPaint().setFakeBoldText(true);
            itemBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));
            tvBottomRed.setVisibility(VISIBLE);
        } else {
            itemBtn.getPaint().setFakeBoldText(false);
            // INVISIBLE rather than GONE keeps the indicator's space, so the label does not shift
            // between states.
            tvBottomRed.setVisibility(INVISIBLE);
            itemBtn.setTextColor(getResources().getColor(R.color.COLOR_999999));
        }
    }

    public void initData(String data) {
        itemBtn.setText(data);
    }

    /**
     * Same as initData but returns the item for chaining.
     */
    public FilterViewItem setData(String name) {
        itemBtn.setText(name);
        return this;
    }

}
