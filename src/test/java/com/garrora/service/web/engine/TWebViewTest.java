package com.garrora.service.web.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A page's file upload when the user picks the camera on a device with no camera app: the page gets its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TWebViewTest {

    @Test
    public void cameraPickWithNoCaptureAppAnswersThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        TWebView page = new TWebView(controller.get(), container, "https://h5.example/upload");
        WebView view = (WebView) container.getChildAt(0);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null);

        page.pickCamera();

        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        page.onDestroy();
        controller.pause().stop().destroy();
    }
}
