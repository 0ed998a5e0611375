/*
 * Shows a service summary row for construct type 9. The row holds the titles of the first four
 * entries of a MixtureServiceEntity's list, joined by a separator string resource, next to the
 * entity's name. The top padding depends on a size passed to the constructor, not on the bound
 * data. A click opens a MixtureDetailServicePager with the whole list, anchored on the clicked
 * row, and records a click bury. Every matching bind records a show bury.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureDetailServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class MixtureServiceItem extends CourseInstructBaseItem {
    private TextView tvCourseService, tvCourseServiceName;
    private final Context mContext;
    /**
     * Set once in the constructor. A value above 1 gives the row 15dp of top padding; otherwise it
     * gets none.
     */
    private int dataSize;

    public MixtureServiceItem(Context context, int size) {
        mContext = context;
        dataSize = size;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_detail_instruction_service;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 9;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseService = holder.getConvertView().findViewById(R.id.tvCourseService);
        tvCourseServiceName = holder.getConvertView().findViewById(R.id.tvCourseServiceName);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof MixtureServiceEntity) {
            MixtureServiceEntity mixtureServiceEntity = (MixtureServiceEntity) introductionItemBaseEntity;
            List list = mixtureServiceEntity.getList();
            if (list != null && !list.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Caps the summary at four titles: a list of six shows the first four, and a list
                // of two shows both.
                int size = Math.min(4,list.size());
                for (int i = 0; i < size; i++) {
                    MixtureServiceItemEntity itemEntity = (MixtureServiceItemEntity) list.get(i);
                    // The separator is added only once the builder holds text, so none leads the
                    // line. With titles a, b and c the text is a, separator, b, separator, c.
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(BaseApplication.getContext().getString(R.string.text_str_dot));
                    }
                    stringBuilder.append(itemEntity.getTitle());
                }
                tvCourseServiceName.setText(stringBuilder);
                String name = mixtureServiceEntity.getName();
                // Falls back to the fixed label when the entity has no name.
                tvCourseService.setText(TextUtils.isEmpty(name) ? "服务" : name);
            }
            LinearLayout parentView = holder.getView(R.id.parentView);
            // Horizontal padding is always 12dp and bottom padding is always 0.
            parentView.setPadding(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(dataSize > 1 ? 15 : 0), XesDensityUtils.dp2px(12), 0);
            holder.getConvertView().setOnClickListener(v -> {
                // The pager gets the full list, not only the four titles shown, and a fixed title
                // instead of the entity's name.
                MixtureDetailServicePager detailServicePager = new MixtureDetailServicePager(mContext, list);
                detailServicePager.setCourseTitle("服务");
                detailServicePager.show(v);
                buryInstructItemClick(introductionItemBaseEntity);
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }
}
