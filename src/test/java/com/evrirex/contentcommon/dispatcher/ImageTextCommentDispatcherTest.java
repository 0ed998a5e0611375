package com.evrirex.contentcommon.dispatcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.activity.ImageTextCommentActivity;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The article-with-comments module's dispatcher: what it hands the article screen, and what it refuses; the screen it
 * opens loads the article under its title bar.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ImageTextCommentDispatcherTest {

    private Activity host;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void dispatcherOpensTheArticleForAResult() {
        String page = "https://www.evrirex.com/h5/article?id=77";
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"url\":\"" + page + "\",\"itemId\":\"77\"}");
        new ImageTextCommentDispatcher().dispatch(host, bundle, 12);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(12, started.requestCode);
        assertEquals(ImageTextCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("77", started.intent.getStringExtra("itemId"));
        assertEquals(page, started.intent.getStringExtra("url"));
    }

    @Test
    public void dispatchedArticleOpensWithItsTitleBar() {
        String page = "https://www.evrirex.com/h5/article?id=78";
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"url\":\"" + page + "\",\"itemId\":\"78\",\"spaceClassId\":\"5\"}");
        new ImageTextCommentDispatcher().dispatch(host, bundle, 12);

        ActivityController<ImageTextCommentActivity> screen = Robolectric.buildActivity(ImageTextCommentActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        ImageTextCommentActivity article = screen.get();
        assertEquals(page, ((XesWebView) article.findViewById(R.id.wv_comment_browser)).getUrl());
        article.findViewById(R.id.imgbtn_title_bar_back).performClick();
        assertTrue(article.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void picturesChosenForThePageReachIt() {
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"url\":\"https://www.evrirex.com/h5/article?id=80\",\"itemId\":\"80\"}");
        new ImageTextCommentDispatcher().dispatch(host, bundle, 12);
        ActivityController<ImageTextCommentActivity> screen = Robolectric.buildActivity(ImageTextCommentActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        ImageTextCommentActivity article = screen.get();
        XesWebView page = article.findViewById(R.id.wv_comment_browser);
        Uri[][] chosen = new Uri[1][];
        page.getWebChromeClient().onShowFileChooser(page, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public CharSequence getTitle() { return null; }
            public Intent createIntent() { return null; }
        });

        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/a.jpg");
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture);
        shadowOf(article).receiveResult(shadowOf(article).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", pictures));
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/sdcard/DCIM/a.jpg"))}, chosen[0]);
        screen.pause().stop().destroy();
    }

    @Test
    public void refusedAddressOpensWithTheEmptyState() {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"url\":\"http://www.evrirex.com/h5/article?id=79\",\"itemId\":\"79\"}");
        new ImageTextCommentDispatcher().dispatch(host, bundle, 12);

        ActivityController<ImageTextCommentActivity> screen = Robolectric.buildActivity(ImageTextCommentActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.ll_browser_net_status).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void brokenParametersOpenNothing() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{url:");
        Thread.sleep(2100); // the app drops a toast shown within 2 s of the last one
        new ImageTextCommentDispatcher().dispatch(host, bundle, 12);

        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "数据异常") != null));
    }
}
