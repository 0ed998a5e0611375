/*
 * Operations a camera recording view offers: the recording lifecycle, focus and flash, camera
 * switching, resolution, filters and props, face pasters, scene graphs and the output path.
 * RecordViewImpl implements it over a recorder SDK.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.tmp;

public interface IRecordView {
    void startRecord();
    void pauseRecord();
    void stopRecord();
    void deleteRecord();
    void saveRecord();

    void enableManualFocus(boolean enable);
    void enableAutoFocus(boolean enable);
    void enableLight(boolean enable);

    void switchCamera();

    void setVideoResolution(int resolution);
    void setFilter(String bundlePath);
    void clearFilter();
    void clearProp();
    void addFacePaster(String bundlePath);
    void removeFacePaster(String bundlePath);
    void addSceneGraph(String bundlePath);
    void removeSceneGraph(String bundlePath);
    void setOutputPath(String path);
}
