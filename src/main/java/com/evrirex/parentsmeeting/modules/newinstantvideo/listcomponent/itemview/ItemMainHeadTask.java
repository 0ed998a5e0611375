/*
 * Binds the task header of the main list. It shows a horizontally paged carousel of OrationTask
 * cards with previous and next arrows, a record button and a status image for the card in view, a
 * title and a recorded-count line. initView caches the views and attaches a PagerSnapHelper for
 * each holder. convert builds a new layout manager, card delegate and adapter over the
 * HeadTasksState list, scrolls to the locked plan's task or else the latest one, and wires the
 * listeners. When scrolling stops, the first visible card drives setPreAndNext and setTaskState,
 * and clicks go out through the shared ClickCallback.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadTasksState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemMainHeadTask implements RItemViewInterface<Object> {
    private TextView tvTitle;
    private Button btAllTask;
    private RecyclerView rvTasks;
    private ImageView ivPre;
    private ImageView ivNext;
    private Button btnRecord;
    private ImageView ivTaskState;
    private RelativeLayout rlRoot;
    private TextView tvTaskProgerss;
    private ImageView ivRecordedFlag;//录制状态的标记
    private PagerSnapHelper pagerSnapHelper;
    /**
     * Rebuilt on every convert; the listeners and updateTaskItem read it, so they act on the list
     * that was bound last.
     */
    private OrationRVAdapter<OrationTask> tasksAdapter;
    private ItemMainTask itemMainTask;
    private LinearLayoutManager layoutManager;
    private Context context;
    /**
     * -1 means no plan is locked; any other value is passed to getPlanTaskIndex to pick the
     * starting card.
     */
    private int lockPlan = -1;
    private ClickCallback clickCallback;
    /**
     * Kept so that a rebind can remove the previous listener before adding a new one; otherwise
     * each bind would stack another listener on the same RecyclerView.
     */
    private RecyclerView.OnScrollListener taskScrollListener;
    /**
     * Resolves a card tap to its OrationTask by position in the current adapter list. Long presses
     * aren't consumed.
     */
    private RCommonAdapter.OnItemClickListener onItemClickListener = new RCommonAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (clickCallback != null) {
                clickCallback.onClick(view, tasksAdapter.getDatas().get(position));
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    public ItemMainHeadTask(Context context) {
        this.context = context;
    }

    //锁定的计划子item
    public void setLockPlan(int lockPlan) {
        // convert reads lockPlan only while binding, so a new value takes effect on the next bind.
        this.lockPlan = lockPlan;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_main_rv_item_head_task;
    }

    @Override
    public boolean isShowView(Object item, int position) {
        // Matches only HeadTasksState instances, and the cast in convert relies on this.
        return (item instanceof HeadTasksState);
    }

    @Override
    public void initView(final ViewHolder holder, int position) {
        tvTitle = (TextView) holder.getView(R.id.orator_main_task_title);
        btAllTask = (Button) holder.getView(R.id.orator_main_task_all_tv);
        tvTaskProgerss = (TextView) holder.getView(R.id.orator_main_task_progress_tv);
        rlRoot = (RelativeLayout) holder.getView(R.id.orator_main_head_task_rl);
        rvTasks = (RecyclerView) holder.getView(R.id.orator_main_tasks_rv);
        // Without an item animator, notifyItemChanged from updateTaskItem redraws a card with no
        // change animation.
        rvTasks.setItemAnimator(null);
        pagerSnapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        rvTasks.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(rvTasks);
        ivTaskState = (ImageView) holder.getView(R.id.orator_main_task_state);
        btnRecord = (Button) holder.getView(R.id.orator_main_task_record);
        ivNext = (ImageView) holder.getView(R.id.orator_main_tasks_next_iv);
        ivPre = (ImageView) holder.getView(R.id.orator_main_tasks_pre_iv);
        ivRecordedFlag = (ImageView) holder.getView(R.id.orator_main_task_recorded_flag);
        // Keeps the inner horizontal list out of nested scrolling with its scrolling parent.
        rvTasks.setNestedScrollingEnabled(false);
    }

    @Override
    public void convert(ViewHolder holder, final Object item, int position) {
        final HeadTasksState data = (HeadTasksState) item;
        // With no tasks, convert returns before binding anything, leaving the views and listeners
        // as the previous bind set them.
        if (data.getData().size() == 0) {
            return;
        }
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemMainTask = new ItemMainTask();
        // Cards share clickCallback, so setClickCallback must be called before convert for the
        // cards to receive it.
        itemMainTask.setChildClickCallback(clickCallback);
        tasksAdapter = new OrationRVAdapter<>(context, data.getData());
        tasksAdapter.addItemViewDelegate(itemMainTask);
        tasksAdapter.setOnItemClickListener(onItemClickListener);
        rvTasks.setLayoutManager(layoutManager);
        rvTasks.setAdapter(tasksAdapter);

        // Picks the starting card. If a plan is locked and getTaskByIndex finds its task, that
        // card is used; otherwise the latest task's card is used. Arrows and status follow the
        // chosen card.
        if (lockPlan != -1) {
            int index = data.getPlanTaskIndex(lockPlan);
            OrationTask task = data.getTaskByIndex(index);
            if (task == null) {// 锁定的任务不存在时定位到最新任务
                rvTasks.scrollToPosition(data.getLatestTaskIndex());
                setTaskState(data.getLatestTask());
                setPreAndNext(data.getLatestTaskIndex());
            } else {
                rvTasks.scrollToPosition(index);
                setPreAndNext(index);
                setTaskState(task);
            }
        } else {
            rvTasks.scrollToPosition(data.getLatestTaskIndex());
            setPreAndNext(data.getLatestTaskIndex());
            setTaskState(data.getLatestTask());
        }

        if (taskScrollListener != null) {
            // Drops the listener from the previous bind, whose closures point at the old adapter.
            rvTasks.removeOnScrollListener(taskScrollListener);
        }
        taskScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Loger.d("蓝色海豚：state" + newState);
                btnRecord.setClickable(true);
                ivTaskState.setClickable(true);
                // At idle (state 0) both controls are first made unclickable, then setTaskState
                // sets click listeners for the card in view. View.setOnClickListener makes a view
                // clickable again, so a status 1 or 2 card ends up clickable and status 3 stays
                // off.
                if (newState == 0) {
                    btnRecord.setClickable(false);
                    ivTaskState.setClickable(false);
                    int position = layoutManager.findFirstVisibleItemPosition();

                    // -1 means no card is laid out, so nothing is updated.
                    if (position == -1) {
                        return;
                    }
                    OrationTask task = tasksAdapter.getDatas().get(position);
                    setPreAndNext(position);
                    setTaskState(task);
                }
                // While dragging or settling (any non-zero state), both controls stay unclickable,
                // so taps made mid-swipe have no effect.
                if (newState != 0) {
                    btnRecord.setClickable(false);
                    ivTaskState.setClickable(false);
                }
            }
        };
        rvTasks.addOnScrollListener(taskScrollListener);

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = layoutManager.findFirstVisibleItemPosition();
                // Moves one card forward from the first visible card and stops at the last; with 5
                // tasks, position 4 does not scroll.
                if (position < tasksAdapter.getDatas().size() - 1) {
                    rvTasks.smoothScrollToPosition(position + 1);
                }
            }
        });

        ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = layoutManager.findFirstVisibleItemPosition();
                // Moves one card back and stops at position 0.
                if (position > 0) {
                    rvTasks.smoothScrollToPosition(position - 1);
                }
            }
        });

        // The all-tasks button passes the whole HeadTasksState to the callback, not a single task.
        holder.setOnClickListener(R.id.orator_main_task_all_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallback != null) {
                    clickCallback.onClick(view, data);
                }
            }
        });

        // A task count of 0 hides the carousel area.
        rlRoot.setVisibility(data.getTaskNum() == 0 ? View.GONE : View.VISIBLE);

        // A null title falls back to a fixed default; an empty title is shown as is.
        if (data.getTitle() == null) {
            tvTitle.setText("录制任务");
        } else {
            tvTitle.setText(data.getTitle());
        }
        // For example, 2 finished tasks out of 5 gives "已录制 2/5".
        tvTaskProgerss.setText(String.format("已录制 %d/%d", data.getFinishedTaskNum(), data.getTaskNum()));
    }

    /**
     * 设置上一个/下一个按钮的显示与隐藏
     *
     * @param position
     */
    private void setPreAndNext(final int position) {
        // Hides the previous arrow on the first card and the next arrow on the last, so a single
        // card hides both. The count comes from tasksAdapter, which must already be set.
        if (position == 0) {
            ivPre.setVisibility(View.GONE);
        } else {
            ivPre.setVisibility(View.VISIBLE);
        }
        if (position == (tasksAdapter.getDatas().size() - 1)) {
            ivNext.setVisibility(View.GONE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置任务状态图片与点击事件
     *
     * @param task
     */
    public void setTaskState(final OrationTask task) {
        // Status 1 shows the recorded flag and enables both controls, which send the task on
        // click. Status 2 does the same with the flag hidden. Status 3 hides the flag and disables
        // both controls, so earlier listeners don't fire. Any other value leaves the previous
        // card's state in place. task must be non-null.
        switch (task.getRecordeStatus()) {
            case 1:
                ivRecordedFlag.setVisibility(View.VISIBLE);
                ivTaskState.setBackgroundResource(R.drawable.xxyjj_t1);
                btnRecord.setEnabled(true);
                ivTaskState.setEnabled(true);
                btnRecord.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (clickCallback != null) {
                            clickCallback.onClick(v, task);
                        }
                    }
                });
                ivTaskState.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (clickCallback != null) {
                            clickCallback.onClick(v, task);
                        }
                    }
                });
                break;
            case 2:
                btnRecord.setEnabled(true);
                ivTaskState.setEnabled(true);
                ivRecordedFlag.setVisibility(View.GONE);
                ivTaskState.setBackgroundResource(R.drawable.xxyjj_t2);
                btnRecord.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (clickCallback != null) {
                            clickCallback.onClick(v, task);
                        }
                    }
                });
                ivTaskState.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (clickCallback != null) {
                            clickCallback.onClick(v, task);
                        }
                    }
                });
                break;

            case 3:
                ivRecordedFlag.setVisibility(View.GONE);
                ivTaskState.setBackgroundResource(R.drawable.xxyjj_t3);
                btnRecord.setEnabled(false);
                ivTaskState.setEnabled(false);
                break;
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public boolean updateTaskItem(OrationTask task) {
        // Returns false before the first bind; otherwise redraws the card equal to task and
        // reports whether it was found.
        if (tasksAdapter != null) {
            return tasksAdapter.updateItem(task);
        } else {
            return false;
        }
    }
}
