package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

import static org.junit.Assert.assertFalse;

import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The topic audio download of the Chinese level: an audio that can't be fetched (its server doesn't answer) is not
 * kept as downloaded, so the level fetches it again rather than playing an empty file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopicDownloaderTest {

    @Test
    public void anAudioThatCannotBeFetchedIsNotKeptAsDownloaded() throws Exception {
        BootResource resource = BootResource.build(RuntimeEnvironment.getApplication(), "", "", 0);
        // nothing listens on this port
        String audio = "http://127.0.0.1:1/topic/1.mp3";
        TopicDownloader downloader = new TopicDownloader(resource, List.of(audio));
        downloader.startDownload();
        Thread worker = ReflectionHelpers.getField(downloader, "downThread");
        worker.join(1000);
        downloader.abortDownload();
        worker.join(5000);
        assertFalse(resource.hasDownload(audio));
    }
}
