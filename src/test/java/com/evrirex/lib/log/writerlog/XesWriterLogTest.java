package com.evrirex.lib.log.writerlog;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XesWriterLogTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The tag names the method that logged the line. */
    @Test
    public void tagNamesCaller() throws Exception {
        String oldPath = LogWriterConfig.FILE_ALL_PATH;
        try {
            LogWriterConfig.FILE_ALL_PATH = dir.getRoot().getPath() + File.separator;
            XesWriterLog.i("T", "hello");
            String text = new String(Files.readAllBytes(new File(XesWriterLog.getXesLogTextPath()).toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("I/T:XesWriterLogTest.tagNamesCaller(L:"));
        } finally {
            LogWriterConfig.FILE_ALL_PATH = oldPath;
        }
    }
}
