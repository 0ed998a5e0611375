package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The study rooms' list (a page without a presenter) as the study centre's room card opens it, with its study-room and
 * lecture tabs, and its lecture and study-room forms, each under its title.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RoomListActivityV3Test {

    @Test
    public void roomListsOpenAsTheRoomCardOpensThem() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle(); // as StudyRoomViewHolder puts it
        bundle.putString("code", "17");
        bundle.putString("type", "17");
        RoomListActivityV3.start(host, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);

        ActivityController<RoomListActivityV3> all = Robolectric.buildActivity(RoomListActivityV3.class, intent).setup();
        assertFalse(all.get().isFinishing());
        assertTrue(all.get().findViewById(R.id.study_room_page_indicator).isShown());
        all.pause().stop().destroy();
        // the lecture and study-room forms show one list under their title
        assertTitle(LectureActivity.class, intent, "讲座");
        assertTitle(StudyRoomActivity.class, intent, "自习室");
    }

    private static void assertTitle(Class<? extends RoomListActivityV3> screen, Intent intent, String title) {
        ActivityController<? extends RoomListActivityV3> rooms =
                Robolectric.buildActivity(screen, new Intent(intent).setClassName(intent.getComponent().getPackageName(), screen.getName())).setup();
        assertFalse(rooms.get().isFinishing());
        TextView shown = rooms.get().findViewById(R.id.tv_title);
        assertTrue(shown.isShown());
        assertEquals(title, shown.getText().toString());
        rooms.pause().stop().destroy();
    }
}
