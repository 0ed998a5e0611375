/*
 * Introduction list item for entries of construct type 15 that shows a gift group's name and up to
 * four gift names, and opens a MixtureGiftPager with the full list on click. initView caches the
 * two text views in fields, and convert writes to whichever views the last initView stored. Shows
 * and clicks are reported through the base class's bury methods.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.GiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.GiftItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureGiftPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class MixtureGiftItem extends CourseInstructBaseItem {

    private final Context mContext;
    /**
     * Total item count in the list; the divider line shows only when it is above 1.
     */
    private int dataSize;
    private TextView tvCourseService;
    private TextView tvCourseServiceName;

    public MixtureGiftItem(Context mContext, int dataSize) {
        this.mContext = mContext;
        this.dataSize = dataSize;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_detail_instruction_gift;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity o, int position) {
        return o.getConstructType() == 15;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseService = holder.getConvertView().findViewById(R.id.tvCourseService);
        tvCourseServiceName = holder.getConvertView().findViewById(R.id.tvCourseServiceName);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity o, int position) {
        // Entries of type 15 that are not GiftEntity are left unbound.
        if (o instanceof GiftEntity) {
            GiftEntity giftEntity = (GiftEntity) o;
            List<GiftItemEntity> list = giftEntity.getList();
            // With a null or empty list, the text views keep their previous text, but the click
            // still opens the pager with that list.
            if (list != null && !list.isEmpty()) {
                //最多展示前4条数据的名称
                StringBuilder stringBuilder = getStringBuilder(list);
                tvCourseService.setText(giftEntity.getName());
                tvCourseServiceName.setText(stringBuilder);
            }
            holder.setVisible(R.id.view_line, dataSize > 1);

            holder.getConvertView().setOnClickListener(v -> {
                new MixtureGiftPager(mContext, list).show(v);
                buryInstructItemClick(o);
            });

            buryInstructItemShow(o);
        }

    }

    /**
     * 显示结果
     */
    private StringBuilder getStringBuilder(List<GiftItemEntity> list) {
        StringBuilder stringBuilder = new StringBuilder();
        // Caps at four entries; null entries among the first four are skipped, not replaced: [A,
        // null, B, C, D] gives "A,B,C".
        int m = Math.min(4, list.size());
        for (int i = 0; i < m; i++) {
            GiftItemEntity giftItemEntity = list.get(i);
            if (giftItemEntity != null) {
                // A comma goes only between names, so there is no leading or trailing separator.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(giftItemEntity.getName());
            }
        }
        return stringBuilder;
    }


}
