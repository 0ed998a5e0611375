package com.evrirex.legado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrirex.legado.model.XesReadBook;
import com.evrirex.legado.page.XesContentTextView;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import io.legado.app.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reader screen on a plain text book: a tap on the page's middle opens the menu over the page, whose catalog
 * lists the book's chapters by their headings (the text before the first heading is a chapter of its own), and
 * picking one opens it; leaving a book that is not on the bookshelf asks whether to put it there, and no takes it off
 * and leaves.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port", shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesReadBookActivityTest {

    private static final String BOOK = "小河边有一座小房子。\n\n第一章 春天\n\n燕子飞回来了。\n\n第二章 夏天\n\n荷花开了。\n\n第三章 秋天\n\n叶子黄了。\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file;

    private Intent bookIntent(boolean inBookshelf) throws Exception {
        file = folder.newFile("四季.txt");
        Files.write(file.toPath(), BOOK.getBytes(StandardCharsets.UTF_8));
        return new Intent(RuntimeEnvironment.getApplication(), XesReadBookActivity.class)
                .putExtra("bookUrl", file.getPath()).putExtra("bookName", "四季").putExtra("bookAuthor", "小明")
                .putExtra("inBookshelf", inBookshelf);
    }

    @Test
    public void theMenuOpensOverThePageAndItsCatalogOpensAChapter() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<XesReadBookActivity> controller = Robolectric.buildActivity(XesReadBookActivity.class, bookIntent(true)).setup();
        XesReadBookActivity reader = controller.get();
        XesContentTextView content = reader.findViewById(R.id.content_text_view);
        assertTrue(Ui.waitFor(() -> content.getTextPage().getText().startsWith("前言\n")));

        reader.findViewById(R.id.read_view).performClick();
        View menu = reader.findViewById(R.id.read_menu);
        assertTrue(menu.isShown());
        assertEquals("四季", ((TextView) menu.findViewById(R.id.read_tv_bookname)).getText().toString());
        menu.findViewById(R.id.ll_catalog).performClick();
        View catalog = menu.findViewById(R.id.read_view_pager_catalog);
        assertTrue(Ui.waitFor(() -> Ui.text(catalog, "第三章 秋天") != null));
        assertNotNull(Ui.text(catalog, "第一章 春天"));
        assertNotNull(Ui.text(catalog, "第二章 夏天"));

        Ui.click(catalog, "第二章 夏天");
        assertTrue(Ui.waitFor(() -> content.getTextPage().getText().equals("第二章 夏天\n\u3000\u3000荷花开了。\n")));
        assertEquals(2, XesReadBook.INSTANCE.getDurChapterIndex());
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingABookOffTheShelfAsksAndNoTakesItOffAndLeaves() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<XesReadBookActivity> controller = Robolectric.buildActivity(XesReadBookActivity.class, bookIntent(false)).setup();
        XesReadBookActivity reader = controller.get();
        assertTrue(Ui.waitFor(() -> XesReadBook.INSTANCE.getBook() != null
                && XesReadBook.INSTANCE.getBook().getBookUrl().equals(file.getPath())));

        reader.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertFalse(reader.isFinishing());
        ((android.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Ui.waitFor(reader::isFinishing));
        assertEquals(1024, XesReadBook.INSTANCE.getBook().getType() & 1024);
        controller.pause().stop().destroy();
    }

    @Test
    public void theMenuOpenedOnAChapterPastAHundredShowsThatChapter() throws Exception {
        Ui.useHandedOverApplication();
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 110; i++) {
            text.append("第").append(i).append("章 日记\n\n今天晴。\n\n");
        }
        file = folder.newFile("日记.txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XesReadBookActivity.class)
                .putExtra("bookUrl", file.getPath()).putExtra("chapter", 105);
        ActivityController<XesReadBookActivity> controller = Robolectric.buildActivity(XesReadBookActivity.class, intent).setup();
        XesContentTextView content = controller.get().findViewById(R.id.content_text_view);
        assertTrue(Ui.waitFor(() -> content.getTextPage().getText().startsWith("第106章")));
        android.widget.SeekBar seek = controller.get().findViewById(R.id.seek_read_page);
        assertTrue(Ui.waitFor(() -> seek.getMax() > 100));
        assertEquals(105, seek.getProgress());
        controller.pause().stop().destroy();
    }
}
