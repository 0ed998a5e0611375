/*
 * Binds one unit of the course outline: the unit title, with a background bar sized to the unit
 * name, and below it the unit's chapters shown through a CourseUnitOutlinePager created on each
 * bind. Every ItemListBean is accepted, and convert reads its itemMsg, which must be non-null.
 * View references come from initView and are held in fields, so initView must run for the same
 * holder before convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.UnitEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;

public class UnitOutlineItem implements RItemViewInterface<UnitEntity.ItemListBean> {

    private final Context context;

    public UnitOutlineItem(Context context) {
        this.context = context;
    }

    private LinearLayout ll_content;
    private TextView tv_course_title;
    private TextView tv_sub_title;
    private View view_unit_bg;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_outline_with_unit;
    }

    @Override
    public boolean isShowView(UnitEntity.ItemListBean item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tv_course_title = holder.getConvertView().findViewById(R.id.tv_course_title);
        tv_sub_title = holder.getConvertView().findViewById(R.id.tv_sub_title);
        ll_content = holder.getConvertView().findViewById(R.id.ll_content);
        view_unit_bg = holder.getConvertView().findViewById(R.id.view_unit_bg);
    }

    @Override
    public void convert(ViewHolder holder, UnitEntity.ItemListBean entity, int position) {
        OutLinePagerEntity itemMsg = entity.getItemMsg();
        if (!TextUtils.isEmpty(itemMsg.getName())) {
            tv_course_title.setText(itemMsg.getName());
            // The width is measured from the name alone, before the subtitle is appended, so the
            // background bar spans only the name: with Unit 1 and subtitle Animals the bar covers
            // Unit 1 while the text reads Unit 1：Animals.
            int width = (int) tv_course_title.getPaint().measureText(itemMsg.getName());
            view_unit_bg.getLayoutParams().width = width;
            if (!TextUtils.isEmpty(itemMsg.getSubTitle())) {
                tv_course_title.append("：" + itemMsg.getSubTitle());
            }

            tv_course_title.setVisibility(View.VISIBLE);
            view_unit_bg.setVisibility(View.VISIBLE);
        } else {
            tv_course_title.setVisibility(View.GONE);
            view_unit_bg.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_course_title.getLayoutParams();

        // Every unit except the first gets 8dp of space above its title.
        if (position > 0) {
            layoutParams.topMargin = XesDensityUtils.dp2px(8);
        } else {
            layoutParams.topMargin = XesDensityUtils.dp2px(0);
        }

        // Cleared on each bind because the row may be recycled from another unit.
        ll_content.removeAllViews();
        if (itemMsg.getList() != null && itemMsg.getList().size() > 0) {
            for (int i = 0; i < itemMsg.getList().size(); i++) {
                // BodyItem.isShowView renders only itemType 1 and is the pager's only delegate, so
                // every chapter entity is marked in place before the pager is built; an empty map
                // is passed as the public bury params.
                itemMsg.getList().get(i).setItemType(1);
            }
            CourseUnitOutlinePager outlinePager = new CourseUnitOutlinePager(context, itemMsg.getList(), new HashMap<>());
            ll_content.addView(outlinePager.getRootView());
        }

    }


}
