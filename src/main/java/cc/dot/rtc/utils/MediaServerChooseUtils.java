/*
 * Chooses one media server from a list by timing UDP pings. init opens one UdpSocketClient per
 * server whose listener records replies; startCheck sends PING_COUNT pings to each and posts
 * finishRunable on the main-thread handler as a 500 ms deadline, which the first reply shortens to
 * 20 ms. A server whose reply count reaches PING_COUNT wins at once; otherwise finishRunable takes
 * the first replier, else the first listed server, else reports an error. Results are posted to
 * the main thread once per init and then every socket is closed, so init must run again before
 * another probe. Shared fields are guarded by lock.
 */
package cc.dot.rtc.utils;

import android.os.Handler;
import android.os.Looper;

import cc.dot.rtc.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MediaServerChooseUtils {

    /**
     * Pings sent to each server per check; pingIds 0 to 7 fit the six-bit field, and a server
     * counts as fully answered when this many replies arrive.
     */
    private static final int PING_COUNT = 8;

    private Object lock = new Object();

    /**
     * 请求到的服务器列表
     */
    private volatile ArrayList<MediaServerInfo> mediaServerInfos = new ArrayList<>();

    /**
     * One entry per server from init; close empties it, after which startCheck has nothing to
     * send.
     */
    private volatile ArrayList<ServerSendState> serverSendStates = new ArrayList<>();

    private MediaServerChooseCallback mListener;
    private volatile ServerSendState firstReceivedPong = null;
    private volatile MediaServerChooseState mediaServerChooseState = MediaServerChooseState.None;
    // 检测结果是否已经返回
    private volatile boolean hasReturned = false;

    public Handler handler = new Handler(Looper.getMainLooper());

    public MediaServerInfo usefulServerInfo = null;
    public long usefulTime = 0;

    /**
     * Observers are notified through snapshotCallbacks, which copies this list under lock so an
     * observer may add or remove observers while being notified.
     */
    private ArrayList<MediaServerChooseCallback> chooseCallbacks = new ArrayList<>();

    public void addChooseCallbackObserver(MediaServerChooseCallback callback) {
        synchronized (lock) {
            Logger.i("MediaServerChoose: addChooseCallbackObserver");
            this.chooseCallbacks.add(callback);
        }
    }

    public void removeChooseCallbackObserver(MediaServerChooseCallback callback) {
        synchronized (lock) {
            Logger.i("MediaServerChoose: removeChooseCallbackObserver");
            this.chooseCallbacks.remove(callback);
        }
    }

    private List<MediaServerChooseCallback> snapshotCallbacks() {
        synchronized (lock) {
            return new ArrayList<>(chooseCallbacks);
        }
    }

    public enum MediaServerChooseState {
        None,
        SendingDiscovery,
        HasDiscovery,
        Checking,
        HasResult
    }

    public synchronized MediaServerChooseState getState() {
        synchronized (lock) {
            return this.mediaServerChooseState;
        }
    }

    public synchronized void setMediaServerChooseState(MediaServerChooseState mediaServerChooseState) {
        synchronized (lock) {
            this.mediaServerChooseState = mediaServerChooseState;
        }
    }

    private byte[] makeSendData(MediaServerInfo mediaServerInfo, byte pingId) {
        UdpByteBuffer byteBuffer = new UdpByteBuffer();
        // 高2bit为版本号(0)，低6bit为pingId
        byteBuffer.writeByte((byte) (pingId & 0x3F | 0));
        byteBuffer.writeLong(System.currentTimeMillis() + pingId);
        return byteBuffer.toByteArray();
    }

    public boolean needReCheck() {
        // True once more than 10 s have passed since the last success; while usefulTime is still 0
        // it is always true.
        return (System.currentTimeMillis() - usefulTime) > 10000;
    }

    public void startCheck() {
        Logger.i("MediaServerChoose: startCheck");
        // Read outside the lock; the same check is repeated under the lock below before the state
        // changes.
        if (mediaServerChooseState == MediaServerChooseState.Checking) {
            Logger.i("MediaServerChoose: startCheck onChecking return");
            return;
        }

        synchronized (lock) {
            // A single server is chosen without probing, and doOnSuccess also closes the sockets.
            // An empty list falls through and, with no sockets to ping, finishRunable reports an
            // error after 500 ms.
            if (mediaServerInfos.size() == 1) {
                doOnSuccess(mediaServerInfos.get(0));
                return;
            }
            firstReceivedPong = null;
            if (mediaServerChooseState == MediaServerChooseState.Checking) {
                return;
            }
            mediaServerChooseState = MediaServerChooseState.Checking;
            Logger.i("MediaServerChoose: startCheck realDo");
            handler.removeCallbacks(finishRunable);
            for (ServerSendState state : serverSendStates) {
                for (int i = 0; i < PING_COUNT; i++) {
                    state.udpSocketClient.send(makeSendData(state.info, (byte) i));
                }
            }

            // Fallback deadline; the first reply replaces it with a 20 ms one, e.g. a reply at 120
            // ms ends the check near 140 ms.
            handler.postDelayed(finishRunable, 500);
        }
    }

    private Runnable finishRunable = new Runnable() {
        @Override
        public void run() {
            Logger.i("MediaServerChoose: startCheck 20ms limit");
            synchronized (lock) {
                // Decision order: the earliest replying server, else the first listed server even
                // though none answered, else an error when the list is empty.
                if (firstReceivedPong != null) {
                    doOnSuccess(firstReceivedPong.info);
                } else if (mediaServerInfos.size() > 0) {
                    doOnSuccess(mediaServerInfos.get(0));
                } else {
                    doOnError(null);
                }
            }
        }
    };

    private void doOnSuccess(final MediaServerInfo serverInfo) {
        synchronized (lock) {
            // State, chosen server and time are updated on every call, but only the first result
            // after init is reported, because hasReturned stays true until init resets it.
            mediaServerChooseState = MediaServerChooseState.HasResult;
            usefulServerInfo = serverInfo;
            usefulTime = System.currentTimeMillis();
            if (!hasReturned) {
                hasReturned = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onMeidaServerChooseSuccess(serverInfo);
                        }
                    }
                });
                // mListener is checked here when the result is found, so observers get the success
                // only if no listener is set at that moment; the posted listener call checks it
                // again when it runs.
                if (mListener == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (MediaServerChooseCallback callback : snapshotCallbacks()) {
                                callback.onMeidaServerChooseSuccess(serverInfo);
                            }
                        }
                    });
                }
            }
            // close runs under the same re-entrant lock, detaching each socket's listener and
            // dropping the send states and any pending deadline.
            close();
        }
    }

    private void doOnError(final MediaServerInfo serverInfo) {
        synchronized (lock) {
            mediaServerChooseState = MediaServerChooseState.None;
            if (!hasReturned) {
                hasReturned = true;
                // Unlike success, an error reaches both the listener and every observer.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onMediaServerChooseError(serverInfo);
                        }
                    }
                });
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MediaServerChooseCallback callback : snapshotCallbacks()) {
                            callback.onMediaServerChooseError(serverInfo);
                        }
                    }
                });
            }
            close();
        }
    }

    /**
     * 返回 默认第一个服务器
     * @return
     */
    public MediaServerInfo getSuggestMediaServer() {
        synchronized (lock) {
            if (mediaServerInfos.size() == 0) {
                return null;
            } else if (mediaServerInfos.size() == 1) {
                return mediaServerInfos.get(0);
            }
            return mediaServerInfos.get(0);
        }
    }


    public void init(List<MediaServerInfo> list) {
        // A null list is ignored and leaves the previous servers and sockets in place.
        if (list == null) {
            return;
        }
        Logger.i("MediaServerChoose: startCheck init size = " + list.size());
        synchronized (lock) {
            hasReturned = false;
            mediaServerInfos.clear();
            mediaServerInfos.addAll(list);
            // Sockets from an earlier init are detached and closed before new ones replace them.
            for (ServerSendState state : serverSendStates) {
                if (state.udpSocketClient != null) {
                    state.udpSocketClient.setListener(null);
                    state.udpSocketClient.close();
                }
            }
            serverSendStates.clear();
            for (final MediaServerInfo info : mediaServerInfos) {
                final ServerSendState state = new ServerSendState();
                serverSendStates.add(state);
                state.info = info;
                state.pongs = new ArrayList<>();
                state.udpSocketClient = new UdpSocketClient();
                state.udpSocketClient.init(info.ip, info.port);
                state.udpSocketClient.setListener(new UdpSocketClient.UdpListener() {
                    @Override
                    public void onReceiveData(byte[] data) {
                        Pong pong = new Pong();
                        pong.restore(data);
                        // Every datagram is counted, even one that restore could not parse or a
                        // repeated pingId, so the PING_COUNT test below counts packets rather than
                        // distinct pings.
                        state.pongs.add(pong);
                        Logger.i("MediaServerChoose serverIp:" + info.ip + " " + pong.pingId);
                        synchronized (lock) {
                            // Only the first reply of a check is recorded, and it moves the
                            // deadline to 20 ms after its arrival.
                            if (firstReceivedPong == null) {
                                firstReceivedPong = state;
                                handler.removeCallbacks(finishRunable);
                                handler.postDelayed(finishRunable, 20);
                            }
                        }
                        if (state.pongs.size() == PING_COUNT) {
                            synchronized (lock) {
                                // A fully answered server wins only if no result has been
                                // delivered since init.
                                if (!hasReturned) {
                                    Logger.i("MediaServerChoose: ping all success");
                                    handler.removeCallbacks(finishRunable);
                                    doOnSuccess(info);
                                }
                            }
                        }
                    }

                    @Override
                    public void onDisconnect(int code, String reason) {

                    }

                    @Override
                    public void onError(int code, String reason) {

                    }
                });
            }
        }
    }

    public void close() {
        Logger.i("MediaServerChoose: close");
        synchronized (lock) {
            for (ServerSendState state : serverSendStates) {
                if (state.udpSocketClient != null) {
                    state.udpSocketClient.setListener(null);
                    state.udpSocketClient.close();
                }
            }
            serverSendStates.clear();
            handler.removeCallbacks(finishRunable);
        }
    }


    public void setListener(MediaServerChooseCallback listener) {
        mListener = listener;
    }

    public interface MediaServerChooseCallback {
        void onMeidaServerChooseSuccess(MediaServerInfo info);

        void onMediaServerChooseError(MediaServerInfo info);
    }

    /**
     * Reply layout, read in order: a header byte, a long, then a load byte.
     */
    private static class Pong {
        // 2bit
        public byte version;
        // 6bit
        public byte pingId;
        //8byte
        public long ntp;
        //服务器负载
        public byte load;

        public void restore(byte[] data) {
            UdpByteBuffer byteBuffer = new UdpByteBuffer(data);
            try {
                byte header = byteBuffer.readByte();
                // Version is the header shifted right by six and pingId its low six bits,
                // mirroring the header built by makeSendData.
                version = (byte) (header >> 6);
                pingId = (byte) (header & 0x3F);
                ntp = byteBuffer.readLong();
                load = byteBuffer.readByte();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ServerSendState {
        MediaServerInfo info;
        UdpSocketClient udpSocketClient;
        ArrayList<Pong> pongs;

        public ServerSendState() {
        }
    }

    /**
     * 服务器信息
     */
    public static class MediaServerInfo {
        public String ip;
        public int port;
    }
}
