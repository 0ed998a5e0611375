/*
 * Runs the system ping command once with a three-second deadline and parses its reply into a
 * PingInfo. The reply line containing "ttl=" gives the TTL, the round-trip time truncated to whole
 * milliseconds, and the replying host. Loss is set to 0 when ping exits with status 0 and to 100
 * otherwise.
 */
package com.evrirex.common.http;

import com.evrirex.common.logerhelper.network.PingInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetUtil {

    public static PingInfo ping(String domen) {

        PingInfo info = new PingInfo();
        Process p = null;
        InputStream inputStream = null;
        int status = -1;
        try {
            // the host is passed as a single argument so it cannot add options
            p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", String.valueOf(domen)});

            // The process must finish before its output is read; the output is then parsed after
            // it has exited.
            status = p.waitFor();

            inputStream = p.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                if (line.contains("ttl=")) {
                    // Example: "64 bytes from H: icmp_seq=1 ttl=57 time=12.3 ms" gives ttl 57,
                    // time 12 and ip "H".
                    info.ttl = Integer.valueOf(line.substring(line.indexOf("ttl=") + 4, line.indexOf("time=") - 1));
                    info.time = (int) Float.valueOf(line.substring(line.indexOf("time=") + 5).replaceAll(" ms", "")).floatValue();
                    info.ip = line.substring(line.indexOf("from") + 5, line.indexOf(":"));
                } else if (line.contains("PING")) {

                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null) {
                p.destroy();
            }
        }
        // status is still -1 if exec or waitFor threw, which reports 100% loss.
        if (status == 0) {
            info.loss = 0;
        } else {
            info.loss = 100;
        }
        return info;
    }

}
