package com.garrora.publish.course.activity.camera.intel.bean

import java.io.Serializable

/**
 * Common base of the camera recognition results (intensive teaching, reading learning) that the
 * intel tabs receive from the server.
 */
open class IntelCameraResultBean : Serializable
