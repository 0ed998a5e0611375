package com.evrirex.parentsmeeting.module.browser.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cropping a downscaled picture with the frame left on the picture's edges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropOverlayViewTest {

    @Test
    public void cropWithTheFrameOnThePictureEdgesKeepsTheWholePicture() {
        // A 200x400 picture in a 101x100 view is drawn 50 wide at x 25, leaving an odd margin.
        CropOverlayView view = new CropOverlayView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 101, 100);
        view.setBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));

        Bitmap[] out = new Bitmap[1];
        view.crop(bitmap -> out[0] = bitmap, false);

        assertNotNull(out[0]);
        assertEquals(201, out[0].getWidth());
        assertEquals(400, out[0].getHeight());
    }
}
