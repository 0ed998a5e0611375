/*
 * Runnable that, when run, makes the held engine send its room join request through
 * signalRoomJoin.
 */
package cc.dot.rtc;

class SignalRoomJoinTask implements Runnable {
    final XESRTCEngine engine;

    SignalRoomJoinTask(XESRTCEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.signalRoomJoin();
    }
}
