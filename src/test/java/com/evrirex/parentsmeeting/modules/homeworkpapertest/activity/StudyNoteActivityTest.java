package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The study note page reopened to commit again, with the photos kept from an earlier exit. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StudyNoteActivityTest {

    @Test
    public void aCommittedNoteKeepsNoPhotosForTheNextVisit() {
        Ui.useHandedOverApplication();
        // the photos are kept for the signed-in student, under the plan and the class
        ShareDataManager.getInstance().initUserSP("11");
        ShareDataManager.getInstance().put("p1-s1", "[\"/photo/1.jpg\"]", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyNoteActivity.class);
        intent.putExtra("extrakey_jsonparam", "{\"planId\":\"p1\",\"stuCouId\":\"s1\",\"recommit\":\"0\"}");
        StudyNoteActivity page = Robolectric.buildActivity(StudyNoteActivity.class, intent).setup().get();

        page.onCommitSuccess("https://report/1");

        assertEquals("", ShareDataManager.getInstance().getString("p1-s1", "", 1));
    }
}
