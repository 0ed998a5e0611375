/*
 * Shows a horizontal row of category text tabs and reports which one the user picks. setFilterInfo
 * stores a list of CategoryBean items and rebuilds the row inside the inflated content layout.
 * Each tab is tagged with its bean, and the tab whose bean has selected == 1 starts out selected.
 * A click is matched back to the tab's position and handed to setCurrentIndex, which moves the
 * selected state and passes the bean and index to the callback. setCanClick can switch off user
 * clicks, but setCurrentIndex called from code ignores that flag.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;

import java.util.List;

public class CreatorDetailFilterLayout extends LinearLayout implements View.OnClickListener {
    /**
     * The tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private Context mContext;
    private int curIndex;
    private LinearLayout mContentLayout;
    private List<FollowContentCardEntity.CategoryBean> categoryList;
    /**
     * The currently selected tab; it stays null until a bean flagged selected is bound or a tab is
     * picked.
     */
    private TextView mCurrentView;
    private CreatorFilterCallback mFilterCallback;
    /**
     * Gates only user clicks in onClick; programmatic setCurrentIndex calls still go through.
     */
    private boolean canClick = true;

    public CreatorDetailFilterLayout(Context context) {
        super(context);
        init(context);
    }

    public CreatorDetailFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreatorDetailFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated views become children of this layout and the
        // content layout can be looked up by id right after.
        LayoutInflater.from(context).inflate(R.layout.layout_future_detail_filter, this, true);
        this.mContentLayout = (LinearLayout) findViewById(R.id.teacher_detail_tab_content_ll);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setFilterInfo(List<FollowContentCardEntity.CategoryBean> category) {
        categoryList = category;
        addTabViews();
    }

    private void addTabViews() {
        // A null list leaves the existing tabs as they are, while an empty list clears the row.
        if (categoryList == null) {
            return;
        }
        this.mContentLayout.removeAllViews();
        int size = categoryList.size();
        for (int i = 0; i < size; i++) {
            FollowContentCardEntity.CategoryBean item = categoryList.get(i);
            // The item is inflated without a parent, so its root layout params are not applied;
            // the params built below replace them.
            TextView itemTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_creator_detail_filter, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first tab gets a left margin, so every gap is 12dp: three tabs give 12 A 12
            // B 12 C 12.
            if (i == 0) {
                layoutParams.leftMargin = XesDensityUtils.dp2px(12.0F);
            }
            layoutParams.rightMargin = XesDensityUtils.dp2px(12.0F);
            itemTextView.setText(item.name);
            itemTextView.setLayoutParams(layoutParams);
            // The tag carries the bean, so setCurrentIndex can hand it to the callback without
            // indexing categoryList.
            itemTextView.setTag(item);
            // If several beans are flagged, each is drawn selected but only the last one becomes
            // mCurrentView.
            if (item.selected == 1) {
                itemTextView.setSelected(true);
                mCurrentView = itemTextView;
            }
            itemTextView.setOnClickListener(this);
            this.mContentLayout.addView(itemTextView);
        }
    }

    @Override
    public void onClick(View v) {
        if (!canClick) {
            return;
        }
        // Children are compared by identity, and their order matches categoryList, so the position
        // found is also the list index.
        int count = mContentLayout.getChildCount();
        for (int position = 0; position < count; position++) {
            TextView textView = (TextView) mContentLayout.getChildAt(position);
            if (textView == v) {
                setCurrentIndex(position);
                break;
            }
        }
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setCurrentIndex(int index) {
        // An index at or beyond the child count is logged and ignored.
        if (mContentLayout == null || mContentLayout.getChildCount() <= index) {
            logger.w("index out of mContentLayout's child count");
            return;
        }
        TextView newCurrentView = (TextView) mContentLayout.getChildAt(index);
        // Picking the tab that is already selected changes nothing and does not fire the callback
        // again.
        if (newCurrentView == mCurrentView) {
            return;
        }
        // no item may be preselected
        if (mCurrentView != null) {
            mCurrentView.setSelected(false);
        }
        newCurrentView.setSelected(true);
        mCurrentView = newCurrentView;
        // The callback runs only after the selection state has been updated.
        if (mFilterCallback != null) {
            FollowContentCardEntity.CategoryBean categoryBean = (FollowContentCardEntity.CategoryBean) newCurrentView.getTag();
            mFilterCallback.onSelected(categoryBean, index);
        }
    }

    public void setFilterCallback(CreatorFilterCallback filterCallback) {
        mFilterCallback = filterCallback;
    }

    public interface CreatorFilterCallback {
        void onSelected(FollowContentCardEntity.CategoryBean categoryBean, int position);
    }
}
