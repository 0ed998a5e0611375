/*
 * Routes a named command, given as a type string plus optional JSON text, to one of five Command
 * objects held by a single lazily created instance. dispatcher parses the JSON into a map and
 * passes it to the matching command's execute.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CommandFactory {

    private final Map<String, Command> mCommands;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * factory.
     */
    private volatile static CommandFactory sInstance;

    private CommandFactory() {
        mCommands = new HashMap<>();
        mCommands.put("requestPermission", new RequestPermissionCommand());
        mCommands.put("startTranslate", new StartTranslateCommand());
        mCommands.put("startWave", new StartWaveCommand());
        mCommands.put("stopTranslate", new StopTranslateCommand());
        mCommands.put("stopWave", new StopWaveCommand());
    }

    public static CommandFactory getInstance() {
        if (sInstance == null) {
            synchronized (CommandFactory.class) {
                if (sInstance == null) {
                    sInstance = new CommandFactory();
                }
            }
        }
        return sInstance;
    }

    public void dispatcher(String type,String data) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            // Gson turns a JSON object into a map, with arrays becoming lists. Text that is not
            // valid JSON makes Gson throw out of this method.
            params = new Gson().fromJson(data, Map.class);
        }

        // An unknown type is ignored without any error.
        Command command = mCommands.get(type);
        if (command != null) {
            command.execute(params);
        }
    }

}
