/*
 * Binds the title row of a filter list that shows a course time. After setting the label, it asks
 * MallDescUtil for the text stored under a fixed key, and in the callback compares that text with
 * the label. If they differ, the row shows a right arrow, and a tap opens the outline screen for
 * the wrapper's courseId. If they match, there is no arrow and a tap shows the text in a toast.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.MixtureDetailOutlineActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.FilterListWrapperEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter.BaseFilterViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;

public class FilterTitleViewHolder extends BaseFilterViewHolder<FilterListWrapperEntity, MixtureCartFilterView.OnItemSelectListener> {

    private final Context context;
    TextView tv_course_time;
    private Drawable drawable_2;

    public FilterTitleViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        tv_course_time = view.findViewById(R.id.tv_course_time);

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set once here
        // to the intrinsic minimum size; without them the arrow would not show.
        drawable_2 = context.getDrawable(R.drawable.icon_cart_right_arr);
        drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
    }

    @Override
    public void initData(FilterListWrapperEntity filterListWrapperEntity) {

        // An empty time clears the label, so a recycled holder does not keep the text it showed
        // before.
        if (!TextUtils.isEmpty(filterListWrapperEntity.time)) {
            tv_course_time.setText(filterListWrapperEntity.time);
        } else {
            tv_course_time.setText("");
        }

        // The callback captures the entity of this bind and runs setDesc with it.
        MallDescUtil.setDesc("mix_aggregate_detail_pop_time_filter_name", new MallDescUtil.OnDesc() {

            @Override
            public void onCallback(String desc) {

                FilterTitleViewHolder.this.setDesc(desc, filterListWrapperEntity);

            }
        });

    }

    /**
     * Compares the desc text with the label's current text. For example, a label showing a real
     * time differs from desc, so it gets the arrow and becomes a link. When the label equals desc,
     * it is plain and a tap only shows the toast.
     */
    private void setDesc(String desc, FilterListWrapperEntity bean) {

        if (!desc.contentEquals(tv_course_time.getText())) {
            tv_course_time.setCompoundDrawables(null, null, drawable_2, null);
        } else {
            tv_course_time.setCompoundDrawables(null, null, null, null);
        }

        // A new listener replaces any earlier one on every call. The handler reads the label again
        // when tapped, so it acts on the text shown at that moment.
        tv_course_time.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {

                if (!desc.contentEquals(tv_course_time.getText())) {

                    MixtureDetailOutlineActivity.intentTo(context,
                            bean.courseId);
                } else {
                    XesToastUtils.showToast(desc);
                }
            }
        });
    }
}
