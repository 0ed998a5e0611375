/*
 * Turns incoming packets into painters and keeps two stacks, one of drawn painters and one of
 * undone painters. Consecutive packets with the same graphics index and a non-zero point action
 * reuse the current painter. Anything else starts a new painter, which also empties the redo
 * stack.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:画线，撤销恢复
 */

public class GraphicsManager {
    private List<GraphicsPainter> graphicsPainterList = new ArrayList<GraphicsPainter>();
    private List<GraphicsPainter> canceledGraphicsList = new ArrayList<GraphicsPainter>();
    /**
     * Starting value; a first packet with any other index starts a new painter.
     */
    private int lastLineIndex = -999;
    private GraphicsPainter lastGraphicsPainter = null;

    /**
     * isCreateNew must have at least one slot, and slot 0 reports whether a painter was created.
     * Example: index 5 with action 0 creates one; index 5 with action 2 reuses it; index 6 with
     * action 2 creates another and has its action rewritten to 0 so it is handled as a down.
     */
    public GraphicsPainter createGraphicsPainter(
            ActionPackageData actionPackageData,
            boolean[] isCreateNew) {
        if (actionPackageData == null) {
            return null;
        }

        int nextlineIndex = actionPackageData.getGraphicsIndex();
        if ((nextlineIndex == lastLineIndex)
                && (actionPackageData.getPointAction() != 0)) {
            isCreateNew[0] = false;
        } else {
            actionPackageData.setPointAction(0);
            lastGraphicsPainter = onFactory(actionPackageData);
            graphicsPainterList.add(lastGraphicsPainter);
            canceledGraphicsList.clear();
            lastLineIndex = nextlineIndex;
            isCreateNew[0] = true;
        }

        return lastGraphicsPainter;
    }

    /**
     * Undo moves the newest painter to the redo stack and returns null when nothing is drawn.
     */
    GraphicsPainter cancel() {
        GraphicsPainter graphicsPainter = null;
        if (graphicsPainterList.size() > 0) {
            graphicsPainter = graphicsPainterList
                    .remove(graphicsPainterList.size() - 1);
            canceledGraphicsList.add(graphicsPainter);
        }

        return graphicsPainter;
    }

    /**
     * Redo reverses the latest undo and returns null when the redo stack is empty.
     */
    GraphicsPainter recover() {
        GraphicsPainter graphicsPainter = null;
        if (canceledGraphicsList.size() > 0) {
            graphicsPainter = canceledGraphicsList
                    .remove(canceledGraphicsList.size() - 1);
            graphicsPainterList.add(graphicsPainter);
        }

        return graphicsPainter;
    }

    public void clear() {
        graphicsPainterList.clear();
        canceledGraphicsList.clear();
        lastLineIndex = -999;
    }

    private GraphicsPainter onFactory(ActionPackageData actionPackageData) {
        GraphicsPainter graphicsPainter;
        // Type 1 gives an eraser; every other value, including unknown ones, gives a smooth curve.
        if (actionPackageData.getGraphicsType() == 1) {
            graphicsPainter = new EraseGraphicsPainter();
        } else {
            graphicsPainter = new SmoothCurveGraphicsPainter();
        }
        return graphicsPainter;
    }
}
