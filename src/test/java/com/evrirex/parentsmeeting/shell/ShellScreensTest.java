package com.evrirex.parentsmeeting.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evrirex.parentsmeeting.ChatService;
import com.evrirex.parentsmeeting.CompleteSelfInformationActivity;
import com.evrirex.parentsmeeting.LoginActivity;
import com.evrirex.parentsmeeting.MineActivity;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.RoomActivity;
import com.evrirex.parentsmeeting.RoomInfoActivity;
import com.evrirex.parentsmeeting.SendPhotoActivity;
import com.evrirex.parentsmeeting.SettingChooseActivity;
import com.evrirex.parentsmeeting.ShellApplication;
import com.evrirex.parentsmeeting.browser.BrowserAcitivy;
import com.evrirex.parentsmeeting.core.db.SystemMessageDao;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The older shell's screens opened as their callers open them. The room, datum and system message screens read the
 * signed-in user's database, which the login opens: each test signs in and reaches them from the room list, the
 * chat and the mine page. The choice list and the photo preview take their callers' extras.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ShellScreensTest {

    @Test
    public void theChatOpensTheGuestTheRoomInfoItsNoticesAndItsSpace() throws Exception {
        RoomActivity rooms = signInToRooms();
        ListView list = rooms.findViewById(R.id.chat_room_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity chat = next(rooms);
        assertTrue(Ui.waitFor(() -> Ui.text(chat.findViewById(R.id.chat_listview), "欢迎各位家长加入一年级家长群") != null));

        chat.findViewById(R.id.tv_user_head).performClick();
        assertNotNull(Ui.text(next(chat).getWindow().getDecorView(), "王老师"));

        // the room has a space, so its menu holds the room's information
        chat.findViewById(R.id.room_info_bt).performClick();
        View menu = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            menu = window.findViewById(R.id.rl_chat_menu_groupinfo) != null ? window : menu;
        }
        menu.findViewById(R.id.rl_chat_menu_groupinfo).performClick();
        ActivityController<RoomInfoActivity> infoScreen = Robolectric.buildActivity(RoomInfoActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        Activity info = infoScreen.get();
        assertNotNull(Ui.text(info.getWindow().getDecorView(), "一年级数学课的家长交流群"));

        info.findViewById(R.id.room_announce).performClick();
        Activity notices = next(info);
        assertTrue(Ui.waitFor(() -> Ui.text(notices.getWindow().getDecorView(), "本周五下午三点开家长会") != null));
        // the notices are kept under the room, so room info, shown again, has its announcement
        infoScreen.pause().resume();
        assertNotNull(Ui.text(info.findViewById(R.id.room_announce_text), "本周五下午三点开家长会"));

        info.findViewById(R.id.rl_roominfo_group_space).performClick();
        Activity space = next(info);
        ListView datums = space.findViewById(R.id.lv_datum);
        assertTrue(Ui.waitFor(() -> Ui.text(datums, "第一单元练习题") != null));
        datums.performItemClick(datums.getChildAt(0), 0, 0);
        // the datum's size is given in MB
        assertNotNull(Ui.text(next(space).findViewById(R.id.tv_datum_download_size), "0.12MB"));
        // a link datum opens in the app's browser
        datums.performItemClick(datums.getChildAt(1), 1, 1);
        assertEquals(BrowserAcitivy.class.getName(),
                shadowOf(space).getNextStartedActivity().resolveActivity(space.getPackageManager()).getClassName());
    }

    @Test
    public void aJoinRequestIsAnsweredAndKept() throws Exception {
        RoomActivity rooms = signInToRooms();
        assertTrue(Ui.waitFor(() -> Ui.text(rooms.getWindow().getDecorView(), "二年级家长群") != null));
        Ui.click(rooms.getWindow().getDecorView(), "二年级家长群");
        Activity room = next(rooms);
        room.findViewById(R.id.join_in_room_bt).performClick();
        Activity ask = next(room);
        ((EditText) ask.findViewById(R.id.ask_reason_edittext)).setText("孩子在二年级三班");
        ask.findViewById(R.id.ask_complete_bt).performClick();
        assertTrue(Ui.waitFor(ask::isFinishing));
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());

        // the server keeps the request for the room's admin
        HttpURLConnection kept = (HttpURLConnection) new URL(System.getProperty("evrirex.host")
                + "/Rooms/applyJoinRoom?rid=1002").openConnection();
        kept.setRequestProperty("X-Forwarded-Host", "pm-api.example");
        try (InputStream in = kept.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("孩子在二年级三班"));
        }
    }

    @Test
    public void theLevelPageOpensWithTheUsersLevel() throws Exception {
        signIn();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.level_layout).performClick();
        Activity level = next(mine);
        assertNotNull(Ui.text(level.findViewById(R.id.mine_username_text), "1级   新手家长"));
        assertNotNull(Ui.text(level.findViewById(R.id.display_mine_exp), "20/100"));
        // the picture is filled to the user's share of the next level's experience
        assertEquals(2000, ((ImageView) level.findViewById(R.id.image)).getDrawable().getLevel());
    }

    @Test
    public void theSystemMessagesAndTheCollectionsShowTheServersEntries() throws Exception {
        RoomActivity rooms = signInToRooms();
        ListView list = rooms.findViewById(R.id.chat_room_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity system = next(rooms);
        assertTrue(Ui.waitFor(() -> Ui.text(system.findViewById(R.id.system_message_list), "欢迎使用家长会") != null));

        // the home screen's mine tab holds the mine page
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.collection_bt).performClick();
        Activity collections = next(mine);
        ListView collected = collections.findViewById(R.id.lv_datum_collection);
        assertTrue(Ui.waitFor(() -> Ui.text(collected, "第一单元练习题") != null));
        collected.performItemClick(collected.getChildAt(0), 0, 0);
        assertNotNull(Ui.text(next(collections).findViewById(R.id.tv_datum_download_size), "0.12MB"));
    }

    @Test
    public void theChoiceListAndThePhotoPreviewAnswerTheirCallers() throws Exception {
        CompleteSelfInformationActivity profile = Robolectric.buildActivity(CompleteSelfInformationActivity.class,
                new Intent().putExtra("isFromLogin", true)).setup().get();
        profile.findViewById(R.id.complete_info_grade).performClick();
        SettingChooseActivity grades = (SettingChooseActivity) next(profile);
        ListView list = grades.findViewById(R.id.setting_choose_list);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("一年级", shadowOf(grades).getResultIntent().getStringExtra("resultName"));

        // the chat opens the preview with the photo picked or taken, on a device with a memory card
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SendPhotoActivity preview = Robolectric.buildActivity(SendPhotoActivity.class,
                new Intent().putExtra("photoPath", photo.getPath())).setup().get();
        preview.findViewById(R.id.send_bt).performClick();
        Intent sent = shadowOf(preview).getResultIntent();
        assertTrue(new File(sent.getStringExtra("photoPath")).length() > 0);
    }

    /** Signs parent1 in and opens the room list, whose chat service gets the rooms from the server. */
    private static RoomActivity signInToRooms() throws Exception {
        signIn();
        // the home screen's chat tab holds the room screen (Robolectric's tab host starts no tab activity)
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
        // the server's history is kept in the user's database (messages first, then the system messages)
        SystemMessageDao systemMessages = ShellApplication.get(rooms).getDbManager().getSystemMessageDao();
        assertTrue(Ui.waitFor(() -> systemMessages.findLastSystemMessage() != null));
        return rooms;
    }

    /** Signs parent1 in on the shell's login screen. */
    private static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edittext)).setText("parent1");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("secret");
        login.findViewById(R.id.login_bt).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
    }

    /** Opens the screen the activity started, with the intent it started it with. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
