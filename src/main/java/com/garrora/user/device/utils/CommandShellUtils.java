package com.garrora.user.device.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Runs one shell command and returns its exit code with what it printed on stdout and stderr.
 */
public class CommandShellUtils {

    public static class CommandResult {
        public int result = -1;
        public String successMsg = "";
        public String errorMsg = "";
    }

    public static CommandResult execCommand(String command) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            final Process started = process;
            FutureTask<String> errorTask = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return read(new BufferedReader(new InputStreamReader(started.getErrorStream())));
                }
            });
            new Thread(errorTask).start();
            commandResult.successMsg = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            commandResult.errorMsg = errorTask.get();
            commandResult.result = process.waitFor();
        } catch (Exception e) {
            commandResult.errorMsg = String.valueOf(e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return commandResult;
    }

    private static String read(BufferedReader reader) throws Exception {
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
