/*
 * Binds one row of a trial-lesson list. initView caches the row's two text views in fields, and
 * convert, which must run after it, fills them from a TryBean. The first line is a fixed label,
 * numbered by position only when the list holds more than one entry. The second line shows the
 * teacher name, or is hidden when there is none.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.TryBean;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * description：item of liveAudition list
 *
 */
public class CourseDetailLiveAuditionItem implements RItemViewInterface<TryBean> {
    private Context context;
    private TryBean auditionEntity;
    private TextView tvName;
    private TextView tvChapter;
    private int itemWidth;
    private int size;

    public CourseDetailLiveAuditionItem(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_xesmall_course_detail_live_audition;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvName = (TextView) holder.getView(R.id.tv_xesmall_course_detail_live_try_name);
        tvChapter = (TextView) holder.getView(R.id.tv_xesmall_course_detail_live_try_chapter);
    }

    @Override
    public void convert(ViewHolder holder, TryBean entity, int position) {
        auditionEntity = entity;
        StringBuilder tryBuilder = new StringBuilder("免费试听");
        // size is the list length passed to the constructor. With size 3, position 0 gives the
        // label followed by "(1)" and position 2 gives "(3)", while size 1 leaves the label
        // without a number.
        if (size > 1) {
            tryBuilder.append("(");
            tryBuilder.append(position + 1);
            tryBuilder.append(")");
        }
        tvName.setText(tryBuilder);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line. Visibility is
        // set in both branches, so a later bind that has a name shows a line that an earlier bind
        // hid.
        if (TextUtils.isEmpty(entity.getTeacherName())) {
            tvChapter.setVisibility(View.GONE);
        } else {
            tvChapter.setVisibility(View.VISIBLE);
            tvChapter.setText(entity.getTeacherName());
        }
    }

    @Override
    public boolean isShowView(TryBean item, int position) {
        return true;
    }

}
