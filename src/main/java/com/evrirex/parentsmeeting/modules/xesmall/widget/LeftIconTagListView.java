/*
 * Flow layout of clickable TagViews with optional left and right icons. mTags holds the Tag data
 * in the same order as the child views. Each view carries its Tag as its view tag, which lets
 * getViewByTag and removeTag find it again and lets onClick hand the Tag to the click listener.
 * All add overloads funnel into addTag(Tag, boolean), which records the tag and then builds its
 * view. setTags replaces everything.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.tagview.FlowLayout;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view itself is the click listener for every tag view, so one onClick serves them all.
 */
public class LeftIconTagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Read only while a tag view is being built, so it must be set before tags are added to take
     * effect.
     */
    private boolean mIsDeleteMode;
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Kept in step with the child views by addTag, removeTag and setTags.
     */
    private final List<Tag> mTags = new ArrayList<>();

    /**
     * 构造
     *
     * @param context
     */
    public LeftIconTagListView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public LeftIconTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LeftIconTagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 添加标签
     *
     * @param text
     */
    public void addTag(final int id, final String text) {
        // Tags added through this overload cannot be checked.
        addTag(id, text, false);
    }

    /**
     * 添加标签
     *
     * @param text
     * @param checkEnable
     */
    public void addTag(final int id, final String text, final boolean checkEnable) {
        addTag(new Tag(id, text), checkEnable);
    }

    /**
     * 添加标签
     *
     * @param tag
     */
    public void addTag(final Tag tag) {
        addTag(tag, false);
    }

    /**
     * 添加标签
     *
     * @param tag
     * @param checkEnable
     */
    public void addTag(final Tag tag, final boolean checkEnable) {
        // 添加到数据列表中
        mTags.add(tag);
        // 渲染
        inflateTagView(tag, checkEnable);
    }

    /**
     * 添加多个标签
     *
     * @param tags
     */
    public void addTags(final List<Tag> tags) {
        addTags(tags, false);
    }

    /**
     * 添加多个标签
     *
     * @param tags
     * @param checkEnable
     */
    public void addTags(final List<Tag> tags, final boolean checkEnable) {
        // Tags are appended after any existing ones, in list order.
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), checkEnable);
        }
    }

    /**
     * 获取标签列表
     *
     * @return
     */
    public List<Tag> getTags() {
        // Returns the live internal list, not a copy, so changing it does not add or remove views.
        return mTags;
    }

    /**
     * 获取绑定该Tag的View
     *
     * @param tag 绑定该Tag的数据
     * @return 如果有绑定的View，则返回该View。如果没有对应的View则返回null
     */
    public View getViewByTag(final Tag tag) {
        // findViewWithTag matches by equals on the view tag set in inflateTagView, and returns
        // null when no view carries the tag.
        return findViewWithTag(tag);
    }

    /**
     * 初始化配置
     */
    private void init() {
    }

    /**
     * 填充tag view
     *
     * @param tag
     * @param checkEnable
     */
    private void inflateTagView(final Tag tag, final boolean checkEnable) {
        // 拿到tag view
        TagView tagView = (TagView) inflate(getContext(), R.layout.tag, null);
        // 文本颜色
        if (tag.getTextColor() > 0) {
            tagView.setTextColor(getResources().getColor(tag.getTextColor()));
        }

        // 文本
        tagView.setText(tag.getTitle());
        // Storing the Tag on the view is what getViewByTag, removeTag and onClick rely on.
        tagView.setTag(tag);
        // inner padding
        tagView.setPadding(tag.getLeftPadding() > 0 ? tag.getLeftPadding() : 10, 8, tag.getRightPadding() > 0 ? tag.getRightPadding() : 10, 8);
        tagView.setChecked(tag.isChecked());
        if (tag.getTextSize() > 0) {
            tagView.setTextSize(tag.getTextSize());
        }
        // 可选
        tagView.setCheckEnable(checkEnable);
        // 删除模式下的tag皮肤
        if (mIsDeleteMode) {
            // In delete mode the right padding is replaced by 5dp, for example 10px on a density-2
            // screen, whatever the tag asked for.
            int drawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext()
                    .getResources().getDisplayMetrics());
            // 加上inner padding
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), drawablePadding, tagView.getPaddingBottom());
        }

        // 背景
        if (tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        // drawable
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            // A resource id of 0 means no drawable on that side, so a tag with only a left icon
            // shows nothing on the right.
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        }
        // The view is inflated with no parent and then added, so it gets this layout's default
        // layout params.
        tagView.setOnClickListener(this);
        // 添加到容器中
        addView(tagView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only TagView children carry a Tag, so other views are ignored apart from the tracking
        // call.
        if (v instanceof TagView) {
            TagView tagView = (TagView) v;
            Tag tag = (Tag) tagView.getTag();

            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(tagView, tag);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 移除标签
     *
     * @param tag
     */
    public void removeTag(final Tag tag) {
        // 移除数据列表中的tag
        mTags.remove(tag);
        // 移除tag view
        removeView(getViewByTag(tag));
    }

    /**
     * 是否删除模式
     *
     * @param isDeleteMode
     */
    public void setDeleteMode(final boolean isDeleteMode) {
        mIsDeleteMode = isDeleteMode;
    }

    /**
     * 设置tag选中事件监听
     *
     * @param l
     */
    public void setOnTagCheckedChangedListener(final OnTagCheckedChangedListener l) {
        mOnTagCheckedChangedListener = l;
    }

    /**
     * 设置tag点击事件监听
     *
     * @param l
     */
    public void setOnTagClickListener(final OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    /**
     * 添加多个标签
     *
     * @param tags
     */
    public void setTags(final List<? extends Tag> tags) {
        setTags(tags, false);
    }

    /**
     * 添加多个标签
     *
     * @param tags
     * @param checkEnable
     */
    public void setTags(final List<? extends Tag> tags, final boolean checkEnable) {
        // Old views and data are both cleared before the new list is added, so nothing accumulates
        // across calls.
        removeAllViews();
        mTags.clear();
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), checkEnable);
        }
    }


    /**
     * Tag点击事件监听器
     *
     */
    public interface OnTagClickListener {

        /**
         * Tag点击事件
         *
         * @param view 点击时对应的View
         * @param tag  该View所绑定的数据
         */
        void onTagClick(TagView view, Tag tag);
    }

    /**
     * Callback for a change in a tag's checked state, carrying the view and its Tag.
     */
    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView checkedView, Tag tag);
    }
}
