/*
 * Outer list of the grade chooser. Each row is one division, given as a list of GradesBean, with
 * its own nested BookGradeItemAdapter. Tapping a grade reports its name, id and division id to the
 * BookGradeSelectActionListen. The tap then keeps a single selection across all divisions: it
 * checks only the tapped grade in its division and clears the division that held the previous
 * selection, which is tracked in bookGradeItemAdapterCache.
 */
package com.garrora.publish.common.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;

import java.util.List;

public class BookGradeAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private BookGradeSelectActionListen actionListener;

    public BookGradeAdapter(Context context, BookGradeSelectActionListen actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * Nested adapter that currently holds the checked grade, or null before any grade is checked.
     */
    private BookGradeItemAdapter bookGradeItemAdapterCache;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.gradechoose_dialog_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Each row item is a list of grades, and its first element supplies the division title, so
        // the list must be non-empty.
        List<BookGradeInfoBean.GradesBean> dateList = getItemByPosition(position);
        ((TextView) holder.findViewById(R.id.division_name)).setText(dateList.get(0).division_name);
        RecyclerView recyclerView = holder.findViewById(R.id.division_list);
        // A new nested adapter is built on every bind, so the cache must be reset from the check
        // flags below.
        BookGradeItemAdapter adapter = new BookGradeItemAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setList(dateList);

        // After a rebind, this points the cache at the new adapter if its division holds the
        // checked grade.
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).isCheck) {
                setLastAdapter(adapter);
            }
        }
        // Example: division A has grade 2 checked and the user taps grade 0 in division B. B's
        // flags become true, false, and so on. The cache holds A's adapter, which is not B's, so
        // all of A's flags are cleared and A is refreshed. The cache then becomes B's adapter.
        adapter.setOnItemClickListener(((itemView, position1) -> {
            actionListener.getGradeId(dateList.get(position1).name, dateList.get(position1).id, dateList.get(position1).division_id);
            List<BookGradeInfoBean.GradesBean> list = adapter.getList();
            // These flags live in the same objects as the outer row list, because getList returns
            // the live list.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isCheck = i == position1;
            }
            adapter.notifyDataSetChanged();
            if (bookGradeItemAdapterCache != null && !bookGradeItemAdapterCache.equals(adapter)) {
                List<BookGradeInfoBean.GradesBean> lastList = bookGradeItemAdapterCache.getList();
                for (int i = 0; i < lastList.size(); i++) {
                    lastList.get(i).isCheck = false;
                }
                bookGradeItemAdapterCache.notifyDataSetChanged();
            }
            setLastAdapter(adapter);
        }));
    }

    private void setLastAdapter(BookGradeItemAdapter adapter) {
        bookGradeItemAdapterCache = adapter;
    }
}
