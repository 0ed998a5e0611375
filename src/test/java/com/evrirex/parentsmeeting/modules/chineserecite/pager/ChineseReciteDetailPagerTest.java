package com.evrirex.parentsmeeting.modules.chineserecite.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteDetailEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The poem detail's translation page, as its 译文 tab builds it: each translated line above its explanation. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChineseReciteDetailPagerTest {

    @Test
    public void aPoemWithoutNotesShowsItsTranslation() {
        ActivityController<Activity> detail = Robolectric.buildActivity(Activity.class).setup();
        ChineseReciteDetailEntity poem = new ChineseReciteDetailEntity();
        poem.setName("静夜思");
        poem.setDynasty("唐");
        poem.setAuthor("李白");
        poem.setContent("床前明月光，疑是地上霜。");
        ChineseReciteDetailEntity.ExplainBean line = new ChineseReciteDetailEntity.ExplainBean();
        line.setInfo("床前明月光，疑是地上霜。");
        line.setExplain("明亮的月光洒在床前，好像地上泛起了一层霜。");
        poem.setExplain(Arrays.asList(line));
        // the server's detail of a poem with no notes carries none
        ChineseReciteDetailPager pager = new ChineseReciteDetailPager(detail.get(), poem,
                ChineseReciteDetailPager.TYPE_TRANS, "3");
        pager.initData();
        LinearLayout content = pager.getRootView().findViewById(R.id.ll_pager_chinese_recite_detail_cotent);
        int count = content.getChildCount();
        assertEquals("床前明月光，疑是地上霜。", ((TextView) content.getChildAt(count - 2)).getText().toString());
        assertEquals("明亮的月光洒在床前，好像地上泛起了一层霜。", ((TextView) content.getChildAt(count - 1)).getText().toString());
        pager.onDestroy();
        detail.pause().stop().destroy();
    }
}
