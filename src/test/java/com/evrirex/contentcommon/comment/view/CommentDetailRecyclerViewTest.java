package com.evrirex.contentcommon.comment.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Moves the listener took are not scrolled again once the list gets the drag back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentDetailRecyclerViewTest {

    @Test
    public void consumedMovesAreNotScrolledLater() {
        Application app = RuntimeEnvironment.getApplication();
        CommentDetailRecyclerView list = new CommentDetailRecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        new FrameLayout(app).addView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        int[] taken = {3};
        list.setOnNestedPreScroll(offset -> offset < 0 && taken[0]-- > 0);

        touch(list, MotionEvent.ACTION_DOWN, 190);
        touch(list, MotionEvent.ACTION_MOVE, 180);
        touch(list, MotionEvent.ACTION_MOVE, 170);
        touch(list, MotionEvent.ACTION_MOVE, 160);
        touch(list, MotionEvent.ACTION_MOVE, 140);
        touch(list, MotionEvent.ACTION_UP, 140);

        int slop = ViewConfiguration.get(app).getScaledTouchSlop();
        assertEquals(20 - slop, list.computeVerticalScrollOffset());
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
