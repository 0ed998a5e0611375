package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The handwriting recognition as the Chinese preview's writing question sends a written character: when the
 * recognition service can't be reached it reports a failure (which offers the child a retry), on the main thread,
 * and no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OcrRequestBuilderTest {

    @Test
    public void anUnreachableRecognitionReportsAFailureOnTheMainThread() throws Exception {
        List<String> heard = new ArrayList<>();
        new OcrRequestBuilder("永", "s1_1", 1, 300, 300, "[[1,2,3,4]]").execute(new OcrRequestListener() {
            @Override
            public void onRequestSuccess(OcrRequestResult postResult) {
                heard.add("success");
            }

            @Override
            public void onRequestFailure() {
                heard.add(Looper.myLooper() == Looper.getMainLooper() ? "failure" : "failure off the main thread");
            }
        });
        assertTrue(Ui.waitFor(() -> !heard.isEmpty()));
        assertEquals(List.of("failure"), heard);
    }
}
