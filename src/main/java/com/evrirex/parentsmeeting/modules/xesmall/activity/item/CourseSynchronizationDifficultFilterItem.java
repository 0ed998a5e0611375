/*
 * Renders one difficulty option, held in a DifficultEntity, as a text row in the shared grade
 * filter layout, with three looks. A selected option is red at size 16. An unselected option with
 * a non-empty action URL is underlined, light gray and shrunk to size 11. Any other option is dark
 * gray at size 16. Colours are resolved once in the constructor, and initView stores the TextView
 * that convert fills.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DifficultEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <p>
 * 同步课难度类项
 */
public class CourseSynchronizationDifficultFilterItem implements RItemViewInterface<DifficultEntity> {
    Context mContext;
    TextView tvName;
    int redColor;
    int blackColor;
    int urlColor;

    /**
     * All three colours are resolved once; urlColor serves the light gray look for options
     * carrying an action URL.
     */
    public CourseSynchronizationDifficultFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_F13232);
        urlColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_999999);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    /**
     * convert writes through this field, so initView must have run for the holder.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        tvName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    /**
     * Selection takes precedence over the action URL, so a selected option with a URL is drawn red
     * and not underlined.
     */
    @Override
    public void convert(ViewHolder holder, DifficultEntity entity, int position) {
        if (entity.isSelect()) {
            tvName.setTextSize(16);
            tvName.setTextColor(redColor);
            tvName.setText(entity.getName());
        } else if (!TextUtils.isEmpty(entity.getActionUrl())) {
            // The underline spans the whole name, from index 0 to its length.
            SpannableString spannableString = new SpannableString(entity.getName());
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
            tvName.setTextColor(urlColor);
            tvName.setTextSize(11);
            tvName.setText(spannableString);
        } else {
            // Size is set back to 16 here and in the selected branch, so a view that last showed a
            // URL option does not keep size 11.
            tvName.setTextColor(blackColor);
            tvName.setTextSize(16);
            tvName.setText(entity.getName());
        }
    }

    /**
     * Every difficulty option is shown, including those with an action URL.
     */
    @Override
    public boolean isShowView(DifficultEntity difficultEntity, int position) {
        return true;
    }
}
