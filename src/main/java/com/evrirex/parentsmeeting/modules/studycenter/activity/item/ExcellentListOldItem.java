/*
 * Binds one row of an outline list in the older data format: it shows the unit name and status
 * text and colors the status by status code. A click opens the detail screen for that unit. The
 * adapter calls initViews first, then updateViews for each bind.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.ExcellentDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListOldEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

//优秀课列表
public class ExcellentListOldItem implements AdapterItemInterface<UnitListOldEntity.OutLines> {
    private final Context mContext;
    private TextView unitName;
    private TextView unitState;
    private LayoutInflater mInflater;
    private SpannableStringBuilder spannableStringBuilder;
    private RelativeLayout unitRoot;
    private UnitListOldEntity mentity;
    private String stucoursId;
    private UnitListOldEntity.OutLines mDetail;
    private String courseId;
    private String classId;


    /**
     * Only the context, entity and student course id are set here; courseId and classId stay null.
     */
    public ExcellentListOldItem(Context context, UnitListOldEntity entity, String stuCouId) {
        this.mContext = context;
        this.mentity = entity;
        this.stucoursId = stuCouId;
        mInflater = LayoutInflater.from(context);
        spannableStringBuilder = new SpannableStringBuilder();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_excellent_list;
    }

    @Override
    public void initViews(View contentView) {
        unitName = contentView.findViewById(R.id.excellentlist_item_name);
        unitState = contentView.findViewById(R.id.excellentlist_item_date);
        unitRoot = contentView.findViewById(R.id.rl_root);

    }

    @Override
    public void updateViews(UnitListOldEntity.OutLines data, int position, Object objTag) {
        // Returns early on null data, leaving the views and listener from the last bind in place.
        spannableStringBuilder.clear();
        if (null == data) {
            return;
        }
        // The click handler reads mDetail when it fires, not when it is set, so it always uses the
        // row most recently bound to this item.
        this.mDetail = data;
        unitName.setText(data.getUnitName());
        unitState.setText(data.getUnitStatusName());
        unitName.setTextColor(Color.parseColor("#333333"));
        // A status of 1 picks the separate color; every other value gets grey.
        if (data.getUnitStatus() == 1) {
            unitState.setTextColor(Color.parseColor("#F13232"));
        } else {
            unitState.setTextColor(Color.parseColor("#999999"));
        }
        unitRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The student course id comes from the constructor, while the name, unit id and
                // getNonInx value come from the bound row.
                ExcellentDetailActivity.openExcellentDetailActivity(mContext,
                        mDetail.getUnitName(), stucoursId, mDetail.getUnitId(), mDetail.getNonInx());
            }
        });
    }

    @Override
    public void bindListener() {

    }
}
