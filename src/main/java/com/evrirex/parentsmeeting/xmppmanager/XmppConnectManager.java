/*
 * Keeps one Smack XMPP connection alive for group chat: it connects, logs in, joins every room in
 * roomList and retries on its own when any step fails. The caller sets the configuration and then
 * reports an outside HTTP verification through connectHttpSucceed or connectHttpFailed. Success
 * starts a worker thread that connects and joins the rooms. Each failure posts a delayed
 * ReConnectionThread on the Handler, which either asks for verification again or reconnects
 * directly. The flags isInReConnect, isNeedHttpVerify, isXmppConnected and isDisconnected are
 * shared by the listeners, the Handler and the worker threads, and together they decide whether a
 * retry runs. Incoming group chat and headline messages are passed to the interface.
 */
package com.evrirex.parentsmeeting.xmppmanager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evrirex.parentsmeeting.util.NetWorkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.provider.MUCUserProvider;

/**
 * xmpp 连接管理类
 * 
 */
public class XmppConnectManager {
	String TAG = XmppConnectManager.class.getName();
	/** 连接管理工具类 */
	private XMPPConnection connection;
	/** xmpp配置管理类 */
	private ConnectionConfiguration connConfig;

	private Context context;

	private PingManager pingManager;

	/** 用户信息，xmpp连接使用 */
	private String username, password;

	private String chatHost; // 房间地址后缀

	/** 重连间隔，短时间 */
	private final long RECONNECT_SHORT_TIME = 2000;
	/** 重连间隔，长时间 */
	private final long RECONNECT_LONG_TIME = 30000;

	/** 是否关闭xmpp */
	private boolean isDisconnected = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this manager, so that
	 * thread must have one. Every delayed retry runs there.
	 */
	private Handler handler = new Handler();

	/**
	 * Keyed by the bare room id, without the chatHost suffix. Both collections are synchronized
	 * because the join, quit and reconnect threads all touch them.
	 */
	public Map<String, MultiUserChat> mucMap = Collections.synchronizedMap(new HashMap<String, MultiUserChat>());

	/** 房间号 集合 */
	public List<String> roomList = Collections.synchronizedList(new ArrayList<String>());

	private XmppConnectInterface xmppConnectInterface;

	/**
	 * Set only after all rooms are joined. While it is true, reConnectChatServer does nothing.
	 */
	private boolean isXmppConnected = false;

	/**
	 * Guards against overlapping reconnect attempts. Every failure path clears it before the next
	 * retry is scheduled.
	 */
	private boolean isInReConnect = false;

	/**
	 * Decides whether the next retry asks the interface for HTTP verification or connects straight
	 * away.
	 */
	private boolean isNeedHttpVerify = true;

	/**
	 * When true, repeatReconnect schedules nothing, which ends the retry chain.
	 */
	public boolean isServiceDestroy = false;

	public boolean isInitXmppConnect = false;

	/**
	 * 初始化xmpp管理类
	 * 
	 * @param context
	 */
	public XmppConnectManager(Context context, String username, String password, String chatHost, XmppConnectInterface xmppConnectInterface) {
		this.context = context;
		this.username = username;
		this.password = password;
		this.chatHost = chatHost;
		this.xmppConnectInterface = xmppConnectInterface;
	}

	public void setXmppConnectInterface(XmppConnectInterface xmppConnectInterface) {
		this.xmppConnectInterface = xmppConnectInterface;
	}

