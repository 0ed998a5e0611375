/*
 * A tab-like filter item that inflates a layout into itself, with a label TextView and a "new"
 * badge TextView, and keeps a Tag record of its name, type and new flag. The label can come from
 * the item_text XML attribute, from setItemName or from setData. setData also shows the badge when
 * the tag's new flag equals "1". Selecting the item restyles the label and hides the badge. A
 * click routed through setOnUnDoubleClickListener also hides the badge and sends a click report
 * before calling the caller's listener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.filterview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class FilterViewItem extends RelativeLayout {

    private TextView itemBtn;
    private TextView itemImg;

    private View mView;
    private boolean isSelected = false;
    /**
     * Starts as an empty Tag so setItemName and setType can write into it before any setData call;
     * after setData it is the caller's object, so later setters change that object.
     */
    private StudyCenterResponse.Tag mConfig = new StudyCenterResponse.Tag();

    public FilterViewItem(Context context) {
        this(context, null);
    }

    public FilterViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only the item_text attribute is read, and the TypedArray is recycled right after.
            TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.FilterViewItem);
            String mString = mArray.getString(R.styleable.FilterViewItem_item_text);
            mConfig.setName(mString);
            mArray.recycle();
        }
        // Runs after the attribute is read so the inflated label gets the XML text.
        initView();
    }

    public void initView() {
        // Attaching to this makes the layout's views children of this item, so findViewById on
        // mView finds them.
        mView = LayoutInflater.from(getContext()).inflate(com.evrirex.parentsmeeting.modules.studycenter.R.layout.layout_study_filter_view_item, this);

        itemBtn = (TextView) mView.findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_study_center_selected_btn);
        itemImg = (TextView) mView.findViewById(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_study_center_top_icon);
        setItemName(mConfig.getName());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super is called every time so the view's own selected state stays in step, but the
        // restyling runs only when the value actually changes.
        if (isSelected == selected) {
            return;
        }
        isSelected = selected;
        if (isSelected) {
            // The badge becomes INVISIBLE, keeping its space, and deselecting doesn't show it
            // again; only setData can bring it back.
            if (itemImg.getVisibility() == View.VISIBLE) {
                itemImg.setVisibility(View.INVISIBLE);
            }
            itemBtn.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.color_ffe02727));
            itemBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            itemBtn.setTextColor(UIUtil.getColor(com.evrirex.parentsmeeting.modules.studycenter.R.color.color_666666));
            itemBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public FilterViewItem setData(StudyCenterResponse.Tag data) {
        if (data == null) {
            return this;
        }
        mConfig = data;
        // An empty name keeps the current label text, yet mConfig is still replaced, so the label
        // and the stored name can differ.
        if (!TextUtils.isEmpty(data.getName())) {
            itemBtn.setText(data.getName());
        }
        if (mConfig != null && TextUtils.equals(mConfig.getHasNewTag(), "1")) {
            itemImg.setVisibility(View.VISIBLE);
        } else {
            itemImg.setVisibility(View.GONE);
        }
        return this;
    }
    public FilterViewItem setItemName(String mString) {
        if (!TextUtils.isEmpty(mString)) {
            itemBtn.setText(mString);
            mConfig.setName(mString);
        }
        return this;
    }

    public FilterViewItem setType(String mString) {
        if (!TextUtils.isEmpty(mString)) {
            mConfig.setType(mString);
        }
        return this;
    }

    public FilterViewItem setOnUnDoubleClickListener(final OnUnDoubleClickListener listener) {
        // The caller's listener is wrapped rather than set directly, so it must not be null or the
        // click throws after the report is sent.
        this.setOnClickListener(new OnUnDoubleClickListener(){
            @Override
            public void onUnDoubleClick(View v) {
                if (itemImg.getVisibility() == View.VISIBLE) {
                    itemImg.setVisibility(View.INVISIBLE);
                }
                // report the tab click before passing it on
                Map<String, String> params = new HashMap<>();
                params.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                params.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                if (mConfig != null) {
                    params.put("studytab", mConfig.getType());
                }
                XrsBury.clickBury4id("click_jbOPZPHf", params);
                listener.onUnDoubleClick(v);
            }
        });
        return this;
    }

    public String getType() {
        if (mConfig == null) {
            return "";
        }
        return mConfig.getType();
    }

    public boolean isNew() {
        // The flag is compared as the string "1"; any other value, including null, counts as not
        // new.
        if (mConfig != null && TextUtils.equals(mConfig.getHasNewTag(), "1")) {
            return true;
        }
        return false;
    }
}
