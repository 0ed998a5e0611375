package com.evrirex.parentsmeeting.module.browser.parrot;

import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音组件的入口：用 Builder 配好录音器、编码器（可不配）、接收者与配置后 create，
 * 再开始、暂停、继续、停止、重录。各项操作交给 Controller。
 */
public class Parrot {
    private final Controller controller;

    private Parrot(Controller controller) {
        this.controller = controller;
    }

    public void startRecord() {
        controller.startRecord();
    }

    public void pauseRecord() {
        controller.pauseRecord();
    }

    public void resumeRecord() {
        controller.resumeRecord();
    }

    public void stopRecord() {
        controller.stopRecord();
    }

    public void repeatRecord() {
        controller.repeatRecord();
    }

    public void destroy() {
        controller.destroy();
    }

    public void addReceiver(BaseReceiver receiver) {
        controller.addReceiver(receiver);
    }

    public void removeReceiver(BaseReceiver receiver) {
        controller.removeReceiver(receiver);
    }

    public RecordState getRecordState() {
        return controller.getRecordState();
    }

    public static class Builder {
        private ParrotConfig config;
        private BaseRecorder recorder;
        private BaseEncoder encoder;
        private final List<BaseReceiver> receivers = new ArrayList<>();

        public Builder setConfig(ParrotConfig config) {
            this.config = config;
            return this;
        }

        public Builder setRecorder(BaseRecorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Builder setEncoder(BaseEncoder encoder) {
            this.encoder = encoder;
            return this;
        }

        public Builder addReceiver(BaseReceiver receiver) {
            receivers.add(receiver);
            return this;
        }

        /** 没给配置时用默认配置；录音器必须给 */
        public Parrot create() {
            if (recorder == null) {
                throw new IllegalStateException("Parrot needs a recorder");
            }
            Controller controller = new Controller();
            controller.setConfig(config != null ? config : new ParrotConfig.Builder().create());
            controller.setRecorder(recorder);
            controller.setEncoder(encoder);
            for (BaseReceiver receiver : receivers) {
                controller.addReceiver(receiver);
            }
            controller.init();
            return new Parrot(controller);
        }
    }
}
