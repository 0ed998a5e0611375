package com.evrirex.parentsmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The older shell's chat list: one row per message, laid out by who sent it and what it holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMsgViewAdapterTest {

    @Test
    public void aQuestionTheUserSentIsShownInTheList() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity chat = controller.get();
        BaseApplication app = ShellApplication.get(chat);
        MessageEntity question = new MessageEntity();
        question.setComMsg(false);
        question.setMessageContentType(7);
        question.setMessageContent("明天几点开家长会？");
        List<MessageEntity> messages = new ArrayList<>();
        messages.add(question);
        ChatMsgViewAdapter adapter = new ChatMsgViewAdapter(chat, app, messages, app.getShareDataManager(), app.getDbManager());

        assertTrue("the row type is one the list keeps", adapter.getItemViewType(0) < adapter.getViewTypeCount());
        View row = adapter.getView(0, null, new ListView(chat));
        assertEquals("明天几点开家长会？", ((TextView) row.findViewById(R.id.tv_chatcontent_content)).getText().toString());
        controller.destroy();
    }
}
