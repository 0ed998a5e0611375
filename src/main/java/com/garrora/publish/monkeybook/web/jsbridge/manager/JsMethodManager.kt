/*
 * Looks up, from a bridge key string, the action class and the controller class that serve that
 * key. JsMethodBridgeManager calls getActionClass and JsMethodControllerManager calls
 * getControllerClass with the same keys, so one key names both halves of a feature. Keys are the
 * string constants below and must match exactly, case included. Unknown keys return null, and both
 * managers skip them.
 */
package com.garrora.publish.monkeybook.web.jsbridge.manager

import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeBaseAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeBusinessAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeCameraAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeCocosH5InteractAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeDisneyAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeFileAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeHttpAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeLogAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeMiniTypeVideoAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeNormalAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeOpenAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativePlayAudioAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativePlayVideoAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeRecordAudioAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeRecordPreviewAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeScenesEvlAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeScreenShotAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeStorageAction
import com.garrora.publish.monkeybook.web.jsbridge.action.JsAndNativeSwitchAction
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeBaseController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeBusinessController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeCameraController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeCocosH5InteractController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeDisneyController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeFileController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeHttpController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeMiniTypeVideoController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeNormalController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeOpenController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativePlayAudioController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativePlayVideoController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeRecordAudioController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeRecordPreviewController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeSceneController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeScreenShotController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeSwitchController

/**
 * As a Kotlin object it builds both maps once, on first access, and every manager instance shares
 * them.
 */
object JsMethodManager {
    /**
     * The values of these constants are what the key lists passed to both managers must contain.
     */
    const val NORMAL = "normal"
    /**
     * JsMethodControllerManager uses this key to find the business controller for the video, leave
     * and game event calls.
     */
    const val BUSINESS = "business"
    const val PLAYAUDIO = "play_audio"
    const val RECORDAUDIO = "record_audio"
    const val CAMERA = "camera"
    const val SCENES = "scenes"
    /**
     * Its value is storage; this key has an action class but no controller class.
     */
    const val STROAGE = "storage"
    /**
     * Like storage, this key has only an action class, so no controller is created for it.
     */
    const val LOG = "log"
    const val FILE = "file"
    const val HTTP = "http"
    const val RECORD_PREVIEW = "record_preview"
    const val SCREENSHOT = "screenshot"
    const val MINI_TYPE_VIDEO = "mini_type_video"
    const val DISNEY ="disney"
    /**
     * notifyControllerActive uses this key to find the switch controller.
     */
    const val SWITCH ="switch"
    const val PLAYVIDEO ="play_video"
    const val OPEN ="open"
    const val COCOS_H5_INTERACT ="cocos_h5_interact"

    /**
     * Maps eighteen keys, one per constant, each to an action class that JsMethodBridgeManager
     * creates through its no-argument constructor; the scenes key maps to
     * JsAndNativeScenesEvlAction. Nothing in this object adds or removes entries after creation.
     */
    private val actionMap = mutableMapOf<String, Class<out JsAndNativeBaseAction>>(
            NORMAL to JsAndNativeNormalAction::class.java,
            BUSINESS to JsAndNativeBusinessAction::class.java,
            PLAYAUDIO to JsAndNativePlayAudioAction::class.java,
            RECORDAUDIO to JsAndNativeRecordAudioAction::class.java,
            CAMERA to JsAndNativeCameraAction::class.java,
            SCENES to JsAndNativeScenesEvlAction::class.java,
            STROAGE to JsAndNativeStorageAction::class.java,
            LOG to JsAndNativeLogAction::class.java,
            FILE to JsAndNativeFileAction::class.java,
            HTTP to JsAndNativeHttpAction::class.java,
            RECORD_PREVIEW to JsAndNativeRecordPreviewAction::class.java,
            SCREENSHOT to JsAndNativeScreenShotAction::class.java,
            MINI_TYPE_VIDEO to JsAndNativeMiniTypeVideoAction::class.java,
            DISNEY to JsAndNativeDisneyAction::class.java,
            SWITCH to JsAndNativeSwitchAction::class.java,
            PLAYVIDEO to JsAndNativePlayVideoAction::class.java,
            OPEN to JsAndNativeOpenAction::class.java,
            COCOS_H5_INTERACT to JsAndNativeCocosH5InteractAction::class.java,

    )

    /**
     * Maps sixteen keys, every action key except storage and log. JsMethodControllerManager
     * creates these classes, and its typed lookups rely on business, normal and switch mapping to
     * JsAndNativeBusinessController, JsAndNativeNormalController and JsAndNativeSwitchController.
     */
    private val controllerMap = mutableMapOf<String, Class<out JsAndNativeBaseController>>(
            NORMAL to JsAndNativeNormalController::class.java,
            BUSINESS to JsAndNativeBusinessController::class.java,
            PLAYAUDIO to JsAndNativePlayAudioController::class.java,
            RECORDAUDIO to JsAndNativeRecordAudioController::class.java,
            CAMERA to JsAndNativeCameraController::class.java,
            SCENES to JsAndNativeSceneController::class.java,
            FILE to JsAndNativeFileController::class.java,
            HTTP to JsAndNativeHttpController::class.java,
            RECORD_PREVIEW to JsAndNativeRecordPreviewController::class.java,
            SCREENSHOT to JsAndNativeScreenShotController::class.java,
            MINI_TYPE_VIDEO to JsAndNativeMiniTypeVideoController::class.java,
            DISNEY to JsAndNativeDisneyController::class.java,
            SWITCH to JsAndNativeSwitchController::class.java,
            PLAYVIDEO to JsAndNativePlayVideoController::class.java,
            OPEN to JsAndNativeOpenController::class.java,
            COCOS_H5_INTERACT to JsAndNativeCocosH5InteractController::class.java,
    )

    /**
     * Returns null for any key outside the eighteen above, for example a misspelled one.
     */
    fun getActionClass(action: String): Class<out JsAndNativeBaseAction>? {
        return actionMap[action]
    }

    /**
     * Returns null for storage, log and any unknown key; on null the caller creates no controller
     * for that key.
     */
    fun getControllerClass(action: String): Class<out JsAndNativeBaseController>? {
        return controllerMap[action]
    }
}
