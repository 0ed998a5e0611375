/*
 * Shows a front-camera preview and draws face landmarks and a face box over it. onCreate requests
 * the camera permission and makes this activity the listener of its FaceDetector. If the
 * permission is granted, startCamera binds a LifecycleCameraController whose analyzer wraps that
 * same detector; if it is refused, the activity closes. processFace reads ten landmarks, the
 * bounding box and the head Euler angles and logs them as JSON. It then maps the points and the
 * box from a fixed 640x480 image space into the mirrored, center-cropped preview space and hands
 * them to the overlay views.
 */
package com.garrora.publish.monkeybook.common.mlkit

import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.google.mlkit.vision.face.Face
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityFaceDetectionBinding
import com.garrora.publish.monkeybook.view.FaceLandmarkView
import com.garrora.publish.monkeybook.view.FaceRectView

import org.json.JSONObject

class FaceDetectionActivity : AppCompatActivity(), FaceDetectionListener {
    /**
     * Assigned only in startCamera, so it stays uninitialized if the camera permission is refused.
     */
    private lateinit var cameraController: LifecycleCameraController
    private lateinit var binding: ActivityFaceDetectionBinding
    /**
     * One instance serves two roles: it gets this activity as listener in onCreate and is wrapped
     * by the analyzer in startCamera.
     */
    private val detector = FaceDetector()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BookLogger.i("FaceDetectionTestActivity", "onCreate")
        binding = ActivityFaceDetectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Activity result launchers must be registered before the activity reaches STARTED, which
        // is why this is done in onCreate. The callback receives true only when CAMERA is granted.
        val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { permission ->
                if (permission) {
                    startCamera()
                } else {
                    Toast.makeText(this, "Permission deny", Toast.LENGTH_SHORT).show()
                    // On refusal the screen closes, so startCamera never runs.
                    finish()
                }
            }

