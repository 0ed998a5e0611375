/*
 * Runs a local WebSocket server that turns a web page's JSON-RPC style requests ("discover",
 * "connect", "write", "startNotifications", "ping", "closeWebSocket") into Android BLE scans, GATT
 * connections, characteristic writes and notification setup, and sends results and device events
 * back over the socket. Startup goes startServer, then the location check, then permission
 * requests, then openBlueTooth, whose Bluetooth state receiver finally calls realStartServer. GATT
 * events come back through BLEWebBean.GattCallbackListener in this order: connected, MTU request,
 * service discovery, then a success reply carrying the id of the original connect request. Writes
 * are queued and drained one at a time by a 100 ms handler loop with retries. The GATT handle,
 * connection flags and discovered devices live in the BLEWebBean singleton, so they outlast any
 * one client connection. Status that cannot travel over the socket goes to the host through
 * SocketCallBack.
 */
package com.evrirex.common.blesdk.socket

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ActivityNotFoundException
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.app.ActivityCompat
import com.garrora.publish.framework.utils.ThreadUtils
import com.evrirex.common.base.XrsCrashReport
import com.evrirex.common.blesdk.broadcast.BlueBroadCastReceiver
import com.evrirex.common.blesdk.callback.BlueBroadCastCallBack
import com.evrirex.common.blesdk.data.WriteMsgData
import com.evrirex.common.blesdk.utils.BLELog
import com.evrirex.common.blesdk.utils.BLELogConfig
import com.evrirex.common.blesdk.utils.BLESocketMessageUtil
import com.evrirex.common.blesdk.utils.GpsSupportChecker
import com.evrirex.common.blesdk.utils.WS_ERROR_MESSAGE_TAG
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.framework.utils.JsonUtil
import com.evrirex.lib.framework.utils.LocationUtils
import com.evrirex.lib.xespermission.PermissionCallback
import com.evrirex.lib.xespermission.XesPermission
import com.evrirex.ui.dialog.VerifyCancelAlertDialog
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Binds to the given address and implements BLEWebBean.GattCallbackListener; GATT events only
 * reach this object after startServer registers it with the shared BLEWebBean, so scan and connect
 * work before that gets no connection callbacks here.
 */
