package com.garrora.publish.course.activity.bookmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$course;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shelf's book manager as the shelf's manage button opens it (its books as JSON): only books of type 0 are
 * listed, moving out asks for a pick first, and "select all" picks every listed book and asks to confirm the move.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookManagerTest {

    private static final String BOOKS = "["
            + "{\"unionid\":\"b1\",\"column_title\":\"口算\",\"type\":0,\"recommend_tag\":\"\",\"is_expire\":\"0\",\"learn_status\":\"1\"},"
            + "{\"unionid\":\"b2\",\"column_title\":\"阅读\",\"type\":1,\"recommend_tag\":\"\",\"is_expire\":\"0\",\"learn_status\":\"1\"},"
            + "{\"unionid\":\"b3\",\"column_title\":\"英语\",\"type\":0,\"recommend_tag\":\"热门\",\"is_expire\":\"1\",\"learn_status\":\"2\"}]";

    @Test
    public void listsTypeZeroBooksAndAsksBeforeMovingThemOut() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        BookManagerActivity manager = Robolectric.buildActivity(BookManagerActivity.class, routed()).setup().get();
        assertEquals(2, ((RecyclerView) manager.findViewById(R.id.rcy)).getAdapter().getItemCount());

        manager.findViewById(R.id.move).performClick();
        assertEquals("你还未选择图书哦", ShadowToast.getTextOfLatestToast());

        ((CheckBox) manager.findViewById(R.id.checkBox)).setChecked(true);
        assertEquals("已选2本", ((TextView) manager.findViewById(R.id.allreadyChoose)).getText().toString());
        manager.findViewById(R.id.move).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View content = confirm.getWindow().getDecorView();
        assertNotNull(Ui.text(content, "确认将图书移出列表？"));
        assertNotNull(Ui.text(content, "移出图书后在「我的-已删图书」可再次找到"));
    }

    @Test
    public void aRowReusedFromABookWithoutStatusShowsTheStatusOfItsNewBook() throws Exception {
        // the launcher's consent to the privacy terms starts the book SDK
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        String books = "[{\"unionid\":\"b1\",\"column_title\":\"口算\",\"type\":0},"
                + "{\"unionid\":\"b2\",\"column_title\":\"阅读\",\"type\":0,\"is_expire\":\"0\",\"learn_status\":\"1\"}]";
        ActivityController<BookManagerActivity> screen = Robolectric.buildActivity(BookManagerActivity.class,
                routed().putExtra("key_common_business_data", books)).setup();
        BookManagerActivity manager = screen.get();
        RecyclerView list = manager.findViewById(R.id.rcy);
        assertTrue(Ui.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // the list gives the first book's row to the second book, as it does with rows scrolled away
        ((BaseRecycleViewAdapter) list.getAdapter()).onBindViewHolder(row, 1);
        TextView status = row.itemView.findViewById(R.id.study_book_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(manager.getString(R.string.main_continue_study_content), status.getText().toString());
        screen.pause().stop().destroy();
        launch.pause().stop().destroy();
    }

    private static Intent routed() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$course().loadInto(atlas);
        RouteMeta route = atlas.get("/course/BookManagerActivity");
        assertEquals(BookManagerActivity.class, route.getDestination());
        return new Intent(RuntimeEnvironment.getApplication(), route.getDestination())
                .putExtra("key_common_business_data", BOOKS);
    }
}
