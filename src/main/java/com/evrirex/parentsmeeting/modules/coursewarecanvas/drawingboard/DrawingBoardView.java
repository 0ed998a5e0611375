/*
 * Turns drawing actions into painters on two stacked full-size layers: a live layer for shapes
 * still being drawn, kept in front, and a cache layer for finished shapes and erasers. Actions
 * arrive from any thread through addActionData and are copied and posted to the main thread. They
 * are then dispatched one by one: undo-type operations and full clears act on GraphicsManager and
 * the cache layer. Everything else goes through GraphicsManager to find or create a painter, which
 * is then routed between the layers. clear also posts, so layer and manager changes made through
 * addActionData or clear run on the main thread.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 绘板圖層，所有的動作數據由包數據解析成小的操作步驟傳入這裏
 */

public class DrawingBoardView extends FrameLayout {

    private GraphicsManager mGraphicsManager;
    private RealTimeDrawingLayerView realTimeDrawingLayer;
    private DrewCacheLayerView drewCacheLayer;
    private RelativeSize relativeSize = new RelativeSize();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    /**
     * Single-slot out flag that createGraphicsPainter sets to say whether the painter was just
     * created; it is shared across calls, so it is only safe to use on the main thread.
     */
    boolean[] isNew = new boolean[1];

    {
        mGraphicsManager = new GraphicsManager();
    }

    public DrawingBoardView(@NonNull Context context) {
        this(context, null);
    }

    public DrawingBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        realTimeDrawingLayer = new RealTimeDrawingLayerView(context);
        {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(realTimeDrawingLayer, lp);
        }

        drewCacheLayer = new DrewCacheLayerView(context);
        {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(drewCacheLayer, lp);
        }
        // The cache layer was added second and would sit on top, so the live layer is brought
        // forward to keep in-progress strokes over finished ones.
        realTimeDrawingLayer.bringToFront();
    }

    void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void addActionData(final List<ActionPackageData> pointPackageList) {
        if (pointPackageList != null && pointPackageList.size() != 0) {
            // The incoming list may be a subList view of the buffer, which the worker thread keeps
            // changing, so it is copied before the posted task runs.
            final List<ActionPackageData> actionPackageData = new ArrayList<>(pointPackageList);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addPointPackages(actionPackageData);
                }
            });
        }
    }


    private void addPointPackages(List<ActionPackageData> pointPackageList) {
        if (pointPackageList != null) {
            for (ActionPackageData actionPackageData : pointPackageList) {
                Log.d("DrawingBoardView", "msgId:" + actionPackageData.getMsgId());
                if (actionPackageData.getCanvasOptType() == ActionPackageData.CanvasOptType.RECOVER) {
                    recover();
                } else if (actionPackageData.getCanvasOptType() == ActionPackageData.CanvasOptType.CANCEL) {
                    cancel();
                } else if (actionPackageData.getCanvasOptType() == ActionPackageData.CanvasOptType.CLEAR_ALL) {
                    // Already on the main thread, so onClear runs directly; clear would post and
                    // run after the rest of this batch.
                    onClear();
                    if (callBack != null) {
                        callBack.onClearAction(actionPackageData);
                    }
                } else {
                    addPointPackage(actionPackageData);
                }
            }
        }
    }

    /**
     * 处理一点数据,关联上层模型的工作需要做
     *
     * @param actionPackageData
     */
    private void addPointPackage(ActionPackageData actionPackageData) {
        if (actionPackageData == null) {
            return;
        }
        int pointAction = actionPackageData.getPointAction();
        int graphicsType = actionPackageData.getGraphicsType();
        GraphicsPainter painter = mGraphicsManager.createGraphicsPainter(actionPackageData, isNew);
        if (painter == null) {
            return;
        }
        painter.setRelativeSize(relativeSize);
        if (pointAction == ActionPackageData.PointAction.START) {
            //当前图形创建入口
            painter.onActionDown(actionPackageData);
        } else if (pointAction == ActionPackageData.PointAction.MOVE) {
            painter.onActionMove(actionPackageData);
        } else {
            painter.onActionUp(actionPackageData);
        }
        // Routing: a new eraser goes straight to the cache layer, a new shape starts on the live
        // layer, and a shape reaching END moves from the live layer to the cache layer. An eraser
        // is never put on the live layer.
        if (isNew[0]) {
            if (graphicsType == ActionPackageData.GraphicsType.ERASER) {
                //清除动作需要添加到节点下面
                drewCacheLayer.addGraphics(painter);
            } else {
                realTimeDrawingLayer.addGraphics(painter);
            }
        } else if (pointAction == ActionPackageData.PointAction.END) {
            if (graphicsType != ActionPackageData.GraphicsType.ERASER) {
                //绘制结束，需要从实时图层移动到缓存层里面
                drewCacheLayer.addGraphics(painter);
                realTimeDrawingLayer.removeGraphics(painter);
            }
        }

        if (graphicsType != ActionPackageData.GraphicsType.ERASER) {
            //需要重新绘制实时图层，如果是橡皮，实时图层不用动
            realTimeDrawingLayer.invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Records this view's size in relativeSize, which addPointPackage passes to every painter
        // before it handles an action.
        relativeSize.setLocalCanvasSize(w, h);
    }

    /**
     * Removes the painter returned by GraphicsManager.cancel from the cache layer; null leaves the
     * view unchanged.
     */
    private boolean cancel() {
        GraphicsPainter graphicsPainter = mGraphicsManager.cancel();
        if (graphicsPainter != null) {
            drewCacheLayer.removeGraphics(graphicsPainter);
            return true;
        }
        return false;
    }

    /**
     * Puts the painter returned by GraphicsManager.recover back on the cache layer; addGraphics
     * skips it if it is already there.
     */
    private boolean recover() {
        GraphicsPainter graphicsPainter = mGraphicsManager.recover();
        if (graphicsPainter != null) {
            drewCacheLayer.addGraphics(graphicsPainter);
            return true;
        }
        return false;
    }

    public void clear() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onClear();
            }
        });
    }

    /**
     * Empties both layers and resets GraphicsManager; only the live layer is invalidated here.
     */
    private void onClear() {
        if (drewCacheLayer != null) {
            drewCacheLayer.removeAllShape();
        }
        if (realTimeDrawingLayer != null) {
            realTimeDrawingLayer.removeAllShape();
            realTimeDrawingLayer.invalidate();
        }
        mGraphicsManager.clear();
    }

    interface CallBack {
        void onClearAction(ActionPackageData actionPackageData);
    }

}
