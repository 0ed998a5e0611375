package com.evrirex.parentsmeeting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evrirex.parentsmeeting.ChatActivity;
import com.evrirex.parentsmeeting.ChatService;
import com.evrirex.parentsmeeting.HomeActivity;
import com.evrirex.parentsmeeting.LoginActivity;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.RoomActivity;
import com.evrirex.parentsmeeting.ShellApplication;
import com.evrirex.parentsmeeting.core.db.SystemMessageDao;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older shell's sign-in: the login screen posts the account to the shell's server (the stand-in knows the user
 * parent1), opens the home screen, and the chat tab's room list then comes from the server through the chat service;
 * a room opens its chat with the server's history. An account the server refuses stays on the login screen with the
 * server's message.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ShellSignInTest {

    @Test
    public void signInOpensHomeAndTheRoomsFromTheServer() throws Exception {
        LoginActivity login = signIn("parent1");
        assertTrue(Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // the home screen's chat tab holds the room screen (Robolectric's tab host starts no tab activity)
        RoomActivity rooms = Robolectric.buildActivity(RoomActivity.class).setup().get();
        // the room screen starts the chat service and binds it; the start reaches the running service, as on a device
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
        ListView list = rooms.findViewById(R.id.chat_room_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "一年级家长群") != null));
        // the room's history is kept in the user's database (its messages, then the system messages) before it opens
        SystemMessageDao systemMessages = ShellApplication.get(rooms).getDbManager().getSystemMessageDao();
        assertTrue(Ui.waitFor(() -> systemMessages.findLastSystemMessage() != null));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent room = shadowOf(rooms).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), room.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, room).setup().get();
        assertNotNull(Ui.text(chat.getWindow().getDecorView(), "一年级家长群(36人)"));
        assertTrue(Ui.waitFor(() -> Ui.text(chat.findViewById(R.id.chat_listview), "欢迎各位家长加入一年级家长群") != null));

        // the expression panel starts hidden, so one back leaves the chat
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void anAccountTheServerRefusesStaysOnLogin() throws Exception {
        LoginActivity login = signIn("nobody");
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("登录", ((Button) login.findViewById(R.id.login_bt)).getText().toString());
    }

    private static LoginActivity signIn(String userName) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edittext)).setText(userName);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("secret");
        login.findViewById(R.id.login_bt).performClick();
        return login;
    }
}
