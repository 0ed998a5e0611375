/*
 * Runs app popups one at a time, in order of priority number. Tasks arrive directly through
 * addPriorityTask, or in a batch. For a batch, beginTransaction sets how many commit calls to wait
 * for and addLazyPriorityTask stages tasks. The last commit runs endTransaction, which applies the
 * filter pairs and moves the staged tasks into the priority queue. The havaShow flag stays true
 * from the moment a task is polled and run until executeNextTask is called, so a running task must
 * call executeNextTask when its popup ends or the queue stops moving. The allowShow flag controls
 * whether any further task may start.
 */
package com.evrirex.common.manager;

import android.os.Handler;

import androidx.core.util.Pair;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.Loger;

import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * 弹窗管理
 */
public class PopupMgr {
    /**
     * Reuses PriorityTask's tag, so both classes log under the same tag.
     */
    public static final String TAG = PriorityTask.TAG;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PopupMgr popupMgr;
    /**
     * Ordered by PriorityTask.compareTo, so poll returns the smallest priority number first, e.g.
     * 79 before 100 before 400.
     */
    private PriorityQueue<PriorityTask> priorityQueue = new PriorityQueue<>();
    /**
     * Staged tasks; they stay here until endTransaction moves them into priorityQueue.
     */
    private List<PriorityTask> lazyPriorityQueue = new LinkedList<>();
    /**
     * Each pair is (first, second) priority; endTransaction drops a staged task of the second
     * priority when one of the first is also staged.
     */
    private List<Pair<Integer, Integer>> filterPairs = new LinkedList<>();
    private boolean allowShow = true;
    /**
     * Commits still expected before the staged batch is flushed.
     */
    private int lazyCommitCount = 0;
    /**
     * 默认是false，没有弹窗展示
     */
    private boolean havaShow;
    /**
     * Main-thread handler that setAllowShow posts to, so the switch is applied on the main thread.
     */
    private final Handler handler = AppMainHandler.createMainHandler();

    public static PopupMgr getInstance() {
        if (popupMgr == null) {
            synchronized (PopupMgr.class) {
                if (popupMgr == null) {
                    // The constructor's init registers the default filter pair, so every new
                    // instance starts with it.
                    popupMgr = new PopupMgr();
                }
            }
        }
        return popupMgr;
    }

    private PopupMgr() {
        init();
    }

    private void init() {
        // Default rule: if a batch holds both a 400 task and a 180 task, the 180 task is removed
        // before queuing.
        addCustomFilter(new Pair<>(PopupPriority.POPUP_PRIORITY_4, PopupPriority.POPUP_PRIORITY_5));
    }

    /**
     * 开始事物
     */
    public void beginTransaction(int count) {
        // Replaces any count still pending rather than adding to it.
        lazyCommitCount = count;
    }

    /**
     * 添加自定义过滤：first 与 second 优先级的任务同时存在时，移除 second 的任务
     */
    public void addCustomFilter(Pair<Integer, Integer> filterPair) {
        filterPairs.add(filterPair);
    }


    /**
     * 增加延迟任务
     */
    public void addLazyPriorityTask(PriorityTask task) {
        lazyPriorityQueue.add(task);
    }

    /**
     * 批量提交
     */
    public void commit() {
        // Example: after beginTransaction(2), the first commit leaves 1 and the second reaches 0
        // and flushes. A commit with no transaction open goes from 0 to -1, flushes at once and is
        // reset to 0.
        lazyCommitCount--;
        if (lazyCommitCount <= 0) {
            endTransaction();
            lazyCommitCount = 0;
        }
    }

    /**
     * 事物关闭
     */
    public void endTransaction() {
        //对自定义过滤的任务过滤，后面的任务移除
        for (Pair<Integer, Integer> filterPair : filterPairs) {
            PriorityTask taskCustom = null;
            PriorityTask taskRemove = null;
            // The scan keeps the last match for each priority, so when several staged tasks share
            // the second priority only one of them is removed per pair.
            for (PriorityTask lazyPriorityTask : lazyPriorityQueue) {
                if (lazyPriorityTask.getPriority() == filterPair.first) {
                    taskCustom = lazyPriorityTask;
                }
                if (lazyPriorityTask.getPriority() == filterPair.second) {
                    taskRemove = lazyPriorityTask;
                }
            }
            if (taskCustom != null && taskRemove != null) {
                lazyPriorityQueue.remove(taskRemove);
                Loger.d(TAG, "=filterTasks=" + filterPair.first + " " + filterPair.second);
            }
        }

        // The staged list is cleared after the copy so that a later flush does not queue the same
        // tasks again.
        priorityQueue.addAll(lazyPriorityQueue);
        lazyPriorityQueue.clear();
        // Starts a task only if nothing is showing and popups are allowed; otherwise the new tasks
        // wait for executeNextTask.
        if (!getHaveShow() && isAllowShow()) {
            executeTask();
        }
    }

    /**
     * Shares the instance lock with pollPriorityTask, so an add and a poll on the queue do not
     * overlap.
     */
    public synchronized void addPriorityTask(PriorityTask task) {
        Loger.d(TAG, "=addPriorityTask=" + task.getClass().getSimpleName());
        priorityQueue.add(task);
        if (!getHaveShow() && isAllowShow()) {
            executeTask();
        }
    }

    private synchronized PriorityTask pollPriorityTask() {
        return priorityQueue.poll();
    }

    private void executeTask() {
        PriorityTask task = pollPriorityTask();
        if (task != null) {
            // Set before run because a task may call executeNextTask from inside run, as
            // PurchasingCourseTask does when it has no usable activity. Setting the flag after run
            // would leave it true with nothing on screen.
            setHaveShow(true);
            task.run();
        }
    }

    /**
     * Tasks call this when their popup closes. If the queue is empty, the flag is left false, so
     * the next task added starts immediately.
     */
    public void executeNextTask() {
        setHaveShow(false);
        if (isAllowShow()) {
            executeTask();
        }
    }

    private void setHaveShow(boolean b) {
        havaShow = b;
    }

    boolean getHaveShow() {
        return havaShow;
    }

    boolean isAllowShow() {
        return allowShow;
    }

    /**
     * 控制弹窗流程开关  ，true为开，false为关
     */
    public void setAllowShow(final boolean b) {
        // Posted, so the new value takes effect later on the main thread, not before this method
        // returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setAllowShowInner(b);
            }
        });
    }

    public void setAllowShowInner(boolean b) {
        // Setting the value it already has does nothing.
        if (this.allowShow == b) {
            return;
        }
        this.allowShow = b;
        // Turning popups off does not close the current one; it only stops new tasks from
        // starting. Turning them on while nothing is showing starts the next queued task.
        if (b) {
            if (!getHaveShow()) {
                executeNextTask();
            }
        }
    }

    public void clear() {
        setHaveShow(false);
        setAllowShow(true);
        priorityQueue.clear();
        // With the singleton dropped, the next getInstance builds a fresh manager that has only
        // the default filter.
        popupMgr = null;
        // Discards allow-show changes still waiting on the handler.
        handler.removeCallbacksAndMessages(null);
    }
}
