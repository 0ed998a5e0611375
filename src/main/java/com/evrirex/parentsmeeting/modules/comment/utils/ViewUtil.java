/*
 * Small view helpers for the comment screens: one fills a TabLayout's tabs with styled TextViews,
 * and the others show or hide the soft keyboard through InputMethodManager.
 */
package com.evrirex.parentsmeeting.modules.comment.utils;

import android.app.Activity;
import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.comment.R;

import java.util.List;

/**
 * 描述：操作view的工具类
 */
public class ViewUtil {
    /**
     * 为tab添加自定义view
     * @param textSize textview的字体大小
     */
    public static void addTabView(TabLayout tl,List<String> lt,int textSize){
        int count = lt.size();
        // The TabLayout must already hold at least lt.size() tabs, because getTabAt returns null
        // for an index out of range.
        for(int i =0;i<count;i++)
        {
            TabLayout.Tab tab = tl.getTabAt(i);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(ContextUtil.getContext());
            tv.setLayoutParams(lp);
            // The int goes through setTextSize(float), so the size is in sp.
            tv.setTextSize(textSize);
            // Only the first tab gets comment_color_ff5e50; every other tab gets
            // comment_color_212831.
            if (i == 0){
                tv.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.comment_color_ff5e50));
            }else {
                tv.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.comment_color_212831));
            }
            tv.setText(lt.get(i));
            tab.setCustomView(tv);
        }
    }


    /**
     * 隐藏键盘
     * @param activity activity
     */
    public static void hideInput(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor view, so if the window has none yet there is no
        // token and nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     * @param editText editText
     */
    public static void showInput(EditText editText){
        // Focus is requested first so the keyboard opens for this field.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) ContextUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