        permissionLauncher.launch(android.Manifest.permission.CAMERA)
        detector.setListener(this);
    }

    private fun startCamera() {
        cameraController = LifecycleCameraController(this@FaceDetectionActivity)
        // The front camera gives a mirrored preview, which is why both conversion functions flip x
        // against previewWidth.
        cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        // Analysis runs on the main-thread executor.
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this), FaceAnalyzer(detector)
        )
        // The camera opens and closes with this activity's lifecycle, so no explicit release is
        // needed here.
        cameraController.bindToLifecycle(this)

        binding.cameraPreview.controller = cameraController
        // FILL_CENTER scales the preview until it fills the view and crops the overflow equally on
        // both sides. The half-overflow shifts in the conversion functions reproduce this crop.
        binding.cameraPreview.scaleType = PreviewView.ScaleType.FILL_CENTER
    }

    /**
     * A null list is ignored. Each face is handled in turn and every call pushes its result into
     * the same two views.
     */
    override fun processFace(faces: List<Face>?) {
        Log.d("FaceDemoDetector", "process: $faces")
        faces?.forEach {
            processFace(it)
        }
    }

    fun processFace(face: Face) {

        // Declared var because it is replaced at the conversion step below. The converted map is
        // Map<String, PointF>, which is assignable because Map is covariant in its values, and it
        // drops null landmarks. The integer ids go straight to getLandmark, which gives null for a
        // landmark the detector did not return.
        var faceLandmarks = mapOf(
            "mouth_bottom" to face.getLandmark(0)?.position,
            "mouth_right" to face.getLandmark(11)?.position,
            "mouth_left" to face.getLandmark(5)?.position,
            "right_eye" to face.getLandmark(10)?.position,
            "left_eye" to face.getLandmark(4)?.position,
            "right_ear" to face.getLandmark(9)?.position,
            "left_ear" to face.getLandmark(3)?.position,
            "right_cheek" to face.getLandmark(7)?.position,
            "left_cheek" to face.getLandmark(1)?.position,
            "nose_base" to face.getLandmark(6)?.position
        )

        // In detector image coordinates, unmirrored and unscaled.
        val boundingBox = face.boundingBox

        var eulerX = face.headEulerAngleX
        var eulerY = face.headEulerAngleY
        var eulerZ = face.headEulerAngleZ

        // First log record: raw detector-space rect, landmarks and angles.
        val json = JSONObject()

        val faceBounds = JSONObject()
        faceBounds.put("top", boundingBox.top)
        faceBounds.put("left", boundingBox.left)
        faceBounds.put("bottom", boundingBox.bottom)
        faceBounds.put("right", boundingBox.right)

        json.put("rect", faceBounds)

        // Add all landmarks to the JSON
        faceLandmarks.forEach { (key, value) ->
            json.put(key, createPositionJson(value))
        }

        // Add headEulerAngleX, Y, Z
        json.put("eulerX", eulerX)
        json.put("eulerY", eulerY)
        json.put("eulerZ", eulerZ)

        // Log to debug
        Log.d("FaceNoseDetectionTask", json.toString())

        val faceRectView = findViewById<FaceLandmarkView>(R.id.face_markView)
        // The source size is fixed at 640x480, not read from the frame. Every conversion below
        // treats detector coordinates as relative to it.
        val originalSize = PointF(640.0f, 480.0f)
        // The landmark view's current size is used as the preview size for both the landmarks and
        // the rectangle.
        val targetSize = PointF(faceRectView.width.toFloat(), faceRectView.height.toFloat())

        faceLandmarks = convertCoordinatesForFrontCameraPreview(
            faceLandmarks,
            originalSize.x,
            originalSize.y,
            targetSize.x,
            targetSize.y
        )
        val newRect = convertRectForFrontCameraPreview(
            boundingBox,
            originalSize.x,
            originalSize.y,
            targetSize.x,
            targetSize.y
        )

        // Second log record: the raw rect, the converted newRect and the converted landmarks, so
        // the two spaces can be compared.
        val newjson = JSONObject()

        val faceBounds1 = JSONObject()
        faceBounds1.put("top", boundingBox.top)
        faceBounds1.put("left", boundingBox.left)
        faceBounds1.put("bottom", boundingBox.bottom)
        faceBounds1.put("right", boundingBox.right)

        newjson.put("rect", faceBounds1)

        val faceBounds2 = JSONObject()
        faceBounds2.put("top", newRect.top)
        faceBounds2.put("left", newRect.left)
        faceBounds2.put("bottom", newRect.bottom)
        faceBounds2.put("right", newRect.right)

        newjson.put("newRect", faceBounds2)

        // Add all landmarks to the JSON
        faceLandmarks.forEach { (key, value) ->
            newjson.put(key, createPositionJson(value))
        }

        // Add headEulerAngleX, Y, Z
        newjson.put("eulerX", eulerX)
        newjson.put("eulerY", eulerY)
        newjson.put("eulerZ", eulerZ)

        // Log to debug
        Log.d(
            "FaceNoseDetectionTask",
            "newjson" + newjson + "originalSize" + originalSize + "targetSize" + targetSize
        )

        faceRectView.setFaceLandmarks(faceLandmarks)
        // The rectangle view receives the converted box together with the landmark view's width.
        findViewById<FaceRectView>(R.id.face_rectView)
            .setRect(newRect, faceRectView.width)


    }

    // Convert landmarks into a more complex object
    private fun createPositionJson(position: PointF?): JSONObject {
        // A null position yields an empty object, so the landmark key is still written, just
        // without x and y.
        val positionJson = JSONObject()
        var faceRectView = findViewById<FaceLandmarkView>(R.id.face_markView)
        position?.let {
            positionJson.put("x", it.x)
            positionJson.put("y", it.y)
        }
        return positionJson
    }

    /**
     * 将检测到的人脸坐标转换为前置摄像头预览坐标。
     *
     * @param faceLandmarks 检测到的面部关键点集合，使用地图存储，其中每个关键点使用 PointF 表示坐标。
     * @param imageWidth 检测图片的宽度。
     * @param imageHeight 检测图片的高度。
     * @param previewWidth 预览的宽度。
     * @param previewHeight 预览的高度。
     *
     * @return 转换后的人脸关键点集合。
     */
    fun convertCoordinatesForFrontCameraPreview(
        faceLandmarks: Map<String, PointF?>,
        imageWidth: Float,
        imageHeight: Float,
        previewWidth: Float,
        previewHeight: Float
    ): Map<String, PointF> {
        // Only non-null landmarks are added, so the result can hold fewer keys than the input.
        val adjustedLandmarks = mutableMapOf<String, PointF>()

        // 计算图片与预览的比例
        val ratioOfPreview = previewWidth / previewHeight
        val ratioOfImage = imageWidth / imageHeight

        // 计算水平和垂直方向的缩放因子
        val dxRatio = previewWidth / imageWidth
        val dyRatio = previewHeight / imageHeight

        // A wider preview is scaled by width and cropped top and bottom; otherwise it is scaled by
        // height and cropped left and right. For a 1920x1080 preview, 1.78 > 1.33, so dxRatio is 3
        // and shiftedY is (1440-1080)/2 = 180. The center (320,240) then maps to (1920-960,
        // 720-180) = (960,540).
        if (ratioOfPreview > ratioOfImage) {
            Log.d("FaceDetectionTestActivity","视图高度不够")
            val shiftedY = (imageHeight * dxRatio - previewHeight) / 2
            // 视图的高度不足以显示整个图片，按照宽度进行缩放
            faceLandmarks.forEach { (key, point) ->
                point?.let {
                    // Subtracting from previewWidth mirrors x for the front camera; no horizontal
                    // shift is needed because the width fits exactly.
                    val adjustedX = previewWidth - point.x * dxRatio
                    val adjustedY = point.y * dxRatio - shiftedY
                    adjustedLandmarks[key] = PointF(adjustedX, adjustedY)
                }
            }
        } else {
            // 视图的宽度不足以显示整个图片，按照高度进行缩放
            val shiftedX = (imageWidth * dyRatio - previewWidth) / 2
            Log.d("FaceDetectionTestActivity","视图宽度不够")
            faceLandmarks.forEach { (key, point) ->
                point?.let {
                    // For a 1080x1920 preview, dyRatio is 4 and shiftedX is (2560-1080)/2 = 740.
                    // x=320 then maps to 1080-1280+740 = 540, the preview center. Adding shiftedX
                    // takes back the part cropped off the mirrored side.
                    val adjustedX = previewWidth - point.x * dyRatio + shiftedX
                    val adjustedY = point.y * dyRatio
                    adjustedLandmarks[key] = PointF(adjustedX, adjustedY)
                }
            }
        }

        return adjustedLandmarks
    }

    /**
     * Applies the same scale, crop shift and mirroring as the landmark conversion to the four
     * edges of a box.
     */
    fun convertRectForFrontCameraPreview(
        rect: Rect,
        imageWidth: Float,
        imageHeight: Float,
        previewWidth: Float,
        previewHeight: Float
    ): Rect {
        // 计算比例
        val widthRatio = previewWidth / imageWidth
        val heightRatio = previewHeight / imageHeight

        val top: Float
        val right: Float
        val bottom: Float
        val left: Float

        // Same wider-preview test as the landmark conversion, so boxes and points always use the
        // same branch.
        if (previewWidth / previewHeight > imageWidth / imageHeight) {
            // 视图的高度不足以显示整个图片，按照宽度进行缩放
            val shiftedY = (imageHeight * widthRatio - previewHeight) / 2
            top =  rect.top * widthRatio - shiftedY
            // Mirroring swaps the sides: the converted rect.left lands right of the converted
            // rect.right. The returned Rect therefore uses the converted right as its left and the
            // converted left as its right, keeping left <= right.
            right =  previewWidth - rect.right * widthRatio
            bottom = rect.bottom * widthRatio - shiftedY
            left =  previewWidth - rect.left * widthRatio
        } else {
            // 视图的宽度不足以显示整个图片，按照高度进行缩放
            val shiftedX = (imageWidth * heightRatio - previewWidth) / 2
            // Example: a 1080x1920 preview, dyRatio 4 and shiftedX 740, with a box from left 100
            // to right 200. left becomes 1080-400+740 = 1420 and right becomes 1080-800+740 =
            // 1020, so the result is Rect(1020, top, 1420, bottom).
            top =  rect.top * heightRatio
            right =  previewWidth - rect.right * heightRatio + shiftedX
            bottom = rect.bottom * heightRatio
            left =  previewWidth - rect.left * heightRatio + shiftedX
        }

        // 构建新的 Rect 对象
        return Rect(
            right.toInt(),//因为这个左右反了
            top.toInt(),
            left.toInt(),//因为这个左右反了
            bottom.toInt()
        )
    }
}
