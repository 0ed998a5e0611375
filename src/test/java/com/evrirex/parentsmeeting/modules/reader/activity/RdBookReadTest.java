package com.evrirex.parentsmeeting.modules.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.evrirex.legado.XesReadBookActivity;
import com.evrirex.legado.page.XesContentTextView;
import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * A picture book's detail (as its card opens it) shows the stand-in server's book, its introduction on the screen; its
 * read key downloads the book's zip, unpacks it and opens the reader screen on the book file, which shows the book's
 * first page; a tap on the page's right third shows the next page, and back leaves the reader, which keeps where the
 * book was left: the detail tells it, and the book reopens there.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port", shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RdBookReadTest {

    @Test
    public void theReadKeyOpensTheBooksFirstPageAndATapOnTheRightShowsTheNextPage() throws Exception {
        Ui.useHandedOverApplication();
        Context app = RuntimeEnvironment.getApplication();
        // the device: a card with room for the book, and a Wi-Fi connection
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // the reader's table, as RouteTables registers it at the start (this test's application has not run it)
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$legadoread");
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);

        Intent open = new Intent(app, RdBookDetailActivity.class).putExtra("extrakey_jsonparam", "{\"bookId\":9101}");
        ActivityController<RdBookDetailActivity> detailController = Robolectric.buildActivity(RdBookDetailActivity.class, open).setup();
        RdBookDetailActivity detail = detailController.get();
        TextView name = detail.findViewById(R.id.tvBookName);
        assertTrue(Ui.waitFor(() -> "小猪唏哩呼噜".contentEquals(name.getText())));
        assertEquals("孙幼军", ((TextView) detail.findViewById(R.id.tvAuthor)).getText().toString());
        // once the cover and its background are loaded, the introduction shows on the screen, above the read key's
        // bar (the cover's background lies under the cover)
        Ui.settle();
        View intro = detail.findViewById(R.id.tvIntro);
        assertTrue(top(intro) + intro.getHeight() <= top((View) detail.findViewById(R.id.tvStartRead).getParent()));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.tvStartRead).performClick();
        Intent[] started = new Intent[1];
        assertTrue(Ui.waitFor(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(XesReadBookActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("小猪唏哩呼噜", started[0].getStringExtra("bookName"));
        String book = new String(Files.readAllBytes(new File(started[0].getStringExtra("bookUrl")).toPath()), StandardCharsets.UTF_8);

        ActivityController<XesReadBookActivity> readerController = Robolectric.buildActivity(XesReadBookActivity.class, started[0]).setup();
        XesReadBookActivity reader = readerController.get();
        XesContentTextView content = reader.findViewById(io.legado.app.R.id.content_text_view);
        assertTrue(Ui.waitFor(() -> content.getTextPage().getText().startsWith("第一章 小猪起床了")));
        String first = content.getTextPage().getText();

        View page = reader.findViewById(io.legado.app.R.id.read_view);
        tap(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        assertTrue(Ui.waitFor(() -> !content.getTextPage().getText().equals(first)));
        String next = content.getTextPage().getText();
        // the next page goes on where the first one ended
        assertTrue(plain(book).startsWith(plain(first) + plain(next)));

        // on to the second chapter, then back: the detail, shown again, tells the reading, and its read key reopens
        // the book on the chapter where it was left
        String[] shown = {next};
        for (int turn = 0; turn < 10 && !shown[0].startsWith("第二章"); turn++) {
            String before = shown[0];
            tap(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
            assertTrue(Ui.waitFor(() -> !(shown[0] = content.getTextPage().getText()).equals(before)));
        }
        assertTrue(shown[0].startsWith("第二章"));
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        detailController.pause();
        readerController.pause().stop().destroy();
        Ui.settle();
        detailController.resume();
        TextView progress = detail.findViewById(R.id.tvProgress);
        assertTrue(Ui.waitFor(() -> progress.getText().toString().startsWith("已阅读")));
        detail.findViewById(R.id.tvStartRead).performClick();
        Intent[] again = new Intent[1];
        assertTrue(Ui.waitFor(() -> again[0] != null
                || (again[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        ActivityController<XesReadBookActivity> reopened = Robolectric.buildActivity(XesReadBookActivity.class, again[0]).setup();
        XesContentTextView reopenedContent = reopened.get().findViewById(io.legado.app.R.id.content_text_view);
        assertTrue(Ui.waitFor(() -> reopenedContent.getTextPage().getText().startsWith("第二章")));
        reopened.pause().stop().destroy();
        detailController.pause().stop().destroy();
    }

    /**
     * The detail's 加入书架 puts the book on the user's shelf; the reader home's bookshelf card counts it and opens the
     * bookshelf, whose list shows it under its tabs, and whose back key leaves it.
     */
    @Test
    public void addToBookshelfPutsTheBookOnTheShelfThatTheReaderHomesCardOpens() throws Exception {
        Ui.useHandedOverApplication();
        Context app = RuntimeEnvironment.getApplication();
        // the reader's table, as RouteTables registers it at the start (this test's application has not run it)
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$reader");
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        Intent open = new Intent(app, RdBookDetailActivity.class).putExtra("extrakey_jsonparam", "{\"bookId\":9102}");
        ActivityController<RdBookDetailActivity> detailController = Robolectric.buildActivity(RdBookDetailActivity.class, open).setup();
        RdBookDetailActivity detail = detailController.get();
        TextView add = detail.findViewById(R.id.tvAddBookshelf);
        assertTrue(Ui.waitFor(() -> "没头脑和不高兴".contentEquals(((TextView) detail.findViewById(R.id.tvBookName)).getText())
                && "加入书架".contentEquals(add.getText())));
        add.performClick();
        assertTrue(Ui.waitFor(() -> "已加入书架".contentEquals(add.getText())));
        detailController.pause().stop().destroy();

        ActivityController<ReaderMainActivity> homeController = Robolectric.buildActivity(ReaderMainActivity.class).setup();
        View home = homeController.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> home.findViewById(R.id.tvBookCount) != null
                && "1".contentEquals(((TextView) home.findViewById(R.id.tvBookCount)).getText())));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.groupBook).performClick();
        Intent[] started = new Intent[1];
        assertTrue(Ui.waitFor(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        ActivityController<RdBookShelfActivity> shelfController = Robolectric.buildActivity(RdBookShelfActivity.class, started[0]).setup();
        RdBookShelfActivity shelf = shelfController.get();
        RecyclerView list = shelf.findViewById(R.id.rvBookShelf);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "没头脑和不高兴") != null && Ui.text(list, "没头脑和不高兴").isShown()));
        View tabs = shelf.findViewById(R.id.pagerSlidingYabStripV2ForVP2);
        assertTrue(top(list) >= top(tabs) + tabs.getHeight());
        View back = shelf.findViewById(R.id.ivBack);
        assertTrue(back.isShown() && back.getHeight() > 0);
        back.performClick();
        assertTrue(shelf.isFinishing());
        shelfController.pause().stop().destroy();
        homeController.pause().stop().destroy();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The text without its line breaks and full-width spaces (the page's paragraph indents). */
    private static String plain(String text) {
        return text.replace("\n", "").replace("\u3000", "");
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
