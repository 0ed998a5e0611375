/*
 * Row view for one service item: getLayoutResId names the row layout, initViews caches its two
 * TextViews, and updateViews writes the entity's title and content into them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureServiceItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 服务项目
 */
public class MixtureDetailServiceListItem implements AdapterItemInterface<MixtureServiceItemEntity> {
    private TextView tvServiceName;
    private TextView tvServiceDescription;

    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_service_description;
    }

    @Override
    public void initViews(View root) {
        tvServiceName = root.findViewById(R.id.tv_item_coursedetail_service_description_name);
        tvServiceDescription = root.findViewById(R.id.tv_item_coursedetail_service_description);
    }

    @Override
    public void updateViews(MixtureServiceItemEntity entity, int position, Object objTag) {
        // Unlike the gift and suit rows there is no null check, so entity must not be null.
        tvServiceName.setText(entity.getTitle());
        tvServiceDescription.setText(entity.getContent());
    }

    @Override
    public void bindListener() {

    }
}
