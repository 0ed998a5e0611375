package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tip under a result animation is placed by where the animation draws a given image: the
 * image layer's position minus its anchor, in animation units; an image the layer does not hold
 * reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LottieUtilTest {

    private static final String JSON = "{\"v\":\"5.5.2\",\"fr\":25,\"ip\":0,\"op\":50,\"w\":500,\"h\":500,"
            + "\"assets\":[{\"id\":\"image_0\",\"w\":100,\"h\":40,\"u\":\"images/\",\"p\":\"img_0.png\",\"e\":0}],"
            + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":2,\"nm\":\"tip_bg\",\"refId\":\"image_0\",\"sr\":1,"
            + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[250,320,0]},"
            + "\"a\":{\"a\":0,\"k\":[50,20,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"ip\":0,\"op\":50,\"st\":0,\"bm\":0}]}";

    @Test
    public void imageLayerGivesItsTopLeftAndHeight() {
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        view.setImageAssetDelegate(asset -> Bitmap.createBitmap(asset.getWidth(), asset.getHeight(), Bitmap.Config.ARGB_8888));
        view.setComposition(LottieCompositionFactory.fromJsonStringSync(JSON, null).getValue());
        LottieUtil.BitmapInfo[] got = new LottieUtil.BitmapInfo[1];

        LottieUtil.getBitMapLoc(view, "image_0", 1, info -> got[0] = info);
        assertEquals(200f, got[0].pointF.x, 0.01f);
        assertEquals(300f, got[0].pointF.y, 0.01f);
        assertEquals(40f, got[0].height, 0.01f);

        got[0] = null;
        LottieUtil.getBitMapLoc(view, "image_9", 1, info -> got[0] = info);
        assertNull(got[0]);
    }
}
