/*
 * App-wide singleton that forwards download requests to DownloadService over a Messenger binding
 * and routes the replies back to per-task observers. Each request gets a UUID-based task id and is
 * recorded in clientModules or clientLists. It is sent at once if server is set; otherwise the
 * service is bound and onServiceConnected replays the pending records. Replies arrive on the
 * main-looper MessageHandler and are dispatched by msg.what to the waiting, percent, success or
 * failure handlers. These look up the observer by task id and drop it when the task ends.
 * Live-room and speed-limit commands use the same channel.
 */
package com.evrirex.common.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;

import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class DownloadHelper {

    private static DownloadHelper instance;

    /**
     * Activity contexts are swapped for the application context so the process-wide singleton
     * holds no Activity. Only the first call's context is stored; later arguments are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 弹幕
     */
    public static final int DANMU_TYPE = 0;
    /**
     * 课程
     */
    public static final int COURSE_TYPE = 1;

    /**
     * 角色
     */
    public static final int ROLE_TYPE = 2;

    /**
     * Context used only to bind DownloadService.
     */
    private Context context = null;

    /**
     * True while a bind is pending so startBindService does not bind twice; every DownConnection
     * callback resets it.
     */
    private boolean binding = false;

    /**
     * Messenger to DownloadService, null until onServiceConnected and again after a disconnect or
     * binding death. Public entry points send only when it is set and otherwise start a bind.
     */
    private Messenger server = null;
    /**
     * Reply channel placed in replyTo of every outgoing message, so service replies reach
     * MessageHandler.
     */
    private Messenger client = null;

    private String[] modules = null;
    private String[] params = null;
    private String clientId = null;
    /**
     * Module and single-file requests not yet finished. Entries are added per request, replayed by
     * onServiceConnected and retryRunnable, and removed only by handleSuccess.
     */
    private ArrayList<ClientModules> clientModules = new ArrayList<ClientModules>();
    /**
     * Set only by the module downloadNow; handleWaiting measures its 15 s window from here,
     * whichever task the reply is for.
     */
    private long startTime = 0;
    /**
     * Live id still to be announced; sendEnterLive clears it after every attempt, so only a newly
     * set id is replayed on connect.
     */
    private String mLiveId = null;
    private String mPreloadUrl;
    private boolean isLiving = false;
    private boolean isModeChange = false;
    private String stuCouId;
    /**
     * Latest list passed to either batch method, which sends it right away when connected.
     */
    private ArrayList<? extends Parcelable> list = null;
    private ArrayList<ClientList> clientLists =new ArrayList<>();
    /**
     * Set by downloadBatchNow and sent with every 105 message, including replays, so all replayed
     * batches carry the latest value.
     */
    private int type;
    private boolean batchNow = true;

    /**
     * The retry handler and the other field initializers run before this body; observers starts
     * empty.
     */
    private DownloadHelper(Context context) {
        this.context = context;
        client = new Messenger(new MessageHandler());
        observers = new ConcurrentHashMap<>();
    }

    /**
     * Starts at most one bind at a time; BIND_AUTO_CREATE creates the service if it is not
     * running. Each bind gets a fresh DownConnection.
     */
    private void startBindService() {
        if (binding) {
            return;
        }
        ResourcesPrinter.print("startBindService");
        binding = true;
        Intent intent = new Intent(context, DownloadService.class);
        ServiceConnection conn = new DownConnection();
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private class DownConnection implements ServiceConnection {

        /**
         * Replays everything queued while unbound, in this order: module and single-file requests,
         * then the live-room announcement, then batches. Each batch goes out as 105 or 106
         * according to its batchNow flag.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ResourcesPrinter.print("onServiceConnected:m="+clientModules.size()+",l="+clientLists.size());
            binding = false;
            server = new Messenger(service);
            for (int i = 0; i < clientModules.size(); i++) {
                ClientModules modules = clientModules.get(i);
                // Records without an id or without any payload are skipped.
                if (modules.clientId == null || (modules.modules == null && modules.params == null)) {
                    continue;
                }
                sendDownloads(modules.clientId, modules.modules, modules.params);
            }
            // At most one enter-live is sent: either for a pending id, or when not in a room.
            // Example: after sendExitRoom, mLiveId is null and isLiving is false, so a 102 with a
            // null live id goes out. In a room whose id was already sent, nothing is sent.
            if (mLiveId == null && !isLiving) {
                sendEnterLive();
            }
            if (mLiveId != null) {
                sendEnterLive();
            }
            for (int i=0;i<clientLists.size();i++){
                ClientList list = clientLists.get(i);
                // Batches with a null list are skipped.
                if(list.list!=null){
                    if(list.batchNow){
                        sendBusinessDownloads(list.clientId,list.list);
                    }else{
                        sendDelayBusinessDownloads(list.clientId,list.list);
                    }
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            for (int i = 0; i < clientModules.size(); i++) {
                ClientModules modules = clientModules.get(i);
                if (modules.clientId == null) {
                    continue;
                }
                String[] mod = modules.modules != null ? modules.modules : modules.params;
                DownloadLogger.appAttach_seriveDie(modules.clientId, mod);
            }
            binding = false;
            server = null;
            for (int i = 0; i < clientModules.size(); i++) {
                ClientModules modules = clientModules.get(i);
                if (modules.clientId == null) {
                    continue;
                }
                handleFailure(modules.clientId, "onServiceDisconnected");
            }
            for (int i = 0; i < clientLists.size(); i++) {
                ClientList list = clientLists.get(i);
                if (list.clientId == null) {
                    continue;
                }
                handleFailure(list.clientId, "onServiceDisconnected");
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            for (int i = 0; i < clientModules.size(); i++) {
                ClientModules modules = clientModules.get(i);
                if (modules.clientId == null) {
                    continue;
                }
                String[] mod = modules.modules != null ? modules.modules : modules.params;
                DownloadLogger.appAttach_seriveDie(modules.clientId, mod);
            }
            binding = false;
            server = null;
            for (int i = 0; i < clientModules.size(); i++) {
                ClientModules modules = clientModules.get(i);
                if (modules.clientId == null) {
                    continue;
                }
                handleFailure(modules.clientId, "onBindingDied");
            }
            for (int i = 0; i < clientLists.size(); i++) {
                ClientList list = clientLists.get(i);
                if (list.clientId == null) {
                    continue;
                }
                handleFailure(list.clientId, "onBindingDied");
            }
        }
    }

    /**
     * Runs on the main looper, so every observer callback fires on the main thread.
     */
    private class MessageHandler extends Handler {

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Class loader is set before reading so Parcelable values in the bundle can be
            // unmarshalled.
            data.setClassLoader(Thread.currentThread().getContextClassLoader());
            // Absent keys become empty strings; replies without a task id are dropped.
            String task = data.containsKey("task") ? data.getString("task") : "";
            String err = data.containsKey("msg") ? data.getString("msg") : "";
            if (TextUtils.isEmpty(task)) {
                return;
            }
            // Codes are routed as follows: 201 to handleWaiting, 202 to handlePercent, 203 to
            // handleSuccess, and 204 to handleFailure with the service's message. Any other code
            // is ignored.
            if (msg.what == 201) {
                handleWaiting(task);
            }else if (msg.what == 202) {
                handlePercent(task, data);
            }else if (msg.what == 203) {
                msg.getData().setClassLoader(Thread.currentThread().getContextClassLoader());
                handleSuccess(task);
            }else if (msg.what == 204) {
                handleFailure(task, err);
            }
        }
    }

    /**
     * Resends every pending request that has module names; single-file requests, which carry only
     * params, are not retried here.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            for(int i=0;i<clientModules.size();i++){
                ClientModules modules = clientModules.get(i);
                if(modules.clientId!=null&&modules.modules!=null){
                    sendDownloads(modules.clientId,modules.modules,null);
                }
            }
        }
    };

    /**
     * Main-looper handler used only to schedule retryRunnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fails the task once 15000 ms have passed since startTime; otherwise schedules a resend in
     * 500 ms. Example: a 201 at 12 s posts a retry, while another at 15.2 s logs the matching
     * module request and fails the task.
     */
    private void handleWaiting(String task) {
        long spendTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
        if (spendTime >= 1000 * 15) {
            for (int i = 0; i < clientModules.size(); i++) {
                ClientModules modules = clientModules.get(i);
                if (TextUtils.equals(modules.clientId, task)) {
                    DownloadLogger.appAttach_noconfig(modules.clientId, modules.modules);
                    break;
                }
            }
            handleFailure(task, "handleWaiting:spendTime="+spendTime);
        } else {
            // The posted run resends all pending module requests, not just this task;
            // handleFailure removes any queued runs.
            handler.postDelayed(retryRunnable,500);
        }
    }

    /**
     * Maps task id to observer. An entry is removed once its task succeeds or fails, so later
     * replies for that task reach nobody.
     */
    private Map<String, Observer> observers;

    /**
     * Base callback with an integer percent. V2 adds the url and the file index and count, V3 adds
     * a fractional percent and speed, and V4 adds a failure message on top of V3.
     */
    public interface Observer {

        void onSuccess();

        void onPercent(int percent, long okSize, long totalSize);

        void onFailure();
    }

    public interface ObserverV2 extends Observer {
        void onPercent(String url, double percent, long okSize, long totalSize,int index ,int count );
    }

    public interface ObserverV3 extends Observer {
        void onPercent(double percent, long okSize, long totalSize, long byteSecond , String formatedByteSecond);
    }

    public interface ObserverV4 extends ObserverV3{
        void onFailure(String msg);
    }


    /**
     * Cancels every queued retry, for all tasks, then notifies. An ObserverV4 receives
     * onFailure(msg) and also the plain onFailure. The pending record itself is left in its list.
     */
    private void handleFailure(String task, String msg) {
        handler.removeCallbacks(retryRunnable);
        Observer o = getObserver(task);
        if (o != null) {
            if (o instanceof ObserverV4) {
                ((ObserverV4)o).onFailure(msg);
            }
            o.onFailure();
        }
        if (observers != null && !TextUtils.isEmpty(task)) {
            observers.remove(task);
        }
    }


    /**
     * After notifying and dropping the observer, removes the first matching record from each list
     * so a reconnect does not resend it. A null entry met first in clientModules is removed
     * instead.
     */
    private void handleSuccess(String task) {
        Observer o = getObserver(task);

        if (o != null) {
            o.onSuccess();
        }
        if (observers != null && !TextUtils.isEmpty(task)) {
            observers.remove(task);
        }

        for (int i = 0; i < clientModules.size(); i++) {
            ClientModules modules = clientModules.get(i);
            if (modules == null) {
                clientModules.remove(i);
                break;
            } else if (TextUtils.equals(modules.clientId, task)) {
                clientModules.remove(i);
                break;
            }
        }
        for(int i=0;i<clientLists.size();i++){
            ClientList clientList = clientLists.get(i);
            if(TextUtils.equals(clientList.clientId,task)){
                clientLists.remove(i);
                break;
            }
        }
    }


    /**
     * Absent keys read as 0 or null. The base onPercent always gets the integer percent. Then an
     * ObserverV2 gets the per-file form, or else an ObserverV3 gets the speed form, with speed
     * formatted by CommonUtil.formatFileSize. An observer implementing both gets only the V2 call.
     */
    private void handlePercent(String task, Bundle data) {
        Observer o = getObserver(task);
        if (o != null && data != null) {
            String downloadUrl = data.getString("downloadUrl");
            int percent = data.getInt("percent");
            double doublePercent = data.getDouble("doublePercent");
            long received = data.getLong("received");
            long filesize = data.getLong("filesize");
            int downloadCount = data.getInt("downloadCount");
            int downloadTotalCount = data.getInt("downloadTotalCount");
            long speed = data.getLong("currentSpeed");
            XesLog.d("DownloadTestActivity",task + " , --- " + o.toString() + ", url = " + downloadUrl);
            o.onPercent(percent, received, filesize);
            if (o instanceof ObserverV2){
                ((ObserverV2) o).onPercent(downloadUrl,doublePercent, received, filesize,downloadCount,downloadTotalCount);
            }
            else if (o instanceof  ObserverV3) {
                ((ObserverV3) o).onPercent(doublePercent,received,filesize,speed, CommonUtil.formatFileSize(speed));
            }
        }

    }

    /**
     * Empty task ids are not stored; the map is recreated if it was ever null.
     */
    private void putObserver(String task, Observer observer) {
        if (observers == null) {
            observers = new ConcurrentHashMap<>();
        }
        if (!TextUtils.isEmpty(task)) {
            observers.put(task, observer);
        }
    }

    /**
     * Returns null for an empty id or an unknown task.
     */
    private Observer getObserver(String task) {
        return observers == null || TextUtils.isEmpty(task) ? null : observers.get(task);
    }


    /**
     * Sends 101 with module names when present, else 103 with the file parameters, both under
     * "data". Example: downloadSingleNow passes null modules, so {url, md5, length, path} go out
     * as 103. A RemoteException logs the request and fails the task.
     */
    private void sendDownloads(String clientId, String[] modules, String[] params) {
        int what;
        if (modules != null) {
            what = 101;
        } else {
            modules = params;
            what = 103;
        }
        try {
            Message msg = Message.obtain();
            msg.what = what;
            Bundle data = new Bundle();
            data.putString("task", clientId);
            data.putStringArray("data", modules);
            msg.setData(data);
            msg.replyTo = client;
            server.send(msg);
            ResourcesPrinter.print("sendDownloads right");
        } catch (RemoteException e) {
            DownloadLogger.appAttach_clientErr(clientId, modules);
            handleFailure(clientId, "sendDownloads:e="+e);
        }
    }

    /**
     * 异步下载
     */
    private void sendDelayBusinessDownloads(String clientId, ArrayList<? extends Parcelable> data) {
        // Sends 106 with the list under "businesslist"; unlike 105, no type is included.
        try {
            Message msg = Message.obtain();
            msg.what = 106;
            Bundle bundle = new Bundle();
            bundle.putString("task", clientId);
            bundle.setClassLoader(Thread.currentThread().getContextClassLoader());
            bundle.putParcelableArrayList("businesslist", data);
            msg.setData(bundle);
            msg.replyTo = client;
            server.send(msg);
            ResourcesPrinter.print("sendDelayBusinessDownloads right");
        } catch (RemoteException e) {
            handleFailure(clientId, "sendDelayBusinessDownloads:e="+e);
        }
    }

    /**
     * 同步下载
     */
    private void sendBusinessDownloads(String clientId, ArrayList<? extends Parcelable> data) {
        // Sends 105 with the list and the shared type field; a failed send fails the task.
        try {
            Message msg = Message.obtain();
            msg.what = 105;
            Bundle bundle = new Bundle();
            bundle.putString("task", clientId);
            bundle.putInt("type",this.type);
            bundle.setClassLoader(Thread.currentThread().getContextClassLoader());
            bundle.putParcelableArrayList("businesslist", data);
            msg.setData(bundle);
            msg.replyTo = client;
            server.send(msg);
            // A null list is logged as size -1.
            if(data==null){
                ResourcesPrinter.print("sendBusinessDownloads right:clientId="+clientId+",size="+-1);
            }else{
                ResourcesPrinter.print("sendBusinessDownloads right:clientId="+clientId+",size="+data.size());
            }

        } catch (RemoteException e) {
            handleFailure(clientId, "sendBusinessDownloads:e="+e);
        }
    }

    /**
     * Sends 102 with the current live id, the preload url (under the key "preloadUlr"), the mode
     * flag and stuCouId. The last three persist from the previous getCourseWare call.
     */
    private void sendEnterLive() {
        try {
            Message msg = Message.obtain();
            msg.what = 102;
            Bundle data = new Bundle();
            data.putString("liveId", mLiveId);
            data.putString("preloadUlr", mPreloadUrl);
            data.putBoolean("isModeChange",isModeChange);
            data.putString("stuCouId",stuCouId);
            msg.setData(data);
            msg.replyTo = client;
            server.send(msg);
            ResourcesPrinter.print("sendEnterLive right");
        } catch (RemoteException e) {
            ResourcesPrinter.print("sendEnterLive fatal");
            e.printStackTrace();
        }
        // Cleared even if the send failed, so a failed announcement is not replayed on reconnect.
        mLiveId = null;
    }


    /**
     * Wraps one module name; a null name returns null and sends nothing.
     */
    public String downloadNow(String module, @Nullable Observer observer) {
        if (module != null) {
            return downloadNow(new String[]{module}, observer);
        }
        return null;
    }

    /**
     * Returns null for a null or empty array, otherwise the task id used for the observer's
     * callbacks.
     */
    public String downloadNow(String[] modulesTemp, @Nullable Observer observer) {
        if (modulesTemp == null || modulesTemp.length <= 0) {
            return null;
        }
        ResourcesPrinter.print("downloadNow");
        cancleHistory();
        ClientModules clientModules = new ClientModules();
        // The record is stored before sending so onServiceConnected can replay it if the service
        // is not yet bound.
        this.clientModules.add(clientModules);
        clientModules.modules = modulesTemp;
        // The id is a random UUID with '-' turned into '*', followed by the first module name; for
        // module "abc" it ends in "abc".
        clientModules.clientId = UUID.randomUUID().toString().replace("-", "*") + modulesTemp[0];
        putObserver(clientModules.clientId, observer);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        if (server != null) {
            sendDownloads(clientModules.clientId, modulesTemp, null);
        } else {
            startBindService();
        }
        return clientModules.clientId;
    }

    /**
     * arrayList must be non-null, as its size is logged first. The type argument overwrites the
     * shared field sent with every 105 message, including replays of earlier batches.
     */
    public String downloadBatchNow(int type, ArrayList<? extends Parcelable> arrayList,Observer observer){
        ResourcesPrinter.print("downloadBatchNow:list="+arrayList.size());
        this.list = arrayList;
        this.batchNow = true;
        this.type = type;
        ClientList clientList = new ClientList();
        clientList.batchNow = true;
        clientList.list = arrayList;
        clientLists.add(clientList);
        clientList.clientId = UUID.randomUUID().toString().replace("-", "*");
        putObserver(clientList.clientId,observer);
        if(server!=null){
            sendBusinessDownloads(clientList.clientId,this.list);
        }else{
            startBindService();
        }
        return clientList.clientId;
    }

    /**
     * Same flow as downloadBatchNow, but it sends 106 and leaves type alone. Because batchNow is
     * false, onServiceConnected replays this batch with 106 too.
     */
    public String downloadBatchDelay(ArrayList<? extends Parcelable> arrayList,Observer observer){
        ResourcesPrinter.print("downloadBatchDelay:list="+arrayList.size());
        this.list = arrayList;

        ClientList clientList = new ClientList();
        clientList.list = arrayList;
        clientLists.add(clientList);
        clientList.batchNow = false;
        clientList.clientId = UUID.randomUUID().toString().replace("-", "*");
        putObserver(clientList.clientId,observer);
        if(server!=null){
            sendDelayBusinessDownloads(clientList.clientId,this.list);
        }else{
            startBindService();
        }
        return clientList.clientId;
    }

    /**
     * Returns null when url or targetPath is empty; md5 is not checked. Parameters go out in the
     * order url, md5, length as a decimal string, path.
     */
    public String downloadSingleNow(String url, String md5, long lengths, String targetPath, Observer observer) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetPath)) {
            return null;
        }
        ResourcesPrinter.print("downloadSingleNow");
        cancleHistory();
        ClientModules clientModules = new ClientModules();
        this.clientModules.add(clientModules);

        clientModules.params = new String[]{
                url, md5, String.valueOf(lengths), targetPath
        };
        clientModules.clientId = UUID.randomUUID().toString().replace("-", "*");
        putObserver(clientModules.clientId, observer);
        if (server != null) {
            sendDownloads(clientModules.clientId, null, clientModules.params);
        } else {
            startBindService();
        }
        return clientModules.clientId;
    }

    /**
     * Same as downloadSingleNow apart from the log line: modules is still null here, so
     * sendDownloads takes the 103 path.
     */
    public String downloadNow(String url, String md5, long lengths, String targetPath, Observer observer) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetPath)) {
            return null;
        }
        ResourcesPrinter.print("downloadNow:fileUrl="+url);
        cancleHistory();
        ClientModules clientModules = new ClientModules();
        this.clientModules.add(clientModules);

        clientModules.params = new String[]{
                url, md5, String.valueOf(lengths), targetPath
        };
        clientModules.clientId = UUID.randomUUID().toString().replace("-", "*");
        putObserver(clientModules.clientId, observer);
        if (server != null) {
            sendDownloads(clientModules.clientId, clientModules.modules, clientModules.params);
        } else {
            startBindService();
        }
        return clientModules.clientId;
    }

    @Deprecated
    private void cancleHistory() {
    }

    /**
     * Sends 104 only for an id still pending in either list and only while connected; otherwise it
     * returns silently. Neither the record nor the observer is removed here.
     */
    @Deprecated
    public void stopDownload(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        boolean find = false;
        for (int i = 0; i < clientModules.size(); i++) {
            ClientModules clientModules = this.clientModules.get(i);
            if (TextUtils.equals(clientModules.clientId, clientId)) {
                find = true;
                break;
            }
        }
        if(!find){
            for(int i=0;i<clientLists.size();i++){
                ClientList clientList = clientLists.get(i);
                if(TextUtils.equals(clientList.clientId,clientId)){
                    find = true;
                    break;
                }
            }
        }
        if (!find) {
            return;
        }
        if (server == null) {
            return;
        }
        try {
            Message msg = Message.obtain();
            msg.what = 104;
            Bundle data = new Bundle();
            data.putString("task", clientId);
            msg.setData(data);
            msg.replyTo = client;
            server.send(msg);
        } catch (RemoteException e) {
            DownloadLogger.appAttach_clientErr(clientId, 104);
        }
    }

    /**
     * Marks the app as in a room and announces the id, either now or after binding via
     * onServiceConnected. The preload url, mode flag and stuCouId keep their earlier values.
     */
    public void getCourseWare(int liveId) {
        mLiveId = String.valueOf(liveId);
        isLiving = true;
        if (server != null) {
            sendEnterLive();
        } else {
            startBindService();
        }

    }

    /**
     * Full variant that also replaces the preload url, mode flag and stuCouId sent with 102.
     */
    public void getCourseWare(String preloadUrl,int liveId, boolean isModeChange,String stuCouId) {
        this.mPreloadUrl = preloadUrl;
        mLiveId = String.valueOf(liveId);
        isLiving = true;
        this.isModeChange = isModeChange;
        this.stuCouId = stuCouId;
        if (server != null) {
            sendEnterLive();
        } else {
            startBindService();
        }
    }
    /**
     * When unbound, only a bind is started and no 107 is queued. On connect, the cleared state
     * makes onServiceConnected send a 102 with a null live id.
     */
    public void sendExitRoom() {
        isLiving = false;
        mLiveId = null;
        if (server != null) {
            sendExitLive();
        } else {
            startBindService();
        }
    }

    /**
     * Sends 107 with an empty bundle; failures are only logged.
     */
    private void sendExitLive() {
        try {
            Message msg = Message.obtain();
            msg.what = 107;
            Bundle data = new Bundle();
            msg.setData(data);
            msg.replyTo = client;
            server.send(msg);
            ResourcesPrinter.print("sendExitLive right");
        } catch (RemoteException e) {
            ResourcesPrinter.print("sendExitLive fatal");
            e.printStackTrace();
        }
    }
    /**
     * Sends 305 with limit 0. When unbound, only a bind starts and the request is not queued, so
     * it must be called again after connecting.
     */
    public void startLimitSpeed() {
        if (server != null) {
            limitSpeed(305, 0);
        } else {
            startBindService();
        }
    }

    /**
     * Sends 305 with the given limit, under the same bind-only rule when unbound.
     */
    public void startLimitSpeed(int limitSpeed) {
        if (server != null) {
            limitSpeed(305, limitSpeed);
        } else {
            startBindService();
        }
    }

    /**
     * Sends 306 with limit 0, under the same bind-only rule.
     */
    public void endLimitSpeed() {
        if (server != null) {
            limitSpeed(306, 0);
        } else {
            startBindService();
        }
    }

    /**
     * Shared sender for 305 and 306; any exception, not only RemoteException, is caught and
     * printed.
     */
    private void limitSpeed(int what, int limitSpeed) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            Bundle state = new Bundle();
            state.putInt("limitSpeed", limitSpeed);
            msg.setData(state);
            msg.replyTo = client;
            server.send(msg);
            ResourcesPrinter.print(what == 306 ? "开始" : "结束" + "限速");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
