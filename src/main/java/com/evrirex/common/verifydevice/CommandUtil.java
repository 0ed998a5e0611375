package com.evrirex.common.verifydevice;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取系统属性：执行 getprop
 */
public class CommandUtil {

    private static volatile CommandUtil instance;

    private CommandUtil() {
    }

    public static CommandUtil getSingleInstance() {
        if (instance == null) {
            synchronized (CommandUtil.class) {
                if (instance == null) {
                    instance = new CommandUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 属性值，读不到时为 null
     */
    public String getProperty(String propName) {
        String value = exec("getprop " + propName);
        return value == null || value.isEmpty() ? null : value;
    }

    public String exec(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(line);
                }
            }
            return sb.toString().trim();
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
