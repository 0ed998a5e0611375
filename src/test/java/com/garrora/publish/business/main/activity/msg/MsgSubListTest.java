package com.garrora.publish.business.main.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A message channel's list as the channel list opens it through its route: the title comes from the extras, the
 * first page (on the book host; the stand-in server has no document for it and answers nothing) ends in the error
 * view with its retry button, and the back button closes the list.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MsgSubListTest {

    @Test
    public void showsTheChannelTitleAndTheErrorOfAFailedFirstPage() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$user().loadInto(atlas);
        RouteMeta route = atlas.get("/user/MsgSubActivity");
        assertEquals(MsgSubListActivity.class, route.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtra("title", "学习提醒").putExtra("channelId", "c-3").putExtra("latestMessageId", "120");
        MsgSubListActivity list = Robolectric.buildActivity(MsgSubListActivity.class, intent).setup().get();
        assertEquals("学习提醒", ((TextView) list.findViewById(R.id.tvMsgSubListTitle)).getText().toString());

        assertTrue(Ui.waitFor(() -> list.findViewById(R.id.retryBtn) != null && list.findViewById(R.id.retryBtn).isShown()));
        TextView error = list.findViewById(R.id.comm_data_error_tv);
        assertEquals(list.getString(R.string.common_data_error_txt), error.getText().toString());

        list.findViewById(R.id.clMsgSubListBack).performClick();
        assertTrue(list.isFinishing());
    }
}
