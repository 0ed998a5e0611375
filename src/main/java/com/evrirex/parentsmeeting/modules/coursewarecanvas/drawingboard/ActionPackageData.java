/*
 * Holds one drawing action as a plain data object: the page it belongs to, the kind of canvas
 * operation, the shape tool, the stroke phase, the pen state, the sender's canvas size and the
 * points it carries. The four nested annotation types hold the int codes for those fields and mark
 * the parameters, fields and getters that take them. PointData carries each point's coordinates,
 * line width and color. The timestamp is what ActionPackageDataBuffer uses to order and replay
 * actions.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.util.List;

public class ActionPackageData {
    private String pageId;
    private int canvasOptType;
    private int graphicsType;
    /**
     * Pen state code from PenStatus; it starts as NONE and changes only through setPenStatus.
     */
    private @PenStatus
    int penStatus;
    private int canvasWidth;
    private int canvasHeight;

    /**
     * Phase of the stroke; DrawingBoardView sends START to onActionDown, MOVE to onActionMove and
     * any other value to onActionUp.
     */
    private @PointAction
    int pointAction;
    private int graphicsIndex;
    /**
     * Null until setPointData is called; toString prints the list whole.
     */
    private List<PointData> pointData;
    private int msgId;
    /**
     * ActionPackageDataBuffer keeps only packages with a positive timestamp and compares it
     * against the aligned playback time.
     */
    private long timestamp;

    /**
     * Gives every coded field a defined constant, so an unfilled package reads as a pen draw at
     * its start phase; pageId, pointData, msgId and timestamp keep their Java defaults.
     */
    public ActionPackageData() {
        canvasOptType = CanvasOptType.DRAW;
        graphicsType = GraphicsType.PEN;
        penStatus = PenStatus.NONE;
        canvasWidth = 0x8;
        canvasHeight = 0x9;
        pointAction = PointAction.START;
        graphicsIndex = 5;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCanvasOptType(@CanvasOptType int canvasOptType) {
        this.canvasOptType = canvasOptType;
    }

    public void setGraphicsType(@GraphicsType int graphicsType) {
        this.graphicsType = graphicsType;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setPointAction(@PointAction int pointAction) {
        this.pointAction = pointAction;
    }

    public void setGraphicsIndex(int graphicsIndex) {
        this.graphicsIndex = graphicsIndex;
    }

    public void setPointData(List<PointData> pointData) {
        this.pointData = pointData;
    }

    @CanvasOptType
    public int getCanvasOptType() {
        return canvasOptType;
    }

    @GraphicsType
    public int getGraphicsType() {
        return graphicsType;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    @PointAction
    public int getPointAction() {
        return pointAction;
    }

    public int getGraphicsIndex() {
        return graphicsIndex;
    }

    public List<PointData> getPointData() {
        return pointData;
    }

    public void setPenStatus(@PenStatus int penStatus) {
        this.penStatus = penStatus;
    }

    @PenStatus
    public int getPenStatus() {
        return penStatus;
    }

    @Override
    public String toString() {
        return "ActionPackageData{" +
                "canvasOptType=" + canvasOptType +
                ", graphicsType=" + graphicsType +
                ", penStatus=" + penStatus +
                ", canvasWidth=" + canvasWidth +
                ", canvasHeight=" + canvasHeight +
                ", pointAction=" + pointAction +
                ", graphicsIndex=" + graphicsIndex +
                ", pointData=" + pointData +
                ", msgId=" + msgId +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * DrawingBoardView handles RECOVER, CANCEL and CLEAR_ALL itself and passes every other value,
     * including CLEAR_NOTE and UPDATE, on as point data.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface CanvasOptType {
        /**
         * 撤回
         */
        int RECOVER = 0;
        /**
         * 撤销
         */
        int CANCEL = 1;
        /**
         * 更新（带有更新的图形）
         */
        int UPDATE = 2;
        /**
         * 绘制
         */
        int DRAW = 3;
        /**
         * 清除当前笔记
         */
        int CLEAR_NOTE = 4;
        /**
         * 清除所有笔记
         */
        int CLEAR_ALL = 5;
    }

    /**
     * ERASER is handled apart by DrawingBoardView, which puts eraser painters straight on the
     * cache layer and skips redrawing the live layer for them.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface GraphicsType {
        int PEN = 0;
        int ERASER = 1;
        int LINE = 2;
        int ARROW_LINE = 3;
        int ARROW_2_LINE = 4;
        int TRIANGLE = 5;
        int RECT = 6;
        int ELLIPSES = 7;
        int PARALLELOGRAM = 8;
        int POLYGONS = 9;
    }

    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface PointAction {
        int START = 0;
        int MOVE = 1;
        int END = 2;
    }

    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface PenStatus {
        /**
         * 空闲
         */
        int NONE = 0x0;
        /**
         * 画直线
         */
        int MOVE = 1;
        /**
         * 平移
         */
        int FLOW = 2;
        /**
         * 在canvas 外面
         */
        int OUTSIDE = 3;
    }

    public static class PointData {
        private float x;
        private float y;
        private float lineWidth;
        private int colorValue;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
        }

        public int getColorValue() {
            return colorValue;
        }

        /**
         * Forces the alpha byte to fully opaque whatever the caller passed, so 0x00112233 is
         * stored as 0xFF112233.
         */
        public void setColorValue(int colorArgb) {
            this.colorValue = colorArgb | 0xFF000000;
        }

        @Override
        public String toString() {
            return "PointData{" +
                    "x=" + x +
                    ", y=" + y +
                    ", lineWidth=" + lineWidth +
                    ", colorValue=" + colorValue +
                    '}';
        }
    }
}
