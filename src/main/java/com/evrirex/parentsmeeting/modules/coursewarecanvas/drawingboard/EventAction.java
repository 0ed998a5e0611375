/*
 * Three stroke phases, each delivered with the decoded packet that triggered it.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

public interface EventAction {
    void onActionDown(ActionPackageData actionPackageData);

    void onActionMove(ActionPackageData actionPackageData);

    void onActionUp(ActionPackageData actionPackageData);
}
