/*
 * Hosts a Flutter module inside an AndroidX Fragment, under a title bar from a shared layout. The
 * constructor records a start time and asks FlutterCacheManager for a new engine for the module.
 * onViewCreated adds a texture-backed FlutterView to the layout root, then calls the subclass's
 * initData. onStart attaches the view to the engine, and the resume, pause, stop and detach
 * callbacks pass matching states to the engine's lifecycle channel. onDestroy detaches the view
 * and platform views, then destroys the engine, and each engine call is skipped when no engine
 * came back.
 */
package com.garrora.publish.flutter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.garrora.publish.common.R
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger

import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

abstract class FlutterFragment(moduleName: String) : Fragment() {

    protected var mLayoutView: View? = null

    val layoutId: Int
        get() = R.layout.common_fragment_flutter

    var title: TextView? = null
    var rl_title: RelativeLayout? = null
    var title_line: View? = null

    abstract fun initData()
    var flutterEngine: FlutterEngine? = null
    private var flutterView: FlutterView? = null

    /**
     * This runs at construction, before any lifecycle callback, so the application context is used
     * because no activity is attached yet.
     */
    init {
        FlutterCacheManager.VC_START_TIME = System.currentTimeMillis()
        flutterEngine = FlutterCacheManager.getInstance()
            ?.getFlutterEngine(ContextManager.getApplication(), moduleName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Platform views need the host activity plus the engine's renderer and Dart executor
        // before they can be embedded.
        if (flutterEngine != null) {
            flutterEngine?.platformViewsController?.attach(
                activity, flutterEngine!!.renderer, flutterEngine!!.dartExecutor
            )
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned root itself.
        mLayoutView =
            inflater.inflate(layoutId, container, false)
        title = mLayoutView?.findViewById(R.id.title)
        rl_title = mLayoutView?.findViewById(R.id.rl_title)
        title_line = mLayoutView?.findViewById(R.id.title_line)
        return mLayoutView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mLayoutView as ViewGroup).addView(activity?.let { createFlutterView(it) })
        // initData runs after the Flutter view has been added, so subclasses see the full view
        // tree.
        initData()
    }

    /**
     * 创建使用TextureView渲染的FlutterView
     */
    private fun createFlutterView(context: Context): FlutterView? {
        // TextureView rendering lets the Flutter content sit among ordinary views in the layout.
        val flutterTextureView = FlutterTextureView(requireActivity())
        flutterView = FlutterView(context, flutterTextureView)
        return flutterView
    }

    /**
     * 判断当前activity是否还存活
     */
    fun isAlive(): Boolean {
        // True only while the fragment is not being removed, not detached, and still has an
        // activity.
        return !isRemoving && !isDetached && activity != null
    }

    fun showToast(message: String?) {
        // Null or empty messages are skipped.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun setTitle(titleStr: String) {
        // Views stay null until onCreateView runs, so an earlier call changes nothing.
        if (null != rl_title) {
            rl_title?.visibility = View.VISIBLE
        }
        if (null != title_line) {
            title_line?.visibility = View.VISIBLE
        }
        if (null != title) {
            title?.text = titleStr
        }

    }

    override fun onStart() {
        if (flutterEngine != null) {
            // Attaching before super.onStart connects rendering to the engine each time the
            // fragment starts.
            flutterView?.attachToFlutterEngine(flutterEngine!!)
        }
        super.onStart()
    }


    override fun onResume() {
        super.onResume()
        if (flutterEngine != null) {
            // Resumed maps to the engine's resumed state.
            flutterEngine?.lifecycleChannel?.appIsResumed()
        }
    }



    override fun onPause() {
        super.onPause()
        if (flutterEngine != null) {
            // Paused maps to the engine's inactive state.
            flutterEngine?.lifecycleChannel?.appIsInactive()
        }
    }



    override fun onStop() {
        super.onStop()
        if (flutterEngine != null) {
            // Stopped maps to the engine's paused state.
            flutterEngine?.lifecycleChannel?.appIsPaused()
        }
    }



    override fun onDetach() {
        super.onDetach()
        if (flutterEngine != null) {
            // Detach maps to the engine's detached state.
            flutterEngine?.lifecycleChannel?.appIsDetached()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Teardown goes view first, then platform views, then the engine; an exception is logged
        // instead of thrown.
        try {
            flutterView?.detachFromFlutterEngine()
            flutterEngine?.platformViewsController?.detachFromView()
            flutterEngine?.platformViewsController?.detach()
            flutterEngine?.destroy()
        } catch (e: Exception) {
               BookLogger.e(e.message)
        }
    }


}
