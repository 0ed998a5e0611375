package com.evrirex.parentsmeeting.modules.exercise.entity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A question in Chinese with its answers filled into the blanks: answers given for the first blanks show in the answer
 * colour even when the last blank was left empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class LatexFunctionTest {

    @Test
    public void answersShowWhenTheLastBlankIsEmpty() {
        Bitmap image = LatexFunction.getLatexImage(RuntimeEnvironment.getApplication(),
                "填空[blank=8]加[blank=8]等于[blank=8]", "[\"1\",\"2\",\"\"]", 20, "#000000", "#FF0000");
        assertTrue("no answer drawn in the answer colour", hasRed(image));
    }

    private static boolean hasRed(Bitmap image) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int pixel = image.getPixel(x, y);
                if (Color.alpha(pixel) > 0 && Color.red(pixel) > 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
