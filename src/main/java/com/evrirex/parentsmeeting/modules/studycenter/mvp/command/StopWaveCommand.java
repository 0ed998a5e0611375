/*
 * Command registered as "stopWave". It ignores its parameters and tells AQManager to stop the
 * wave.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;

import java.util.Map;

public class StopWaveCommand implements Command {

    @Override
    public void execute(Map<String, Object> data) {
        AQManager.getInstance().stopWave();
    }

    @Override
    public String name() {
        return "stopWave";
    }
}
