/*
 * Shows a product bundle row for construct type 14. The row holds the SuitEntity's title and a
 * summary of up to four item names headed by the total count. A click opens a MixtureSuitPager
 * with the same list and title and sends a click bury with a fixed id. Every matching bind sends a
 * show bury, and binding items of other classes does nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.content.Context;
import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.SuitEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.SuitItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureSuitPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class MixtureSuitItem extends CourseInstructBaseItem {
    private final Context mContext;

    public MixtureSuitItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_suit_layout;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 14;
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof SuitEntity) {
            SuitEntity vipEntity = (SuitEntity) introductionItemBaseEntity;
            holder.setText(R.id.courseNameText, vipEntity.getTitle());
            List<SuitItemEntity> list = vipEntity.getList();
            // With a null or empty list the summary line is cleared. The pager still
            // opens with that list.
            if (list != null && !list.isEmpty()) {
                StringBuilder stringBuilder = getStringBuilder(list);
                holder.setText(R.id.syllabusDescText, stringBuilder.toString());
            } else {
                holder.setText(R.id.syllabusDescText, "");
            }
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The list captured at bind time is passed on, while the title is read from
                    // the entity when the click happens.
                    MixtureSuitPager mixtureSuitPager = new MixtureSuitPager(mContext, list, vipEntity.getTitle());
                    mixtureSuitPager.show(v);
                    // The second argument is empty, so no extra params are sent with the click
                    // bury.
                    XrsBury.clickBury4id("click_kXfHu6GO", "");
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    /**
     * Returns the builder, which convert turns into text. The header counts every entry in the
     * list, null ones included, while names come from at most the first four.
     */
    private StringBuilder getStringBuilder(List<SuitItemEntity> list) {
        int size = Math.min(4,list.size());
        StringBuilder stringBuilder = new StringBuilder("共" + list.size() + "件：");
        for (int i = 0; i < size; i++) {
            SuitItemEntity bundleItem = list.get(i);
            if (bundleItem != null) {
                stringBuilder.append(bundleItem.getName());
                // The comma test uses the shown count, not the full size. With 6 items the text is
                // "共6件：a,b,c,d", and with 3 it is "共3件：a,b,c". Null entries add neither a name
                // nor a comma.
                if (i < size - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder;
    }
}
