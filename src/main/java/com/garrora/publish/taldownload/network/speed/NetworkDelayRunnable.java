package com.garrora.publish.taldownload.network.speed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 执行ping命令，取平均延时
 */
public class NetworkDelayRunnable implements Runnable {

    private static final Pattern AVG_PATTERN = Pattern.compile("=\\s*[\\d.]+/([\\d.]+)/");
    private static final Pattern TIME_PATTERN = Pattern.compile("time[=<]([\\d.]+)");

    private final String pingCmd;
    private volatile String delayTime = "";
    private volatile boolean pingSucc = false;

    /**
     * @param pingCmd 完整的ping命令，或只给主机名（此时ping 3次）
     */
    public NetworkDelayRunnable(String pingCmd) {
        this.pingCmd = pingCmd.trim().startsWith("ping") ? pingCmd : "ping -c 3 " + pingCmd;
    }

    @Override
    public void run() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(pingCmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher avg = AVG_PATTERN.matcher(line);
                if (avg.find()) {
                    delayTime = avg.group(1) + "ms";
                    break;
                }
                Matcher time = TIME_PATTERN.matcher(line);
                if (time.find()) {
                    delayTime = time.group(1) + "ms";
                }
            }
            pingSucc = process.waitFor() == 0;
        } catch (Exception e) {
            pingSucc = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public String getDelayTime() {
        return delayTime;
    }

    public boolean isPingSucc() {
        return pingSucc;
    }
}
