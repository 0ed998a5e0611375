package com.garrora.publish.monkeybook.common.mlkit

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark

/**
 * Camera frame analyzer: finds the faces of each frame with the platform face detector and hands
 * them to FaceDetector.process together with the frame width.
 */
class FaceAnalyzer(private val detector: FaceDetector) : ImageAnalysis.Analyzer {

    companion object {
        private const val MAX_FACES = 5
    }

    override fun analyze(image: ImageProxy) {
        try {
            val frame = image.toBitmap()
            val rotation = image.imageInfo.rotationDegrees
            val upright = if (rotation == 0) frame else Bitmap.createBitmap(
                frame, 0, 0, frame.width, frame.height, Matrix().apply { postRotate(rotation.toFloat()) }, true
            )
            // The platform detector needs an even width and RGB_565 pixels.
            val width = upright.width and 1.inv()
            val bitmap = Bitmap.createBitmap(upright, 0, 0, width, upright.height).copy(Bitmap.Config.RGB_565, false)
            val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
            val count = android.media.FaceDetector(bitmap.width, bitmap.height, MAX_FACES).findFaces(bitmap, found)
            val faces = found.take(count).filterNotNull().map { toFace(it) }
            detector.process(faces, bitmap.width)
        } finally {
            image.close()
        }
    }

    /**
     * The platform detector reports the point between the eyes, the eye distance and the head
     * angles; the face box is taken as two eye distances wide and high around that point.
     */
    private fun toFace(face: android.media.FaceDetector.Face): Face {
        val mid = PointF()
        face.getMidPoint(mid)
        val eyes = face.eyesDistance()
        val box = Rect(
            (mid.x - eyes).toInt(), (mid.y - eyes).toInt(),
            (mid.x + eyes).toInt(), (mid.y + eyes).toInt()
        )
        val landmarks = listOf(
            FaceLandmark(FaceLandmark.LEFT_EYE, PointF(mid.x - eyes / 2, mid.y)),
            FaceLandmark(FaceLandmark.RIGHT_EYE, PointF(mid.x + eyes / 2, mid.y))
        )
        return Face(
            box,
            face.pose(android.media.FaceDetector.Face.EULER_X),
            face.pose(android.media.FaceDetector.Face.EULER_Y),
            face.pose(android.media.FaceDetector.Face.EULER_Z),
            landmarks
        )
    }
}
