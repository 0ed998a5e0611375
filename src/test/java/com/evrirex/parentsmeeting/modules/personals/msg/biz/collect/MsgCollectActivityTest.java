package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message list the mine page's message button opens: the server's conversations under the notice row. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MsgCollectActivityTest {

    @Test
    public void listsTheConversationsOfTheServer() throws Exception {
        Ui.useHandedOverApplication();
        MsgCollectActivity messages = Robolectric.buildActivity(MsgCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgCollectActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // the notice row first, then the server's conversation with its sender, text and unread count
        assertNotNull(Ui.scrollTo(list, "王老师"));
        assertNotNull(Ui.text(list, "明天的课记得带练习册"));
        assertEquals("2", ((TextView) messages.findViewById(R.id.tv_community_count)).getText().toString());
        assertNotNull(messages.findViewById(R.id.btn_title_bar_right));
    }
}
