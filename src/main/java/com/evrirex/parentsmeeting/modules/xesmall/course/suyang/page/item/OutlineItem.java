/*
 * Binds one outline group row: a title, an optional subtitle, and an embedded chapter list built
 * by SuYangDetailOutlinePager. The isSuYang flag picks both the row layout and where the subtitle
 * appears, and isShowView accepts every item. Views found in initView are kept in fields that
 * convert uses, so initView must run for a holder before its convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.SuYangDetailOutlinePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;

public class OutlineItem implements RItemViewInterface<OutLinePagerEntity> {

    private final Context context;
    private boolean isSuYang;

    public OutlineItem(Context context, boolean isSuYang) {
        this.context = context;
        this.isSuYang = isSuYang;
    }

    private LinearLayout ll_content;
    private TextView tv_course_title;
    private TextView tv_sub_title;

    @Override
    public int getItemLayoutId() {
        return isSuYang ? R.layout.item_suyang_outline : R.layout.item_suyang_outline_list;
    }

    @Override
    public boolean isShowView(OutLinePagerEntity item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tv_course_title = holder.getConvertView().findViewById(R.id.tv_course_title);
        tv_sub_title = holder.getConvertView().findViewById(R.id.tv_sub_title);
        ll_content = holder.getConvertView().findViewById(R.id.ll_content);
    }

    @Override
    public void convert(ViewHolder holder, OutLinePagerEntity entity, int position) {
        if (!TextUtils.isEmpty(entity.getName())) {
            StringBuilder courseTitle = new StringBuilder(entity.getName());
            // Outside SuYang mode the subtitle is joined to the name with a full-width colon, e.g.
            // name Unit 1 and subtitle Animals give Unit 1：Animals; in SuYang mode it goes to its
            // own view instead. An empty name hides the title even when a subtitle exists.
            if (!isSuYang && !TextUtils.isEmpty(entity.getSubTitle())) {
                courseTitle.append("：").append(entity.getSubTitle());
            }
            tv_course_title.setText(courseTitle);
            tv_course_title.setVisibility(View.VISIBLE);
        } else {
            tv_course_title.setVisibility(View.GONE);
        }

        if (isSuYang && !TextUtils.isEmpty(entity.getSubTitle())) {
            tv_sub_title.setText(entity.getSubTitle());
            tv_sub_title.setVisibility(View.VISIBLE);
        } else {
            tv_sub_title.setVisibility(View.GONE);
        }


        // The content is cleared on every bind because rows are recycled. A new pager is then
        // built each time, with itemType set to 1 on every chapter and an empty bury map.
        ll_content.removeAllViews();
        if (entity.getList() != null && entity.getList().size() > 0) {
            for (int i = 0; i < entity.getList().size(); i++) {
                entity.getList().get(i).setItemType(1);
            }
            SuYangDetailOutlinePager outlinePager = new SuYangDetailOutlinePager(context, entity.getList(), new HashMap<>());
            ll_content.addView(outlinePager.getRootView());
        }
    }


}
