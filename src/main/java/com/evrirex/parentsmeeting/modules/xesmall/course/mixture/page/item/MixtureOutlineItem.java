/*
 * Recycler row for one outline section. It shows the section name and subtitle, hiding each when
 * empty, and embeds a MixtureDetailOutlinePager built from the section's chapter list. initView
 * caches the three views in fields and convert writes to them, so convert relies on initView
 * having run for the same holder first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureDetailOutlinePager;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;

/**
 * 大纲
 */
public class MixtureOutlineItem implements RItemViewInterface<MixtureOutLinePagerEntity> {

    /**
     * Kept so convert can build a new outline pager for each bound row.
     */
    private final Context context;
    private TextView tv_course_title;
    private TextView tv_sub_title;
    private LinearLayout ll_content;

    public MixtureOutlineItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_outline_list;

    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tv_course_title = holder.getConvertView().findViewById(R.id.tv_course_title);
        tv_sub_title = holder.getConvertView().findViewById(R.id.tv_sub_title);
        ll_content = holder.getConvertView().findViewById(R.id.ll_content);
    }

    @Override
    public void convert(ViewHolder holder, MixtureOutLinePagerEntity item, int position) {
        if (!TextUtils.isEmpty(item.getName())) {
            tv_course_title.setText(item.getName());
            tv_course_title.setVisibility(View.VISIBLE);
        } else {
            tv_course_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tv_sub_title.setText(item.getSubTitle());
            tv_sub_title.setVisibility(View.VISIBLE);
        } else {
            tv_sub_title.setVisibility(View.GONE);
        }
        // A null or empty chapter list clears ll_content and returns, so no earlier children
        // remain.
        if (item.getList() == null || item.getList().isEmpty()) {
            ll_content.removeAllViews();
            return;
        }
        for (int i = 0; i < item.getList().size(); i++) {
            // Every element must be a MixtureOutlineChapterEntity, or this throws
            // ClassCastException.
            MixtureOutlineChapterEntity entity = item.getList().get(i);
            // Every chapter is marked with item type 1 before the list is handed to the pager.
            entity.setItemType(1);
        }
        // A new pager is built on every convert with an empty parameter map; removing the old
        // children first keeps exactly one embedded pager in ll_content.
        MixtureDetailOutlinePager detailOutlinePager = new MixtureDetailOutlinePager
                (context, item.getList(), new HashMap<String, Object>());
        ll_content.removeAllViews();
        ll_content.addView(detailOutlinePager.getRootView());
    }

    @Override
    public boolean isShowView(MixtureOutLinePagerEntity item, int position) {
        // Every section is shown, whatever its content.
        return true;
    }
}
