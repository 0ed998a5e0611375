package com.evrirex.ui.widget.expandlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选页签条：一排标题，点一个标题在下方展开对应的筛选面板，再点或按返回收起。
 * 面板实现 ViewBaseAction 时，展开收起会通知它
 */
public class FilterExpandTabView extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#F13232");

    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> panels = new ArrayList<>();
    private PopupWindow popupWindow;
    private int selectedPosition = -1;

    public FilterExpandTabView(Context context) {
        this(context, null);
    }

    public FilterExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置标题和对应的筛选面板，两者按位置一一对应
     */
    public void setValue(List<String> titles, List<View> views) {
        removeAllViews();
        tabs.clear();
        panels.clear();
        if (titles == null || views == null) {
            return;
        }
        int count = Math.min(titles.size(), views.size());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            tab.setText(titles.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            panels.add(views.get(i));
        }
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }

    public String getTitle(int position) {
        if (position >= 0 && position < tabs.size()) {
            return tabs.get(position).getText().toString();
        }
        return "";
    }

    /**
     * 收起展开的面板
     *
     * @return 是否有面板被收起
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            hidePanel();
            return true;
        }
        return false;
    }

    private void toggle(int position) {
        boolean sameOpen = position == selectedPosition && popupWindow != null && popupWindow.isShowing();
        hidePanel();
        if (!sameOpen) {
            showPanel(position);
        }
    }

    private void showPanel(int position) {
        View panel = panels.get(position);
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        popupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetTabs();
            }
        });
        selectedPosition = position;
        tabs.get(position).setTextColor(COLOR_SELECTED);
        if (panel instanceof ViewBaseAction) {
            ((ViewBaseAction) panel).show();
        }
        popupWindow.showAsDropDown(this);
    }

    private void hidePanel() {
        if (popupWindow != null && popupWindow.isShowing()) {
            View panel = popupWindow.getContentView();
            if (panel instanceof ViewBaseAction) {
                ((ViewBaseAction) panel).hide();
            }
            popupWindow.dismiss();
        }
        resetTabs();
    }

    private void resetTabs() {
        selectedPosition = -1;
        for (TextView tab : tabs) {
            tab.setTextColor(COLOR_NORMAL);
        }
    }
}