class BLEWebSocket(address: InetSocketAddress) :
    WebSocketServer(address), BLEWebBean.GattCallbackListener {

    /**
     * Set by openBlueTooth and cleared by closeServer and by the permission onDeny path; those two
     * paths unregister it before dropping the reference, so a non-null value means a registered
     * receiver.
     */
    private var broadcast: BlueBroadCastReceiver? = null// 监听蓝牙是否开启的

    //深度扫描的设置
    var mDeepScanMode: Boolean = false// 是否为深度扫描模式
    /**
     * Id of the most recent incoming message, overwritten at the start of every onMessage (0 when
     * the message has no id). Errors sent later from async paths, such as scan callbacks, carry
     * whichever id arrived last, not necessarily the request that started the work.
     */
    private var wsmsgID = 0
    /**
     * Kept apart from wsmsgID because the connect reply is sent later from onServicesDiscovered.
     * By then "write" or "ping" messages may have replaced wsmsgID, but the reply must still carry
     * the connect request's id.
     */
    private var connectMsgID = 0 // connect 请求的消息id
    /**
     * Raw text of the last "discover" message. In deep scan mode the scan starts later from the
     * Bluetooth "on" broadcast, which has no message of its own, so scanLeDevice is fed this
     * cached text.
     */
    private var wsMessage = ""//打开蓝牙权限时，一些参数缓存
    /**
     * Set from System.currentTimeMillis() in startServer; only subtracted in log lines, so the
     * elapsed values logged are in milliseconds.
     */
    private var startSevertTimeMillis = 0L // 开始启动服务的时间戳

    /**
     * The most recently opened client. onOpen overwrites it, so send reaches only the latest
     * connection. onClose does not clear it, and send's isOpen check is what stops writes to a
     * closed socket.
     */
    private var clinet: WebSocket? = null

    /**
     * Name prefixes taken from the discover filters. An advertised device is reported only if its
     * name starts with one of them, so an empty list reports nothing. The scan callback iterates
     * it while setScanFilter may clear and refill it on the socket thread; copy-on-write gives the
     * reader a stable snapshot.
     */
    private val devicePreName = CopyOnWriteArrayList<String>()

    /*主流程相关*/
    private val writeMsgList = CopyOnWriteArrayList<WriteMsgData>()
    /**
     * Last parsed method name; used only for the when dispatch and log lines, and it holds "" when
     * the message has no method.
     */
    private var method: String? = null
    /**
     * Set true first thing in stopScan and reset to false at the end of scanLeDevice. While true,
     * onScanResult neither stores nor reports devices, so late results after a connect or close
     * are dropped.
     */
    private var isStopScanDevice = false//在主流程中停止扫描硬件的时候
    /**
     * Shared singleton holding the current GATT handle, isGattConnected, isOpenNotification, macID
     * and discoverDevices, the MAC-keyed map of the latest ScanResult per device. connDeviceNew
     * connects only to devices in that map.
     */
    private val currentBLEBean: BLEWebBean = BLEWebBean.getInstance()
    private var socketCallBack: SocketCallBack? = null
    private var hasDiscover = false
    private val port: Int = address.port
    private var leScanDeviceLogCount = 0
    private var onCharacteristicChangedCount = 0
    private var onCharacteristicChangedLogCount = 0
    /**
     * MAC addresses already written to the log during the current scan, so each device is logged
     * once; cleared each time scanLeDevice runs.
     */
    private val leScanDeviceLogCache: MutableList<String> = ArrayList()
    /**
     * Same once-per-device log guard for reports sent to the page; also cleared per scan, while
     * the reports themselves repeat for every advertisement.
     */
    private val leScanDeviceSendH5LogCache: MutableList<String> = ArrayList()
    /**
     * Refreshed from the default adapter in scanLeDevice and in the Bluetooth-on callback;
     * stopScan calls stopScan on this field, so a null here means stopScan stops nothing even when
     * the default adapter exists.
     */
    var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * dispatchWriteMsg drops a message only when retryCount exceeds this value. retryCount starts
     * at 0, so attempts run at counts 0 through 5: six tries. After the sixth failure the count is
     * 6, and the next tick sends error 20010 and removes it.
     */
    private val WRITE_CHARACTERISTIC_MAX_RETRIES = 5 // 设置最大重试次数

    /**
     * 0 means stopped and 1 means running. realStartServer starts the server only at 0. onStart
     * and onOpen set 1. A server-level onError (null connection) and a successful stop in
     * closeServer set it back to 0.
     */
    private var socketServerStatus: Int? = 0 // 这是一个状态，websocket 服务器 的开启状态，0 是关闭，1是 OPEN链接
    /**
     * Runs the write-queue loops started by "connect"; closeServer's
     * removeCallbacksAndMessages(null) is the only thing that stops them.
     */
    private lateinit var mHandler: Handler

    /**
     * 创建socket链接
     */
    init {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so this
        // object must be built on a thread that has one, normally the main thread; the write loop
        // then runs on that thread.
        mHandler = Handler()
        // 在 WebSocket 服务器开始时记录日志
        BLELog.reportLog("WebSocket server 创建 on port: $port")
        // Lets the server bind its port again after an earlier server on the same port closed,
        // even while the old socket lingers; it must be set before start() binds.
        setReuseAddr(true)
    }

    /**
     * 硬件查询回调
     */
    private val leScanCallback = object : ScanCallback() {
        // Path for each advertisement: permission check, a one-time log per MAC, a gate on the
        // system-cached device name, a prefix match on the advertised name, then storing the
        // result and reporting it to the page unless scanning was stopped.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // 来自SCAN回调:
            if (!checkRunTimePermission()) {
                // The error carries wsmsgID, the id of whatever message arrived last, because a
                // scan callback has no request of its own.
                val errorMsg =
                    BLESocketMessageUtil.createErrorMsgWithMsgID(
                        WS_ERROR_MESSAGE_TAG.PROTOCOL_DISCOVER_ERROR_TAG,
                        "-32604",
                        "ScanCallback 扫描结果返回时权限不满足",
                        wsmsgID
                    )
                send(errorMsg)
                return
            }
            // Defaults to empty here so the one-time log below is skipped for adverts without a
            // name.
            var deviceName = result?.scanRecord?.deviceName ?: ""

            // 确保不重复处理相同的设备
            val device = result?.device?.address
            // Log once per address per scan; the cache is cleared at each scanLeDevice.
            if (!leScanDeviceLogCache.contains(device) && deviceName.length > 0) {
                leScanDeviceLogCache.add(device.toString())
                val logMsg =
                    " 目标前缀=$devicePreName   发现设备   Device Name 缓存 =${result?.device?.name}" +
                            ",    扫描结果 设备名字 Name=${result?.scanRecord?.deviceName}" +
                            ",    Address=${result?.device?.address}" +
                            ",    result : $result,"
                BLELog.reportLog(logMsg)
            }
            // Re-read with an "Unknown" fallback, so an advert without a name is prefix-matched as
            // the literal text "Unknown".
            deviceName = result?.scanRecord?.deviceName ?: "Unknown"
            // The gate uses the name cached by the system on the BluetoothDevice, not the
            // advertised name; a device whose cached name is empty is never stored or reported,
            // even if its advert name would match.
            val deviceCacheName = result?.device?.name
            if (!TextUtils.isEmpty(deviceCacheName)) {
                // 检查是否匹配前缀
                val isPrefixMatched = devicePreName.any { prefix -> deviceName.startsWith(prefix) }
                if (!isPrefixMatched) {
                    leScanDeviceLogCount++
                    return // 跳过不匹配前缀的设备
                }
                if (result != null && result.device?.address != null) {
                    if (!isStopScanDevice) {//停止扫描了，就不要在报设备了
                        // Overwrites by MAC, so the map holds the newest ScanResult for each
                        // device; connDeviceNew later looks up the page's peripheralId here.
                        currentBLEBean.discoverDevices[result.device!!.address] = result
                        // Sent for every matching advertisement, not only the first, because the
                        // scan reports all matches with no delay; repeated reports carry a fresh
                        // rssi.
                        sendDiscoverDeviceInfo(
                            deviceName,
                            result.device!!.address,
                            result.rssi
                        )
                        val device = result.device!!.address
                        // Guards only the log line; the report above it has already been sent.
                        if (!leScanDeviceSendH5LogCache.contains(device)) {
                            leScanDeviceSendH5LogCache.add(device.toString())
                            val logMsg =
                                "发给web端设备信息  clinet:${clinet}  目标前缀=$devicePreName   发现设备   Device Name 缓存 =${result.device.name}," +
                                        "    扫描结果 设备名字 Name=${result.scanRecord?.deviceName}," +
                                        "    Address=${result?.device?.address},    result : $result,"
                            BLELog.reportLog(logMsg, 2)
                        }
                    }
                }
            }
            leScanDeviceLogCount++
        }

        // Reported twice, to the host through JSBridgeSendErrorMsg and to the page over the
        // socket, then stopScan marks scanning stopped so stray results are ignored.
        override fun onScanFailed(errorCode: Int) {
            JSBridgeSendErrorMsg("扫描蓝牙设备出错" , errorCode)
            // This overload gets no id argument; wsmsgID appears only inside the message text.
            val errorMsg = BLESocketMessageUtil.createErrorMsgWithMsgID(
                WS_ERROR_MESSAGE_TAG.PROTOCOL_DISCOVER_ERROR_TAG,
                "-32605",
                "ScanCallback 扫描设备出错$errorCode   wsmsgID:$wsmsgID"
            )
            send(errorMsg)
            stopScan()
        }

        // Only logs the first batch entry; nothing is stored or reported. scanLeDevice sets the
        // report delay to 0, which sends results to onScanResult one by one.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            val deviceName = results?.get(0)?.scanRecord?.deviceName ?: "BLE Scan name Unknown"
            BLELog.reportLog("批量扫描设备 结果batch scan, device is $deviceName")
        }

    }

    /**
     * Hooks into the host. sendSno receives tracking events (code, "1", tag). connectBleCallback
     * gets the MAC after service discovery and "" when the GATT is closed. connectStatusCallBack
     * carries every JSBridgeSendErrorMsg, with code 0 meaning the server started. scanCallback is
     * not called from this class.
     */
    interface SocketCallBack {
        fun sendSno(snoID: String?, stable: String?, logType: String?);
        fun connectBleCallback(msg: String?)
        fun connectStatusCallBack(msg: String?, code: Int)
        fun scanCallback(msg: String?)
    }

    /**
     * Should be set before startServer. Early permission and location errors go only through this
     * callback, and every call site uses ?. so they are silently lost if it is null.
     */
    fun setSocketCallback(socketCallBack: SocketCallBack) {
        this.socketCallBack = socketCallBack
    }

    /**
     * Exceptions from super.start() are caught here, sent to the crash reporter and turned into
     * host code -32504 instead of being thrown; the status flag stays as it was, so
     * realStartServer can try again.
     */
    override fun start() {
        BLELog.reportLog("start thread server (start websocket mth) on port: $port   " + clinet?.isOpen)
        try {
            super.start()
        } catch (e: Exception) {
            XrsCrashReport.postCatchedException(e)
            JSBridgeSendErrorMsg("socket server start is error msg: ${e.message}", -32504)
        }
    }

    /**
     * Called once the server socket is listening; an empty message with code 0 tells the host
     * startup finished.
     */
    override fun onStart() {
        // 在 WebSocket 服务器启动成功时记录日志
        BLELog.reportLog("websocket server started successfully!", 2)
        socketServerStatus = 1
        JSBridgeSendErrorMsg("", 0)
    }

    /**
     * In this library a null conn means the error is not tied to a client (for example a bind
     * failure), so the server counts as down and realStartServer may start it again. Every error,
     * client or server, also emits the communication-error tracking event.
     */
    override fun onError(conn: WebSocket?, ex: Exception?) {
        if (conn == null) {
            socketServerStatus = 0
        }
        // 在 WebSocket 服务器出现错误时记录日志
        BLELog.reportLog("websocket server error msg : ${ex?.message}", 2)
        ex?.message?.let {
            JSBridgeSendErrorMsg("ws 连接出错 : $it", 20001)
        }
        socketCallBack?.sendSno("100.16", "1", "show_websocket_communication_error_windows")

    }

    /**
     * Replaces any earlier client; from here on send talks only to this connection, while the old
     * one stays in connections.
     */
    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake?) {
        BLELog.reportLog("websocket 有客户端 连接->conn--->$conn  handshake：${handshake?.resourceDescriptor} ")
        clinet = conn
        socketServerStatus = 1
    }

    /**
     * Only stops scanning. The GATT connection in BLEWebBean is kept, so a page that reconnects
     * can send "connect" with isOpenGattCache true and get an immediate success reply.
     */
    override fun onClose(conn: WebSocket?, code: Int, reason: String?, remote: Boolean) {
        // 记录连接关闭的状态码、原因和发起连接关闭事件的一方
        BLELog.reportLog("websocket close-->code--->$code reason--->$reason > 是否为客户端主动关闭--->$remote")
        BLELog.reportLog("gatt--->${currentBLEBean.currentbluetoothGatt}")
        BLELog.reportLog("bluetoothCache的macId--->${currentBLEBean.currentbluetoothGatt?.device?.address}")
        BLELog.reportLog("[onClose][clinet.isClosed]： ${clinet?.isClosed}")
        stopScan()
    }

    /**
     * Dispatches one JSON-RPC message. Malformed JSON, bad UUIDs and similar failures throw into
     * the catch at the bottom, which logs and reports them but sends no reply, so the page gets no
     * answer for that id.
     */
    override fun onMessage(conn: WebSocket?, message: String?) {
        // 记录接收到的消息

        BLELog.reportLog("websocket receive msg : $message", 2)
        try {
            var jsonObject: JSONObject? = null
            if (message != null) {
                jsonObject = JSONObject(message)
            }
            // optInt returns 0 when "id" is missing, so id-less messages are answered with id 0.
            wsmsgID = jsonObject?.optInt("id") ?:0

            BLELog.reportLog(
                "h5 通过SOCKET 传过来的数据 wsmsgID：" + wsmsgID + "    jsonObject" + jsonObject + "  conn；" + conn
            )
            // Reached only when message itself is null; unparseable text has already thrown.
            if (jsonObject == null) {
                send(BLESocketMessageUtil.createErrorMsg2("20003", "ws接收的消息数据为空"))
                return
            }
            // optString gives "" for a missing method; that matches no branch, so the message is
            // ignored silently.
            method = jsonObject.optString("method")
            when (method) {
                "connect" -> {
                    // Saved before any async work because the success reply may come much later
                    // from onServicesDiscovered.
                    connectMsgID = wsmsgID
                    BLELog.reportLog("主流程关键时间点   开始连接蓝牙设备 receive method $method, ready to connect devices")
                    socketCallBack?.sendSno("100.6", "1", "click_connect_button")
                    val jsonParams = jsonObject.optJSONObject("params")
                    BLELog.reportLog("JS 请求连接硬件 wsmsgID: $wsmsgID  params:${jsonParams}")
                    BLELog.reportLog("连接成功过的缓存数据${BLEWebBean.getInstance().bluetoothDevice}")
                    BLELog.reportLog("单例值 ${BLEWebBean.getInstance()}")
                    BLELog.reportLog("扫描到符合条件的硬件: ${currentBLEBean.discoverDevices}")
                    // optString returns "" rather than null when peripheralId is missing, so bleID
                    // is null only when params is absent. An empty id goes on to connDeviceNew and
                    // fails there with -32703.
                    val bleID = jsonParams?.optString("peripheralId")

                    // Only an explicit isOpenGattCache:true keeps the existing connection; false
                    // or missing drops it first, which also clears isGattConnected, so the
                    // shortcut below cannot fire. If params is absent the else branch runs and the
                    // cache is kept.
                    if (jsonParams != null && !jsonParams.optBoolean("isOpenGattCache"))//新增字段控制gatt 是否使用缓存连接
                    {
                        BLELog.reportLog("不启动用gatt连接缓存!!!!!")
                        closeBLEGatt()
                    } else {
                        BLELog.reportLog("启动用gatt连接缓存.  用时: ${System.currentTimeMillis() - startSevertTimeMillis} s")
                    }
                    //启动硬件写入消息队列处理
                    mHandler.postDelayed(object : Runnable {
                        // Each "connect" posts another self-rescheduling loop, and none checks
                        // whether one is already running. Two connects therefore drain the queue
                        // twice per 100 ms, and all of them run until closeServer clears the
                        // handler. Writes queued before any connect wait until a loop exists.
                        override fun run() {
                            dispatchWriteMsg()
                            mHandler.postDelayed(this, 100)
                        }
                    }, 100)
                    // Shortcut when the requested MAC is already connected: reply success at once
                    // with the connect id and stop scanning, skipping connect, MTU and discovery.
                    if (bleID != null &&
                        (currentBLEBean.isGattConnected && (bleID == currentBLEBean.currentbluetoothGatt.device.address))) {
                        BLELog.reportLog(
                            "有缓存数据connect过当前设备 不进行连接设备了-->"
                        )
                        sendBLEConnectSucessMsg()
                        //完成连接就可以停止扫描硬件
                        stopScan()
                        return
                    }
                    BLELog.reportLog(
                        "没有成功连接过 要正式连接一次 "
                    )

                    // The result arrives later: onConnectionStateChange, then onMtuChanged, then
                    // onServicesDiscovered, which sends the success reply.
                    if (bleID != null) {
                        connDeviceNew(bleID)
                    }
                }

                "discover" -> {
                    // Cached for the deep-scan path, where scanLeDevice runs from the Bluetooth-on
                    // broadcast instead of from this call.
                    wsMessage = message ?: ""
                    socketCallBack?.sendSno("100.4", "1", "show_search_windows")
                    BLELog.reportLog("解析出的参数isDeepScanMode值: ${jsonObject.optJSONObject("params")?.optBoolean("isDeepScanMode")}")
                    // Missing params or flag means false, a normal scan.
                    mDeepScanMode = jsonObject.optJSONObject("params")?.optBoolean("isDeepScanMode")
                        ?: false
                    BLELog.reportLog("mDeepScanMode 设置的值为： $mDeepScanMode")
                    BLELog.reportLog("发现过的设备有 ${currentBLEBean.discoverDevices.values}")

                    // Deep scan cycles the adapter. If it is on, disable() leads to the receiver's
                    // off(), which calls enable(); if it is off, enable() runs directly. The
                    // receiver's on() then clears mDeepScanMode and scans with wsMessage. Without
                    // the receiver from openBlueTooth nothing follows the toggle.
                    if (mDeepScanMode) {//启动深度扫描模式，先关闭再打开蓝牙，在蓝牙开关回调中开始扫描
                        BLELog.reportLog("进入深度扫描模式！")
                        val bluetoothManager =
                            BluetoothAdapter.getDefaultAdapter()
                        if (bluetoothManager != null) {
                            if (checkRunTimePermission(true)) {
                                BLELog.reportLog("深度扫描模式关闭蓝牙 当前开关状态${bluetoothManager.isEnabled}")
                                if (bluetoothManager.isEnabled) {
                                    BLELog.reportLog("深度扫描模式 是打开状态 会经过 \"关闭->打开\" 操作")
                                    bluetoothManager.disable()
                                } else {
                                    BLELog.reportLog("深度扫描模式 是关闭状态 会直接经过 \"打开\" 状态")
                                    bluetoothManager.enable()
                                }
                            } else {
                                BLELog.reportLog("深度扫描模式关闭蓝牙时 蓝牙权限不足")
                            }
                        }
                    } else {
                        // Normal scan straight from this message's text.
                        scanLeDevice(
                            wsMessage
                        )
                    }
                }

                "write" -> {
                    BLELog.reportLog("${System.currentTimeMillis()} receiver method = $method")
                    BLELog.reportLog("[PROTOCOL_WRITE][receiver method] = $method")
                    val commParams = jsonObject.optJSONObject("params")
                    // Read from this message rather than from wsmsgID, so each queued write keeps
                    // its own id for the reply, even after later messages overwrite wsmsgID.
                    val wmsgid = jsonObject.optInt("id")
                    if (commParams != null) {
                        val serviceId = commParams.optString("serviceId")
                        val characteristickId = commParams.optString("characteristicId")
                        // Expected to be Base64 text; it is decoded only when the queue writes it,
                        // so a bad value shows up as a failed attempt, not as an error here.
                        val message = commParams.optString("message")
                        BLELog.reportLog("主流程关键时间点    写入消息： [protocol_write][commParams]--->向硬件写入消息$commParams")
                        // Only queued with retryCount 0; the handler loop started by "connect"
                        // performs the write and sends the reply.
                        writeMsgList.add(WriteMsgData(serviceId, characteristickId, message, wmsgid, 0))
                        BLELog.reportLog("[protocol_write][writeMsgList size]--->${writeMsgList.size}")
                    } else {
                        send(
                            BLESocketMessageUtil.createErrorMsg2(
                                "20004",
                                "写入硬件消息为空出错 加入消息缓存失败"
                            )
                        )
                    }
                }

                "startNotifications" -> {
                    val commParams = jsonObject.optJSONObject("params")
                    BLELog.reportLog("主流程关键时间点   startNotifications  method $method, start to notification h5 message")
                    val reportWebSocketBack = clinet?.isClosed
                    BLELog.reportLog("[protocol_notification][closed]--->$reportWebSocketBack")
                    if (commParams != null) {

                        // 已经打开过通知时直接返回成功，不再重复打开
                        BLELog.reportLog("[protocol_notification][commParams]--->$commParams")
                        BLELog.reportLog(
                            "[protocol_notification][status][isConnect]  当前gatt的状态是：" +
                                    "${currentBLEBean.isGattConnected} "
                        )
                        // Already enabled, so reply with a null result under this request's id
                        // without touching the GATT; closeBLEGatt resets the flag so the next
                        // connection enables again.
                        if (currentBLEBean.isOpenNotification) {
                            BLELog.reportLog(
                                "已经打开过通知了[protocol_notification][status][isConnect]  当前gatt的状态是： " +
                                        "${currentBLEBean.isGattConnected} "
                            )
                            val sendH5Msg =
                                "{\"id\":${jsonObject.optInt("id")},\"jsonrpc\":\"2.0\",\"result\":null}"
                            send(sendH5Msg)

                            BLELog.reportLog("主流程关键时间点A   receive method $method, ready to connect devices")
                        } else {
                            // UUID.fromString throws on "" or malformed text, so missing ids end
                            // in the outer catch and no reply is sent.
                            val serviceId = commParams.optString("serviceId")
                            val characteristickId = commParams.optString("characteristicId")
                            BLELog.reportLog("[protocol_notification][blueToothGatt]--->${currentBLEBean.currentbluetoothGatt} ")
                            val blueService =
                                currentBLEBean.currentbluetoothGatt?.getService(UUID.fromString(serviceId))
                            val blueCharacteristics =
                                blueService?.getCharacteristic(UUID.fromString(characteristickId))
                            val setIndicateCharacter =
                                currentBLEBean.currentbluetoothGatt?.setCharacteristicNotification(
                                    blueCharacteristics,
                                    true
                                )
                            BLELog.reportLog("[protocol_notification] [setcharacteristicnotification] $setIndicateCharacter")
                            if (setIndicateCharacter == true) {
                                blueCharacteristics?.descriptors?.forEach {
                                    val descriptor = blueCharacteristics.getDescriptor(it.uuid)
                                    // 0x2902 is the standard Client Characteristic Configuration
                                    // Descriptor; writing ENABLE_NOTIFICATION_VALUE to it asks the
                                    // peripheral to send notifications, which arrive in
                                    // onCharacteristicChanged. If the characteristic has no such
                                    // descriptor, no reply is sent at all.
                                    if (descriptor != null && it.uuid == UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) {
                                        BLELog.reportLog("Descriptor Service UUID found : + ${it.uuid}")
                                        descriptor.value =
                                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                        val notifySuccess =
                                            currentBLEBean.currentbluetoothGatt?.writeDescriptor(
                                                descriptor
                                            )
                                        BLELog.reportLog("主流程关键时间点B     打开蓝牙设备通知服务 结果:  $notifySuccess")
                                        // Set from whether the write request was accepted, not
                                        // from onDescriptorWrite, which only logs; a request
                                        // accepted but then rejected by the device still counts as
                                        // open.
                                        currentBLEBean.isOpenNotification = notifySuccess == true
                                        if (notifySuccess != true) {
                                            send(
                                                BLESocketMessageUtil.createErrorMsg2(
                                                    "20007",
                                                    "硬件写入描述符失败"
                                                )
                                            )
                                        } else {
                                            // wsmsgID is this message's id here, since it was set
                                            // at the top of this same call.
                                            send("{\"id\":$wsmsgID,\"jsonrpc\":\"2.0\",\"result\":null}")
                                        }
                                    }
                                }
                            } else {
                                send(
                                    BLESocketMessageUtil.createErrorMsg2(
                                        "20006",
                                        "打开硬件特征值通知失败"
                                    )
                                )
                            }
                        }
                    } else {
                        send(
                            BLESocketMessageUtil.createErrorMsg2(
                                "20005",
                                "开启硬件通知参数为空"
                            )
                        )
                    }
                }

                "ping" -> {//收到ws的心跳包 就  发送相应
                    // Heartbeat reply echoing the request id so the page can match it.
                    val sendH5Msg = BLESocketMessageUtil.createMsg2PResult(jsonObject.optInt("id"), "",null)
                    send(sendH5Msg)
                }

                "closeWebSocket" -> { //关闭websocket同时应该连开连接:
                    // Does not close the server or the socket; it stops scanning and, unless
                    // params holds isClearGattCache:false, drops the GATT connection. A missing
                    // key counts as true.
                    stopScan()
                    if (jsonObject.optJSONObject("params")?.has("isClearGattCache") == true) {
                        if (jsonObject.optJSONObject("params")?.optBoolean("isClearGattCache") == true) {
                            closeBLEGatt()//WebSocket关闭连接就断开连接
                        }
                    } else {
                        closeBLEGatt()//WebSocket关闭连接就断开连接
                    }
                }

                "getVersion" -> {
                    // Logged only; no reply is sent for getVersion.
                    BLELog.reportLog("receive method $method")
                }

            }
        } catch (ex: Exception) {
            // 记录消息处理中出现的异常
            XrsCrashReport.postCatchedException(ex)
            BLELog.reportLog("ws onMessage Exception: ${ex.message}")
        }
    }

    /**
     * Uses connectMsgID, not wsmsgID, so the reply matches the connect request even when it is
     * sent asynchronously after other messages.
     */
    private fun sendBLEConnectSucessMsg() {
        val data = JSONObject()
        data.put("jsonrpc", "2.0")
        data.put("id", connectMsgID)
        data.put("result", null)
        val msg = data.toString()
        BLELog.reportLog("[sendBLEConnectSucessMsg] 发送给JS消息 $msg")
        send(msg)
    }

    // 客户端连接打开时才发送消息
    fun send(msg: String?) {
        // With no open client the message is dropped without a log, and an exception from send is
        // only logged, so callers never learn whether a reply went out.
        try {
            if (clinet?.isOpen == true) {
                clinet?.send(msg)
            }
        } catch (ex: java.lang.Exception) {
            // 处理异常并记录日志
            BLELog.reportLog("send error: ${ex.message}")
        }
    }

    /**
     * The status guard makes repeated calls harmless once the server is up, for example when
     * Bluetooth toggles again and the receiver's on() fires; 1 is set later by onStart, not here.
     */
    fun realStartServer() {
        BLELog.reportLog("启动web_server_socket 当前状态: ${socketServerStatus}    0 是关闭， 1是OPEN连接")
        if (socketServerStatus == 0) {
            BLELog.reportLog("调用系统web socket开启 方法")
            start()
        } else {
            BLELog.reportLog("ws 服务已经开启 -32503")
        }
    }

    //发现硬件后通知web端
    private fun sendDiscoverDeviceInfo(deviceName: String, deviceAddress: String, rssi: Int) {
        // Without permission the report is dropped with only a log line; onScanResult has already
        // checked, so this mostly matters for the cached replay in scanLeDevice.
        if (!checkRunTimePermission()) {
            BLELog.reportLog("sendDiscoverDeviceInfo 时权限不够")
            return
        }
        // Sent as a notification with no "id":
        // {"jsonrpc":"2.0","method":"didDiscoverPeripheral","params":{"name","peripheralId","rssi"}};
        // peripheralId is the MAC that "connect" must send back.
        var data = JSONObject()
        data.put("jsonrpc", "2.0")
        data.put("method", "didDiscoverPeripheral")
        var params = JSONObject()
        params.put("name", deviceName)
        params.put("peripheralId", deviceAddress)
        params.put("rssi", rssi)
        data.put("params", params)
        send(data.toString())
    }

    //是否有客户端连接
    fun hasClientConnected(): Boolean {
        // Counts every open connection the library tracks, not just clinet, so it can be true
        // while clinet points at a closed socket.
        return connections.isNotEmpty()
    }

    //打开蓝牙开关
    private fun openBlueTooth() {
        // Registers a new Bluetooth state receiver, then either starts the server at once when the
        // adapter is already on, or requests enable() and lets the receiver's on() start the
        // server. Without an adapter the host gets -32501 and nothing starts.
        BLELog.reportLog("系统通知 请求打开蓝牙开关")
        broadcast = BlueBroadCastReceiver(object : BlueBroadCastCallBack {
            override fun turingOn() {
                BLELog.reportLog("系统通知：蓝牙开关开启中....")
            }

            // Deep scan consumes the flag and scans instead of starting the server; otherwise
            // realStartServer runs, and its status guard stops a second start.
            override fun on() {
                BLELog.reportLog("系统通知: 蓝牙开关已打开")
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (mDeepScanMode) {
                    mDeepScanMode = false
                    scanLeDevice(wsMessage)
                    return
                } else {//启动socket
                    realStartServer()
                }
            }

            override fun turingOff() {
                BLELog.reportLog("系统通知: 蓝牙开关关闭中")
            }

            // Any adapter-off marks the GATT disconnected. Outside deep scan the loss is reported:
            // to the page with -32705 if a client is open, else to the host with -32800. During
            // deep scan it is the first half of the off-then-on cycle, so Bluetooth is turned back
            // on.
            override fun off() {
                BLELog.reportLog("系统通知: 蓝牙开关已关闭  是否为深度扫描模式：${mDeepScanMode} ")

                currentBLEBean.isGattConnected = false
                BLELog.reportLog("当前 GATT 连接状态: ${currentBLEBean.isGattConnected}")

                if (!mDeepScanMode) {
                    if (clinet != null && clinet!!.isOpen) {
                        BLELog.reportLog("使用ws 方式通知蓝牙服务关闭")
                        val errorMsg =
                            BLESocketMessageUtil.createErrorMsg2(
                                "-32705",
                                "主控已经连接成功后 出现设备失去连接 蓝牙开关被关闭了！！！！！"
                            )
                        send(errorMsg)
                    } else {
                        JSBridgeSendErrorMsg("蓝牙开关已关闭", -32800)
                    }
                } else {
                    BLELog.reportLog("是深度扫描模式 代码自动关闭蓝牙操作。")
                    val bluetoothManager =
                        BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothManager != null) {
                        if (checkRunTimePermission(true)) {
                            BLELog.reportLog("深度扫描模式打开蓝牙")
                            bluetoothManager.enable()
                        } else {
                            BLELog.reportLog("深度扫描模式打开蓝牙时 蓝牙权限不足")
                        }
                    }


                }


            }
        })
        // The filter holds only ACTION_STATE_CHANGED, so the callbacks above fire on adapter state
        // changes and nothing else.
        ContextManager.getContext().registerReceiver(broadcast, makeFilter())
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }
        BLELog.reportLog("走到这里是什么状态${mBluetoothAdapter} ${mBluetoothAdapter?.isEnabled}")
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter!!.isEnabled) {
                //有蓝牙权限时才打开蓝牙
                if (checkRunTimePermission(true)) {
                    // enable() only submits the request; the server starts when the receiver
                    // reports "on", so a false result here leaves startup stalled with only this
                    // log line.
                    val res = mBluetoothAdapter!!.enable()
                    BLELog.reportLog("请求打开蓝牙开关状态在 BlueBroadCastReceiver 中返回 并处理打开socket操作  res: $res")
                } else {
                    BLELog.reportLog("打开蓝牙时权限不足")
                }
            } else {
                BLELog.reportLog("蓝牙开关和蓝牙权限都oK 开始打开websocket")
                realStartServer()
            }

        } else {
            JSBridgeSendErrorMsg("不支持蓝牙的设备", -32501)
        }
    }

    /**
     * Each guard failure sends its own error and returns false, which dispatchWriteMsg counts as a
     * retry. A write queued while disconnected therefore produces error 20008 on each of six
     * ticks, 100 ms apart, then the over-limit 20010 error.
     */
    private fun writeMsgToDevice(data: WriteMsgData): Boolean {
        var writeResult = false
        if (!currentBLEBean.isGattConnected) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsg2(
                    "20008",
                    "写入硬件消息失败 GATT 服务是断开 状态"
                )
            send(errorMsg)
            return false
        }

        if (!checkRunTimePermission()) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsg2(
                    "20009",
                    "写入硬件消息失败 蓝牙权限不满足"
                )
            send(errorMsg)
            return false
        }

        // 获取连接用于写入数据
        val blueGatt = currentBLEBean.currentbluetoothGatt
        if (blueGatt == null) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsg2(
                    "20010",
                    "写入硬件消息失败: " + data.msg + "，原因当前 gatt 服务为空"
                )
            send(errorMsg)
            return false
        }
        // Malformed serviceId or writeId throws here; dispatchWriteMsg catches it and counts a
        // failed attempt.
        val blueService =
            blueGatt.getService(UUID.fromString(data.serviceId))
        BLELog.reportLog("blueService  is $blueService")
        if (blueService == null) {
            BLELog.reportLog("data.serviceId " + data.serviceId + "   -- writeid:" + data.writeId)
            val errorMsg =
                BLESocketMessageUtil.createErrorMsg2(
                    "20010",
                    "写入硬件消息失败: " + data.msg + "，原因当前 gatt 服务为空"
                )
            send(errorMsg)
            return false
        }
        val writeBluetoothGattCharacteristic =
            blueService.getCharacteristic(UUID.fromString(data.writeId))
        if (writeBluetoothGattCharacteristic == null) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsg2(
                    "20010",
                    "写入硬件消息失败: " + data.msg + "，原因当前 gatt 服务为空"
                )
            send(errorMsg)
            return false
        }

        // From API 33 the write takes the bytes directly and returns a status code, compared with
        // SUCCESS. Older versions set the value on the characteristic and get a boolean. Either
        // way it only reports whether the request was queued; the outcome arrives in
        // onCharacteristicWrite, which only logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//新api写入方式
            val result = blueGatt.writeCharacteristic(
                writeBluetoothGattCharacteristic,
                Base64.decode(data.msg, Base64.DEFAULT),
                writeBluetoothGattCharacteristic.writeType
            )
            writeResult = result == BluetoothStatusCodes.SUCCESS
            BLELog.reportLog("主流程关键时间点   新api 加入硬件缓存队列消息: " + data.msg + " 结果:  " + writeResult + "   result : " + result + " ---- WriteType " + writeBluetoothGattCharacteristic.writeType)

        } else {
            //第一个方法已经被弃用
            writeBluetoothGattCharacteristic.value = Base64.decode(data.msg, Base64.DEFAULT)
            writeResult = blueGatt.writeCharacteristic(writeBluetoothGattCharacteristic)
            BLELog.reportLog("主流程关键时间点   老api 加入硬件缓存队列消息: " + data.msg + "  结果:  " + writeResult + "  WriteType： " + writeBluetoothGattCharacteristic.writeType)
        }
        // The reply uses the id saved with the queued message and the constant result 14; it is
        // sent only when the write was accepted. A failed attempt sends nothing here and is
        // retried.
        val sendMsg = "{\"id\":" + data.msgId + ",\"jsonrpc\":\"2.0\",\"result\":14}"
        if (writeResult) {
            send(sendMsg)
        }
        return writeResult
    }

    /**
     * Strict first-in, first-out: only the head message is tried per tick, so one failing write
     * blocks every later write until it succeeds or is dropped after its sixth failure. One loop
     * gives at most ten writes a second.
     */
    private fun dispatchWriteMsg() {
        if (writeMsgList.size > 0) {
            val msgbean = writeMsgList.get(0)
            // 检查重试次数是否超过最大值
            if (msgbean.retryCount > WRITE_CHARACTERISTIC_MAX_RETRIES) {
                // 超过最大重试次数，跳过这条消息并记录日志
                BLELog.reportLog("消息超过重试次数 $msgbean")
                send(BLESocketMessageUtil.createErrorMsg2("20010", "写入硬件消息失败: " + msgbean.msg + "，原因写入重试次数超限"))
                writeMsgList.removeAt(0)
            } else {
                // Exceptions such as bad Base64 or bad UUIDs become an ordinary failed attempt, so
                // they are retried like a rejected write.
                val codeFlag = try {
                    writeMsgToDevice(msgbean)
                } catch (ex: Exception) {
                    BLELog.reportLog("写入硬件消息出错: ${ex.message}")
                    false
                }
                if (codeFlag == true) {
                    BLELog.reportLog("写入硬件消息成功 删除消息队列")
                    writeMsgList.removeAt(0)
                } else {
                    // 增加重试次数
                    msgbean.retryCount++
                    BLELog.reportLog("消息写入失败重试  ${msgbean.retryCount}", 2)
                }

            }
        }
    }

    /**
     * Connects only to a device found by a scan in this or an earlier session, since the
     * BluetoothDevice comes from discoverDevices. Any existing GATT is closed first, and the
     * result arrives through the GATT callbacks. Errors carry wsmsgID, which may be a later
     * message's id when reached from the status 133 retry.
     */
    private fun connDeviceNew(macId: String) {
        BLELog.reportLog("准备连接设备: $macId")
        if (!checkRunTimePermission(true)) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsgWithMsgID(
                    WS_ERROR_MESSAGE_TAG.PROTOCOL_CONNECT_ERROR_TAG,
                    "-32700",
                    "connDevice 连接设备时权限不满足",
                    wsmsgID
                )
            send(errorMsg)
            return
        }

        val mBluetoothManager = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothManager == null) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsgWithMsgID(
                    WS_ERROR_MESSAGE_TAG.PROTOCOL_CONNECT_ERROR_TAG,
                    "-32701",
                    "connDevice 连接设备时发现设备不支持蓝牙",
                    wsmsgID
                )
            send(errorMsg)
        } else if (!mBluetoothManager.isEnabled) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsgWithMsgID(
                    WS_ERROR_MESSAGE_TAG.PROTOCOL_CONNECT_ERROR_TAG,
                    "-32702",
                    "connDevice 连接设备时 蓝牙开关未打开",
                    wsmsgID
                )
            send(errorMsg)
            // Only requests that the adapter turn on; the connect itself is not retried, so the
            // page must send "connect" again.
            restartBluetooth()
            return
        } else {
            BLELog.reportLog("scanLeDevice 时蓝牙开关已经打开")
        }
        val devicesSelect = currentBLEBean.discoverDevices[macId]
        val bluetootDevice = devicesSelect?.device
        if (bluetootDevice != null) {
            BLELog.reportLog("开始连接设备: $bluetootDevice")
            hasDiscover = false
            // Must run before macID is set, because closeBLEGatt resets macID to empty.
            closeBLEGatt()
            currentBLEBean.macID = macId
            // The handle is stored at once so that onConnectionStateChange and onMtuChanged can
            // reach it through currentBLEBean before discovery finishes.
            currentBLEBean.currentbluetoothGatt = currentBLEBean.connect(
                ContextManager.getContext(),
                bluetootDevice
            )
        } else {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsgWithMsgID(
                    WS_ERROR_MESSAGE_TAG.PROTOCOL_CONNECT_ERROR_TAG,
                    "-32703",
                    "connDevice 连接设备时要连接的设备和扫描出来的设备ID 不一致！！！",
                    wsmsgID
                )
            send(errorMsg)
        }
    }


    /**
     * 按 discover 消息中的名字前缀扫描硬件，先上报缓存中符合条件的设备
     *
     * @param filter discover 消息原文
     */
    private fun scanLeDevice(filter: String) {
        // Order: permission, a location check posted to the UI thread, adapter checks, prefixes
        // parsed, cached devices replayed, any running scan stopped and flushed, a new scan
        // started 200 ms later, then the per-scan flags reset.
        BLELog.reportLog("PROTOCOL_DISCOVER 扫描到符合条件的硬件: ${currentBLEBean.discoverDevices}  filter : ${filter}")
        if (!checkRunTimePermission(true)) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsgWithMsgID(
                    WS_ERROR_MESSAGE_TAG.PROTOCOL_DISCOVER_ERROR_TAG,
                    "-32600",
                    "进行扫描设备的时候蓝牙权限不满足",
                    wsmsgID
                )
            send(errorMsg)
            return
        }

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Posted to the UI thread because it may show a dialog; its result is ignored, so scanning
        // goes ahead even with location switched off.
        ThreadUtils.runOnUiThread {
            checkLocationSwitchStatus()
        }
        val mBluetoothManager =
            BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothManager == null) {
            val errorMsg = BLESocketMessageUtil.createErrorMsgWithMsgID(
                WS_ERROR_MESSAGE_TAG.PROTOCOL_DISCOVER_ERROR_TAG,
                "-32601",
                "扫描设备时出现设备不支持蓝牙",
                wsmsgID
            )
            send(errorMsg)
        } else if (!mBluetoothManager.isEnabled) {
            val errorMsg = BLESocketMessageUtil.createErrorMsgWithMsgID(
                WS_ERROR_MESSAGE_TAG.PROTOCOL_DISCOVER_ERROR_TAG,
                "-32602",
                "扫描设备时蓝牙开关未打开",
                wsmsgID
            )
            send(errorMsg)
            restartBluetooth()
            return
        } else {
            BLELog.reportLog("scanLeDevice 时蓝牙开关已经打开")
        }
        // Low-latency, non-legacy scanning reports every match at once (report delay 0), so each
        // advertisement arrives in onScanResult; extended adverts are included because legacy-only
        // is off.
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setLegacy(false)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            .setReportDelay(0L)
            .build()

        // Called for its side effect of refilling devicePreName; the returned list is ignored.
        // When filters is missing, an error is sent but the old prefixes stay and the scan still
        // starts.
        setScanFilter(filter)

        // 先把缓存中符合前缀的设备发给web端
        for (rs in currentBLEBean.discoverDevices.values) {
            BLELog.reportLog("devicePreName  数据: $devicePreName")
            val cacheName = rs?.scanRecord?.deviceName ?: "Unknown cache "
            for (item in devicePreName) {
                if (cacheName.startsWith(item)) {
                    BLELog.reportLog("有缓存中数据name-->${rs.device.name}----mac地址为-->${rs.device.address}---->缓存中的rssi为--->${rs.rssi}")
                    sendDiscoverDeviceInfo(
                        rs?.scanRecord?.deviceName ?: "Unknown cache ",
                        rs.device.address,
                        rs.rssi
                    )
                }
            }
        }

        // Stops any earlier scan with the same callback before starting again; Android refuses a
        // second start on a callback that is already scanning, which would end in onScanFailed.
        mBluetoothAdapter?.bluetoothLeScanner?.stopScan(leScanCallback)
        mBluetoothAdapter?.bluetoothLeScanner?.flushPendingScanResults(leScanCallback)

        val handler = Handler(Looper.getMainLooper())
        // Starts with null filters, so every advertisement reaches onScanResult and prefix
        // matching is done there. If stopScan runs within these 200 ms, this scan still starts,
        // but isStopScanDevice keeps it from reporting.
        handler.postDelayed({
            BLELog.reportLog("开始扫描设备 使用filter $filter 开始进行扫描设备   bluetoothLeScanner : ${mBluetoothAdapter?.bluetoothLeScanner}")
            mBluetoothAdapter?.bluetoothLeScanner?.startScan(null, scanSettings, leScanCallback)
        }, 200)

        // Reset right away, before the delayed start, so results from the new scan are stored and
        // reported, and each device is logged again.
        isStopScanDevice = false
        leScanDeviceLogCache.clear()
        leScanDeviceSendH5LogCache.clear()
    }

    /**
     * Throws JSONException when filter is not JSON text, for example a "" wsMessage; from
     * onMessage that lands in its catch. Each filter entry adds its namePrefix if present, and
     * entries without one add nothing.
     */
    private fun setScanFilter (filter: String): ArrayList<ScanFilter> {
        val scanFilterList = arrayListOf<ScanFilter>()
        BLELog.reportLog("扫描硬件传过来的参数为： $filter")
        val params = JSONObject(filter).optJSONObject("params")
        val scanFilters = params?.optJSONArray("filters")

        // 缓存硬件设备名字前缀
        if (scanFilters != null && filter.isNotEmpty()) {
            // Cleared only when a filters array exists, so a new discover replaces the earlier
            // prefixes rather than adding to them.
            devicePreName.clear()

            val arraySize = scanFilters.length()
            for (i in 0 until arraySize) {
                val filter = scanFilters.getJSONObject(i)
                val serviceUUids = (filter.optString("services"))
                if (filter.has("namePrefix")) {
                    devicePreName.add(filter.optString("namePrefix"))
                }
            }

        } else {
            val errorMsg = BLESocketMessageUtil.createErrorMsgWithMsgID(
                WS_ERROR_MESSAGE_TAG.PROTOCOL_DISCOVER_ERROR_TAG, "-32603",
                "discover 消息传过来的 filters 数据为空", wsmsgID
            )
            send(errorMsg)
        }
        return scanFilterList
    }


    /**
     * Only requests enable(). If the receiver is registered, its on() then either starts the
     * server (status guard permitting) or runs a pending deep scan; callers are not told whether
     * the request worked.
     */
    fun restartBluetooth() {
        val mBluetoothManager = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothManager != null) {
            if (checkRunTimePermission(true)) {
                BLELog.reportLog("蓝牙开关重新打开")
                mBluetoothManager.enable()
            } else {
                BLELog.reportLog("蓝牙开关重新打开时 蓝牙权限不足")
            }
        }
    }


    /**
     * isStopScanDevice is set before the permission check, so reporting stops even when the
     * scanner cannot be stopped. It stops the scanner held in mBluetoothAdapter, while the null
     * check is made on the default adapter.
     */
    fun stopScan() {
        BLELog.reportLog("停止扫描硬件")
        isStopScanDevice = true

        if (!checkRunTimePermission(true)) {
            val errorMsg =
                BLESocketMessageUtil.createErrorMsg2("-32606", "停止扫描硬件时 蓝牙权限不满足")
            send(errorMsg)
            return
        }

        val mBluetoothManager =
            BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothManager != null && mBluetoothManager.bluetoothLeScanner != null) {
            mBluetoothAdapter?.bluetoothLeScanner?.stopScan(leScanCallback)
            BLELog.reportLog("停止扫描硬件完成")
        } else {
            BLELog.reportLog("打印当前值 $mBluetoothAdapter    bluetoothLeScanner${mBluetoothManager?.bluetoothLeScanner}")
        }
    }

    /**
     * Does nothing when there is no GATT handle. Otherwise it releases the handle through
     * BLEWebBean, tells the host with an empty MAC, and clears the cached devices, the
     * notification flag, the connected flag and macID, so the next startNotifications and connect
     * start from scratch.
     */
    private fun closeBLEGatt() {
        //重连之前，清掉之前的gatt缓存
        BLELog.reportLog("[closeBLEGatt] 开始清空gatt连接  现在的连接状态是:${currentBLEBean.isGattConnected}   gatt:${currentBLEBean.currentbluetoothGatt}")
        if (currentBLEBean.currentbluetoothGatt != null) {
            val currentbluetoothGatt = currentBLEBean.currentbluetoothGatt
            currentBLEBean.reset(currentbluetoothGatt)
            currentBLEBean.refreshDeviceCache(currentbluetoothGatt)
            socketCallBack?.connectBleCallback("")
            currentBLEBean.getBluetoothDevice().clear()
            currentBLEBean.isOpenNotification = false// 缓存关闭通知连接
            currentBLEBean.isGattConnected = false
            currentBLEBean.macID = ""
            BLELog.reportLog("[closeBLEGatt] 蓝牙连接缓存数据清空")
        }

    }

    /**
     * Returns only the system location switch (LOCATION_MODE, taken as off if unset). An off
     * adapter is reported to the host as -32507, but it does not change the result, and GPS state
     * is only logged. When location is off it shows a dialog, so it needs the UI thread:
     * scanLeDevice posts it there, while startServer calls it on the caller's thread.
     */
    private fun checkLocationSwitchStatus(showLog: Boolean = false): Boolean {
        //这里检测的是用户开关是否打开
        val supportLocationSwitch: Boolean =
            Settings.Secure.getInt(
                ContextManager.getContext().contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            ) != Settings.Secure.LOCATION_MODE_OFF
        val bluetoothManager =
            BluetoothAdapter.getDefaultAdapter()
        if (bluetoothManager == null) {
            BLELog.reportLog("本设备不支持蓝牙功能！！！！！")
        } else {
            // 检测蓝牙开关是否打开
            if (!bluetoothManager.isEnabled) {
                JSBridgeSendErrorMsg("蓝牙开关未打开" , -32507)
            }
        }

        val isGpsOn = LocationUtils.isGpsEnabled(ContextManager.getContext())
        val supportGps = GpsSupportChecker.doesSupportGps(ContextManager.getContext())

        if (showLog) {
            BLELog.reportLog("位置开关状态：${supportLocationSwitch}  蓝牙开关状态: ${bluetoothManager?.isEnabled}  GPS status is $isGpsOn  supportGps $supportGps",
                2)
        }

        if (!supportLocationSwitch) {
            JSBridgeSendErrorMsg("地理位置开关未打开" , -32500)
            // 开关没打开，弹窗引导用户去设置
            val verifyCancelAlertDialog = VerifyCancelAlertDialog(
                ContextManager.getContext(),
                ContextManager.getApplication(),
                false,
                1
            )
            verifyCancelAlertDialog.initInfo("请打开位置信息开关，以获取完整功能。")
            verifyCancelAlertDialog.setCancelShowText("取消")
            verifyCancelAlertDialog.setVerifyShowText("去设置")
            // Opens location settings. If no activity handles that, a toast shows and one retry
            // runs 2 s later on a Timer thread, outside this try, so an exception there is not
            // caught.
            verifyCancelAlertDialog.setVerifyBtnListener { v: View? ->
                BLELog.reportLog("弹窗用户点击了去设置")
                try {
                    LocationUtils.openGpsSettings(ContextManager.getContext())
                } catch (e: ActivityNotFoundException) {
                    XesToastUtils.showToast("设置路径： 位置信息->使用位置信息")
                    e.printStackTrace()
                    BLELog.reportLog("跳转地理位置界面出错 ${e.message}  再次尝试跳转到系统设置界面", 2)
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            LocationUtils.openGpsSettings(ContextManager.getContext())
                        }
                    }, 2000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    BLELog.reportLog("跳转地理位置界面出错  ${e.message}")
                }
            }
            // Cancelling only reports -32505 to the host; nothing in this class resumes startup
            // after the dialog, so startServer has to be called again.
            verifyCancelAlertDialog.setCancelBtnListener { v: View? ->
                JSBridgeSendErrorMsg("地理位置开关弹窗用户点击了取消" , -32505)
            }
            verifyCancelAlertDialog.showDialog()
        }

        return supportLocationSwitch
    }

    /**
     * Resets the per-session fields, registers this object for GATT callbacks, which must happen
     * before any connect, and sets the log level. With location off it stops after showing the
     * dialog, and no permission request or server start follows.
     */
    fun startServer(loglevel: Int) {
        this.startSevertTimeMillis = System.currentTimeMillis()
        //每次启动服务，重置这些变量的记录
        this.mDeepScanMode = false// 是否为深度扫描模式
        this.wsmsgID = 0
        this.wsMessage = ""//打开蓝牙权限时，一些参数缓存
        currentBLEBean.setGattCallbackListener(this)
        BLELogConfig.setLogLevel(loglevel)

        BLELog.reportLog("开启BLELink服务  当前手机平台：  ${Build.BRAND}")
        // 先检测地理位置开关，再请求蓝牙权限
        if (checkLocationSwitchStatus(true)) {
            requestBluePermission()
        }
    }


    /**
     * 通过回调把状态码和信息通知给JS
     */
    fun JSBridgeSendErrorMsg(msg: String, errorCode: Int) {
        // Logged at level 2 whatever the code; code 0 with an empty message is the success signal
        // from onStart, and the host sees every other code the same way.
        BLELog.reportLog("JSBridgeSendErrorMsg errorCode: $errorCode  msg:$msg" ,2)
        socketCallBack?.connectStatusCallBack(msg, errorCode)
    }


    /**
     * Keeps the BLE connection, so the next session can reuse it through the isOpenGattCache
     * shortcut.
     */
    fun closeServer() {
        closeServer(false)
    }

    /**
     * Order matters: scanning stops, the handler loops (including every write loop) are removed,
     * the receiver is unregistered so adapter changes no longer restart anything, the GATT is
     * optionally dropped, and then the server stops. The status goes back to 0 only if stop()
     * succeeds, so a failed stop leaves realStartServer refusing to start.
     */
    fun closeServer(isCloseGatt: Boolean) {
        stopScan()
        BLELog.reportLog("[closeServer]--->开始关闭websocket   isCloseGatt :$isCloseGatt")
        mHandler.removeCallbacksAndMessages(null)
        BLELog.reportLog("[closeServer][currentbluetoothGatt]--->${currentBLEBean}.currentbluetoothGatt")
        if (broadcast != null) {
            ContextManager.getContext().unregisterReceiver(broadcast)
            broadcast = null
        }
        if (isCloseGatt) {
            closeBLEGatt()
        }

        try {
            stop()
            socketServerStatus = 0
            BLELog.reportLog("WebSocket 服务器已成功停止")
        } catch (e: Exception) {
            BLELog.reportLog("停止 WebSocket 服务器时发生错误: ${e.message}")
        }
    }


    fun onResume() {
    }


    //GATT 服务回调--Start：
    override fun onPhyUpdate(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
        BLELog.reportLog("onPhyUpdate  status: $status")
    }

    override fun onPhyRead(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
        BLELog.reportLog("onPhyRead  status: $status")
    }

    /**
     * A successful connect sets the flag and requests MTU 200; discovery waits for onMtuChanged. A
     * disconnect with status 133 retries connDeviceNew after 500 ms. Any other disconnect forgets
     * the device and sends -32705 to the page.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        BLELog.reportLog("on connection state change status=$status, new status = $newState  gatt 连接状态 : ${currentBLEBean.isGattConnected}")
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // 连接成功
                // 设置 Gatt 已连接标志
                currentBLEBean.isGattConnected = true
                socketCallBack?.sendSno("100.7", "1", "show_connect_sucess_windows");
                if (!checkRunTimePermission()) {
                    BLELog.reportLog("onConnectionStateChange 蓝牙权限不足")
                    return
                }
                BLELog.reportLog("主流程关键时间点    蓝牙服务连接成功  ---newState：>$newState" + "   用时间：" + (System.currentTimeMillis() - startSevertTimeMillis) + " s")
                // discoverServices is not called here; onMtuChanged calls it whatever the MTU
                // result, which keeps the MTU and discovery steps from overlapping.
                gatt?.requestMtu(200)//设置mtu

                // Only logged; the value itself arrives in onReadRemoteRssi.
                val bStart = currentBLEBean.currentbluetoothGatt?.readRemoteRssi()
                BLELog.reportLog("readRemoteRssi 结果: $bStart")
            }

            BluetoothProfile.STATE_CONNECTING -> {
                BLELog.reportLog("蓝牙服务GATT连接中")
                currentBLEBean.isGattConnected = false
            }

            else -> {
                // 连接断开
                BLELog.reportLog("主控失去连接 newStatus=$newState------>status  =$status")
                // 设置 Gatt 未连接标志
                currentBLEBean.isGattConnected = false
                socketCallBack?.sendSno("100.9", "1", "show_disconnect_windows")
                // Retries with whatever macID holds, with no attempt limit in this code, so
                // repeated 133 disconnects keep retrying every 500 ms. If closeBLEGatt has cleared
                // macID, the lookup of "" fails and the page gets -32703.
                if (status == 133) {
                    // 连接失败时延时重试连接
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        BLELog.reportLog("进行重试连接硬件")
                        connDeviceNew(currentBLEBean.macID)
                    }, 500)
                } else {
                    //删除已经失去链接的设备的MAC id
                    val discoverDevices = currentBLEBean.discoverDevices
                    // Once removed, a "connect" to that MAC fails with -32703 until a new scan
                    // sees the device again.
                    if (discoverDevices.containsKey(gatt!!.device.address)) {
                        currentBLEBean.discoverDevices.remove(gatt!!.device.address)
                        BLELog.reportLog("设备 ${gatt!!.device.address} 已被删除。")
                    } else {
                        BLELog.reportLog("设备 ${gatt!!.device.address} 不存在。")
                    }
                    val errorMsg =
                        BLESocketMessageUtil.createErrorMsg2(
                            "-32705",
                            "主控已经连接成功后 出现设备失去连接 newStatus:  $newState  status: $status"
                        )
                    send(errorMsg)
                }
            }
        }
    }

    /**
     * The status is not checked. Success is reported to the host and the page even when discovery
     * failed, and scanning stops. The handle and device stored here are what writes and
     * notifications use afterwards.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        BLELog.reportLog("onServicesDiscovered 状态码：------》$status")
        // 获取所有Bluetooth服务
        if (gatt != null) {
            //为了能进行连接设备后的硬件操作，需要把gatt，设备等存一下
            BLEWebBean.getInstance().setBluetoothDevice(gatt.device)
            BLEWebBean.getInstance().currentbluetoothGatt = gatt
            BLELog.reportLog("主流程关键时间点   蓝牙发现所有服务 mac地址为: ${BLEWebBean.getInstance().currentbluetoothGatt.device.address}  当前缓存的所有硬件${BLEWebBean.getInstance().bluetoothDevice}")
            val services = gatt.services
            services?.forEach { service ->
                // Service UUID
                val serviceUuid = service.uuid
                BLELog.reportLog("支持的 Service UUID: $serviceUuid")

                // 通过服务的特性获取特征值
                val characteristics = service.characteristics
                characteristics.forEach { characteristic ->
                    val characteristicUuid = characteristic.uuid
                    BLELog.reportLog("Characteristic UUID: $characteristicUuid")
                }
            }

        }
        //发现服务后，说明硬件连接成功了
        socketCallBack?.connectBleCallback(currentBLEBean.macID)
        //如果硬件发现了服务后，就开始停止硬件扫描
        stopScan()

        // 通知h5,服务发现成功！
        BLELog.reportLog("主流程关键时间点   通知web端蓝牙设备连接成功", 2)
        sendBLEConnectSucessMsg()
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        BLELog.reportLog(" 读取 onCharacteristicRead  结果  status: $status")
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        BLELog.reportLog("onCharacteristicWrite 写入数据回调结果 status is $status")
    }

    /**
     * Forwards each notification as
     * {"jsonrpc":"2.0","method":"characteristicDidChange","params":{"message","encoding":"base64"}}
     * with no characteristic id. Base64.DEFAULT breaks lines every 76 characters and ends with a
     * newline, so the page must decode with whitespace allowed.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        val message = Base64.encodeToString(characteristic?.value, Base64.DEFAULT)

        var data = HashMap<String, Any>()
        data.put("message", message)
        data.put("encoding", "base64")

        var msg = HashMap<String, Any>()
        msg.put("jsonrpc", "2.0")
        msg.put("method", "characteristicDidChange")
        msg.put("params", data)
        send(JsonUtil.toJson(msg).toString())
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        BLELog.reportLog("onDescriptorRead  status: $status")
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        BLELog.reportLog("onDescriptorWrite  status: $status")
    }

    override fun onReliableWriteCompleted(gatt: BluetoothGatt?, status: Int) {
        BLELog.reportLog("onDescriptorWrite  status: $status")
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BLELog.reportLog("onReadRemoteRssi rssi=$rssi")
        }
    }

    /**
     * A missing permission ends the connect sequence here: no discovery, and the connect request
     * never gets a reply. Otherwise discovery starts whether or not the MTU change succeeded.
     */
    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {

        if (!checkRunTimePermission()) {
            BLELog.reportLog("onMtuChanged 蓝牙权限不足")
            return
        }
        BLELog.reportLog("主流程关键时间点   onMtuChanged mut: $mtu status: $status")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BLELog.reportLog("主流程关键时间点   发出发现服务请求 discoverServices ")
            currentBLEBean.currentbluetoothGatt?.discoverServices()
        } else {
            currentBLEBean.currentbluetoothGatt?.discoverServices()
        }
    }

    override fun onConnectionUpdated(
        gatt: BluetoothGatt?,
        interval: Int,
        latency: Int,
        timeout: Int,
        status: Int
    ) {
        BLELog.reportLog("onConnectionUpdated  status: $status")
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        BLELog.reportLog("onServiceChanged $gatt")
    }

    ///---end

    private fun makeFilter(): IntentFilter {
        // Only adapter on/off state changes reach BlueBroadCastReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        return intentFilter
    }

    /**
     * From API 31 it needs BLUETOOTH_CONNECT, BLUETOOTH_SCAN and ACCESS_FINE_LOCATION; below that,
     * BLUETOOTH and ACCESS_FINE_LOCATION. All must be granted. Scan, connect, write and stop paths
     * call it before each Bluetooth call.
     */
    private fun checkRunTimePermission(isShowLog: Boolean = false): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bluetoothConnectPermission = ActivityCompat.checkSelfPermission(
                ContextManager.getContext(), android.Manifest.permission.BLUETOOTH_CONNECT
            )
            val bluetoothScanPermission =
                ActivityCompat.checkSelfPermission(
                    ContextManager.getContext(),
                    android.Manifest.permission.BLUETOOTH_SCAN
                )
            val locationPermission =
                ActivityCompat.checkSelfPermission(
                    ContextManager.getContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (isShowLog) {
                BLELog.reportLog("触发Android 12 及以上版本, 当前系统版本 ${Build.VERSION.SDK_INT} bluetoothConnectPermission：${bluetoothConnectPermission == PackageManager.PERMISSION_GRANTED}   bluetoothScanPermission:${bluetoothScanPermission == PackageManager.PERMISSION_GRANTED}  locationPermission:${locationPermission == PackageManager.PERMISSION_GRANTED}")
            }

            return bluetoothConnectPermission == PackageManager.PERMISSION_GRANTED && bluetoothScanPermission == PackageManager.PERMISSION_GRANTED && locationPermission == PackageManager.PERMISSION_GRANTED
        } else {
            val bluetoothPermission =
                ActivityCompat.checkSelfPermission(
                    ContextManager.getContext(),
                    android.Manifest.permission.BLUETOOTH
                )
            val locationPermission =
                ActivityCompat.checkSelfPermission(
                    ContextManager.getContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (isShowLog) {
                BLELog.reportLog("触发Android 11 及以下版本, 当前系统版本 ${Build.VERSION.SDK_INT} bluetoothPermission：${bluetoothPermission == PackageManager.PERMISSION_GRANTED}  locationPermission: ${locationPermission == PackageManager.PERMISSION_GRANTED}")
            }

            return bluetoothPermission == PackageManager.PERMISSION_GRANTED && locationPermission == PackageManager.PERMISSION_GRANTED
        }

    }

    /**
     * Checks the two permission groups 209 and 204 through XesPermission, the same pair
     * requestBluePermission asks for; both must be granted.
     */
    private fun checkPermissionAll(): Boolean {
        val bluetoothRes = XesPermission.checkPermissionHave(ContextManager.getContext(), 209)
        val locationRes = XesPermission.checkPermissionHave(ContextManager.getContext(), 204)
        BLELog.reportLog("检查 蓝牙授权状态: $bluetoothRes,  定位授权状态 locationRes ： $locationRes", 2)
        return bluetoothRes && locationRes
    }
    /**
     * 请求蓝牙开关检测
     */
    private fun requestBluePermission() {
        // When already granted, Bluetooth setup starts at once. Otherwise the request runs, and
        // onFinish rechecks both groups before continuing, so partly granting reports -32502 and
        // starts nothing.
        if (checkPermissionAll()) {
            openBlueTooth()
        } else {
            XesPermission.checkPermission(
                ContextManager.getContext(),
                object : PermissionCallback() {
                    override fun onFinish() {
                        BLELog.reportLog("授权操作完成了 ${checkRunTimePermission(true)}")
                        if (checkPermissionAll()) {
                            BLELog.reportLog("蓝牙权限已全部授权")
                            openBlueTooth()
                        } else {
                            //-32502 权限请求未全部通过
                            val bluetoothRes = XesPermission.checkPermissionHave(ContextManager.getContext(), 209)
                            val locationRes = XesPermission.checkPermissionHave(ContextManager.getContext(), 204)
                            JSBridgeSendErrorMsg("权限请求未全部通过 蓝牙结果：${bluetoothRes}  位置结果：${locationRes}" , -32502)
                        }
                    }

                    // Reports the denied permission as -32506 and drops any registered receiver.
                    // Later adapter changes then no longer start the server, while the
                    // server-start path through onFinish is decided separately.
                    override fun onDeny(permission: String, position: Int) {
                        JSBridgeSendErrorMsg("授权时用户拒绝了 $permission 权限"  , -32506)
                        socketCallBack?.sendSno("100.15", "1", "show_bluetooth_error_windows")
                        if (broadcast != null) {
                            ContextManager.getContext().unregisterReceiver(broadcast)
                            broadcast = null
                        }
                    }

                    override fun onGuarantee(permission: String, position: Int) {
                        BLELog.reportLog("用户同意了权限：$permission")
                    }

                },
                209, 204
            )
        }

    }
}
