/*
 * Binds an EnglishCourseEntity to a course card row. initViews stores the root view and its
 * children, and updateViews then fills in the name and description. updateViews also sets the
 * marker, the text color and the click behavior from the card status. A tap reports the bound
 * position to the listener passed to the constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseActivateCardItem implements AdapterItemInterface<EnglishCourseEntity> {
    Logger logger = LoggerFactory.getLogger("CourseActivateCardItem");
    Context context;
    View root;
    TextView tvCardName;
    TextView tvCardDes;
    ImageView ivCardSelect;
    OnItemClickListener onItemClickListener;
    EnglishCourseEntity entity;
    /**
     * Records the last bound position. The click handler uses the final parameter captured in
     * updateViews, not this field.
     */
    int position;

    public CourseActivateCardItem(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_activate_card;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        tvCardName = (TextView) root.findViewById(R.id.tv_study_center_course_card_name);
        tvCardDes = (TextView) root.findViewById(R.id.tv_study_center_course_card_des);
        ivCardSelect = (ImageView) root.findViewById(R.id.iv_study_center_course_card_select);
    }

    @Override
    public void updateViews(EnglishCourseEntity entity, final int position, Object objTag) {
        // This compares the new entity with the one bound before by reference, and the result is
        // only logged.
        boolean isOld = this.entity == entity;
        this.position = position;
        logger.d("updateViews:position=" + position + ",isOld=" + isOld);
        this.entity = entity;
        tvCardName.setText(entity.getCourseName());
        tvCardDes.setText(entity.getDescribe());
        ivCardSelect.setVisibility(entity.getCourseCardStatus() == 2 ? View.VISIBLE : View.GONE);
        // Both branches set the listener and the text color every time, so a row that is rebound
        // does not keep the previous entity's click handler or color. For status 2 the listener is
        // removed, so taps do nothing, and the name is greyed. Any other status gets a new
        // listener that reports this call's position.
        if (entity.getCourseCardStatus() == 2) {
            root.setOnClickListener(null);
            tvCardName.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
        } else {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position);
                }
            });
            tvCardName.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
        }
    }

    @Override
    public void bindListener() {

    }

    /**
     * Receives the position given to updateViews for the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
