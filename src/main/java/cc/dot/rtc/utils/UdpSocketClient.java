/*
 * Sends and receives UDP datagrams to one fixed host and port over a single unconnected
 * DatagramSocket, using two background threads. send only enqueues, and the send thread takes each
 * queued array and transmits it. The receive thread blocks on the socket and hands every datagram
 * to the listener as a fresh copy. setListener should be called before init so that errors raised
 * during startup are reported. close clears the running flag, wakes the send thread with a dummy
 * entry and closes the socket to stop both loops.
 */
package cc.dot.rtc.utils;

import cc.dot.rtc.logger.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

public class UdpSocketClient {
    /**
     * DatagramPacket truncates datagrams longer than this 8 KiB buffer, because the receive packet
     * is sized to it.
     */
    private static final int RECV_BUFFER_SIZE = 8 * 1024;
    private UdpListener mListener;

    /**
     * The caller and both threads share this flag. Each loop checks it on every pass, and init
     * refuses to start a second pair of threads while it is true.
     */
    private boolean mIsRunning;
    private DatagramSocket mDatagramSocket;
    private String mIpAddr;
    private int mPort;
    /**
     * Every receive reuses this buffer. Only the receive thread touches it, and each datagram is
     * copied out before the next receive overwrites it.
     */
    private byte[] mRecvBuffer = new byte[RECV_BUFFER_SIZE];
    private Thread mSendThread;
    private Thread mRecvThread;

    /**
     * The queue is unbounded, so send never blocks. The clear in close discards any entries queued
     * before close.
     */
    private LinkedBlockingQueue<byte[]> mWaitSendQueue = new LinkedBlockingQueue<>();

    public interface UdpListener {
        void onReceiveData(byte[] data);

        void onError(int err_code, String msg);

        void onDisconnect(int err_code, String msg);
    }

    public void init(String ipaddr, int port) {
        if (mIsRunning)
            return;

        mIpAddr = ipaddr;
        mPort = port;
        // The flag is set before the threads start so their while loops do not exit at once. It
        // stays true even if socket creation throws, so a later init call returns without trying
        // again.
        mIsRunning = true;
        try {
            mDatagramSocket = new DatagramSocket();
            openSendThread();
            openReceiveThread();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(0, e.getMessage());
            }
        }
    }

    /**
     * close udp
     */
    public void close() {
        mIsRunning = false;
        mWaitSendQueue.clear();
        // The one-byte entry only unblocks a send thread waiting in take. That thread then sees
        // mIsRunning false and breaks before sending it.
        mWaitSendQueue.add(new byte[1]);
        if (mDatagramSocket != null) {
            // Closing the socket makes a pending receive throw. That exception reaches onError
            // once before the receive loop sees the cleared flag and ends.
            mDatagramSocket.close();
        }
    }

    /**
     * set UdpListener
     */
    public void setListener(UdpListener listener) {
        mListener = listener;
    }

    /**
     * send data
     */
    public void send(byte[] data) {
        mWaitSendQueue.add(data);
    }

    /**
     * open send thread
     */
    public void openSendThread() {
        mSendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.i("UdpSocketClient sendThread  begin!");
                byte[] data = null;
                while (mIsRunning) {
                    data = null;
                    try {
                        data = mWaitSendQueue.take();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!mIsRunning) {
                        break;
                    }
                    if (data != null) {
                        try {
                            // The address is built for each packet from the stored host and port.
                            // A port outside 0 to 65535 makes this constructor throw, and the
                            // outer catch reports it.
                            DatagramPacket dpsend = new DatagramPacket(data, 0, data.length, new InetSocketAddress(mIpAddr, mPort));
                            try {
                                mDatagramSocket.send(dpsend);
                            } catch (Exception e) {
                                if (mListener != null) {
                                    mListener.onError(0, e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            if (mListener != null) {
                                mListener.onError(0, e.getMessage());
                            }
                        }
                    }
                    try {
                        // The thread pauses about a millisecond after each queue entry, so it
                        // sends at most roughly one datagram per millisecond.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Logger.i("UdpSocketClient sendThread  end!");
            }
        });
        mSendThread.start();
    }

    /**
     * open receive thread
     */
    public void openReceiveThread() {
        mRecvThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramPacket dpRecv;
                Logger.i("UdpSocketClient receiveThread  begin!");
                while (mIsRunning) {
                    dpRecv = new DatagramPacket(mRecvBuffer, mRecvBuffer.length);
                    try {
                        mDatagramSocket.receive(dpRecv);
                        // getLength gives the number of bytes actually received, so a 100-byte
                        // datagram yields a 100-byte array rather than 8192.
                        byte[] data = new byte[dpRecv.getLength()];
                        System.arraycopy(dpRecv.getData(), 0, data, 0, dpRecv.getLength());
                        if (mListener != null) {
                            mListener.onReceiveData(data);
                        }
                    } catch (Exception e) {
                        if (mListener != null) {
                            mListener.onError(0, e.getMessage());
                        }
                    }
                }
                Logger.i("UdpSocketClient receiveThread  end!");
            }
        });
        mRecvThread.start();
    }
}
