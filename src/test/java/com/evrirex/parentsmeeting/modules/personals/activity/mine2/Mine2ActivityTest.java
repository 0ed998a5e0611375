package com.evrirex.parentsmeeting.modules.personals.activity.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The personal centre (opened by its class name, no extras) shows a signed-out user the tourist page. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class Mine2ActivityTest {

    @Test
    public void signedOutUserSeesTheTouristPage() {
        Ui.useHandedOverApplication();
        ActivityController<Mine2Activity> screen = Robolectric.buildActivity(Mine2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Mine2Activity.class)).setup();
        Mine2Activity mine = screen.get();
        assertFalse(mine.isFinishing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_mine2_login_register).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine2_nick_name).getVisibility());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_mine2_gold_count)).getText().toString());
        // the gold shop starts as the redeeming shop until the gold data says otherwise
        assertEquals(Boolean.TRUE, mine.findViewById(R.id.tv_mine2_gold_shop).getTag());
        screen.pause().stop().destroy();
    }
}
