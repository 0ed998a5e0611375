package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The comment text declared in XML is shown once the view is built.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorCommentViewTest {

    @Test
    public void xmlContentTextIsShown() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.contentText, "well read")
                .build();
        OratorCommentView view = new OratorCommentView(RuntimeEnvironment.getApplication(), attrs);

        assertEquals("well read", view.tvContent.getText().toString());
    }
}
