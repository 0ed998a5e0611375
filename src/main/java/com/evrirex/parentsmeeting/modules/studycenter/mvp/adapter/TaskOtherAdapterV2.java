/*
 * Renders the same study-task rows as TaskOtherAdapter, but on BaseQuickAdapter, which holds the
 * list and calls convert for each row. Tapping a status "1" row shows its tips as a toast. Tapping
 * a status "2" or "3" row sends the row's adapter position to the listener set with
 * setOnTaskItemClickListener. Every bind also reports the task name to the optional IBury.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TaskOtherAdapterV2 extends BaseQuickAdapter<StudyTask,BaseViewHolder> {


    private TaskOtherAdapterV2.OnItemClickListener mOnItemClickListener;
    private IBury mIBury;


    public TaskOtherAdapterV2(List<StudyTask> data,IBury iBury) {
       // The row layout and the initial list go to BaseQuickAdapter, which owns the data from then
       // on.
       super(R.layout.item_task_other, data);
        this.mIBury=iBury;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final  StudyTask item) {
        holder.setText(R.id.tv_son,item.getName());
        // The position is read once at bind time and captured by the click consumer, so the
        // listener gets the index the row had when it was bound.
        final int position=holder.getAdapterPosition();
        View view= holder.getView(R.id.rl_parent);
        // Recycled rows may carry an earlier row's listener, so it is cleared before the status
        // decides whether to attach a new one.
        view.setOnClickListener(null);
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "1":
                    holder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the tips from the bound item itself, so the toast matches the
                            // task shown in this row.
                            if (!TextUtils.isEmpty(item.getTips())) {
                                XesToastUtils.showToast(item.getTips());
                            }
                        }
                    });
                    break;
                case "2":
                case "3":
                    RxViewUtils.clicks(view , new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (null != mOnItemClickListener) {
                                mOnItemClickListener.onClick(position);
                            }
                        }
                    });

                    break;
                default:

                    break;
            }
        }
        // Fires on each convert call, including when a row is rebound after scrolling.
        if(mIBury!=null){
            mIBury.buryShow(item.getName());
        }
    }


    /**
     * Only statuses "2" and "3" reach this listener; if it is null, those taps are ignored.
     */
    public void setOnTaskItemClickListener(TaskOtherAdapterV2.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }




    /**
     * 活动埋点
     */
    public interface IBury {
        void buryShow(String name);
    }
}
