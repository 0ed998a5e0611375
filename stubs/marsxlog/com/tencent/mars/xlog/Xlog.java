// Stand-in for the Mars xlog writer: keeps its settings and, on appenderOpen, makes the cache and
// log folders and names the day's log file (<prefix>_<yyyyMMdd>.xlog in the log folder).
package com.tencent.mars.xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private boolean consoleLogOpen;
    private long maxFileSize;
    private int level;
    private File logFile;

    @Override
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        if (cacheDir != null) {
            new File(cacheDir).mkdirs();
        }
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        logFile = new File(dir, namePrefix + "_" + day + ".xlog");
    }

    @Override
    public void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    @Override
    public void setMaxFileSize(long maxSize) {
        maxFileSize = maxSize;
    }

    public File getLogFile() {
        return logFile;
    }
}
