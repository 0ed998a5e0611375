/*
 * Builds a horizontal row of text tabs inside an inflated layout and keeps one tab highlighted.
 * addSubTab inflates a TextView for each label, appends it to the inner LinearLayout and records
 * it in subTabList, whose index is the position reported to the listener. A click or a selectTab
 * call updates currentSelectIndex, clears the style on every tab, then applies the selected colour
 * and background to the chosen one. Only clicks notify the OnItemClickListener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.subtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.ArrayList;
import java.util.List;

public class SubTabView extends FrameLayout {
    LinearLayout linearLayout;
    /**
     * Tabs in the order they were added to linearLayout, so a tab's index here equals the position
     * passed to the listener and to selectTab.
     */
    List<TextView> subTabList;
    OnItemClickListener onItemClickListener;
    /**
     * Starts at 0 with no call made, so a click on the first tab before any selectTab or other
     * click counts as a repeat and is ignored.
     */
    int currentSelectIndex;

    public interface OnItemClickListener {
        /**
         * 当点击事件
         */
        void onClick(int position);
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SubTabView(Context context) {
        this(context, null);
    }

    public SubTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subTabList = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.item_content_flow_subtab, this);
        // Runs after inflate so the container lookup finds the inflated child that addSubTab
        // appends to.
        bindView();
    }

    private void bindView() {
        linearLayout = (LinearLayout) findViewById(R.id.ll_content_flow_subtab);
    }

    /**
     * 添加Tab
     */
    public void addSubTab(String text) {
        // Inflated without a parent, so the XML root's layout params are dropped and the params
        // built below are used instead.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_content_flow_subtab_textview, null);
        textView.setText(text);
        // -2 is LayoutParams.WRAP_CONTENT for the width; the height is fixed at 24dp converted to
        // pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, XesDensityUtils.dp2px(24f));
        linearLayout.addView(textView, lp);
        // Read before the add below, so the first tab gets 0 and the second gets 1, matching their
        // indexes in subTabList.
        int position = subTabList.size();
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the tab that is already selected does nothing: no listener call and no
                // restyle.
                if (currentSelectIndex == position) {
                    return;
                } else {
                    currentSelectIndex = position;
                }
                // The listener runs before the restyle, so during the callback the previous tab
                // still shows as selected.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
                // Resets every tab including this one, which is why the selected style is applied
                // after this call and not before.
                resetOtherTabs();

                textView.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_000000));
                textView.setBackgroundResource(R.drawable.bg_content_flow_subtab_textview);
            }
        });
        subTabList.add(textView);
    }

    /**
     * 重置所有Tab的选中样式
     */
    private void resetOtherTabs() {
        for (int i = 0; i < subTabList.size(); i++) {
            TextView textView = subTabList.get(i);
            textView.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_666666));
            textView.setBackground(null);
        }

    }


    /**
     * 根据数组位置，设置点亮。不会触发onClick监听
     */
    public void selectTab(int position) {
        // Positions at or past the end are ignored; the position must also be non-negative, since
        // it goes straight to get.
        if (position < subTabList.size()) {
            currentSelectIndex = position;
            resetOtherTabs();
            subTabList.get(position).setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_000000));
            subTabList.get(position).setBackgroundResource(R.drawable.bg_content_flow_subtab_textview);
        }
    }

}
