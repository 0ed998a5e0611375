/*
 * Coordinates one recording pipeline by sending commands such as start, pause, resume, stop and
 * repeat to the recorder, then fanning the recorder's callbacks back out. Raw PCM chunks go first
 * to the optional encoder and then to every registered receiver. Encoded chunks return from the
 * encoder through onEncodeDataUpdate and go only to the receivers. The recorder, encoder and
 * config must be set before init, which hands the config to both and attaches this controller to
 * them; init fails if no recorder was set.
 */
package com.evrirex.parentsmeeting.module.browser.parrot;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseController;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Controller implements BaseController {
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Copy-on-write lets receivers be added or removed while a callback loop is running, because
     * each loop walks a snapshot. The list accepts null, and the loops skip it.
     */
    private final List<BaseReceiver> receivers = new CopyOnWriteArrayList<>();
    /**
     * Holds the last command issued, not what the recorder actually did; the recorder may ignore a
     * command, for example a second start while already recording.
     */
    private RecordState recordState = RecordState.NOT_PREPARE;
    private ParrotConfig config;
    private BaseEncoder encoder;
    private BaseRecorder recorder;

    public void setRecorder(BaseRecorder recorder) {
        this.recorder = recorder;
    }

    public void setEncoder(BaseEncoder encoder) {
        this.encoder = encoder;
    }

    public void setConfig(ParrotConfig config) {
        this.config = config;
    }

    @Override
    public void init() {
        recorder.setConfig(config);
        recorder.attach(this);
        if (encoder != null) {
            encoder.setConfig(config);
            encoder.attach(this);
        }
    }

    @Override
    public void startRecord() {
        logger.d("startRecord ");
        recordState = RecordState.START;
        recorder.startRecord();
    }

    @Override
    public void pauseRecord() {
        recordState = RecordState.PAUSE;
        recorder.pauseRecord();
    }

    @Override
    public void resumeRecord() {
        recordState = RecordState.RESUME;
        recorder.resumeRecord();
    }

    @Override
    public void stopRecord() {
        recordState = RecordState.STOP;
        recorder.stopRecord();
    }

    /**
     * Reports START even though the recorder first discards the current take and then starts a new
     * one.
     */
    @Override
    public void repeatRecord() {
        recordState = RecordState.START;
        recorder.repeatRecord();
    }

    @Override
    public void onEncodeDataUpdate(final byte[] data) {
        logger.d("onEncodeDataUpdate " + data.length);
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onReceiveEncodeData(data);
                }
            }
        }
    }

    /**
     * The encoder gets each chunk before the receivers do; with no encoder set, receivers still
     * get the PCM but no encoded data ever arrives.
     */
    @Override
    public void onRecordDataUpdate(final byte[] data) {
        logger.d("onRecordDataUpdate " + data.length);
        if (encoder != null) {
            encoder.onReceivePCMData(data);
        }
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onReceivePCMData(data);
                }
            }
        }

    }

    @Override
    public void onDurationUpdate(final long duration) {
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onDurationUpdate(duration);
                }
            }
        }
    }

    /**
     * Tears down the encoder before the recorder, then destroys every receiver and empties the
     * list, so the controller holds no receivers afterwards.
     */
    @Override
    public void destroy() {
        if (encoder != null) {
            encoder.destroy();
        }
        if (recorder != null) {
            recorder.destroy();
        }
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.destroy();
                }
            }
            receivers.clear();
        }
    }

    @Override
    public void addReceiver(BaseReceiver receiver) {
        this.receivers.add(receiver);
    }


    /**
     * Removes only the first element equal to the argument, so a receiver added twice stays
     * registered once.
     */
    @Override
    public void removeReceiver(BaseReceiver receiver) {
        this.receivers.remove(receiver);
    }


    @Override
    public RecordState getRecordState() {
        return recordState;
    }

    @Override
    public void onStart() {
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onStart();
                }
            }
        }
        if (encoder != null) {
            encoder.onRecordStart();
        }
    }

    @Override
    public void onPause() {
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onPause();
                }
            }
        }
        if (encoder != null) {
            encoder.onRecordStart();
        }
    }

    @Override
    public void onResume() {
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onResume();
                }
            }
        }
        if (encoder != null) {
            encoder.onRecordStart();
        }
    }

    /**
     * Receivers hear of the stop before the encoder's state changes.
     */
    @Override
    public void onStop() {
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onStop();
                }
            }
        }
        if (encoder != null) {
            encoder.onRecordStop();
        }
    }


    /**
     * Errors reach the receivers only; the encoder is not told.
     */
    @Override
    public void onError(int code, String message) {
        if (receivers != null) {
            for (BaseReceiver receiver : receivers) {
                if (receiver != null) {
                    receiver.onError(code, message);
                }
            }
        }
    }
}
