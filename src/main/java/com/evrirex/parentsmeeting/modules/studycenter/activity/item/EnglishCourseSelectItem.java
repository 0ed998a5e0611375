/*
 * Renders one selectable course time in the course activation dialog's list. initViews registers
 * the row's checkbox with a shared CompoundButtonGroup, together with a listener. That listener
 * writes the checked state into the bound entity, updates the dialog's selected course and tints
 * the row. updateViews restores the checkbox, the background and the texts from the entity. A tap
 * anywhere on the row toggles the checkbox, so row taps and box taps follow the same path.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseActivateDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

public class EnglishCourseSelectItem implements AdapterItemInterface<EnglishCourseEntity.EnglishCourseSelect> {
    Context context;
    CourseActivateDialog dialog;
    View root;
    CheckBox cbCourseTime;
    CompoundButtonGroup group;
    TextView tvCourseTimeTitle;
    TextView tvCourseTimeMon;
    /**
     * Set in updateViews and read by the checked-change listener, which therefore always acts on
     * the entity last bound to this row.
     */
    EnglishCourseEntity.EnglishCourseSelect entity;

    public EnglishCourseSelectItem(Context context, CourseActivateDialog dialog, CompoundButtonGroup group) {
        this.context = context;
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_course_select_time;
    }

    @Override
    public void initViews(final View root) {
        this.root = root;
        cbCourseTime = root.findViewById(R.id.cb_study_center_english_select_course_time);
        tvCourseTimeTitle = root.findViewById(R.id.tv_study_center_english_select_course_time_title);
        tvCourseTimeMon = root.findViewById(R.id.tv_study_center_english_select_course_time_mon);
        // Registered once per item. The same listener then serves every entity this row is later
        // bound to.
        group.addCheckBox(cbCourseTime, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is saved on the entity so that rebinding the row restores it.
                entity.setSelect(isChecked);
                if (isChecked) {
                    // A checked row becomes the dialog's chosen course and gets the tinted
                    // background.
                    dialog.setEnglishCourseSelect(entity);
                    root.setBackgroundResource(R.color.COLOR_33F13232);
                } else {
                    if (dialog.getEnglishCourseSelect() == entity) {
                        dialog.setEnglishCourseSelect(entity);
                    }
                    // An unchecked row goes back to the white background.
                    root.setBackgroundResource(R.color.white);
                }
            }
        });
    }

    @Override
    public void updateViews(final EnglishCourseEntity.EnglishCourseSelect entity, int position, Object objTag) {
        // Assigned before setChecked below, so if that call changes the box state, the listener
        // writes to the new entity rather than the previous one.
        this.entity = entity;
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // 44dp in pixels, e.g. density 2.0 gives 88px; params are reassigned only when the height
        // differs.
        int height = (int) (44 * XesScreenUtils.getScreenDensity());
        if (layoutParams.height != height) {
            layoutParams.height = height;
            root.setLayoutParams(layoutParams);
        }
        boolean select = entity.isSelect();
        // If the box already holds this value, no change event fires. That is why the background
        // is also set directly below.
        cbCourseTime.setChecked(select);
        if (select) {
            root.setBackgroundResource(R.color.COLOR_33F13232);
        } else {
            root.setBackgroundResource(R.color.white);
        }
        cbCourseTime.setVisibility(View.VISIBLE);
        tvCourseTimeTitle.setText(entity.getTime());
        // Requires a non-empty list, otherwise this line throws.
        EnglishCourseEntity.EnglishCourseName englishCourseName =
                entity.getEnglishCourseSelects().get(0);
        // The shown name comes from the entity itself, not from the first list element fetched
        // above.
        tvCourseTimeMon.setText(entity.getCourseName());
        tvCourseTimeTitle.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
        tvCourseTimeMon.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverting the box fires the listener registered with the group, so a row tap has
                // the same effect as tapping the checkbox.
                cbCourseTime.setChecked(!cbCourseTime.isChecked());
            }
        });
    }

    @Override
    public void bindListener() {
    }
}
