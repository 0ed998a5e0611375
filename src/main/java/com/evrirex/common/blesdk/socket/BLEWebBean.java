/*
 * Holds one process-wide Bluetooth LE connection and its shared state, opens LE connections whose
 * GATT callbacks are passed on to a single pluggable listener, and tears the stored connection
 * down when an UploadLogEvent is posted on the default EventBus. A caller gets the instance
 * through getInstance, which also registers it with EventBus. It then calls connect, stores the
 * returned gatt with setCurrentbluetoothGatt and sets a GattCallbackListener. System callbacks
 * reach gattCallback, which forwards each one to whichever listener is set when it fires. onUpload
 * combines refreshDeviceCache and reset on the stored gatt, then clears the device queue and
 * flags.
 */
package com.evrirex.common.blesdk.socket;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.evrirex.common.ziplog.UploadLogEvent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BLEWebBean {
    
    /**
     * The connection that onUpload closes; connect does not store the gatt it returns, so this
     * only changes through setCurrentbluetoothGatt.
     */
    private BluetoothGatt currentbluetoothGatt;
    /**
     * Queue of devices to connect to; a copy-on-write list lets callers iterate a snapshot while
     * another thread adds, and setBluetoothDevice keeps it free of duplicates.
     */
    private CopyOnWriteArrayList<BluetoothDevice> bluetoothDeviceList = new CopyOnWriteArrayList<>();
    /**
     * Public state flags set by callers; within this class only onUpload writes them, resetting
     * them to false and the empty string.
     */
    public boolean isOpenNotification = false;
    public String macID = "";
    public boolean isGattConnected = false;
    /**
     * Package-visible map from a string key to a ScanResult; putting the same key again replaces
     * the earlier result.
     */
    HashMap<String,ScanResult> discoverDevices = new HashMap<>();
    
    private static final Logger log = LoggerFactory.getLogger(BLEWebBean.class);
    
    /**
     * Called for every UploadLogEvent posted on the default EventBus, because the constructor
     * registers this instance.
     */
    @Subscribe
    public void onUpload(UploadLogEvent event){
        XesLog.d("直播间点击了返回 要关闭蓝牙连接缓存");
        // Reads the field once so the null check and the calls below all use the same reference,
        // even if setCurrentbluetoothGatt runs on another thread meanwhile.
        BluetoothGatt bluetoothGatt = currentbluetoothGatt;
        if(bluetoothGatt != null){
            // The cache refresh runs before reset, while the gatt has not yet been closed.
            refreshDeviceCache(bluetoothGatt);
            reset(bluetoothGatt);
            bluetoothDeviceList.clear();
            isOpenNotification = false;
            isGattConnected = false;
            macID = "";
        }else{
            // With no stored connection, the device queue and flags are left unchanged.
            XesLog.d("currentbluetoothGatt is null !!!!!");
        }
    }

    
    /**
     * Private so that getInstance is the only way to create the object; the EventBus subscription
     * starts with the first getInstance call.
     */
    private BLEWebBean(){
        EventBus.getDefault().register(this);
    }
    /**
     * volatile makes the fully constructed object visible to threads that see a non-null value in
     * the unlocked first check of getInstance.
     */
    private volatile static BLEWebBean instance = null;

    
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from building two instances
     * and registering twice with EventBus.
     */
    public static BLEWebBean getInstance() {
        if (instance == null) {
            synchronized (BLEWebBean.class) {
                if (instance == null) {
                    instance = new BLEWebBean();
                }
            }
        }
        return instance;
    }
    
    public BluetoothGatt getCurrentbluetoothGatt() {
        return currentbluetoothGatt;
    }

    /**
     * The result of connect must be stored here for onUpload to close it; if this is null,
     * onUpload only logs.
     */
    public void setCurrentbluetoothGatt(BluetoothGatt currentbluetoothGatt) {
        this.currentbluetoothGatt = currentbluetoothGatt;
    }

    /**
     * 添加去连接的蓝牙设备
     * @param bluetoothDevice
     */
    public synchronized void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        // BluetoothDevice equality compares hardware addresses, so a second object for the same
        // device is not added; synchronized so two callers cannot both pass the contains check and
        // then both add.
        if(!bluetoothDeviceList.contains(bluetoothDevice)){
            bluetoothDeviceList.add(bluetoothDevice);
        }
    }
    /**
     * 获取需要连接的蓝牙设备队列
     * @return
     */
    public CopyOnWriteArrayList<BluetoothDevice> getBluetoothDevice() {
        // Returns the live list, not a copy, so removals by callers change the queue itself; an
        // iterator over it sees a snapshot taken when the iterator was created.
        return bluetoothDeviceList;
    }
    
    /**
     * 释放连接
     * @param bluetoothGatt
     */
    public void reset(BluetoothGatt bluetoothGatt) {
        // Without the permission nothing happens and the connection stays open; disconnect runs
        // before close so the link is dropped before the client is released.
        if (bluetoothGatt != null && checkPermission()) {
            XesLog.d("bluetoothGatt close");
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
    }
    /**
     * Checks BLUETOOTH on API 30 and below and BLUETOOTH_CONNECT from API 31 onward, where the
     * connect permission became a runtime permission; 0 is PackageManager.PERMISSION_GRANTED. The
     * context comes from ContextManager, so callers need not pass one.
     */
    public static boolean checkPermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return ActivityCompat.checkSelfPermission(ContextManager.getContext(), "android.permission.BLUETOOTH") == 0;
        } else {
            return ActivityCompat.checkSelfPermission(ContextManager.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0;
        }
    }

    /**
     * <p>Clear/refresh the cache of the given BluetoothGatt.</p>
     * <p>
     * <p>The BluetoothGatt.refresh method is hidden and must be called via
     * reflection</p>
     *
     * @return true if successful
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        Log.i("refreshDeviceCache", "要清空缓存了");
        if (gatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = gatt;
                // getMethod finds only public methods; if refresh is absent or not public it
                // throws NoSuchMethodException, which the catch turns into false.
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                // invoke returns a boxed result; a null would throw on unboxing and would also end
                // in the catch, returning false.
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                Log.i("refreshDeviceCache", "An exception occured while refreshing device");
                return bool;
            } catch (Exception localException) {
                Log.i("refreshDeviceCache", "An exception occured while refreshing device");
                return false;
            }
        }
        // A null gatt returns false without any reflection.
        Log.i("refreshDeviceCache", "An exception occured while refreshing device");
        return false;
    }

    /**
     * The single receiver for all forwarded callbacks; setting a new one replaces the old, and
     * null stops forwarding.
     */
    private GattCallbackListener listener;
    /**
     * Mirrors BluetoothGattCallback method for method, so gattCallback can pass each event through
     * with unchanged arguments.
     */
    public interface GattCallbackListener{
        /**
         * 读物理信道
         * @param gatt    *       被连接的GATT客户端，确保和原本的相同。
         * @param txPhy
         * @param rxPhy
         * @param status
         */
        void onPhyRead(BluetoothGatt gatt,  int txPhy,  int rxPhy, int status);

        /**
         * *更新物理传输信道
         * @param gatt
         * @param txPhy
         * @param rxPhy
         * @param status
         */
        void onPhyUpdate(BluetoothGatt gatt,  int txPhy,
                                  int rxPhy,  int status);
        /**
         * 成功连接到远程的GATT服务后返回的回调函数
         * @param gatt
         * @param status
         * @param newState
         */
        void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

        
        /**
         * 当在远程的设备中找到新的Service时回调的函数
         * @param gatt
         * @param status
         */
        void onServicesDiscovered(BluetoothGatt gatt, int status);
        
        
        /**
         * 在接收远程特性读数据时回调的函数。
         * @param gatt
         * @param characteristic
         * @param status
         */
        void onCharacteristicRead(BluetoothGatt gatt,
                                           BluetoothGattCharacteristic characteristic, int status);

        /**
         * 当远程特征已经被写入时回调的函数
         * @param gatt
         * @param characteristic
         * @param status
         */
        void onCharacteristicWrite(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic, int status);


        /**
         * 如果远程特征已经被通知或指示，则回调此方法
         * @param gatt
         * @param characteristic
         */
        void onCharacteristicChanged(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic);

        /**
         * 对于给定的属性返回远程描述的回调，调用
         * @param gatt
         * @param descriptor
         * @param status
         */
        void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                       int status);

        
        /**
         * 在远程属性被写入时回调的函数
         * @param gatt
         * @param descriptor
         * @param status
         */
        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                        int status);
        
        
        /**
         * 如果远程可靠写的过程完成了就回调
         * @param gatt
         * @param status
         */
        void onReliableWriteCompleted(BluetoothGatt gatt, int status);

       
        
        /**
         * 读取远程rssi时回调的函数
         * @param gatt
         * @param rssi
         * @param status
         */
        void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);

        
        
        /**
         * 当远程设备已更改给定连接的MTU时，回调函数
         * @param gatt
         * @param mtu
         * @param status
         */
        void onMtuChanged(BluetoothGatt gatt, int mtu, int status);

       
        
        /**
         * 更新连接参数成功或失败时回调的函数
         * @param gatt
         * @param interval
         * @param latency
         * @param timeout
         * @param status
         */
        void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency,
                                          int timeout, int status);

        /**
         * 远程GATT服务器的服务或特征是在之前未通告的连接上是实现的
         * @param gatt
         */
        void onServiceChanged(@NonNull BluetoothGatt gatt);
    }
    
    /**
     * Can be called before or after connect; each callback reads the field when it fires, so
     * events go to whichever listener is set at that moment.
     */
    public void setGattCallbackListener(GattCallbackListener listener2){
        this.listener = listener2;
    }
    
    /**
     * One callback object is shared by every connection made through connect, so a listener can
     * tell connections apart only by the gatt argument; events that arrive while the listener is
     * null are dropped.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        
        @Override
        public void onPhyUpdate(final BluetoothGatt gatt, final int txPhy, final int rxPhy, final int status) {
            if (listener != null){
                listener.onPhyUpdate(gatt, txPhy, rxPhy, status);
            }
        }
        
        @Override
        public void onPhyRead(final BluetoothGatt gatt, final int txPhy, final int rxPhy, final int status) {
            if (listener != null) {
                listener.onPhyRead(gatt, txPhy, rxPhy, status);
            }
        }
        
        
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // The log line includes the listener, so a null there shows that the event was
            // dropped.
            XesLog.d(log, listener + " onConnectionStateChange " + newState);
            if (listener != null) {
                listener.onConnectionStateChange(gatt,status,newState);
            }
        }
        
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            XesLog.d(log, listener + " onServicesDiscovered " + status);
            if (listener != null) {
                listener.onServicesDiscovered(gatt,status);
            }
        }
        
        @Override
        public void onCharacteristicRead(@NonNull final BluetoothGatt gatt,
                                         @NonNull final BluetoothGattCharacteristic characteristic,
                                         final int status) {
            XesLog.d(log, listener + " onCharacteristicRead " + status);
            if (listener != null) {
                listener.onCharacteristicRead(gatt, characteristic, status);
            }
        }
        
        @Override
        public void onCharacteristicWrite(@NonNull final BluetoothGatt gatt,
                                          @NonNull final BluetoothGattCharacteristic characteristic,
                                          final int status) {
            XesLog.d(log, listener + " onCharacteristicWrite " + status);
            if (listener != null) {
                listener.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
        
        @Override
        public void onCharacteristicChanged(@NonNull final BluetoothGatt gatt,
                                            @NonNull final BluetoothGattCharacteristic characteristic) {
            if (listener != null) {
                listener.onCharacteristicChanged(gatt, characteristic);
            }
        }
        
        @Override
        public void onDescriptorRead(@NonNull final BluetoothGatt gatt,
                                     @NonNull final BluetoothGattDescriptor descriptor,
                                     final int status) {
            if (listener != null) {
                listener.onDescriptorRead(gatt, descriptor, status);
            }
        }
        
        @Override
        public void onDescriptorWrite(@NonNull final BluetoothGatt gatt,
                                      @NonNull final BluetoothGattDescriptor descriptor,
                                      final int status) {
            if (listener != null) {
                listener.onDescriptorWrite(gatt, descriptor, status);
            }
        }
        
        @Override
        public void onReliableWriteCompleted(final BluetoothGatt gatt, final int status) {
            XesLog.d(log, listener + " onReliableWriteCompleted " + status);
            if (listener != null) {
                listener.onReliableWriteCompleted(gatt, status);
            }
        }
        
        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            XesLog.d(log, listener + " onReadRemoteRssi " + status);
            if (listener != null) {
                listener.onReadRemoteRssi(gatt, rssi, status);
            }
        }
        
        @Override
        public void onMtuChanged(@NonNull final BluetoothGatt gatt, final int mtu,
                                 final int status) {
            if (listener != null) {
                listener.onMtuChanged(gatt, mtu, status);
            }
        }
        
        @Override
        public void onConnectionUpdated(@NonNull final BluetoothGatt gatt, final int interval, final int latency,
                                        final int timeout, final int status) {
            if (listener != null) {
                listener.onConnectionUpdated(gatt, interval, latency, timeout, status);
            }
        }
        
        @Override
        public void onServiceChanged(@NonNull final BluetoothGatt gatt) {
            if (listener != null) {
                listener.onServiceChanged(gatt);
            }
        }
    };
    
    public BluetoothGatt connect(Context context, BluetoothDevice bluetoothDevice){
        BluetoothGatt gatt;
        // autoConnect false makes a direct connection attempt instead of waiting for the device to
        // come into range, and TRANSPORT_LE forces LE on dual-mode devices; a null device throws
        // here.
        gatt =bluetoothDevice.connectGatt(context,false,gattCallback,BluetoothDevice.TRANSPORT_LE);
        return gatt;
    }
}
