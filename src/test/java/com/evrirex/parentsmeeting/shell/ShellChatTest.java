package com.evrirex.parentsmeeting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrirex.parentsmeeting.ChatActivity;
import com.evrirex.parentsmeeting.ChatService;
import com.evrirex.parentsmeeting.LoginActivity;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.RoomActivity;
import com.evrirex.parentsmeeting.ShellApplication;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.parentsmeeting.xmppmanager.MessageParser;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectInterface;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older shell's chat: after the sign-in the chat service connects to the chat server and joins the user's rooms; a
 * message typed in a room's chat is sent to the room, shown as sent, and reaches another member's connection (the
 * app's own XmppConnectManager, signed in as another parent) in the form the message parser reads.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ShellChatTest {

    @Test
    public void aMessageSentInARoomReachesAnotherMember() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edittext)).setText("parent1");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("secret");
        login.findViewById(R.id.login_bt).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        RoomActivity rooms = Robolectric.buildActivity(RoomActivity.class).setup().get();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ChatService[] service = new ChatService[1];
        rooms.getApplicationContext().bindService(start, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((ChatService.ChatServerBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        assertTrue(Ui.waitFor(() -> service[0] != null));
        service[0].onStartCommand(start, 0, 1);
        assertTrue(Ui.waitFor(() -> service[0].chatServerProcess.getXmppConnectManager().isXmppConnection()));

        // another parent in the same room, on a connection of its own
        List<Message> received = new CopyOnWriteArrayList<>();
        boolean[] joined = new boolean[1];
        XmppConnectManager other = new XmppConnectManager(rooms, "parent2", "secret", "@conference.chat-app",
                new XmppConnectInterface() {
                    @Override
                    public void getGroupChatMessage(Message message) {
                        received.add(message);
                    }

                    @Override
                    public void getSysMessage(Message message) {
                    }

                    @Override
                    public void getHistoryMessage() {
                    }

                    @Override
                    public void httpVerify() {
                    }

                    @Override
                    public void xmppConnectExcption(String msg) {
                    }

                    @Override
                    public void xmppMessage(int xmppMessageType) {
                        joined[0] = xmppMessageType == 1;
                    }
                });
        other.setXmppConnConfig("xmpp.example", 5222);
        other.roomList.add("1001");
        other.connectHttpSucceed(true);
        assertTrue(Ui.waitFor(() -> joined[0]));

        ListView list = rooms.findViewById(R.id.chat_room_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "一年级家长群") != null));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(rooms).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天几点开家长会？");
        chat.findViewById(R.id.btn_send).performClick();

        // shown as sent: the row's sending spinner goes
        ListView messages = chat.findViewById(R.id.chat_listview);
        assertTrue(Ui.waitFor(() -> Ui.text(messages, "明天几点开家长会？") != null
                && ((View) Ui.text(messages, "明天几点开家长会？").getParent()).findViewById(R.id.tv_text_progress_bar).getVisibility() == View.GONE));
        assertTrue(Ui.waitFor(() -> !received.isEmpty()));
        Message message = received.get(0);
        assertEquals("1001@conference.chat-app/parent1", message.getFrom());
        MessageEntity entity = new MessageParser(ShellApplication.get(chat).getShareDataManager())
                .xmlToMessageEntity(message.getBody(), "1001", "parent1");
        assertEquals("明天几点开家长会？", entity.getMessageContent());
        other.disConnection();
    }
}
