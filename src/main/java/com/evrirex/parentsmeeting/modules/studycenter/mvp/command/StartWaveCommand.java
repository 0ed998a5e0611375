/*
 * Command registered as "startWave". It ignores its parameters and tells AQManager to start the
 * wave.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;

import java.util.Map;

public class StartWaveCommand implements Command {

    @Override
    public void execute(Map<String, Object> data) {
        AQManager.getInstance().startWave();
    }

    @Override
    public String name() {
        return "startWave";
    }
}
