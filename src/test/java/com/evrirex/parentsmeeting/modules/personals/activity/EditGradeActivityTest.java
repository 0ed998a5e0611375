package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Completing with a grade selected sends the grade edit request with the selected grade code.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EditGradeActivityTest {

    @Test
    public void completeSendsSelectedGrade() {
        Ui.useHandedOverApplication();
        ActivityController<EditGradeActivity> controller = Robolectric.buildActivity(EditGradeActivity.class).setup();
        try {
            EditGradeActivity activity = controller.get();
            final String[] sent = new String[1];
            activity.mPersonalBll = new PersonalBll(activity) {
                @Override
                public void editUserGrade(String grade, DataLoadEntity dataLoadEntity, AbstractBusinessDataCallBack callBack) {
                    sent[0] = grade;
                }
            };
            ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_edit_grade_small_school)).getChildAt(0);
            row.findViewById(R.id.cb_item_activity_register_by_grade_2).performClick();
            activity.findViewById(R.id.btn_edit_grade_complete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2", sent[0]);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
