/*
 * Binds one teacher to a row of a recycler-style list: name, avatar and selection marks. initView
 * caches the row's child views in fields and convert fills them. That order is needed, since
 * convert reads only the fields. The avatar loads through ImageLoader using the foreign-teacher
 * default image as placeholder and error image. The selected state shows or hides the icon and the
 * underline together. isShowView accepts every item, so this layout is used for each entry.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CourseMallDetailEnglishItem implements RItemViewInterface<CourseMallTeacherEntity> {
    ImageView ivTeacherHead;
    TextView tvName;
    ImageView ivSelectIcon;
    ImageView ivSelectLine;
    private CourseMallTeacherEntity mEntity;
    private Context mContext;

    public CourseMallDetailEnglishItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_mall_english_teacher;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // The view fields are overwritten on every initView call, so convert always writes to the
        // views of the holder passed most recently.
        ivTeacherHead = (ImageView) holder.getView(R.id.civ_item_course_detail_mall_english_teacher_head);
        tvName = (TextView) holder.getView(R.id.tv_item_course_detail_mall_english_teacher_name);
        ivSelectIcon = (ImageView) holder.getView(R.id.iv_item_course_detail_mall_english_teacher_select_icon);
        ivSelectLine = (ImageView) holder.getView(R.id.iv_item_course_detail_mall_english_teacher_select_line);
    }

    @Override
    public void convert(ViewHolder holder, CourseMallTeacherEntity entity, int position) {
        mEntity = entity;
        tvName.setText(mEntity.getTeacherName());
        // The same foreign-teacher default image stands in both while loading and when the load
        // fails.
        ImageLoader.with(mContext).load(mEntity.getTeacherImg())
                .placeHolder(R.drawable.bg_head_teacher_foreign)
                .error(R.drawable.bg_head_teacher_foreign)
                .into(ivTeacherHead);
        // The icon and line are always set together; GONE removes their space when the teacher is
        // not selected.
        if (mEntity.isSelected()) {
            ivSelectIcon.setVisibility(View.VISIBLE);
            ivSelectLine.setVisibility(View.VISIBLE);

        } else {
            ivSelectIcon.setVisibility(View.GONE);
            ivSelectLine.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowView(CourseMallTeacherEntity item, int position) {
        // Returning true for every item makes this the row type for all entries, whatever their
        // content.
        return true;
    }
}
