package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.inputmenu.draft.DraftUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item.OnMsgCollectReadListener;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The message list the mine page's message button opens: the server's conversations under the notice row, and its
 * title with the count of unread messages.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MsgCollectActivityTest {

    @Test
    public void listsTheConversationsOfTheServer() throws Exception {
        Ui.useHandedOverApplication();
        MsgCollectActivity messages = Robolectric.buildActivity(MsgCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgCollectActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // the notice row first, then the server's conversations: the teacher's with its sender, text and unread count
        assertNotNull(Ui.scrollTo(list, "王老师"));
        assertNotNull(Ui.text(list, "明天的课记得带练习册"));
        assertEquals("2", ((TextView) messages.findViewById(R.id.tv_community_count)).getText().toString());
        assertNotNull(messages.findViewById(R.id.btn_title_bar_right));
        // the title bar's line is drawn under the bar, not over its keys at the bar's top
        View bar = messages.findViewById(R.id.layout_title_bar);
        assertTrue(bar.getHeight() > 0);
        assertTrue(messages.findViewById(R.id.v_include_app_title_main_line).getTop() >= bar.getBottom());
    }

    @Test
    public void titleShowsTheUnreadCount() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MsgCollectActivity.start(host.get());
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        ActivityController<MsgCollectActivity> controller = Robolectric.buildActivity(MsgCollectActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.tv_title_bar_content);
        // the stand-in server's one conversation holds two unread messages
        assertTrue(Ui.waitFor(() -> "消息(2)".equals(title.getText().toString())));
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void deletingASecondGroupDeletesThatGroupsDraft() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<MsgCollectActivity> controller = Robolectric.buildActivity(MsgCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgCollectActivity.class)).setup();
        MsgCollectActivity messages = controller.get();
        RecyclerView list = messages.findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        List<MsgConversationEntity> rows = ((RCommonAdapter<MsgConversationEntity>) list.getAdapter()).getDatas();
        String first = rows.get(1).getSid();
        String second = rows.get(2).getSid();
        DraftUtil.saveDraft("teacher_stu_msg", first, "a");
        DraftUtil.saveDraft("teacher_stu_msg", second, "b");
        Field field = MsgCollectActivity.class.getDeclaredField("onMsgCollectReadListener");
        field.setAccessible(true);
        OnMsgCollectReadListener listener = (OnMsgCollectReadListener) field.get(messages);
        Field dialogField = MsgCollectActivity.class.getDeclaredField("deleteConfirmDialog");
        dialogField.setAccessible(true);
        try {
            // the first delete is cancelled, the second confirmed
            listener.onDeleteGroup(first, 1, true);
            ConfirmAlertDialog dialog = (ConfirmAlertDialog) dialogField.get(messages);
            dialog.getAlertDialog().findViewById(R.id.tv_vcdialog_cancel).performClick();
            listener.onDeleteGroup(second, 2, true);
            dialog.getAlertDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
            assertEquals("a", DraftUtil.getDraft("teacher_stu_msg", first));
            assertEquals("", DraftUtil.getDraft("teacher_stu_msg", second));
        } finally {
            DraftUtil.clearDraft();
            controller.pause().stop().destroy();
        }
    }
}
