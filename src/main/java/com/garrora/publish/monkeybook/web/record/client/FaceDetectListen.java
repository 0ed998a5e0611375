/*
 * Callback that receives each FaceData result.
 */
package com.garrora.publish.monkeybook.web.record.client;

import com.garrora.publish.monkeybook.web.record.model.FaceData;

public interface FaceDetectListen {

    void onFaceData(FaceData faceData);

}