	/**
	 * 配置xmpp
	 * 
	 * @param host
	 *            ip地址
	 * @param port
	 *            端口号
	 */
	public void setXmppConnConfig(String host, int port) {
		// This is a static setting for the whole process, in seconds, read by the ping managers
		// that are created later.
		SmackConfiguration.setDefaultPingInterval(30);
		ProviderManager.getInstance().addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MUCUserProvider());
		connConfig = new ConnectionConfiguration(host, port);
		connConfig.setCompressionEnabled(false);
		connConfig.setSelfSignedCertificateEnabled(false);
		connConfig.setSASLAuthenticationEnabled(false);
		connConfig.setVerifyChainEnabled(true);
		// Smack's built-in reconnection is turned off, because this class reconnects through its
		// own listeners.
		connConfig.setReconnectionAllowed(false);
		// 不开启调试输出，避免登录密码写入日志
		connConfig.setDebuggerEnabled(false);
		connConfig.setRosterLoadedAtLogin(false);
	}

	/**
	 * 连接xmpp
	 * 
	 * @throws XMPPException
	 */
	private void connectionXmpp() throws XMPPException {
		// Cleared so that close callbacks on the new connection start reconnecting again.
		isDisconnected = false;
		// The old connection's listeners are removed before it disconnects, so its close callback
		// cannot start a second reconnect.
		if (connection != null) {
			connection.removeConnectionListener(connectionListener);
			connection.removePacketListener(packetListener);
			connection.disconnect();
			connection = null;
		}
		connection = new XMPPConnection(connConfig);
		connection.addConnectionListener(connectionListener);
		connection.addPacketListener(packetListener, null);
		// Either connect or login can throw. If login throws, no ping listener is registered for
		// this connection.
		connection.connect();
		connection.login(username, password);
		pingManager = PingManager.getInstanceFor(connection);
		pingManager.registerPingFailedListener(pingFailedListener);
	}

	/**
	 * 获取xmpp连接对象
	 * 
	 * @return
	 */
	public XMPPConnection getConnection() {
		return connection;
	}

	/**
	 * First-start path. A failure here retries after 2 s, using a fresh connection.
	 */
	private void connectChatServer(List<String> roomList) {
		Log.i(TAG, "开始连接xmpp");
		try {
			connectionXmpp();
		} catch (Exception e) {
			e.printStackTrace();
			isInReConnect = false;
			repeatReconnect(true, RECONNECT_SHORT_TIME);
			xmppConnectInterface.xmppConnectExcption("code-x01");
			return;
		}
		multiUserChatJoin(roomList, false);
	}

	/**
	 * Synchronized so that two retry threads cannot build connections at the same time. With
	 * isInitConnection false it reuses the existing connection and only calls connect(), with no
	 * new login.
	 */
	private synchronized void reConnectChatServer(final boolean isInitConnection) {
		if (isXmppConnected) { // 如果已连接上，
			isInReConnect = false;
		} else {
			if (isInitConnection) {
				try {
					connectionXmpp();
				} catch (Exception e) {
					e.printStackTrace();
					isInReConnect = false;
					repeatReconnect(true, RECONNECT_LONG_TIME);
					xmppConnectInterface.xmppConnectExcption("code-x02");
					return;
				}
			} else {
				try {
					connection.connect();
				} catch (Exception e) {
					isInReConnect = false;
					repeatReconnect(true, RECONNECT_LONG_TIME);
					xmppConnectInterface.xmppConnectExcption("code-x03");
					return;
				}
			}
			multiUserChatJoin(roomList, true);
		}
	}

	private void multiUserChatJoin(List<String> roomList, boolean isReconnection) {
		// Works on a copy, so a concurrent joinRoom or quitRoom cannot change the list size during
		// the loop.
		roomList = new ArrayList<String>(roomList);
		DiscussionHistory history = new DiscussionHistory();
		// Zero stanzas means the server replays no past room messages on join.
		history.setMaxStanzas(0);
		for (int i = 0; i < roomList.size(); i++) {
			try {
				System.out.println(chatHost + "?????????");
				// 使用XMPPConnection创建一个MultiUserChat窗口
				MultiUserChat multiUserChat = new MultiUserChat(connection, roomList.get(i) + chatHost);
				multiUserChat.join(username, "", history, 10000);
				// 用来保存房间
				mucMap.put(roomList.get(i), multiUserChat);
			} catch (XMPPException e) {
				e.printStackTrace();
				isInReConnect = false;
				if (e.getXMPPError() != null) {
					xmppConnectInterface.xmppConnectExcption("code-" + e.getXMPPError().getCode());
				} else {
					xmppConnectInterface.xmppConnectExcption("code-x11");
				}
				// An error with code 407 is reported but does not stop the loop. Any other error,
				// or none, ends it and schedules a retry. Example: rooms a, b, c where b fails
				// with 404: "code-404" is reported, c is never joined and isXmppConnected stays
				// false. If b fails with 407 instead, c is joined and the connection is marked
				// successful.
				if (e.getXMPPError() == null || (e.getXMPPError() != null && e.getXMPPError().getCode() != 407)) {
					if (!isReconnection) {
						repeatReconnect(true, RECONNECT_SHORT_TIME);
					} else {
						repeatReconnect(true, RECONNECT_LONG_TIME);
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				isInReConnect = false;
				if (!isReconnection) {
					repeatReconnect(true, RECONNECT_SHORT_TIME);
				} else {
					repeatReconnect(true, RECONNECT_LONG_TIME);
				}
				xmppConnectInterface.xmppConnectExcption("code-12");
				return;
			}
		}
		// Reached only when no room stopped the loop. An empty room list comes here at once, so
		// the connection counts as successful with no rooms joined.
		isInReConnect = false;
		isInitXmppConnect = false; // 第一次连接成功已经连接成功
		isXmppConnected = true;
		xmppConnectInterface.xmppMessage(1);
		Log.i(TAG, "连接xmpp成功");
	}

	/**
	 * 开始重连xmpp
	 * 
	 * @param isInitConnection
	 *            是否是第一次连接
	 * @param delayTime
	 *            延时时间
	 */
	public void startReconnect(boolean isInitConnection, long delayTime) {
		if (isInitConnection) {
			// A fresh connection registers its own ping listener, so the old one is dropped first.
			unRegisterPingFailedListener();
		}
		// Cleared so that reConnectChatServer does not skip the attempt.
		isXmppConnected = false;
		repeatReconnect(isInitConnection, delayTime);
	}

	/**
	 * 重连xmpp
	 */
	private void repeatReconnect(boolean isInitConnection, long delayTime) {
		if (isServiceDestroy) {
			return;
		}
		isInitXmppConnect = isInitConnection;
		// It is posted as a Runnable and never started, so run executes on the Handler's thread
		// after the delay. Several may be queued at once, and isInReConnect lets only one proceed.
		ReConnectionThread reConnectionThread = new ReConnectionThread();
		reConnectionThread.isInitConnection = isInitConnection;
		handler.postDelayed(reConnectionThread, delayTime);
	}

	/**
	 * 重连处理
	 * 
	 * @param isInitConnection
	 *            是否初始化
	 */
	private void reConnectionHandler(boolean isInitConnection) {
		Log.i(TAG, "进入重连线程");
		if (!isInReConnect) {
			Log.i(TAG, "开始重连线程");
			isInReConnect = true;
			// With a network and verification needed, control leaves through httpVerify and
			// isInReConnect stays true until the caller answers. With no network, the check is
			// repeated after 30 s.
			if (NetWorkHelper.checkNetState(context)) {
				if (isNeedHttpVerify) {
					xmppConnectInterface.httpVerify();
				} else {
					xmppConnectInterface.getHistoryMessage();
					new Thread() {
						public void run() {
							reConnectChatServer(isInitConnection);
						};
					}.start();
				}
			} else {
				repeatReconnect(isInitConnection, RECONNECT_LONG_TIME);
				isInReConnect = false;
			}
		}
	}

	/**
	 * Forces verification on the next attempt. isStartConnect selects a 2 s or 30 s delay, and the
	 * retry always uses a fresh connection.
	 */
	public void connectHttpFailed(boolean isStartConnect) {
		isInReConnect = false;
		isNeedHttpVerify = true;
		if (isStartConnect) {
			repeatReconnect(true, RECONNECT_SHORT_TIME);
		} else {
			repeatReconnect(true, RECONNECT_LONG_TIME);
		}
	}

	/**
	 * Verification is not asked for again on later retries until a failure or a close sets the
	 * flag back. isStartConnect true runs the full first connect. False rebuilds the connection
	 * unless it is already up.
	 */
	public void connectHttpSucceed(final boolean isStartConnect) {
		isNeedHttpVerify = false;
		new Thread() { // 开启一个子线程，用于链接聊天服务器
			@Override
			public void run() {
				if (isStartConnect) {
					connectChatServer(roomList);
				} else {
					reConnectChatServer(true);
				}
			};
		}.start();
	}

	private class ReConnectionThread extends Thread {
		private boolean isInitConnection = false;

		@Override
		public void run() {
			reConnectionHandler(isInitConnection);
		}
	}

	/**
	 * xmpp连接监听类
	 */
	private ConnectionListener connectionListener = new ConnectionListener() {

		@Override
		public void reconnectionSuccessful() {
			Log.i(TAG, "重新连接成功");

		}

		@Override
		public void reconnectionFailed(Exception arg0) {
			Log.i(TAG, "重新连接失败");
		}

		@Override
		public void reconnectingIn(int arg0) {
			Log.i(TAG, "正在重新连接");
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			Log.i(TAG, "xmpp连接错误");
			// Set by disConnection, so a deliberate shutdown does not trigger reconnection.
			if (!isDisconnected) {
				// The stream conflict text must match exactly. A conflict waits 30 s and builds a
				// fresh connection. Other errors retry after 2 s on the same connection object.
				// isNeedHttpVerify is left as it is here.
				boolean isConflict = "stream:error (conflict)".equals(e.getMessage());
				if (isConflict) {
					startReconnect(true, RECONNECT_LONG_TIME);
					xmppConnectInterface.xmppConnectExcption("conflict");
				} else {
					startReconnect(false, RECONNECT_SHORT_TIME);
					xmppConnectInterface.xmppConnectExcption("connectError");
				}
			}
		}

		@Override
		public void connectionClosed() {
			Log.i(TAG, "xmpp连接已关闭");
			if (!isDisconnected) {
				// A clean close from the server always goes back through HTTP verification.
				isNeedHttpVerify = true;
				startReconnect(true, RECONNECT_SHORT_TIME); // 重新连接
				xmppConnectInterface.xmppConnectExcption("connectClose");
			}
		}
	};

	/**
	 * xmpp 消息监听类
	 */
	private PacketListener packetListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			// Only groupchat and headline messages are forwarded. All other packet types are
			// dropped.
			if (packet instanceof Message) {
				Message message = (Message) packet;
				if (message.getType() == Message.Type.groupchat) {
					xmppConnectInterface.getGroupChatMessage(message);
				} else if (message.getType() == Message.Type.headline) {
					xmppConnectInterface.getSysMessage(message);
				}
			}
		}
	};

	/**
	 * Ping断开监听类
	 */
	private PingFailedListener pingFailedListener = new PingFailedListener() {
		@Override
		public void pingFailed() {
			// A failed ping is treated like a lost connection and is rebuilt from scratch after 2
			// s.
			startReconnect(true, RECONNECT_SHORT_TIME);
			xmppConnectInterface.xmppConnectExcption("pingError");
		}
	};

	/**
	 * 断开Ping监听
	 */
	private void unRegisterPingFailedListener() {
		if (pingManager != null) {
			pingManager.unregisterPingFailedListener(pingFailedListener);
		}
	}

	/**
	 * 加入房间
	 * 
	 * @param roomId
	 */
	public void joinRoom(final String roomId) {
		new Thread() {
			@Override
			public void run() {
				// The room is added before the join, so a later reconnect rejoins it even if this
				// join fails. This join sends the login password as the room password, while
				// multiUserChatJoin sends an empty one.
				roomList.add(roomId);
				DiscussionHistory history = new DiscussionHistory();
				history.setMaxStanzas(0);
				try {
					// 使用XMPPConnection创建一个MultiUserChat窗口
					MultiUserChat multiUserChat = new MultiUserChat(connection, roomId + chatHost);
					multiUserChat.join(username, password, history, 10000);
					// 用来保存房间
					mucMap.put(roomId, multiUserChat);
				} catch (XMPPException e) {
					e.printStackTrace();
					// A 407 error schedules nothing. Any other failure rebuilds the whole
					// connection.
					if (e.getXMPPError() == null || (e.getXMPPError() != null && e.getXMPPError().getCode() != 407)) {
						startReconnect(true, RECONNECT_SHORT_TIME);
					}
				} catch (Exception e) {
					e.printStackTrace();
					startReconnect(true, RECONNECT_SHORT_TIME);
				}
			}
		}.start();
	}

	/**
	 * 退出房间
	 * 
	 * @param roomId
	 */
	public void quitRoom(final String roomId) {
		new Thread() {
			public void run() {
				// The room is removed from both collections before leaving, so a reconnect during
				// the leave will not rejoin it. Errors from leave are only printed.
				roomList.remove(roomId);
				MultiUserChat multiUserChat = mucMap.get(roomId);
				mucMap.remove(roomId);
				if (multiUserChat != null) {
					try {
						multiUserChat.leave();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * 判断XMPP是否已连接
	 * 
	 * @return xmpp是否连接
	 */
	public boolean isXmppConnection() {
		// Needs both the socket to be connected and every room to have been joined.
		return connection != null && connection.isConnected() && isXmppConnected;
	}

	/**
	 * 终止xmpp连接
	 */
	public void disConnection() {
		// Drops all pending retries first. isDisconnected is set before disconnect so that the
		// resulting close callback does not reconnect.
		handler.removeCallbacksAndMessages(null);
		if (connection != null) {
			isDisconnected = true;
			connection.disconnect();
			connection = null;
		}
	}

}
