/*
 * Popup pager that lists the items of a suit under a title and a count line. The constructor
 * stores the list and title, then runs initData, which fills the count and title and attaches an
 * adapter whose rows are MixtureSuitPagerListItem.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.SuitItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item.MixtureSuitPagerListItem;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class MixtureSuitPager extends CourseBlurPager {

    private final List<SuitItemEntity> list;
    private ListView listView;
    private TextView sizeText;
    private TextView tvTitle;
    private final String title;

    public MixtureSuitPager(Context context, List<SuitItemEntity> list, String title) {
        super(context);
        this.list = list;
        this.title = title;
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pager_mixture_suit_layout;
    }

    @Override
    protected void initViewImpl(View view) {
        // Minimum height is two fifths of the screen height; tvClose is not declared here and is
        // inherited.
        view.findViewById(R.id.rlView).setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        listView = (ListView) view.findViewById(R.id.listView);
        sizeText = (TextView) view.findViewById(R.id.sizeText);
        tvClose = (TextView) view.findViewById(R.id.iv_close);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        if (list != null) {
            // Shows the item count between 共 and 件, so 3 items give 共3件; a null list skips this
            // line but is still handed to the adapter.
            sizeText.setText("共" + list.size() + "件");
        }
        tvTitle.setText(title);
        listView.setAdapter(new CommonAdapter<SuitItemEntity>(list) {
            @Override
            public AdapterItemInterface<SuitItemEntity> getItemView(Object type) {
                return new MixtureSuitPagerListItem();
            }
        });
    }
}
