/*
 * Declares a hook that turns raw bytes into one ActionPackageData.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

public interface ActionPackageDataConvert {
    ActionPackageData convert(byte[] data);
}
