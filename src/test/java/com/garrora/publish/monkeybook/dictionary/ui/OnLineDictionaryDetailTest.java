package com.garrora.publish.monkeybook.dictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.activity.ClassroomActivity;
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A chapter's source list in the online dictionary: a row whose resource list came back empty still opens the
 * classroom when tapped, without its courseware extras.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OnLineDictionaryDetailTest {

    @Test
    public void aRowWithAnEmptyResourceListOpensTheClassroom() throws Exception {
        Ui.useHandedOverApplication();
        // the launcher asks for consent only while none is stored, and its consent starts the book SDK
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineDictionaryDetailActivity.class)
                .putExtra("bookId", "b9").putExtra("key_chapter_id", "l9101").putExtra("key_chapter_title", "Unit 1");
        ActivityController<OnLineDictionaryDetailActivity> controller =
                Robolectric.buildActivity(OnLineDictionaryDetailActivity.class, intent).setup();
        try {
            OnLineDictionaryDetailActivity page = controller.get();
            assertTrue(Ui.waitFor(() -> page.getAdapter().getItemCount() > 0));
            // the server's row whose resource list is present but empty
            MkBookChapterResourceListBean.SourceListX row = page.getAdapter().getItem(0);
            row.resource_list.clear();
            page.getAdapter().notifyDataSetChanged();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // screens the start opened before the page
            }

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(ClassroomActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(null, opened.getStringExtra("key_resource_id"));
        } finally {
            controller.pause().stop().destroy();
            launch.pause().stop().destroy();
        }
    }
}
