/*
 * Lists grades grouped by division: each outer item is one division's list of GradesBean, shown as
 * the first entry's division name above a nested three-column grid with its own
 * BookGradeItemAdapter. A click in any grid reports the grade's name, id and division id to the
 * listener, leaves only the clicked grade checked in that grid, and clears every check in the grid
 * that held the previous selection. bookGradeItemAdapterCache carries that previous grid's adapter
 * from bind or click to the next click.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;
import com.garrora.publish.common.utils.GridEquiSpaceDecoration;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.util.List;

public class BookGradeAdapter extends BaseRecycleViewAdapter {
    private BookGradeSelectActionListen actionListener;
    private Context context;

    /**
     * Nested adapter that currently holds the selection; set during bind when its list has a
     * checked grade, and after every click.
     */
    private BookGradeItemAdapter bookGradeItemAdapterCache;

    public BookGradeAdapter(Context context,BookGradeSelectActionListen actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemLayout(int type) {
        return R.layout.user_grade_dialog_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Each item is a whole division's list; the t.get(0) below throws
        // IndexOutOfBoundsException on an empty list.
        List<BookGradeInfoBean.GradesBean>  t =  getItem(position);
        TextView divisionName = holder.findViewById(R.id.division_name);
        RecyclerView divisionList = holder.findViewById(R.id.division_list);
        GridEquiSpaceDecoration gridEquiSpaceDecoration = new GridEquiSpaceDecoration(3, ScreenUtil.dip2px(11f), ScreenUtil.dip2px(11f));
        // The spacing decoration is added once per grid view; without the check every rebind of a
        // recycled row would stack another 11dp gap.
        if (divisionList.getItemDecorationCount() == 0) {
            divisionList.addItemDecoration(gridEquiSpaceDecoration);
        }
        divisionName.setText(t.get(0).division_name);
        // A new nested adapter is built on each bind, replacing whatever the recycled grid held
        // before.
        BookGradeItemAdapter bookGradeItemAdapter = new BookGradeItemAdapter(context);
        divisionList.setAdapter(bookGradeItemAdapter);
        bookGradeItemAdapter.setList(t);
        // If a grid holds a checked grade it becomes the cache, which is how the first click in
        // another grid knows which checks to clear.
        for (int i = 0; i < t.size(); i++) {
            if (t.get(i).isCheck) {
                setLastAdapter(bookGradeItemAdapter);
            }
        }
        bookGradeItemAdapter.setOnItemClickListener((view, position1) -> {
            actionListener.getGradeId(t.get(position1).name, t.get(position1).id,t.get(position1).division_id);

            List<BookGradeInfoBean.GradesBean> data = bookGradeItemAdapter.getList();
            for (int i = 0; i < data.size(); i++) {
                // Leaves exactly one true flag, at the clicked index: clicking index 2 of four
                // grades gives false, false, true, false.
                data.get(i).isCheck = i == position1;
            }
            bookGradeItemAdapter.notifyDataSetChanged();

            // The clearing step runs only when the previous grid is a different adapter;
            // re-clicking inside the same grid skips it.
            if (null != bookGradeItemAdapterCache && !bookGradeItemAdapterCache.equals(bookGradeItemAdapter)) {
                List<BookGradeInfoBean.GradesBean> data1 = bookGradeItemAdapterCache.getList();
                for (int i = 0; i < data1.size(); i++) {
                    data1.get(i).isCheck = false;
                }
                bookGradeItemAdapterCache.notifyDataSetChanged();
            }
            setLastAdapter(bookGradeItemAdapter);
        });
    }
    private void setLastAdapter(BookGradeItemAdapter bookGradeItemAdapter) {
        this.bookGradeItemAdapterCache = bookGradeItemAdapter;

    }
}
