package com.evrirex.parentsmeeting.modules.reader.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A member row hidden on one bind takes its full size again when a later bind shows the banner.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RdMainAdapterTest {

    @Test
    public void memberBannerShownAfterHiddenBindHasItsSize() {
        List<RdMainItem> items = new ArrayList<>();
        items.add(memberItem(0));
        RdMainAdapter adapter = new RdMainAdapter(items);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 706);
        adapter.onBindViewHolder(holder, 0);

        items.set(0, memberItem(1));
        adapter.onBindViewHolder(holder, 0);

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.itemView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.getLayoutParams().height);
    }

    private static RdMainItem memberItem(int isShow) {
        return new Gson().fromJson("{\"templateId\":706,\"itemList\":[{\"itemMsg\":{\"is_show\":" + isShow
                + ",\"nick_name\":\"Ann\"}}]}", RdMainItem.class);
    }
}
