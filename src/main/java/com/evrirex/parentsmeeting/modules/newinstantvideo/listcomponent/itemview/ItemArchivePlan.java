/*
 * Binds one plan row in an archive list and keeps a single selection across the rows. Each row
 * shows its plan sort name, and it shows an indicator when its selected flag is non-zero. A tap on
 * an unselected row swaps in an unselected clone of the previous selection, marks the tapped
 * record selected, redraws both rows through the adapter and calls onSelected. A tap on the
 * selected row calls onReselected instead.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorOrationRecord;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

//档案列表每一项视图显示的plan布局
public class ItemArchivePlan implements RItemViewInterface<OratorOrationRecord> {
    /**
     * The adapter whose list is edited when the selection moves.
     */
    private OrationRVAdapter<OratorOrationRecord> adapter;
    private TextView textView;
    private View indicator;
    private OnSelectCallback selectCallback;
    /**
     * The record last bound or tapped as selected; it is cleared on the next new selection.
     */
    private OratorOrationRecord selectData;

    public ItemArchivePlan(OrationRVAdapter<OratorOrationRecord> adapter) {
        this.adapter = adapter;
    }

    public OnSelectCallback getSelectCallback() {
        return selectCallback;
    }

    public void setSelectCallback(OnSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_archive_rv_item_plan;
    }

    @Override
    public void initView(final ViewHolder holder, int position) {
        textView = (TextView) holder.getView(R.id.orator_layout_archive_rv_item_plan_text);
        indicator = holder.getView(R.id.orator_layout_archive_rv_item_plan_indicator);
        ViewGroup group = (ViewGroup) textView.getParent();
        ViewGroup pGroup = null;
        if (group != null) {
            pGroup = (ViewGroup) group.getParent();
        }
    }

    @Override
    public void convert(ViewHolder holder, final OratorOrationRecord item, final int pos) {
        if (item == null) {
            return;
        }
        // Views are fetched from this holder on every bind rather than from the fields, so each
        // recycled row updates its own views.
        TextView textView = (TextView) holder.getView(R.id.orator_layout_archive_rv_item_plan_text);
        View indicator = holder.getView(R.id.orator_layout_archive_rv_item_plan_indicator);
        textView.setText(TextUtils.isEmpty(item.getPlanSortName()) ? "" : item.getPlanSortName());
        // A selected value of 0 hides the indicator, and any other value shows it.
        indicator.setVisibility(item.getSelected() == 0 ? View.GONE : View.VISIBLE);
        if (item.getSelected() != 0) {
            // Recording the selected row at bind time lets a later tap on another row find and
            // clear it.
            selectData = item;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSelected() == 0) {
                    // The selection changes only when a callback is set; without one, a tap on an
                    // unselected row does nothing.
                    if (selectCallback != null) {
                        if(selectData != null){
                            int index = adapter.getDatas().indexOf(selectData);
                            // The old selection's slot gets a clone with selected set to 0, and
                            // replaceData then redraws that row so its indicator hides.
                            OratorOrationRecord record = selectData.clone();
                            record.setSelected(0);
                            adapter.replaceData(index, record);
                        }
                        // The tapped record is changed in place and re-set at pos, the position
                        // captured when the row was bound, so its row redraws with the indicator.
                        item.setSelected(1);
                        selectData = item;
                        adapter.replaceData(pos, selectData);
                        selectCallback.onSelected(pos, selectData);
                    }
                } else {
                    if (selectCallback != null) {
                        selectCallback.onReselected(pos, item);
                    }
                }
            }
        });
    }

    @Override
    public boolean isShowView(OratorOrationRecord item, int position) {
        // This delegate accepts every item.
        return true;
    }

    public interface OnSelectCallback {
        void onSelected(int pos, OratorOrationRecord item);
        void onReselected(int pos, OratorOrationRecord item);
    }
}
