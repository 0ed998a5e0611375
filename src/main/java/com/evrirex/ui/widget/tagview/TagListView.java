package com.evrirex.ui.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.ui.component.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表：按 taglayoutId 为每个 Tag 生成一个 TagView，流式排列，点击回调 OnTagClickListener
 */
public class TagListView extends FlowLayout implements View.OnClickListener
{
    public interface OnTagCheckedChangedListener
    {
        void onTagCheckedChanged(TagView tagView, Tag tag);
    }

    public interface OnTagClickListener
    {
        void onTagClick(TagView tagView, Tag tag);
    }
    private final List<Tag> mTags = new ArrayList<>();
    protected boolean mIsDeleteMode;
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private OnTagClickListener mOnTagClickListener;
    private int taglayoutId = R.layout.tag;

    public TagListView(Context context)
    {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init()
    {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Clicks on children other than TagView are ignored but still tracked.
        if (v instanceof TagView)
        {
            final Tag tag = (Tag) v.getTag();

            if (mOnTagClickListener != null)
            {
                mOnTagClickListener.onTagClick((TagView) v, tag);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * create tag view with attrs
     *
     * @param tag
     */
    protected void inflateTagView(final Tag tag, boolean checkeEnable)
    {
        // taglayoutId (R.layout.tag unless set) must name a layout whose root is a TagView or this
        // cast fails. The view is inflated unattached and then added at the end.
        final TagView tagView = (TagView) LayoutInflater.from(getContext()).inflate(taglayoutId, this, false);
        tagView.setText(tag.getTitle());
        // The Tag is stored on its view so that onClick and getViewByTag can map views back to
        // data.
        tagView.setTag(tag);
        tagView.setChecked(tag.isChecked());
        tagView.setCheckEnable(checkeEnable);
        // Delete mode only affects tags inflated after it is set; existing views keep their
        // padding.
        if (mIsDeleteMode)
        {
            int rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), rightPadding, tagView.getPaddingBottom());
        }
        // A resource ID of 0 or less means none, so the layout's own background and drawables are
        // kept.
        if (tag.getBackgroundResId() > 0)
        {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0)
        {
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        }

        tagView.setOnClickListener(this);

        addView(tagView);
    }

    /**
     * add basic tag
     */
    public void addTag(int index, String title)
    {
        addTag(index, title, false);
    }

    /**
     * add basic tag
     */
    public void addTag(int index, String title,boolean checkeEnable)
    {
        final Tag tag = new Tag(index, title);
        addTag(tag,checkeEnable);
    }

    /**
     * add tag
     *
     * @param tag
     */
    public void addTag(Tag tag)
    {
        addTag(tag,false);
    }

    /**
     * add tag
     *
     * @param tag
     */
    public void addTag(Tag tag,boolean checkeEnable)
    {
        // mTags and the child views are appended together, so both keep the same order.
        mTags.add(tag);
        inflateTagView(tag,checkeEnable);
    }

    /**
     * add tags
     *
     * @param tag
     */
    public void addTags(List<Tag> tag)
    {
        addTags(tag,false);
    }

    /**
     * add tags
     *
     * @param tag
     */
    public void addTags(List<Tag> tag,boolean checkeEnable)
    {
        for (int i = 0; i < tag.size(); i++)
        {
            addTag(tag.get(i),checkeEnable);
        }
    }

    /**
     * get tag data
     *
     * @return
     */
    public List<Tag> getTags()
    {
        // This returns the live internal list, so changes to it are not mirrored in the views.
        return mTags;
    }

    /**
     * get tagview by tag data
     *
     * @return
     */
    public View getViewByTag(Tag tag)
    {
        return findViewWithTag(tag);
    }

    /**
     * remove tag
     *
     * @param tag
     */
    public void removeTag(Tag tag)
    {
        mTags.remove(tag);
        removeView(getViewByTag(tag));
    }

    public void setDeleteMode(boolean isDeleteMode)
    {
        mIsDeleteMode = isDeleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener)
    {
        mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener)
    {
        mOnTagClickListener = onTagClickListener;

    }

    public void setTags(List<? extends Tag> tags)
    {
        setTags(tags,false);

    }

    public void setTags(List<? extends Tag> tags,boolean checkeEnable)
    {
        // Views and data are cleared together before refilling, so the old tags do not remain in
        // either one.
        removeAllViews();
        mTags.clear();
        for (int i = 0; i < tags.size(); i++)
        {
            addTag(tags.get(i),checkeEnable);
        }

    }

    public int getTaglayoutId() {
        return taglayoutId;
    }

    public void setTaglayoutId(int taglayoutId) {
        this.taglayoutId = taglayoutId;
    }
}
