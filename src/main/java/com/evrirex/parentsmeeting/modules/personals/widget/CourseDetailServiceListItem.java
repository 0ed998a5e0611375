/*
 * Binds one service-description entry to a list row for the common adapter. getLayoutResId
 * supplies the row layout. initViews looks up the description text view once for each row view,
 * and updateViews fills it with the entry's content each time the row is bound to a position.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.widget.voice.PrivacyDetialServicePageEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailServiceListItem implements AdapterItemInterface<PrivacyDetialServicePageEntity> {

    Context mContext;
    private PrivacyDetialServicePageEntity mEntity;
    private TextView tvServiceDescription;
    private TextView tvServiceName;

    public CourseDetailServiceListItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_privacydetail_service_description;
    }

    @Override
    public void initViews(View convertView) {
        tvServiceDescription = convertView.findViewById(R.id.tv_item_coursedetail_service_description);

    }

    @Override
    public void updateViews(PrivacyDetialServicePageEntity entity, int position, Object objTag) {
        mEntity = entity;
        tvServiceDescription.setText(entity.getContent());

    }

    @Override
    public void bindListener() {

    }


}
