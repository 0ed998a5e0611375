/*
 * Shows the course declaration row for entities whose construct type is 10. The row gets a
 * one-line summary of at most the first four declaration names and a heading. Tapping it opens a
 * CourseDetailServicePager with the full declaration list, titled "课程声明". No tracking events are
 * sent from this item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DeclarationEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 课程详情-声明
 */
public class DeclarationItem extends CourseInstructBaseItem {
    private Context mContext;
    private TextView tvCourseDeclareContent;
    private TextView tvCourseDeclareContentName;

    public DeclarationItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_declaration;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 10;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

        tvCourseDeclareContent =  holder.getConvertView().findViewById(R.id.tv_xesmall_detail_course_declare);
        tvCourseDeclareContentName =  holder.getConvertView().findViewById(R.id.tv_xesmall_course_details_declare_name);

    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof DeclarationEntity) {
            final DeclarationEntity declarationEntity = (DeclarationEntity) introductionItemBaseEntity;
            setCourseDeclare(declarationEntity);
            // The listener is replaced on every bind and captures the final local entity, so a
            // recycled row opens the list of the entity bound most recently.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CourseDetailServicePager pager = new CourseDetailServicePager(mContext,
                            declarationEntity.getList());
                    pager.setCourseTitle("课程声明");
                    pager.show(view);
                }
            });
        }
    }

    /**
     * 课程声明
     */
    public void setCourseDeclare(DeclarationEntity entity) {
        // The list must be non-null, because size() is called on it directly.
        List<CourseServiceItemEntity> declareList = entity.getList();
        StringBuilder sb = new StringBuilder();
        // At most four names are shown, each followed by two spaces. For example, six entries A to
        // F produce "A  B  C  D  ", with the trailing spaces kept.
        int count = Math.min(4, declareList.size());
        for (int i = 0; i < count; i++) {
            CourseServiceItemEntity item = declareList.get(i);
            sb.append(item.getName());
            sb.append("  ");
        }
        tvCourseDeclareContent.setText(sb);
        String nameText =  entity.getName();
        // A null or empty name falls back to the heading "声明".
        tvCourseDeclareContentName.setText( TextUtils.isEmpty(nameText)?"声明":nameText);
    }
}
