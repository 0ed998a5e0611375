package com.evrirex.parentsmeeting.modules.englishbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookAdapterEntity;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.AzFragment;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.BookListFragment;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.ReFragment;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The picture-book library as the book entry opens it (BookListActivity.startActivity with the tab position): the
 * library page fills the screen's container and shows the named tab's page (0 A-Z levels, 1 RE); a tab click shows
 * the other page and keeps the first one (hidden) for coming back; a position out of range opens on A-Z. Opened by
 * its route path, as the course shop's tool grid (英语阅读) opens it, the A-Z page shows the stand-in server's first
 * level's books; a tap on a book opens the book's page with its cover and word count.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookListActivityTest {

    @Test
    public void opensOnTheNamedTabAndSwitchesTabs() {
        ActivityController<BookListActivity> screen = opened(1);
        FragmentManager tabs = library(screen.get()).getChildFragmentManager();
        Fragment re = tabs.findFragmentByTag("ReFragment");
        assertTrue(re instanceof ReFragment);
        assertNull(tabs.findFragmentByTag("AzFragment"));
        assertTrue(screen.get().findViewById(R.id.tv_tab_re_englishbook).isSelected());

        screen.get().findViewById(R.id.tv_tab_az_englishbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.findFragmentByTag("AzFragment") instanceof AzFragment);
        assertTrue(re.isHidden());
        assertTrue(screen.get().findViewById(R.id.tv_tab_az_englishbook).isSelected());
        assertFalse(screen.get().findViewById(R.id.tv_tab_re_englishbook).isSelected());

        screen.get().findViewById(R.id.tv_tab_re_englishbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(re, tabs.findFragmentByTag("ReFragment"));
        assertFalse(re.isHidden());
        assertTrue(tabs.findFragmentByTag("AzFragment").isHidden());
        screen.pause().stop().destroy();
    }

    @Test
    public void aPositionOutOfRangeOpensOnAz() {
        ActivityController<BookListActivity> screen = opened(5);
        FragmentManager tabs = library(screen.get()).getChildFragmentManager();
        assertTrue(tabs.findFragmentByTag("AzFragment") instanceof AzFragment);
        assertNull(tabs.findFragmentByTag("ReFragment"));
        screen.pause().stop().destroy();
    }

    @Test
    public void thePathOpensTheListOnTheCataloguesBooks() throws Exception {
        ActivityController<BookListActivity> screen = openedByItsPath();
        ListView books = ((PullToRefreshListView) screen.get().findViewById(R.id.lv_pager_list_englishbook)).getRefreshableView();
        EnglishBookAdapterEntity row = (EnglishBookAdapterEntity) books.getAdapter().getItem(books.getHeaderViewsCount());
        assertEquals("My Cat", row.getEnglishBookList().get(0).getBookName());
        screen.pause().stop().destroy();
    }

    @Test
    public void aBookTapOnTheListOpensItsPageWithTheBook() throws Exception {
        ActivityController<BookListActivity> screen = openedByItsPath();
        ListView books = ((PullToRefreshListView) screen.get().findViewById(R.id.lv_pager_list_englishbook)).getRefreshableView();
        // the module's downloaded resources (folder and version), which the start of the book's page waits for
        // (AppInterceptor)
        File module = new File(DownloadFiler.getResourceDir("englishbook"));
        assertTrue(module.mkdirs() || module.isDirectory());
        DownloadFiler.setVersionText("englishbook", DownloadFiler.getAppVersion());
        Intent tapped;
        try {
            books.findViewById(R.id.iv_item_v_list_englishbook).performClick();
            tapped = next(EnglishBookListDetailActivity.class);
        } finally {
            DownloadFiler.setVersionText("englishbook", "");
            module.delete();
        }
        assertEquals("1001", tapped.getStringExtra("bookId"));
        ActivityController<EnglishBookListDetailActivity> page = Robolectric.buildActivity(EnglishBookListDetailActivity.class, tapped).setup();
        // My Cat's cover and word count, and the download key, as the book is not downloaded yet
        TextView words = page.get().findViewById(R.id.tv_word_count_v_englishbook);
        assertTrue(Ui.waitFor(() -> "Word count 12".equals(String.valueOf(words.getText())) && words.isShown()
                && page.get().findViewById(R.id.iv_down_detail_englishbook).isShown()));
        assertTrue(page.get().findViewById(R.id.iv_item_detail_v_list_englishbook).isShown());
        assertFalse(page.get().findViewById(R.id.ll_cover_h_englishbook).isShown());
        page.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** The list opened by its route path, as the tool grid opens it, once the first level's list shows its books. */
    private static ActivityController<BookListActivity> openedByItsPath() throws Exception {
        Ui.useHandedOverApplication();
        EvriRexRouter.startModule(Robolectric.buildActivity(Activity.class).setup().get(), "/englishbook/EnglishBookListActivity");
        ActivityController<BookListActivity> screen = Robolectric.buildActivity(BookListActivity.class, next(BookListActivity.class)).setup();
        // the first level's (A) books are the list's first row, their covers shown: My Cat first; the pager's other
        // levels may show theirs before the first level's list has its rows
        assertTrue(Ui.waitFor(() -> {
            PullToRefreshListView first = screen.get().findViewById(R.id.lv_pager_list_englishbook);
            ListView list = first == null ? null : first.getRefreshableView();
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                    && list.findViewById(R.id.iv_item_v_list_englishbook) != null
                    && list.findViewById(R.id.iv_item_v_list_englishbook).isShown();
        }));
        return screen;
    }

    private static Intent next(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = {null};
        assertTrue(screen.getName(), Ui.waitFor(() -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static ActivityController<BookListActivity> opened(int position) {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookListActivity.startActivity(host, position);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BookListActivity> screen = Robolectric.buildActivity(BookListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static BookListFragment library(BookListActivity activity) {
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fl_content_container_englishbook);
        assertNotNull(shown);
        return (BookListFragment) shown;
    }
}
