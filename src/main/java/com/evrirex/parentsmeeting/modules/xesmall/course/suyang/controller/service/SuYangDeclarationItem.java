/*
 * Renders the course declaration row (construct type 10). The row shows a summary of up to four
 * declaration item names and a title. Tapping it opens a service pager listing every item.
 * initView caches the two text views, and convert fills them and sets the click listener. Unlike
 * the other rows in this package, this row reports no tracking events.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DeclarationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 类描述：课程声明
 */
public class SuYangDeclarationItem extends CourseInstructBaseItem {

    private Context mContext;
    /**
     * Holds the joined item names; the field below holds the row title.
     */
    private TextView tvCourseDeclareContent;//课程声明
    private TextView tvCourseDeclareContentName;//课程声明

    public SuYangDeclarationItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_declaration;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 10;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseDeclareContent = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_course_declare);
        tvCourseDeclareContentName = holder.getConvertView().findViewById(R.id.tv_xesmall_course_details_declare_name);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof DeclarationEntity) {
            final DeclarationEntity declarationEntity = (DeclarationEntity) introductionItemBaseEntity;
            setCourseDeclare(declarationEntity);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager receives the full list, not just the first four names shown in the
                    // row.
                    CourseDetailServicePager courseDetailServicePager = new CourseDetailServicePager(mContext, declarationEntity.getList());
                    courseDetailServicePager.setCourseTitle("课程声明");
                    courseDetailServicePager.show(v);
                }
            });
        }
    }

    //课程声明
    public void setCourseDeclare(DeclarationEntity declarationEntity) {
        List<CourseServiceItemEntity> courseServiceItemEntities = declarationEntity.getList();
        StringBuilder builder = new StringBuilder();
        // Shows at most four names, each followed by two spaces. Names A and B give "A  B  ", with
        // the trailing spaces kept.
        for (int i = 0; i < Math.min(4, courseServiceItemEntities.size()); i++) {
            CourseServiceItemEntity courseServiceItemEntity = courseServiceItemEntities.get(i);
            builder.append(courseServiceItemEntity.getName());
            builder.append("  ");
        }
        tvCourseDeclareContent.setText(builder);
        String name = declarationEntity.getName();
        // Falls back to a fixed default title when the entry has no name.
        tvCourseDeclareContentName.setText(TextUtils.isEmpty(name) ? "声明" : name);
    }
}
