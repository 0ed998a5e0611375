package com.evrirex.parentsmeeting.modules.listenread.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntityNew;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.MainPageViewModel;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The listening and reading home: a task list with fewer entries than the four training entries shows the ones it
 * has, and an entry without its task says the training is empty.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LisReadMainActivityTest {

    @Test
    public void aShortTaskListShowsItsEntriesAndTheOthersSayEmpty() throws Exception {
        Ui.useHandedOverApplication();
        Intent intent = new Intent().putExtra("stuId", "42");
        ActivityController<LisReadMainActivity> controller = Robolectric.buildActivity(LisReadMainActivity.class, intent).setup();
        try {
            LisReadMainActivity home = controller.get();
            MainPageEntity choose = new MainPageEntity();
            choose.completeCount = 1;
            choose.totalCount = 3;
            MainPageEntityNew page = new MainPageEntityNew();
            page.taskList = new ArrayList<>();
            page.taskList.add(choose);
            new ViewModelProvider(home).get(MainPageViewModel.class).mainPageEntityMutableLiveData.setValue(page);
            assertNotNull(Ui.text(home.findViewById(R.id.listen_choose), home.getString(R.string.text_com_pro, 1, 3)));

            home.findViewById(R.id.listen_answer).performClick();
            assertTrue(Ui.waitFor(() -> "当前训练试卷为空，请选择其他训练哦".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
