/*
 * Binds one row of a unit outline list: it shows the unit name and its status text, colors the
 * status by status code, and makes the row open the plan screen. The adapter calls getLayoutResId
 * and initViews once per row view, then updateViews each time a row is shown. Every row opens the
 * same screen with the student course id given to the constructor, whatever the row holds.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanActivityV2;
import com.evrirex.ui.adapter.AdapterItemInterface;

//优秀课列表
public class ExcellentListItem implements AdapterItemInterface<UnitListEntity.OutLines> {
    private final Context mContext;
    private TextView unitName;
    private TextView unitState;
    private LayoutInflater mInflater;
    private SpannableStringBuilder spannableStringBuilder;
    private RelativeLayout unitRoot;
    private UnitListEntity mentity;
    private String stucoursId;
    private UnitListEntity.OutLines mDetail;
    private String courseId;
    private String classId;


    /**
     * With this constructor courseId and classId stay null; only the context, entity and student
     * course id are kept.
     */
    public ExcellentListItem(Context context, UnitListEntity entity, String stuCouId) {
        this.mContext = context;
        this.mentity = entity;
        this.stucoursId = stuCouId;
        mInflater = LayoutInflater.from(context);
        spannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * Same as the three-argument constructor, but also keeps the course and class ids.
     */
    public ExcellentListItem(Context context, UnitListEntity entity, String stuCouId, String courseId, String classId) {
        this.mContext = context;
        this.mentity = entity;
        this.stucoursId = stuCouId;
        this.courseId = courseId;
        this.classId = classId;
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
    public void updateViews(UnitListEntity.OutLines data, int position, Object objTag) {
        // On null data the method returns here, so the recycled row keeps the text, colors and
        // click listener from its previous bind.
        spannableStringBuilder.clear();
        if (null == data) {
            return;
        }
        this.mDetail = data;
        unitName.setText(data.getUnitName());
        unitState.setText(data.getUnitStatusName());
        unitName.setTextColor(Color.parseColor("#333333"));
        // Only a status of exactly 1 gets the separate color; any other value, including 0 or
        // negative, falls to the grey branch.
        if (data.getUnitStatus() == 1) {
            unitState.setTextColor(Color.parseColor("#F13232"));
        } else {
            unitState.setTextColor(Color.parseColor("#999999"));
        }
        // A new listener is set on each bind, replacing the one from the row's previous data.
        unitRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle uses the id fixed at construction, not anything from data, so every
                // row in the list launches with the same extras.
                bundle.putString("stuCouId", stucoursId);
                bundle.putString("code", "1");
                // The cast needs the constructor's context to be an Activity; any other Context
                // throws ClassCastException on click.
                PlanActivityV2.start((Activity) mContext, bundle);
            }
        });
    }

    @Override
    public void bindListener() {

    }
}
