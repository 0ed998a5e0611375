package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlantingVideoEntity;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The looping video banner and the page it plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoBannerLooperViewTest {

    @Test
    public void theSelectedPageOfALoopingBannerIsTheOneItStops() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = controller.get();
            VideoBannerLooperView banner = new VideoBannerLooperView(activity);
            activity.setContentView(banner, new ViewGroup.LayoutParams(400, 400));
            GrassPlantingVideoEntity entity = new GrassPlantingVideoEntity();
            List<GrassPlantingVideoEntity.ItemListBean> items = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                GrassPlantingVideoEntity.ItemListBean item = new GrassPlantingVideoEntity.ItemListBean();
                item.setItemMsg(new GrassPlantingVideoEntity.ItemMsgBean());
                item.getItemMsg().setTitle("item " + i);
                items.add(item);
            }
            entity.setItemList(items);
            banner.updateData(entity, new VideoBannerLooperViewHolder(activity));
            ShadowLooper.idleMainLooper();
            ViewPager pager = banner.getViewPager();
            // two steps on, the pager holds pages 1, 2 and 3 (in that child order); page 2 shows the third item
            pager.setCurrentItem(1);
            pager.setCurrentItem(2);
            banner.stopPlayVideo(true);
            View selected = (View) Ui.text(pager, "item 2").getParent();
            assertEquals(View.INVISIBLE, selected.findViewById(R.id.grass_video_view).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
