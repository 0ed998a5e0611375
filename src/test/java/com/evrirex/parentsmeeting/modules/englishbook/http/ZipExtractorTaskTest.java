package com.evrirex.parentsmeeting.modules.englishbook.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A book's package unpacks each page's picture and recording under its short name (.p, .m), where the book's pages
 * look them up, also when the package keeps the book in a folder of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZipExtractorTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aBookInItsOwnFolderKeepsEachPagesFiles() throws Exception {
        String[] names = {"1003/mp3/p1.mp3", "1003/mp3/p2.mp3", "1003/pic/p1.png"};
        File zip = folder.newFile("1003.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File books = folder.newFolder("books");
        assertNull(new ZipExtractorTask(zip, books, null).doInBackground()); // the task's background step
        assertEquals(names[0], read(new File(books, "1003/mp3/p1.m")));
        assertEquals(names[1], read(new File(books, "1003/mp3/p2.m")));
        assertEquals(names[2], read(new File(books, "1003/pic/p1.p")));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
