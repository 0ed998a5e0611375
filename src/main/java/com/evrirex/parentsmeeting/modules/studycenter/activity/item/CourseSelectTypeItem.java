/*
 * Shows one subject in a course selection list, with the name in one of two colors. The
 * constructor reads both colors once and fixes whether the divider under the row is shown.
 * initView looks up the name label and the divider and applies that visibility. convert then
 * paints the name in the red color when the entity is selected and in the black color otherwise,
 * and sets the text. isShowView accepts every entity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CouStatusEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <pre>
 *     desc   : 课程选择科目的item
 * </pre>
 */
public class CourseSelectTypeItem implements RItemViewInterface<CouStatusEntity> {

    Context mContext;
    /**
     * The default is visible, but the constructor always replaces it with the value it is given.
     */
    int lineVisiable = View.VISIBLE;
    TextView tvSubjectName;
    View viewLine;
    int blackColor;
    int redColor;

    public CourseSelectTypeItem(Context context, int lineVisiable) {
        this.mContext = context;
        this.lineVisiable = lineVisiable;
        // Both colors are resolved once per item, so each convert call only picks one of them and
        // does not read resources again.
        blackColor = context.getResources().getColor(R.color.COLOR_333333);
        redColor = context.getResources().getColor(R.color.COLOR_F13232);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_sc_course_selelct_subject;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // convert writes to these fields instead of asking the holder again, so initView must have
        // run for the same holder before convert binds it.
        tvSubjectName = (TextView) holder.getView(R.id.tv_sc_subject_name);
        viewLine = holder.getView(R.id.v_sc_subject_line);
        viewLine.setVisibility(lineVisiable);
    }

    @Override
    public void convert(ViewHolder holder, CouStatusEntity couStatusEntity, int position) {
        if (couStatusEntity.isSelected()) {
            tvSubjectName.setTextColor(redColor);
        } else {
            tvSubjectName.setTextColor(blackColor);
        }
        tvSubjectName.setText(couStatusEntity.getName());
    }

    @Override
    public boolean isShowView(CouStatusEntity couStatusEntity, int position) {
        return true;
    }
}
