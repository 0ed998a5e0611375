/*
 * Binds a ChapterEntity to a section-title row in the course outline. initViews finds the single
 * title view, and updateViews shows the chapter name or hides the view.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailOutlineTitleItem implements AdapterItemInterface<ChapterEntity> {

    private TextView chapterTitle;
    private Context mContext;

    public CourseDetailOutlineTitleItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_detail_second_item_title;
    }

    @Override
    public void initViews(View root) {
        chapterTitle = (TextView) root.findViewById(R.id.tv_item_course_detail_second_title);
    }

    /**
     * Unlike the outline row binder, this accepts a null entity. A null entity or an empty name
     * hides the view, so a reused row never shows an old title.
     */
    @Override
    public void updateViews(ChapterEntity entity, int position, Object listData) {
        if (entity == null) {
            chapterTitle.setVisibility(View.GONE);
        } else {
            String chapterName = entity.getChapterName();
            if (TextUtils.isEmpty(chapterName)) {
                chapterTitle.setVisibility(View.GONE);
            } else {
                chapterTitle.setVisibility(View.VISIBLE);
                chapterTitle.setText(chapterName);
            }
        }
    }

    @Override
    public void bindListener() {
    }
}
