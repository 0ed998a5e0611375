package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeRD;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity.FragmentContainerActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A first page without learning tools shows no tool header. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CtWenLiKeFragmentTest {

    @Test
    public void aFirstPageWithoutToolsShowsNoToolHeader() {
        Ui.useHandedOverApplication();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.SKIP_TYPE, FragmentContainerActivity.SKIP_TYPE_WENKE);
        ActivityController<FragmentContainerActivity> host = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup();
        CtWenLiKeFragment page = (CtWenLiKeFragment) host.get().getSupportFragmentManager()
                .findFragmentById(R.id.ct_newdiscover_fragment_container);
        CtWenLiKeRD data = new Gson().fromJson("{\"dataList\":[],\"headList\":[]}", CtWenLiKeRD.class);
        page.handContentUiByReturnData(data, true);
        assertEquals(0, ((CtHFRecyclerViewAdapter<?, ?>) page.recyclerView.getAdapter()).getHeaderSize());
        host.destroy();
    }
}
