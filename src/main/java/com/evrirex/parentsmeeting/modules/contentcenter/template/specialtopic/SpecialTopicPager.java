/*
 * Shows a list of special-topic course items as a three-column grid inside a pager view, using one
 * item delegate for every entry. The constructor stores the list, converts the horizontal and
 * vertical gaps from dp to pixels and then calls initData, which reads both. initData builds the
 * adapter and layout manager and replaces any existing spacing decoration with one sized from
 * those gaps.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.widget.GridSpacingItemDecoration;

import java.util.List;

public class SpecialTopicPager extends BasePager {
    RecyclerView rvTopicList;
    List<SpecialTopicCourseEntity.ItemDataListBean> itemDataListBeans;
    private int spaceX;
    private int spaceY;


    public SpecialTopicPager(Context context, List<SpecialTopicCourseEntity.ItemDataListBean> itemDataListBeans) {
        super(context);
        this.itemDataListBeans = itemDataListBeans;
        // The gaps are converted here, before initData() runs, because the spacing decoration
        // built there reads spaceX and spaceY.
        spaceX = XesDensityUtils.dp2px(mContext,6f);
        spaceY = XesDensityUtils.dp2px(mContext,16f);
        initData();
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.content_template_special_topic_course_pager_layout, null);
        rvTopicList = mView.findViewById(R.id.rv_topic_list);
        return mView;
    }

    @Override
    public void initData() {
        RCommonAdapter rCommonAdapter = new RCommonAdapter(mContext, itemDataListBeans);
        rCommonAdapter.addItemViewDelegate(new SpecialTopicListItem(mContext));
        // The same span count goes to the layout manager and the decoration so that the gaps line
        // up with the three columns.
        int spanCount = 3;
        GridLayoutManager gl = new GridLayoutManager(mContext,spanCount);
        rvTopicList.setLayoutManager(gl);
        rvTopicList.setAdapter(rCommonAdapter);
        // Any earlier decorations are removed first, so calling initData again does not stack
        // extra spacing. Index 0 is removed len times because the list shifts down after each
        // removal.
        int len = rvTopicList.getItemDecorationCount();
        for (int i = 0; i < len; i++) {
            rvTopicList.removeItemDecorationAt(0);
        }
        rvTopicList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spaceX, spaceY,false));
    }


}
