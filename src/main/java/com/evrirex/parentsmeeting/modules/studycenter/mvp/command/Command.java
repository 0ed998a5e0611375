package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import java.util.Map;

/**
 * A command the answer-practice page sends to the app; CommandFactory finds it by its name and
 * runs it with the command's data.
 */
public interface Command {

    void execute(Map<String, Object> data);

    String name();
}
