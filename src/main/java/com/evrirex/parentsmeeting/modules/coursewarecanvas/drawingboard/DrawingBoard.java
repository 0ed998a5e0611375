/*
 * Coordinates playback of drawing actions for one courseware page. Every public call except
 * setCallBack and bindDrawingBoardView queues its work on one background thread shared by all
 * DrawingBoard instances, so buffer changes and page switches run in call order without locking.
 * Actions for other pages are dropped. The buffer reports due actions through onNewActionArrived,
 * which forwards them to the bound DrawingBoardView, and that view posts the drawing to the main
 * thread.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * describe: 绘制控制器
 */

public class DrawingBoard implements ActionPackageDataBuffer.OnActionDataUpdate, DrawingBoardView.CallBack {

    private static final String TAG = "DrawingBoard";

    private DrawingBoardView drawingBoardView;
    private ActionPackageDataBuffer packageDataBuffer;
    private CourseWarePage page;
    /**
     * Static, so every board queues onto the same single thread and a slow task for one board
     * delays the others.
     */
    private static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r);
            t.setName("DrawingBoardThread");
            return t;
        }
    });
    private ExecutorService executor = EXECUTOR;
    private CallBack callBack;

    public DrawingBoard() {
        packageDataBuffer = new ActionPackageDataBuffer();
        packageDataBuffer.setOnActionDataUpdate(this);
    }

    public void bindDrawingBoardView(DrawingBoardView drawingBoardView) {
        this.drawingBoardView = drawingBoardView;
        this.drawingBoardView.setCallBack(this);
    }

    public void addActionData(final ActionPackageData actionPackageData) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, so it sees the page set by any switchCourseWarePage
                // queued earlier.
                if (page != null && TextUtils.equals(page.pageId, actionPackageData.getPageId())) {
                    packageDataBuffer.add(actionPackageData);
                }
            }
        });
    }

    public void addActionData(final List<ActionPackageData> actionPackageData, boolean loadFisnished) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (actionPackageData != null && actionPackageData.size() > 0) {
                    // Only the first package's pageId is checked; when it matches, the whole batch
                    // is added.
                    if (page != null && TextUtils.equals(page.pageId, actionPackageData.get(0).getPageId())) {
                        packageDataBuffer.addAll(actionPackageData);
                    }
                }
            }
        });
        // Runs on the calling thread right after queuing, so the host can hear that loading
        // finished before the batch reaches the buffer.
        if (loadFisnished && callBack != null) {
            callBack.onLoadingResult();
        }
    }

    public void alignTimeStamp(final long ts) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                packageDataBuffer.alignTimeStamp(ts);
            }
        });
    }

    public void switchCourseWarePage(final CourseWarePage page) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onSwitchCoursePage(page);
            }
        });
    }

    /**
     * The new page is set and old data cleared before history is requested, so actions queued
     * afterwards for the new page pass the page check and land in an empty buffer. The history
     * list is passed as null.
     */
    private void onSwitchCoursePage(CourseWarePage page) {
        this.page = page;
        packageDataBuffer.clear();
        if (drawingBoardView != null) {
            drawingBoardView.clear();
        }
        if (callBack != null) {
            callBack.onLoadingStart();
        }
        if (callBack != null) {
            callBack.requestHistoryActionData(page, null);
        }
    }

    public void destroy() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onDestroy();
            }
        });
    }


    private void onDestroy() {
        if (drawingBoardView != null) {
            drawingBoardView.clear();
            packageDataBuffer.clear();
        }
    }

    @Override
    public void onNewActionArrived(List<ActionPackageData> packageData, boolean pre) {
        if (drawingBoardView != null) {
            // A backward move or a null list wipes the view first. Both clear and addActionData
            // post to the same main-thread handler, so the wipe runs before the new actions are
            // drawn.
            if (pre || packageData == null) {
                //清空界面, 说明是向前拖动
                drawingBoardView.clear();
            }
            if (packageData != null) {
                drawingBoardView.addActionData(packageData);
            }
        }
    }

    @Override
    public void onClearAction(ActionPackageData actionPackageData) {

    }

    public void reDraw() {

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        void onLoadingStart();

        void onLoadingResult();

        void requestHistoryActionData(final CourseWarePage page, List<ActionPackageData> lessonActionDataList);
    }

    public static class CourseWarePage {
        public String courseWareId;
        public String pageId;
        public String specificLiveKey;
        public long timestamp;

        public CourseWarePage(String courseWareId, String pageId, String specificLiveKey, long timestamp) {
            this.courseWareId = courseWareId;
            this.pageId = pageId;
            this.specificLiveKey = specificLiveKey;
            this.timestamp = timestamp;
        }

        /**
         * Joins the three ids with underscores; for example live key L1, courseware C2 and page P3
         * give L1_C2_P3.
         */
        public String getKey() {
            return specificLiveKey + "_" + courseWareId + "_" + pageId;
        }

        /**
         * Compares the three ids with TextUtils.equals, which treats two nulls as equal; timestamp
         * is ignored.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof CourseWarePage) {
                return TextUtils.equals(courseWareId, ((CourseWarePage) obj).courseWareId) &&
                        TextUtils.equals(pageId, ((CourseWarePage) obj).pageId) &&
                        TextUtils.equals(specificLiveKey, ((CourseWarePage) obj).specificLiveKey);
            }
            return false;
        }
    }
}
