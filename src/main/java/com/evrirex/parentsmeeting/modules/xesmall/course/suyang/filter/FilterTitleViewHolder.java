/*
 * Title row of the filter panel. It shows the course time text and, once a description has been
 * looked up by key, decides how the row reacts to taps. When the shown text differs from that
 * description, as when CartFilterView built it from a course schedule, an arrow appears and a tap
 * opens the outline page for the row's course id. When the text matches, a tap shows the
 * description as a toast.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.MixtureDetailOutlineActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.FilterListWrapper;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;

public class FilterTitleViewHolder extends BaseFilterViewHolder<FilterListWrapper, CartFilterView.OnItemSelectListener> {
    TextView tv_course_time;
    private Drawable drawable_2;
    private final Context context;

    public FilterTitleViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        tv_course_time = view.findViewById(R.id.tv_course_time);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here to
        // its minimum size.
        drawable_2 = context.getDrawable(R.drawable.icon_cart_right_arr);
        drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
    }

    @Override
    public void initData(FilterListWrapper bean) {
        // An empty time clears the text the view held before.
        if (!TextUtils.isEmpty(bean.time)) {
            tv_course_time.setText(bean.time);
        } else {
            tv_course_time.setText("");
        }
        MallDescUtil.setDesc("aggregate_detail_pop_time_filter_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String desc) {
                setDesc(desc, bean);
            }
        });


    }

    private void setDesc(String desc, FilterListWrapper bean) {
        // Compares against the text shown when the description arrives, so the arrow follows the
        // current bind.
        if (!desc.contentEquals(tv_course_time.getText())) {
            tv_course_time.setCompoundDrawables(null, null, drawable_2, null);
        } else {
            tv_course_time.setCompoundDrawables(null, null, null, null);
        }

        tv_course_time.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Checked again at tap time against whatever text the view shows then.
                if (!desc.contentEquals(tv_course_time.getText())) {
                    MixtureDetailOutlineActivity.intentTo(context, bean.courseId);


                } else {
                    XesToastUtils.showToast(desc);
                }
            }
        });
    }


}
