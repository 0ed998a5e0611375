/*
 * Tracks whether each configured module's resource files are all present on disk. intialize must
 * run first: it fills the static module list and a parallel results array with WAITE, and outside
 * the ":speech" process it starts PreloadChecker to check every module in the background.
 * checkSubFiles answers from a stored RIGHT or ERROR result and otherwise checks the files itself,
 * either on the calling thread or split across three pool tasks. subFileReady marks a module RIGHT
 * directly, and the expected file list for a module comes from the asset reslist/<module>.txt.
 */
package com.evrirex.common.resources;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.business.ModuleConfig;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ResourcesDetail
{
    private static final String TAG = "ResourcesDetail";
    /**
     * Set by intialize; context, modules and results stay null until then, so every other method
     * needs it to have run first.
     */
    static Context context;
    static String[] modules;
    /**
     * Parallel to modules: results[i] holds WAITE, RIGHT or ERROR for modules[i], and writes are
     * made under the ResourcesDetail.class lock.
     */
    static int[] results;
    static final int RESULT_WAITE = 0, RESULT_RIGHT = 1, RESULT_ERROR = -1;

    public static void intialize(Context context)
    {
        ResourcesDetail.context = context;
        modules = ModuleConfig.getAllProjects();
        int n = modules.length;
        results = new int[n];
        for (int i = 0; i < n; i++)
        {
            results[i] = RESULT_WAITE;
        }
        // The speech process skips the background preload, so there checkSubFiles checks files on
        // demand each time unless subFileReady has marked the module.
        boolean isSpeechProcess = isSpeechProcess();
        if (!isSpeechProcess)
        {
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new PreloadChecker());
        }
    }

    /**
     * True only when the current process name ends in ":speech"; a null name counts as false.
     */
    public static boolean isSpeechProcess()
    {
        String processName = BaseApplication.getCurProcessName(context);
        if (processName != null)
        {
            if (processName.endsWith(":speech"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 标记模块文件已就绪
     */
    public static void subFileReady(String module)
    {
        // Names not in modules are ignored.
        int index = -1;
        for (int i = 0; i < modules.length; i++)
        {
            if (module.equals(modules[i]))
            {
                index = i;
                break;
            }
        }
        if (index >= 0)
        {
            // Shares the lock with PreloadChecker, so this RIGHT is not overwritten by that
            // checker's ERROR.
            synchronized (ResourcesDetail.class)
            {
                results[index] = RESULT_RIGHT;
            }
        }

    }

    /**
     * 检查module
     */
    public static boolean checkSubFiles(String module, String method)
    {
        // A missing module directory or a module not in modules returns false before any file
        // check; method appears only in the log line.
        String moduleDir = DownloadFiler.getResourceDir(module);
        File moduleFile = new File(moduleDir);
        if (!moduleFile.exists())
        {
            return false;
        }
        long lastTime = AnimationUtils.currentAnimationTimeMillis();
        int index = -1;
        for (int i = 0; i < modules.length; i++)
        {
            if (module.equals(modules[i]))
            {
                index = i;
                break;
            }
        }
        if (index < 0)
        {
            return false;
        }
        boolean checkResult = false;
        // A stored result short-circuits the check. A result computed below for a WAITE module is
        // not stored, so later calls recheck until PreloadChecker or subFileReady sets one.
        if (results[index] == RESULT_RIGHT)
        {
            checkResult = true;
        } else if (results[index] == RESULT_ERROR)
        {
            // 预检查已失败，结果保持false
        } else
        {
            List<String> subFiles = getSubFiles(context, module);
            // Lists under 1000 names are checked on this thread and larger ones are split over
            // three pool tasks. An empty list, including one from an unreadable reslist, passes as
            // true.
            if (subFiles.size() < 1000)
            {
                checkResult = checkFilesCurrent(moduleDir, subFiles);
            } else
            {
                checkResult = checkFilesThreads(moduleDir, subFiles);
            }
        }

        long duration = AnimationUtils.currentAnimationTimeMillis() - lastTime;
        ResourcesPrinter.print("checkSubFiles " + module + " spend " + duration + " result=" + checkResult + " method=" + method);
        return checkResult;
    }

    /**
     * 当前线程检查
     *
     * @param moduleDir 模块路径
     * @param subFiles  模块下文件
     */

    public static boolean checkFilesCurrent(String moduleDir, List<String> subFiles)
    {
        // Stops at the first missing file; an empty list returns true.
        boolean result = true;
        for (String subFile : subFiles)
        {
            String filePath = moduleDir + File.separator + subFile;
            File subFileFile = new File(filePath);
            if (!subFileFile.exists())
            {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Checks modules in order on a pool thread and stores each result, keeping a RIGHT set by
     * subFileReady.
     */
    static class PreloadChecker implements Runnable
    {
        @Override
        public void run()
        {
            // Modules are checked one after another on a single pool thread, always with
            // checkFilesCurrent whatever the list size.
            for (int i = 0; i < modules.length; i++)
            {
                String module = modules[i];
                String moduleDir = DownloadFiler.getResourceDir(module);
                boolean checkResult = false;
                List<String> subFiles = getSubFiles(context, module);
                checkResult = checkFilesCurrent(moduleDir, subFiles);
                synchronized (ResourcesDetail.class)
                {
                    // The test and the write happen under the same lock as subFileReady, so a
                    // RIGHT set during the slow file check survives.
                    if (results[i] != RESULT_RIGHT)
                    {
                        results[i] = checkResult ? RESULT_RIGHT : RESULT_ERROR;
                    }
                }
            }
        }
    }

    /**
     * 多线程分段检查
     *
     * @param moduleDir 模块路径
     * @param subFiles  模块下文件
     */
    public static boolean checkFilesThreads(String moduleDir, List<String> subFiles)
    {
        // Each task gets ceil(size / 3) names: 1000 files give 334 each, covering [0,334),
        // [334,668) and [668,1000).
        int threadNum = 3;
        int fileSize = subFiles.size();
        int checkNum = (int) Math.ceil(fileSize / (float) threadNum);
        // The latch starts at 3. A task that finds all its files counts down once, while a task
        // that finds a missing file drains it to zero, so await returns once all tasks pass or as
        // soon as any one fails.
        CountDownLatch mCountDownLatch = new CountDownLatch(threadNum);
        SubfileChecker[] checkers = new SubfileChecker[threadNum];
        for (int i = 0; i < threadNum; i++)
        {
            int star = i * checkNum;
            int end = Math.min(star + checkNum, fileSize);
            checkers[i] = new SubfileChecker(mCountDownLatch, moduleDir, subFiles, star, end);
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().submit(checkers[i]);
        }
        try
        {
            mCountDownLatch.await();
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Tasks still running report true, and a failing task sets result before draining the
        // latch, so the AND is false exactly when a finished task found a missing file.
        boolean result = true;
        for (int i = 0; i < threadNum; i++)
        {
            SubfileChecker checker = checkers[i];
            result = result && checker.result;
            if (!result)
            {
                break;
            }
        }

        // Sets cancle on all tasks so any still running stop after their next existing file.
        for (int i = 0; i < threadNum; i++)
        {
            checkers[i].cancle = true;// 关闭其他线程
        }
        return result;
    }

    /**
     * Blank lines are skipped. Any open or read failure clears the list, so callers see an empty
     * list rather than a partial one.
     */
    public static List<String> getSubFiles(Context context, String module)
    {
        List<String> subFiles = new ArrayList<>();
        InputStream is = null;
        BufferedReader reader = null;
        try
        {
            String reslistPath = "reslist" + File.separator + module + ".txt";
            is = context.getAssets().open(reslistPath);
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null)
            {
                if (!line.equals(""))
                {
                    subFiles.add(line);
                }
            }
        } catch (Exception e)
        {
            subFiles.clear();
        }
        CloseUtils.closeIO(reader);
        CloseUtils.closeIO(is);
        return subFiles;
    }

    /**
     * Checks subFiles[start, end) for existence and shares a latch with its sibling tasks. result
     * and cancle are volatile because the submitting thread reads the first and writes the second.
     */
    static class SubfileChecker implements Runnable
    {
        private String moduleDir;
        private List<String> subFiles;
        private int start, end;
        private CountDownLatch mCountDownLatch;

        volatile boolean cancle = false;
        volatile boolean result = true;

        public SubfileChecker(CountDownLatch mCountDownLatch, String moduleDir, List<String> subFiles, int start, int end)
        {
            super();
            this.moduleDir = moduleDir;
            this.subFiles = subFiles;
            this.start = start;
            this.end = end;
            this.mCountDownLatch = mCountDownLatch;
        }

        @Override
        public void run()
        {
            for (int i = start; i < end; i++)
            {
                String subFile = subFiles.get(i);
                String filePath = moduleDir + File.separator + subFile;
                File subFileFile = new File(filePath);
                if (!subFileFile.exists())
                {
                    result = false;
                    break;
                } else if (cancle)
                {
                    break;
                }
            }
            if (result)
            {
                mCountDownLatch.countDown();
            } else
            {
                while (mCountDownLatch.getCount() > 0)
                {
                    mCountDownLatch.countDown();
                }
            }
        }
    }
}
