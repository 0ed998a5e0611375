package com.garrora.publish.player.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.SeekBar;

import com.garrora.publish.common.player.test.CommonVideoUiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** While the user drags the seek bar thumb, the current time label follows the thumb. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookBaseUiViewTest {

    @Test
    public void dragMovesTheCurrentTimeLabel() {
        CommonVideoUiView view = new CommonVideoUiView(RuntimeEnvironment.getApplication());
        view.initByPrepared();
        SeekBar seekBar = view.getSeekBar();
        seekBar.setMax(90000);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();

        listener.onStartTrackingTouch(seekBar);
        listener.onProgressChanged(seekBar, 65000, true);

        assertEquals("01:05", view.getCurrentTimeTv().getText().toString());
    }
}
