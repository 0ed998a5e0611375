/*
 * Builds one JavaScript snippet from the annotated methods of JS bridge action classes and records
 * which action owns each method. registerJsAndNativeBridge resolves each key through
 * JsMethodManager, creates the action, scans its methods for JsMethodBridgeAnnotation and passes
 * each match to appendJsAndNativeBridgeFunction, which writes one JS wrapper. The snippet and both
 * maps grow with every call and are never cleared, so the getters return everything registered so
 * far.
 */
package com.garrora.publish.monkeybook.web.jsbridge.manager

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import java.lang.reflect.Method

class JsMethodBridgeManager {
    companion object {
        val TAG = "JsMethodBridgeManager"
    }

    /**
     * Holds the script built so far, and is searched again when a non-mk global is first used.
     */
    private val jsMethodNameString = StringBuilder()
    /**
     * Maps an action key to its action instance, only for keys with at least one annotated method;
     * a key listed twice keeps the later instance.
     */
    private val jsMethodMap = HashMap<String, Any>()
    /**
     * Maps a method name to its action key; a name declared by two actions points at whichever
     * action registered last.
     */
    private val jsMethodActionMap = HashMap<String, String>()
    fun getJsAndNativeMethodName(): String {
        return jsMethodNameString.toString()
    }

    fun getJsAndNativeMethodMap(): HashMap<String, Any> {
        return jsMethodMap
    }

    fun getJsAndNativeMethodMap2(): HashMap<String, String> {
        return jsMethodActionMap
    }

    fun registerJsAndNativeBridge(actionList : List<String>, position:String){
        actionList.forEach {
            JsMethodManager.getActionClass(it)?.let { clazz ->
                val action = clazz.newInstance()
                action.actionId = position
                // getDeclaredMethods skips inherited methods, so only methods declared in the
                // action class itself get bridged.
                val methods = action.javaClass.declaredMethods
                methods.forEach { mth ->
                    BookLogger.d(TAG, "类名：" + action.javaClass.simpleName + " 方法名：" + mth.name)
                    val methodAnnotation = mth.getAnnotation(JsMethodBridgeAnnotation::class.java)
                    if (methodAnnotation != null) {
                        BookLogger.d(TAG, "命名空间：" + methodAnnotation.nameSpec + " 是否同步：" + methodAnnotation.isSyn + " globalVariable: " + methodAnnotation.globalVariable)
                        jsMethodMap[it] = action
                        val methodName = mth.name
                        jsMethodActionMap[methodName] = it
                        appendJsAndNativeBridgeFunction(mth, methodAnnotation, jsMethodNameString)
                    } else {
                        BookLogger.d(TAG, "没有找到")
                    }
                }
            }
        }
        BookLogger.d(TAG, "JsMethodNameString: $jsMethodNameString")
    }

    private fun appendJsAndNativeBridgeFunction(method: Method, methodAnnotation: JsMethodBridgeAnnotation, builder: StringBuilder){
        val methodName = method.name
        val isSyn = methodAnnotation.isSyn
        val globalVariable = methodAnnotation.globalVariable
        // Synchronous methods take only param; asynchronous ones also take cb, which is passed
        // straight through to mk.call.
        val paramsStr = if (isSyn) "param" else "param, cb"
        if (methodName == "registerBridge"){
            // registerBridge itself is not exposed to JS
        } else if (globalVariable == "mk") {
            // For method share, nameSpec app and isSyn false this emits mk.share = function(param,
            // cb){return mk.call("app.share", param, cb);};
            builder.append(String.format("mk.%s = function(%s){return mk.call(\"%s\", %s);};", methodName, paramsStr, methodAnnotation.nameSpec + "." + methodName, paramsStr))
        } else {
            // The object and its getter are emitted once per global name. The test looks for the
            // object's declaration in the script built so far. For g this gives var g={};mk.getg =
            // function(){return g;};
            if(!builder.toString().contains(String.format("var %s={};", globalVariable))){
                builder.append(String.format("var %s={};mk.get%s = function(){return %s;};", globalVariable, globalVariable, globalVariable))
            }
            builder.append(String.format("%s.%s = function(%s){return mk.call(\"%s\", %s);};", globalVariable, methodName, paramsStr, methodAnnotation.nameSpec + "." + methodName, paramsStr))
        }
    }
}
