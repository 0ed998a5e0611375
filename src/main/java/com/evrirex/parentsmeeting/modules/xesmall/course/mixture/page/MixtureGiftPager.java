/*
 * Popup pager that splits a list of gift entries into two lists by their type string and shows
 * each list in its own ListView section. The constructor stores the list and runs initData, which
 * fills both lists, hides any section left empty and attaches one adapter per list.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.GiftItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item.MixtureGiftPagerListItem;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MixtureGiftPager extends CourseBlurPager {

    private ListView entityListView;
    private ListView courseListView;
    private LinearLayout entityLayout;
    private LinearLayout courseLayout;
    private List<GiftItemEntity> mList;
    /**
     * These two lists are never cleared, so running initData again appends every matching entry a
     * second time.
     */
    private List<GiftItemEntity> courseList = new ArrayList<>();
    private List<GiftItemEntity> entityList = new ArrayList<>();

    public MixtureGiftPager(Context context, List<GiftItemEntity> list) {
        super(context);
        mList = list;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_mixture_gift_layout;
    }

    @Override
    protected void initViewImpl(View view) {
        entityListView = (ListView) view.findViewById(R.id.entityList);
        courseListView = (ListView) view.findViewById(R.id.courseList);
        entityLayout = view.findViewById(R.id.entityLayout);
        courseLayout = view.findViewById(R.id.courseLayout);
    }

    @Override
    public void initData() {
        // With a null list nothing is sorted, neither section is hidden and no adapters are set.
        if (mList == null) return;
        for (int i = 0; i < mList.size(); i++) {
            GiftItemEntity entity = mList.get(i);
            // Only type "105" goes to entityList and only "100" to courseList; any other type is
            // dropped. For types 105, 100, 105, 7 the lists end up with two entries and one entry.
            if (TextUtils.equals("105", entity.getType())) {
                entityList.add(entity);
            }
            if (TextUtils.equals("100", entity.getType())) {
                courseList.add(entity);
            }
        }
        // Hiding relies on initViewImpl having bound the layouts already; an empty list still gets
        // an adapter below.
        if (entityList.isEmpty()) {
            entityLayout.setVisibility(View.GONE);
        }
        if (courseList.isEmpty()) {
            courseLayout.setVisibility(View.GONE);
        }
        entityListView.setAdapter(new CommonAdapter<GiftItemEntity>(entityList) {
            @Override
            public AdapterItemInterface<GiftItemEntity> getItemView(Object type) {
                return new MixtureGiftPagerListItem();
            }
        });
        courseListView.setAdapter(new CommonAdapter<GiftItemEntity>(courseList) {
            @Override
            public AdapterItemInterface<GiftItemEntity> getItemView(Object type) {
                return new MixtureGiftPagerListItem();
            }
        });
    }
}
