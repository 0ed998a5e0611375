/*
 * Binds one answer-sheet cell per QuestionEntity, showing its question id and choosing one of two
 * text-color and background pairs from its status. A tap on the cell is passed to an optional
 * ItemClickedCallback together with that cell's entity.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ExternalBizResultItem implements RItemViewInterface<Object> {

    private ItemClickedCallback callback;

    public ExternalBizResultItem() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_homewrok_external_biz_result_sheet;
    }

    @Override
    public boolean isShowView(Object item, int position) {
        return item instanceof QuestionEntity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        QuestionEntity data = (QuestionEntity) o;
        if (data == null) return;
        holder.setText(R.id.item_homework_answer_sheet_tv, data.getQuestionId());

        // Status 0 or 3 gets the first color pair; every other status value gets the second.
        if (data.getStatus() == 0 || 3 == data.getStatus()) {
            holder.setTextColorRes(R.id.item_homework_answer_sheet_tv, R.color.COLOR_2DB742);
            holder.setBackgroundRes(R.id.item_homework_answer_sheet_tv, R.drawable.shape_circle_1a5ecc6f);
        } else {
            holder.setTextColorRes(R.id.item_homework_answer_sheet_tv, R.color.COLOR_EB002A);
            holder.setBackgroundRes(R.id.item_homework_answer_sheet_tv, R.drawable.shape_circle_ffeeed);
        }

        // A new listener is set on each bind, capturing this bind's entity, so a recycled cell
        // reports the question it now shows.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The callback field is read at click time, so a callback set after binding still
                // receives clicks; with none set, clicks are ignored.
                if(callback != null)
                    callback.clicked(data);
            }
        });
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    public void setCallback(ItemClickedCallback callback) {
        this.callback = callback;
    }

    public interface ItemClickedCallback{
        void clicked(QuestionEntity data);
    }
}
