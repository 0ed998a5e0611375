package com.evrirex.parentsmeeting;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.xmppmanager.ChatServerProcess;
import com.evrirex.parentsmeeting.xmppmanager.XmppConnectInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A bound and started service that owns a ChatServerProcess for the XMPP chat connection. onCreate
 * builds the process with the application and shared data, and registers a connectivity receiver.
 * Each start forwards its intent to open the connection, and destroy disconnects on a background
 * thread. Clients bind to get a ChatServerBinder, through which they add or remove message
 * handlers on the process's handler list. Network changes trigger an immediate reconnect and are
 * reported to one static listener.
 */
public class ChatService extends Service {

	protected static final String TAG = ChatService.class.getSimpleName();

	private BaseApplication baseApplication;

	private ShareDataManager shareData;

	private ChatServerBinder chatServerBinder = new ChatServerBinder();

	public ChatServerProcess chatServerProcess;

	private List<XmppConnectInterface.OnMessageHandle> onMessageHandleList = new ArrayList<XmppConnectInterface.OnMessageHandle>();

	@Override
	public IBinder onBind(Intent intent) {
		return chatServerBinder;
	}

	/**
	 * The binder's methods use chatServerProcess, which onCreate sets before any bind is
	 * delivered.
	 */
	public class ChatServerBinder extends Binder {

		public ChatService getService() {
			return ChatService.this;
		}

		public ChatServerBinder getBinder() {
			return this;
		}

		public void setOnMessageHandle(XmppConnectInterface.OnMessageHandle onMessageHandle) {
			chatServerProcess.getOnMessageHandleList().add(onMessageHandle);
		}

		public void removeOnMessageHandle(XmppConnectInterface.OnMessageHandle onMessageHandle) {
			chatServerProcess.getOnMessageHandleList().remove(onMessageHandle);
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "XmppChatService创建");
		baseApplication = ShellApplication.get(this);
		shareData = baseApplication.getShareDataManager();
		// Shared data is initialised before the process is built with the application.
		shareData.initShareData();
		chatServerProcess = new ChatServerProcess(this, onMessageHandleList, baseApplication);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, mFilter);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Runs on every startService call and passes the intent on to the process.
		chatServerProcess.onStartConnection(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		// Disconnecting runs on its own thread so network teardown doesn't block the main thread;
		// the destroy flag is set right after, without waiting for that thread.
		new Thread() {

			@Override
			public void run() {
				chatServerProcess.disconnection();
			};

		}.start();
		chatServerProcess.getXmppConnectManager().isServiceDestroy = true;
		Log.i(TAG, "XmppChatService销毁");
	}

	public BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An available active network triggers an immediate reconnect and a NET_WORK report;
			// no network, or an unavailable one, only reports NET_FAILED.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if ((info != null) && info.isAvailable()) {
					chatServerProcess.startReconnectImmediately();
					if (netStateChangeListener != null) {
						netStateChangeListener.onNetStateChange(NET_WORK);
					}
				} else {
					if (netStateChangeListener != null) {
						netStateChangeListener.onNetStateChange(NET_FAILED);
					}
				}
			}
		}
	};

	public static final int NET_WORK = 0;

	public static final int NET_FAILED = 1;

	/**
	 * Static, so one listener serves every instance; each set replaces the previous one, and null
	 * turns notification off.
	 */
	private static OnNetStateChangeListener netStateChangeListener;

	public static void setOnNetStateChangeListener(OnNetStateChangeListener _netStateChangeListener) {
		netStateChangeListener = _netStateChangeListener;
	}

	public interface OnNetStateChangeListener {

		public void onNetStateChange(int netstate);

	}
}
