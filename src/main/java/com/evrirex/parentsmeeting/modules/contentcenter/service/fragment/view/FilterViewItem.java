/*
 * Draws one tab of a filter bar as a title plus a red underline, and keeps that tab's settings in
 * a TagEntity. The title can come from the item_text XML attribute, from setData or from
 * setItemName. Callers read the tab id, offset and classmate flag back from the current entity.
 * setSelected switches the text colour and shows or hides the underline.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.TagEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils.UIUtil;

/**
 * description : 顶部选项标签
 */

public class FilterViewItem extends RelativeLayout {
    private View mView;
    private TextView itemBtn;
    private TextView tvBottomRed;
    /**
     * Starts false, so calling setSelected(false) before any true call changes no colour or
     * visibility, and the layout's initial look stays.
     */
    private boolean isSelected = false;
    /**
     * Created up front so the constructor can store the XML title before initView reads it back.
     * setData may replace it with the caller's object.
     */
    private TagEntity mConfig = new TagEntity();

    public FilterViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterViewItem);
            String itemName = typedArray.getString(R.styleable.FilterViewItem_item_text);
            mConfig.setTitle(itemName);
            typedArray.recycle();//注意回收
        }
        // Runs after the attribute read so that setItemName shows the XML title.
        initView();
    }

    public FilterViewItem(Context context) {
        this(context, null);
    }

    public FilterViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        // Inflating with this as root attaches the layout to this view, so mView is this view
        // itself.
        mView = LayoutInflater.from(getContext()).inflate(com.evrirex.parentsmeeting.modules.contentcenter.R.layout.layout_service_work_filter_view_item, this);
        itemBtn = mView.findViewById(com.evrirex.parentsmeeting.modules.contentcenter.R.id.tv_study_center_selected_btn);
        tvBottomRed = mView.findViewById(com.evrirex.parentsmeeting.modules.contentcenter.R.id.view_red);
        /**初始化标题*/
        setItemName(mConfig.getTitle());
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super.setSelected still runs for every call, but colours change only when the state
        // actually flips.
        if (isSelected == selected) {
            return;
        }
        isSelected = selected;
        if (isSelected) {
            itemBtn.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.contentcenter.R.color.COLOR_333333));
            tvBottomRed.setVisibility(VISIBLE);
        } else {
            tvBottomRed.setVisibility(INVISIBLE);
            itemBtn.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.contentcenter.R.color.color_666666));
        }
    }

    /**
     * Keeps the caller's entity by reference, so later setTabOffset calls change that same object.
     * An empty title leaves the text shown before.
     */
    public FilterViewItem setData(TagEntity config) {
        if (null == config) {
            return this;
        }
        mConfig = config;
        if (!TextUtils.isEmpty(config.getTitle())) {
            itemBtn.setText(config.getTitle());
        }
        return this;
    }

    /**
     * @description 设置标签名称
     */
    public FilterViewItem setItemName(String itemName) {
        if (!TextUtils.isEmpty(itemName)) {
            itemBtn.setText(itemName);
            mConfig.setTitle(itemName);
        }
        return this;
    }

    /**
     * The listener is installed as the ordinary click listener, so it must also be a
     * View.OnClickListener.
     */
    public FilterViewItem setOnUnDoubleClickListener(OnUnDoubleClickListener onClickListener) {
        this.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * @description 获取单个tab的id
     */
    public int getTabId() {
        if (mConfig == null) {
            return 0;
        }
        return mConfig.getTabId();
    }

    /**
     * @description 获取tab的偏移位置
     */
    public int getTabOfset() {
        if (mConfig == null) {
            return 0;
        }
        return mConfig.getOffset();
    }

    /**
     * @description 设置tab的偏移位置
     */
    public void setTabOffset(int tabOffset) {
        mConfig.setOffset(tabOffset);
    }

    /**
     * @description 获取是否显示同学
     */
    public int isTabFilterClassmate() {
        return mConfig.getShowClassmate();
    }
}
