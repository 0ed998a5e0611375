package com.evrirex.parentsmeeting.modules.personals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "My likes" as the mine page's like row opens it: the server's liked items, and the edit button showing the delete bar. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MyLikeActivityTest {

    @Test
    public void listsTheLikesAndEditShowsTheDeleteBar() throws Exception {
        Ui.useHandedOverApplication();
        MyLikeActivity likes = Robolectric.buildActivity(MyLikeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLikeActivity.class)).setup().get();
        RecyclerView list = likes.findViewById(R.id.rv_course_cart_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "如何陪孩子读完一本书") != null));

        TextView edit = likes.findViewById(R.id.btn_title_bar_right);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, likes.findViewById(R.id.rl_course_cart_bottom_delete).getVisibility());
        assertNotNull(Ui.text(likes.findViewById(R.id.rl_course_cart_bottom_delete), "删除"));
    }
}
