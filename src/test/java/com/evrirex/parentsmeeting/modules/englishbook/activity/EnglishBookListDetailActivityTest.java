package com.evrirex.parentsmeeting.modules.englishbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A book's page downloads the book's package from the stand-in server and unpacks it: 听书 takes the download key's
 * place, and opens the cover, which plays its recording and then opens the reading screen on the first page, with the
 * page's picture and words.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class EnglishBookListDetailActivityTest {

    @Test
    public void theDownloadedBookIsReadFromItsFirstPage() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the book's folder is on the SD card
        // the module's downloaded resources (folder and version), which the start's book tap leaves and the page's
        // starts wait for (AppInterceptor)
        File module = new File(DownloadFiler.getResourceDir("englishbook"));
        assertTrue(module.mkdirs() || module.isDirectory());
        DownloadFiler.setVersionText("englishbook", DownloadFiler.getAppVersion());
        try {
            ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
            EnglishBookListDetailActivity.startActivity(host.get(), "1003");
            ActivityController<EnglishBookListDetailActivity> page =
                    Robolectric.buildActivity(EnglishBookListDetailActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
            assertTrue(Ui.waitFor(() -> page.get().findViewById(R.id.iv_down_detail_englishbook).isShown()));
            page.get().findViewById(R.id.iv_down_detail_englishbook).performClick();
            TextView listen = page.get().findViewById(R.id.tv_listen_englishbook);
            assertTrue(Ui.waitFor(() -> listen.isShown() && "听书".contentEquals(listen.getText())));

            listen.performClick();
            Intent[] cover = {null};
            assertTrue(Ui.waitFor(() -> (cover[0] = shadowOf(page.get()).getNextStartedActivity()) != null));
            assertEquals(EnglishBookCoverActivity.class.getName(), cover[0].getComponent().getClassName());
            ActivityController<EnglishBookCoverActivity> coverScreen = Robolectric.buildActivity(EnglishBookCoverActivity.class, cover[0]).setup();
            Intent[] reading = {null};
            assertTrue(Ui.waitFor(() -> (reading[0] = shadowOf(coverScreen.get()).getNextStartedActivity()) != null));
            assertEquals(EnglishReadBookActivity.class.getName(), reading[0].getComponent().getClassName());
            ActivityController<EnglishReadBookActivity> book = Robolectric.buildActivity(EnglishReadBookActivity.class, reading[0]).setup();
            TextView title = book.get().findViewById(R.id.tv_score_englishbook);
            assertTrue(Ui.waitFor(() -> "1/5".contentEquals(title.getText())
                    && Ui.text(book.get().getWindow().getDecorView(), "The elephant is big.") != null));
            ImageView picture = book.get().findViewById(R.id.iv_activity_english_read_book_pager);
            assertTrue(Ui.waitFor(() -> picture.isShown() && picture.getDrawable() != null));
            book.pause().stop().destroy();
            coverScreen.pause().stop().destroy();
            page.pause().stop().destroy();
            host.pause().stop().destroy();
        } finally {
            DownloadFiler.setVersionText("englishbook", "");
            module.delete();
        }
    }
}
