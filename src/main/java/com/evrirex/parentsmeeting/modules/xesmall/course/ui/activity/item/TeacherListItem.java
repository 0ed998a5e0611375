/*
 * Binds one teacher row in a teacher list: avatar, name, description, sale info and a divider. The
 * description and sale info are hidden when empty. initView stores the row's views in instance
 * fields and convert fills those fields, so the two must be called in that order for the same
 * holder. Rows whose view type is -1 go to TeacherListNoMoreItem instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class TeacherListItem implements RItemViewInterface<TeacherInfoEntity> {
    private Context context;
    private ImageView ivMianLiteracyImg;
    TextView tvName;
    TextView tvDescription;
    TextView tvSaleInfo;
    RelativeLayout rlContent;
    LinearLayout llContent;
    CourseFilterBll courseBll;
    View divider;

    private TeacherInfoEntity entity;
    String location;

    public TeacherListItem(Context context, CourseFilterBll courseBll) {
        this.context = context;
        this.courseBll = courseBll;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mall_teacher_list;
    }

    @Override
    public boolean isShowView(TeacherInfoEntity item, int position) {
        // The exact complement of TeacherListNoMoreItem.isShowView, which accepts only rows with
        // view type -1.
        return item.getViewType() != -1;
    }

    @Override
    public void initView(ViewHolder holder,int position) {
        // These fields are shared by every row this instance binds and point at the views of the
        // last holder passed in.
        ivMianLiteracyImg = (ImageView) holder.getView(R.id.iv_course_list_teacher_head);
        tvName = (TextView) holder.getView(R.id.tv_course_list_teacher_name);
        tvDescription = (TextView) holder.getView(R.id.tv_course_list_teacher_description_info);
        tvSaleInfo = (TextView) holder.getView(R.id.tv_course_list_teacher_sale_info);
        rlContent = (RelativeLayout) holder.getView(R.id.rl_item_xes_mall_teacher_list);
        divider = holder.getView(R.id.tv_course_list_teacher_divider);
    }

    @Override
    public void convert(final ViewHolder holder, final TeacherInfoEntity teacherEntity, final int position) {
        entity = teacherEntity;
        tvName.setText(teacherEntity.getName());

        // The placeholder colour shows while the image loads and also stays if the load fails.
        ImageLoader.with(context)
                .load(entity.getHeadUrl())
                .placeHolder(R.color.avatar_placeholder)
                .error(R.color.avatar_placeholder)
                .into(ivMianLiteracyImg);

        if (TextUtils.isEmpty(entity.getDescription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(entity.getDescription());
        }

        if (TextUtils.isEmpty(entity.getSaleInfo())) {
            tvSaleInfo.setVisibility(View.GONE);
        } else {
            tvSaleInfo.setVisibility(View.VISIBLE);
            tvSaleInfo.setText(entity.getSaleInfo());
        }
        // INVISIBLE keeps the divider's space, so hiding it does not shift the row's layout.
        divider.setVisibility(teacherEntity.isNoDivider()? View.INVISIBLE:View.VISIBLE);
    }
}
