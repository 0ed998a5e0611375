package com.evrirex.parentsmeeting.module.browser.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the user reorder images by long-press dragging left or right. Swiping is turned off through
 * the zero swipe flags, so onSwiped has nothing to do.
 */
public class BrowserItemTouchHelper extends ItemTouchHelper.Callback {

    private List<String> list;

    private BrowserAnswerImgAdapter recycleViewAdapter;

    public BrowserItemTouchHelper(BrowserAnswerImgAdapter recycleViewAdapter, List<String> list) {
        this.recycleViewAdapter = recycleViewAdapter;
        this.list = list;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //允许左右拖动操作
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //不允许侧滑删除
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // 获取拖动与松开 RecyclerView 的 position

        int start = viewHolder.getAdapterPosition();
        int end = target.getAdapterPosition();

        // Keeps the parent from taking over the touch events while an item is being dragged.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);

        //判断拖动后与拖动前的 position 的关系，以此来确定拖动时的方式

        // 被拖动的 item 在 RecyclerView 的 position 小于被放置在上面的 item 的 position
        if (start < end) {

            // Swapping neighbour by neighbour shifts the items in between by one slot instead of
            // exchanging only the two ends. For example, moving 0 to 2 in [a,b,c] gives [b,c,a].
            for (int i = start; i < end; i++) {
                Collections.swap(list, i, i + 1);
            }

        } else {
            // 这里的逻辑与上面的逻辑类似
            for (int i = start; i > end; i--) {
                Collections.swap(list, i, i - 1);
            }
        }

        getMovementFlags(recyclerView, viewHolder);

        recycleViewAdapter.notifyItemMoved(start, end);

        // 返回为真，表示执行拖动
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds the rows once the drag ends, so their numbers and stored positions follow the
        // new order. Posted, as this can be called while the list lays out.
        recyclerView.post(() -> recycleViewAdapter.notifyDataSetChanged());
    }

}
