package com.garrora.user.device.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * A random id made on the first run and kept in the app's files, so it lives as long as the
 * installation.
 */
public class InstationIDUtils {
    private static final String INSTALLATION = "TAL_DEVICE_INSTALLATION";
    private static String sID = null;

    public static synchronized String getInstallationId(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                FileInputStream in = new FileInputStream(installation);
                byte[] bytes = new byte[(int) installation.length()];
                int read = in.read(bytes);
                in.close();
                sID = new String(bytes, 0, Math.max(read, 0));
            } catch (Exception e) {
                TalDeviceLoggerFactory.getLogger("TalDevice").i("installation id:" + e);
                return "";
            }
        }
        return sID;
    }
}
