package com.evrirex.parentsmeeting.modules.livebusiness.common.resultview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The result board an in-class question shows after the answer is sent (the question modules' ResultPager, given the
 * server's answer as WriteBlankPager hands it over): one row a blank with the right answer, the student's answer and
 * a right/wrong mark, the title and gold of the result; the finish-rate ring of panel type 3; an answer without rows.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ResultPagerTest {

    private FrameLayout room;

    @Test
    public void showsEachBlankRightOrWrong() throws Exception {
        ResultPager pager = pager(false);
        assertTrue(pager.createResultAndShow(new JSONObject("{\"isRight\":2,\"gold\":3,\"testResult\":["
                + "{\"id\":\"1\",\"detail\":[{\"rightAnswer\":\"12\",\"userAnswer\":\"12\",\"isRight\":1}]},"
                + "{\"id\":\"2\",\"detail\":[{\"rightAnswer\":\"apple\",\"userAnswer\":\"aple\",\"isRight\":0},"
                + "{\"rightAnswer\":\"tree\",\"userAnswer\":\"tree\",\"isRight\":1}]}]}"), true, false));
        Ui.waitFor(() -> true);

        View board = room.getChildAt(room.getChildCount() - 1);
        assertEquals("很遗憾，就差一点啦", text(board, R.id.tv_live_business_result_view_title));
        assertEquals("+3", text(board, R.id.tv_live_business_shape_result_view_gold));
        RecyclerView rows = board.findViewById(R.id.live_business_big_question_rv);
        assertEquals(3, rows.getAdapter().getItemCount());
        // only the first row of a question carries its id
        assertRow(row(rows, 0), "1", "12", "12", 0xffffffff);
        assertRow(row(rows, 1), "2", "apple", "aple", 0xffff4d45);
        assertRow(row(rows, 2), "", "tree", "tree", 0xffffffff);
    }

    @Test
    public void panelTypeThreeShowsTheFinishRateRingHeldAtItsEnd() throws Exception {
        ResultPager pager = pager(false);
        assertTrue(pager.createResultAndShow(new JSONObject("{\"panelType\":3,\"finishRate\":130,\"isRight\":1}"),
                false, false));
        CircleProgress ring = room.getChildAt(room.getChildCount() - 1).findViewById(R.id.circle_progress_bar);
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertEquals(100, ring.getValue());
    }

    @Test
    public void aBlankAnswerAfterAFinishRateRingShowsItsTitleAndRows() throws Exception {
        ResultPager pager = pager(false);
        assertTrue(pager.createResultAndShow(new JSONObject("{\"panelType\":3,\"finishRate\":60,\"isRight\":1}"),
                false, false));
        assertTrue(pager.createResultAndShow(new JSONObject("{\"isRight\":0,\"gold\":1,\"testResult\":["
                + "{\"id\":\"1\",\"detail\":[{\"rightAnswer\":\"12\",\"userAnswer\":\"21\",\"isRight\":0}]}]}"),
                false, false));

        View board = room.getChildAt(room.getChildCount() - 1);
        assertEquals("下次要更细心哦", text(board, R.id.tv_live_business_result_view_title));
        RecyclerView rows = board.findViewById(R.id.live_business_big_question_rv);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertRow(row(rows, 0), "1", "12", "21", 0xffff4d45);
        pager.onDestroy();
    }

    @Test
    public void anAnswerWithoutRowsShowsNoBoard() throws Exception {
        ResultPager pager = pager(false);
        int before = room.getChildCount();
        assertFalse(pager.createResultAndShow(new JSONObject("{\"isRight\":1,\"testResult\":[]}"), false, false));
        assertEquals(before, room.getChildCount());
        assertEquals("结果页数据是空", toastText());
    }

    private ResultPager pager(boolean primarySchool) {
        Ui.useHandedOverApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        room = new FrameLayout(activity);
        activity.setContentView(room);
        LiveGetInfo info = new LiveGetInfo();
        info.setBigLivePrimarySchool(primarySchool);
        return new ResultPager(activity, new LiveViewActionIml(activity, room, room), info, () -> { });
    }

    /** The row the list's adapter binds at the position, as the list does when it scrolls there. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void assertRow(View row, String id, String right, String user, int userColor) {
        assertNotNull(row);
        assertEquals(id, text(row, R.id.tv_live_business_result_item_id));
        assertEquals(right, text(row, R.id.tv_live_business_result_item_right));
        TextView userAnswer = row.findViewById(R.id.tv_live_business_result_item_user);
        assertEquals(user, userAnswer.getText().toString());
        assertEquals(userColor, userAnswer.getCurrentTextColor());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view != null) {
            TextView shown = Ui.text(view, "");
            return shown == null ? null : shown.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
