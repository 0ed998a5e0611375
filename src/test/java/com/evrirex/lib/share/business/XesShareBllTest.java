package com.evrirex.lib.share.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrirex.lib.share.XesShareConfig;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The share panel's QQ item, picked on a build that has no QQ app id (its SDK ids are empty). */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesShareBllTest {

    @Test
    public void qqShareWithoutAQqAppIdReportsFailure() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        XesShareBll shareBll = new XesShareBll(page.get(), "wx-app", "qq-app");
        List<String> got = new ArrayList<>();
        shareBll.setXesShareListener(new XesShareListener() {
            @Override public void onSuccess(int type) { got.add("ok " + type); }
            @Override public void onFailed(int type) { got.add("fail " + type); }
            @Override public void onCancel(int type) { got.add("cancel " + type); }
        });
        XesShareEntity qq = new XesShareEntity();
        qq.setType(XesShareConfig.TYPE_QQ);
        ShareEntity entity = new ShareEntity();
        entity.setShareType(1);
        entity.setTitle("资料");
        entity.setUrl("https://share.example/datum");

        shareBll.share(qq, entity);

        assertEquals(List.of("fail " + XesShareConfig.TYPE_QQ), got);
        assertEquals("还未安装QQ哦", ShadowToast.getTextOfLatestToast());
        page.pause().stop().destroy();
    }
}
