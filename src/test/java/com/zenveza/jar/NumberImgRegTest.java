package com.zenveza.jar;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A handwritten answer that cannot be read is reported to the listener as unrecognized. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberImgRegTest {

    @Test
    public void blankFractionImageIsReportedAsUnreadable() {
        Bitmap blank = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        List<Integer> codes = new ArrayList<>();
        new NumberImgReg().reg(RuntimeEnvironment.getApplication(), 3, blank, "1/2",
                new NumberImgReg.RegListener() {
                    @Override
                    public void onFinish(int bmpIndex, int goodCode, String regAnwer, ArrayList<Bitmap> cutBmpAL) {
                        codes.add(goodCode);
                    }
                });
        blank.recycle();
        assertEquals(1, codes.size());
        assertEquals(-1, (int) codes.get(0));
    }
}
