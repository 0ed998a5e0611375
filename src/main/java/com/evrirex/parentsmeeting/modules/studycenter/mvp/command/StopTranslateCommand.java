/*
 * Command registered as "stopTranslate". It ignores its parameters and cancels the running
 * translation through AQManager.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;

import java.util.Map;

public class StopTranslateCommand implements Command {

    @Override
    public void execute(Map<String, Object> data) {
        AQManager.getInstance().cancelTranslate();
    }

    @Override
    public String name() {
        return "stopTranslate";
    }
}
