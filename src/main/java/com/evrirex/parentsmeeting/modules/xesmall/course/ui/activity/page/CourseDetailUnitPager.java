/*
 * Shows a unit's item list as a vertical RecyclerView in which every entry is drawn by a
 * UnitOutlineItem delegate. The adapter is built in the constructor from unit.getItemList() and
 * attached in initData, which needs recyclerView to be assigned by initView first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.page;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.item.UnitOutlineItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.UnitEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 * 单元列表样式
 */
public class CourseDetailUnitPager extends BasePager {
    public static final int FROM_COURSE_DETAIL = 0x01;//来自商品详情
    /**
     * Created once per pager and holds the unit's item list as its data.
     */
    private final RCommonAdapter<UnitEntity.ItemListBean> rCommonAdapter;
    private RecyclerView recyclerView;
    private UnitEntity unit;

    public CourseDetailUnitPager(Context context, UnitEntity unit) {
        super(context);
        this.unit = unit;
        List<UnitEntity.ItemListBean> list = unit.getItemList();
        // Uses mContext from the base pager rather than the context parameter.
        rCommonAdapter = new RCommonAdapter<UnitEntity.ItemListBean>(mContext, list);
        rCommonAdapter.addItemViewDelegate(new UnitOutlineItem(mContext));
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.layout_course_outline_item, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_course_detail_outline_container);
        return view;
    }

    /**
     * Sets only the layout manager and adapter; the data was fixed when the constructor ran.
     */
    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(rCommonAdapter);
    }

}
