/*
 * Binds an advert entity to an item view that is itself a MallAdvertView, cast once in the
 * constructor; each bind passes the holder's guide, grade and subject values, then the advert
 * list.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.adapter.item.MallAdvertView;

public class AdvertViewHolder extends HomeBaseViewHolder<AdvertEntity> {

    private MallAdvertView advertView;

    public AdvertViewHolder(View convertView, Context context) {
        super(convertView, context);
        advertView = (MallAdvertView) convertView;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onBindData(int position, AdvertEntity item) {
        if (advertView != null) {
            // The ids are set before the list, so the view has them when it receives the data.
            advertView.setIds(guideEntity, gradeId, subjectId);
            advertView.setAdvertDetailList(item);
        }
    }
}
