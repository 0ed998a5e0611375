package com.evrirex.parentsmeeting.widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A picture opened full screen as the answer detail opens a question's picture: the picture can be saved.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PhotoDetailActivityTest {

    @Test
    public void thePictureCanBeSaved() {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("bigPath", "https://img.evrirex.com/question/1.png");
        PhotoDetailActivity photo = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        assertTrue(photo.findViewById(R.id.btn_photodetail_save).hasOnClickListeners());
    }
}
