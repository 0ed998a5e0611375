/*
 * Callback contract for handing over detected faces; the list may be null.
 */
package com.garrora.publish.monkeybook.common.mlkit

import com.google.mlkit.vision.face.Face

interface FaceDetectionListener {
	fun processFace(faces: List<Face>?)
}
