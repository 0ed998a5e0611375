/*
 * Shows one row per study task with the task's name, and sets what tapping the row does from the
 * task's status string. Status "1" shows the task's tips as a toast. Status "2" or "3" passes the
 * row position to the registered OnItemClickListener through RxViewUtils.clicks. Any other status,
 * or an empty one, leaves the row with no click action. Each bind also reports the task name to
 * the optional IBury, and setData swaps the whole list and redraws it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TaskOtherAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty default with the list it is given, so getItemCount
     * depends on the caller's list.
     */
    private List<StudyTask> mData = new ArrayList<>();



    private TaskOtherAdapter.OnItemClickListener mOnItemClickListener;
    private IBury mIBury;
    public TaskOtherAdapter(List<StudyTask> data,IBury iBury) {
        mData = data;
        this.mIBury=iBury;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_other, parent, false);
        return new TaskOtherVH(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TaskOtherVH taskVH = (TaskOtherVH) holder;
        taskVH.tvSon.setText(mData.get(position).getName());
        // Holders are recycled, so the listener from an earlier row is cleared first. Without
        // this, a row rebound with an unhandled status would keep the previous row's toast or
        // click action.
        taskVH.tvParent.setOnClickListener(null);

        if (!TextUtils.isEmpty(mData.get(position).getStatus())) {
            switch (mData.get(position).getStatus()) {
                case "1":
                    taskVH.tvParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The task is looked up from mData when the row is tapped, using the
                            // position captured at bind time, so the tips come from whatever list
                            // is current at that moment.
                            if (!TextUtils.isEmpty(mData.get(position).getTips())) {
                                XesToastUtils.showToast(mData.get(position).getTips());
                            }
                        }
                    });
                    break;
                case "2":
                case "3":
                    // Statuses "2" and "3" share one path: the bound position goes to
                    // mOnItemClickListener, and a tap does nothing if no listener has been set.
                    RxViewUtils.clicks(taskVH.tvParent, new Consumer() {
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
        // This runs on every bind, so a row scrolled out and back into view reports its name
        // again.
        if(mIBury!=null){
            mIBury.buryShow(mData.get(position).getName());
        }

    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setData(List<StudyTask> data) {
        mData = data;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Holds the task-name text and the row container that takes the click listeners.
     */
    public class TaskOtherVH extends RecyclerView.ViewHolder {

        private TextView tvSon;
        private RelativeLayout tvParent;

        public TaskOtherVH(View itemView) {
            super(itemView);
            tvSon = itemView.findViewById(R.id.tv_son);
            tvParent = itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Receives the adapter position of a tapped row whose status is "2" or "3".
     */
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
