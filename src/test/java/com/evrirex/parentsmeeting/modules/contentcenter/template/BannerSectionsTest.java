package com.evrirex.parentsmeeting.modules.contentcenter.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The banner sections of the content pages, parsed and bound as the template list does with the server's JSON. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BannerSectionsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aBannerSectionBindsOnAPhoneWhenItsFirstItemHasNoMessage() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = screen.get();
        TemplateEntity entity = TemplateRegister.getTemplateDataParser(801)
                .parse(new JSONObject("{\"templateId\": 801, \"itemList\": [{\"clickId\": \"click_801\"}]}"));
        TemplateController controller = TemplateRegister.getTemplateControllerFactory(801).get(page, page);
        FrameLayout list = new FrameLayout(page);
        View section = controller.onCreateView(page, list);
        controller.onBindData(section, entity, 0);
        assertEquals(1, ((ViewGroup) section.findViewById(R.id.ll_content)).getChildCount());
        screen.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void threeBannersInARowFitBetweenTheSideMargins() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = screen.get();
        TemplateEntity entity = TemplateRegister.getTemplateDataParser(802).parse(new JSONObject("{\"templateId\": 802,"
                + " \"itemList\": [{\"itemMsg\": {\"coverImgUrl\": \"\"}}, {\"itemMsg\": {\"coverImgUrl\": \"\"}},"
                + " {\"itemMsg\": {\"coverImgUrl\": \"\"}}]}"));
        TemplateController controller = TemplateRegister.getTemplateControllerFactory(802).get(page, page);
        // the list holds the section between its 12dp side margins
        FrameLayout list = new FrameLayout(page);
        list.setPadding(XesDensityUtils.dp2px(12), 0, XesDensityUtils.dp2px(12), 0);
        page.setContentView(list);
        View section = controller.onCreateView(page, list);
        list.addView(section);
        controller.onBindData(section, entity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = section.findViewById(R.id.ll_content);
        assertEquals(5, row.getChildCount());
        View lastBanner = row.getChildAt(4);
        assertTrue(lastBanner.getWidth() > 0);
        assertTrue("last banner ends at " + lastBanner.getRight() + " in a row of " + row.getWidth(),
                lastBanner.getRight() <= row.getWidth());
        screen.pause().stop().destroy();
    }
}
