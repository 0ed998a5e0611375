/*
 * Command registered as "requestPermission". It ignores its parameters and asks AQManager to check
 * permission.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;

import java.util.Map;

public class RequestPermissionCommand implements Command {

    @Override
    public void execute(Map<String, Object> data) {
        AQManager.getInstance().checkPermission();
    }

    @Override
    public String name() {
        return "requestPermission";
    }
}
