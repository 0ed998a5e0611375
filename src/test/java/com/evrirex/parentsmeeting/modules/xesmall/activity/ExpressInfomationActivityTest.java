package com.evrirex.parentsmeeting.modules.xesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.ExpressInfoItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PackageItemEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/**
 * The parcel tracking as the mine page's express row opens it through the router ("/pcenter/expressQuery/xrsmodule"):
 * one tab per package state the stand-in server counts, titled with the count, 99+ above 99.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExpressInfomationActivityTest {

    @Test
    public void theRouteOpensTabsTitledWithThePackageCounts() throws Exception {
        Ui.useHandedOverApplication();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(mine, "/pcenter/expressQuery/xrsmodule");
        assertTrue(Ui.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null));
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(ExpressInfomationActivity.class.getName(), opened.getComponent().getClassName());

        ExpressInfomationActivity express = Robolectric.buildActivity(ExpressInfomationActivity.class, opened).setup().get();
        ViewPager pages = express.findViewById(R.id.vp_express_infomation_pager);
        assertTrue(Ui.waitFor(() -> pages.getAdapter() != null));
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("待发货(2)", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("运输中(99+)", pages.getAdapter().getPageTitle(1).toString());
        assertEquals("已签收(0)", pages.getAdapter().getPageTitle(2).toString());
        assertNotNull(Ui.text(express.getWindow().getDecorView(), "运输中(99+)"));
    }

    @Test
    public void aRecycledPackageCardWithoutGoodsShowsNoGoodsOfThePackageBefore() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        PackageItemEntity.GoodsInfo gift = new PackageItemEntity.GoodsInfo();
        gift.setProductName("数学练习册");
        gift.setGoodsCount(1);
        PackageItemEntity withGoods = new PackageItemEntity();
        withGoods.setOrderNum("1001");
        withGoods.setGoodsInfoList(Collections.singletonList(gift));
        // a package the server sends without goods_infos
        PackageItemEntity withoutGoods = new PackageItemEntity();
        withoutGoods.setOrderNum("1002");
        // the package list's adapter, as ExpressInfoPager builds it
        RCommonAdapter<PackageItemEntity> packages = new RCommonAdapter<>(host.get(), Arrays.asList(withGoods, withoutGoods));
        packages.addItemViewDelegate(new ExpressInfoItem(1, host.get(), null));
        ViewHolder card = packages.onCreateViewHolder(new FrameLayout(host.get()), packages.getItemViewType(0));
        packages.onBindViewHolder(card, 0);
        assertNotNull(Ui.text(card.getConvertView(), "数学练习册"));
        // the card scrolls away and the list binds it again for the next package
        packages.onBindViewHolder(card, 1);
        assertNull(Ui.text(card.getConvertView(), "数学练习册"));
        host.pause().stop().destroy();
    }
}
