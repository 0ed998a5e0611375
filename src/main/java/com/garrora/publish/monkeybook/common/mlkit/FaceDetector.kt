/*
 * Passes each batch of detected faces to the one registered listener, logging when the batch is
 * null or empty but forwarding it anyway.
 */
package com.garrora.publish.monkeybook.common.mlkit

import android.util.Log

import com.google.mlkit.vision.face.Face

class FaceDetector {
    private var listener: FaceDetectionListener? = null

    fun setListener(listener: FaceDetectionListener?) {
        this.listener = listener
    }

    fun process(faces: List<Face>?, detectionSize: Int) {
        if (faces.isNullOrEmpty()) {
            Log.d("FaceDemoDetector", "没有检测到人脸")
        }
        listener?.processFace(faces)
    }
}
