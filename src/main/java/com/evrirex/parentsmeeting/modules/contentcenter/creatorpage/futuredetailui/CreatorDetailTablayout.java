/*
 * Builds a row of tabs from a CreatorDetailTabEntity list, where each tab is an inflated item with
 * a label and an indicator image. setTypeInfos rebuilds the row and records each item layout's
 * label and image in mViewCache, and no tab is selected after a rebuild. A click, or setCurrentTab
 * with a matching entity, runs setCurrentUi. That method restyles the previous tab as unselected
 * and the new one with a visible indicator and bold darker text, then optionally notifies the
 * callback. getCurrentTabType reads the type from the selected tab's tagged entity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatorDetailTablayout extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private List<CreatorDetailTabEntity> mTypeInfos;
    private int curIndex;
    private LinearLayout mContentLayout;
    private View mCurrentView;
    private TabLayoutCallback mTabCallback;
    /**
     * Keyed by item layout; it is replaced on every rebuild, so views from an earlier list are no
     * longer found.
     */
    private Map<LinearLayout, ItemViewRoom> mViewCache = new HashMap<>();

    public CreatorDetailTablayout(Context context) {
        super(context);
        init(context);
    }

    public CreatorDetailTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreatorDetailTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_future_detail_tab, this, true);
        this.mContentLayout = (LinearLayout) findViewById(R.id.teacher_detail_tab_content_ll);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setTypeInfos(List<CreatorDetailTabEntity> typeInfos) {
        // A null or empty list keeps the current tabs instead of clearing them.
        if (XesEmptyUtils.isEmpty(typeInfos)) {
            return;
        }
        mTypeInfos = typeInfos;
        addTabViews();
    }

    private void addTabViews() {
        this.mContentLayout.removeAllViews();
        mViewCache = new HashMap<>();
        // Clearing the selection keeps setCurrentUi from restyling a view that is no longer shown.
        mCurrentView = null;
        int suggestWidth = XesScreenUtils.getSuggestWidth(mContext, true);
        // One fifth of the suggested width goes on each side: if it returns 1000, each side gets
        // 200 of padding, leaving 600 for the tabs.
        this.mContentLayout.setPadding(suggestWidth / 5, 0, suggestWidth / 5, 0);
        for (int i = 0; i < mTypeInfos.size(); i++) {
            CreatorDetailTabEntity item = mTypeInfos.get(i);
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_future_detail_tab, null);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Equal weight on every item makes the tabs share the content layout's space evenly.
            layoutParams.weight = 1;
            TextView textView = (TextView) itemLayout.findViewById(R.id.teacher_detail_tab_tv);
            textView.setText(item.getName());
            itemLayout.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) itemLayout.findViewById(R.id.teacher_detail_tab_iv);
            // The indicator stays hidden until its tab is selected.
            imageView.setVisibility(INVISIBLE);
            itemLayout.setTag(item);
            mViewCache.put(itemLayout, new ItemViewRoom(textView, imageView));
            itemLayout.setOnClickListener(this);
            this.mContentLayout.addView(itemLayout);
        }
    }

    @Override
    public void onClick(View v) {
        setCurrentUi(v, true);
    }

    public int getCurrentTabType() {
        if (mCurrentView != null) {
            CreatorDetailTabEntity typeInfoItem = (CreatorDetailTabEntity) mCurrentView.getTag();
            return typeInfoItem.getType();
        }
        // Returns 0 when no tab is selected, which callers cannot tell apart from a tab whose type
        // is 0.
        return 0;
    }

    public void setCurrentTab(CreatorDetailTabEntity typeInfo) {
        setCurrentTab(typeInfo, true);
    }

    public void setCurrentTab(CreatorDetailTabEntity typeinfo, boolean needCallback) {
        if (mViewCache == null || typeinfo == null) {
            return;
        }
        // Matching relies on CreatorDetailTabEntity.equals, and HashMap order is unspecified, so
        // if several entities are equal it is not defined which tab is picked.
        for (LinearLayout mView : mViewCache.keySet()) {
            CreatorDetailTabEntity typeInfoItem1 = (CreatorDetailTabEntity) mView.getTag();
            if (typeinfo.equals(typeInfoItem1)) {
                setCurrentUi(mView, needCallback);
                break;
            }
        }
    }

    /**
     * Unlike the filter layout, selecting the current tab again restyles it and fires the callback
     * again.
     */
    private void setCurrentUi(View v, boolean needCallback) {
        Object typeinfo = v.getTag();
        // Views without a tag are ignored.
        if (typeinfo == null) {
            return;
        }
        CreatorDetailTabEntity typeInfoItem = (CreatorDetailTabEntity) typeinfo;
        if (mCurrentView != null) {
            ItemViewRoom inCache = mViewCache.get(mCurrentView);
            if (inCache != null) {
                inCache.iv.setVisibility(INVISIBLE);
                inCache.tv.setTextColor(Color.parseColor("#666666"));
                inCache.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        mCurrentView = v;
        // v must be one of the item layouts built in addTabViews, since only those views are keys
        // in the cache.
        ItemViewRoom newViewRoom = mViewCache.get(mCurrentView);
        newViewRoom.iv.setVisibility(VISIBLE);
        newViewRoom.tv.setTextColor(Color.parseColor("#333333"));
        newViewRoom.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Passing needCallback as false lets callers select a tab from code without notifying the
        // listener.
        if (mTabCallback != null && needCallback) {
            mTabCallback.onSelected(typeInfoItem);
        }
    }

    public void setTabCallback(TabLayoutCallback tabCallback) {
        mTabCallback = tabCallback;
    }

    public interface TabLayoutCallback {
        void onSelected(CreatorDetailTabEntity typeInfoItem);
    }


    /**
     * Holds one tab's label and indicator, so restyling a tab needs no findViewById calls.
     */
    public class ItemViewRoom {
        public ImageView iv;
        public TextView tv;

        public ItemViewRoom(TextView textView, ImageView imageView) {
            this.tv = textView;
            this.iv=imageView;
        }
    }
}
