/*
 * Custom view that loads frame-based actions from a folder and plays them, one PlayActionTask at a
 * time. loadActions() scans subfolders holding webp.txt and parses each into a UnityFrameList;
 * playAction() finds one by lowercased name and starts a new task for it. The looping default
 * action starts on attach, after loading, and when another action's task ends, but only while the
 * view is attached and playback has not been stopped. Drawing is delegated to the current task,
 * and computeScroll() keeps requesting redraws while a task exists.
 */
package com.evrirex.ui.widget.unity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnityControler extends View implements SwitchListener {
    /**
     * Name of the action that always loops; matched against lowercased folder names.
     */
    static final String DEFAULT = "default";
    /**
     * File marking a subfolder as an action: a JSON array of objects with "name", a frame file in
     * that folder, and "time".
     */
    static final String JSON_NAME = "webp.txt";
    /**
     * True only between attach and detach; switchAction refuses to start a task otherwise.
     */
    private boolean isCreated = false;
    /**
     * Starts true; stopAction() clears it, which stops loading, attach and task end from starting
     * the default action. No code in this class sets it back to true.
     */
    private boolean isPlaying = true;
    public int ERROR_NAME_EMPTY = 1;
    public int ERROR_NAME_UN_KNOWN = 2;
    public int ERROR_NAME_INIT_ERROR = 3;
    /**
     * Only the first actionSize entries are valid, because folders that fail to parse are skipped.
     */
    private UnityFrameList[] actions;
    private PlayActionTask actionTask;
    /**
     * Time of the previous computeScroll() call, used to pace redraws.
     */
    private long lastTime;
    private Rect bounds = new Rect();
    private int actionSize;

    public UnityControler(Context context) {
        this(context, null);
    }

    public UnityControler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public UnityControler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Case-insensitive in effect, since the argument is lowercased and stored names are lowercased
     * folder names; returns null for a null name or no match.
     */
    public UnityFrameList queryFrame(String actionName) {
        if (actionName == null) {
            return null;
        }
        UnityFrameList unknowAction = null;
        actionName = actionName.toLowerCase();
        for (int i = 0; i < actionSize; i++) {
            UnityFrameList temp = actions[i];
            if (temp.actionName.equals(actionName)) {
                unknowAction = temp;
                break;
            }
        }
        return unknowAction;
    }

    /**
     * Compares exactly against the current name, which is lowercase, so a mixed-case argument
     * never matches.
     */
    public boolean isActionPlay(String action) {
        if (actionTask == null) {
            return false;
        }
        return action.equals(actionTask.getCurrent().actionName);
    }

    /**
     * 加载 动作
     *
     * @param unityFolder 文件目录，目录下有动作文件夹，每个动作文件夹下有JSON_NAME
     */
    public void loadActions(String unityFolder) {
        if (unityFolder == null) {
            return;
        }
        File unityDirectory = new File(unityFolder);
        if (!unityDirectory.exists() || !unityDirectory.isDirectory()) {
            return;
        }
        // Keeps only subfolders that contain JSON_NAME; a null result, when the folder cannot be
        // listed, is treated as zero actions below.
        File[] actionDirs = unityDirectory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                boolean isAction = false;
                if (pathname.isDirectory()) {
                    String jsonPath = pathname.getAbsolutePath() + File.separator + JSON_NAME;
                    File jsonFile = new File(jsonPath);
                    if (jsonFile.exists()) {
                        isAction = true;
                    }
                }
                return isAction;
            }
        });
        int actionLen = 0;
        if (actionDirs != null) {
            actionLen = actionDirs.length;
        }
        // Sized for every candidate folder, then compacted. Example: three folders, one with bad
        // JSON, leave actions[2] null and actionSize 2.
        actions = new UnityFrameList[actionLen];
        actionSize = 0;
        for (int i = 0; i < actionLen; i++) {
            UnityFrameList frameList = loadUnityFrameList(actionDirs[i]);
            if (frameList == null) {
                continue;
            }
            actions[actionSize++] = frameList;
        }
        // Before the view is attached, switchAction rejects this silently, and onAttachedToWindow
        // starts the default instead.
        if (isPlaying) {
            playDefault();
        }
    }

    /**
     * The cancelled task still posts its callbacks, but onSwitch ignores its switch callback
     * because actionTask is already null.
     */
    public void stopAction() {
        isPlaying = false;
        if (actionTask != null) {
            actionTask.quitTask();
            actionTask = null;
        }
    }

    public void playAction(String actionName) {
        playAction(actionName, false, null);
    }

    public void playAction(String actionName, boolean loopMode) {
        playAction(actionName, loopMode, null);
    }

    /**
     * Errors are reported synchronously on the calling thread. loopMode is written onto the stored
     * UnityFrameList itself, which later plays of the same action reuse.
     */
    public void playAction(String actionName, boolean loopMode, OnPlayListener onPlayListener) {
        UnityFrameList unknowAction = null;
        if (actionName == null) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_EMPTY, "动作不能为空");
            }
            return;
        }
        actionName = actionName.toLowerCase();
        for (int i = 0; i < actionSize; i++) {
            UnityFrameList temp = actions[i];
            if (temp.actionName.equals(actionName)) {
                unknowAction = temp;
                break;
            }
        }
        if (unknowAction == null) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_UN_KNOWN, "未知动作");
            }
            return;
        }
        unknowAction.loopMode = loopMode;
        switchAction(unknowAction, onPlayListener);
    }

    /**
     * Does nothing if the default is already current or if no action named default was loaded.
     */
    public void playDefault() {
        //如果已经是指定动作不处理
        if (isActionPlay(DEFAULT)) {
            return;
        }
        UnityFrameList defaultAction = null;
        for (int i = 0; i < actionSize; i++) {
            UnityFrameList temp = actions[i];
            if (temp.actionName.equals(DEFAULT)) {
                defaultAction = temp;
                break;
            }
        }
        if (defaultAction != null) {
            switchAction(defaultAction, null);
        }
    }

    private void switchAction(UnityFrameList frameList, OnPlayListener onPlayListener) {
        if (frameList == null) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_EMPTY, "未知动作");
            }
            return;
        }
        // Not being attached is reported as an init error.
        if (!isCreated) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_INIT_ERROR, "初始化失败");
            }
            return;
        }
        if (frameList.actionName.equals(DEFAULT)) {
            frameList.loopMode = true;
        }
        // The new task starts before the old one is cancelled. The old task's later switch
        // callback then carries a task that is no longer current, and onSwitch ignores it.
        PlayActionTask oldTask = actionTask;
        actionTask = new PlayActionTask(frameList, this, onPlayListener);
        actionTask.start();
        if (oldTask != null) {
            oldTask.quitTask();
        }
        // Triggers the draw pass that starts the computeScroll redraw cycle.
        invalidate();
    }

    /**
     * Runs on the main thread when a task's run ends. Only the current task leads back to the
     * default, so a non-looping action that finishes on its own returns to default, while replaced
     * tasks do nothing.
     */
    @Override
    public void onSwitch(PlayActionTask actionTask) {
        //不是当前动作不处理
        if (actionTask != this.actionTask) {
            return;
        }
        //如果没有启动 不处理
        if (!isPlaying) {
            return;
        }
        playDefault();
    }

    /**
     * Sets isCreated before playDefault so switchAction accepts the request.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isCreated = true;
        if (isPlaying) {
            playDefault();
        }
    }

    /**
     * Clearing isCreated first blocks any switch until the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        isCreated = false;
        if (actionTask != null) {
            actionTask.quitTask();
            actionTask = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds one action from JSON_NAME: frame paths are joined to the folder path, and the total
     * time is the last entry's time. Returns null for unreadable or malformed JSON, a missing key,
     * or an empty array. Example: [{"name":"a.webp","time":40},{"name":"b.webp","time":80}] in
     * folder Wave gives action wave with total 80.
     */
    static UnityFrameList loadUnityFrameList(File actionDir) {
        String jsonPath = actionDir.getAbsolutePath() + File.separator + JSON_NAME;
        String content = getContent(jsonPath);
        try {
            JSONArray actListArr = new JSONArray(content);
            int arrLen = actListArr.length();
            String fileDir = actionDir.getAbsolutePath();
            int[] framePlayTimes = new int[arrLen];
            String[] playFiles = new String[arrLen];
            for (int i = 0; i < arrLen; i++) {
                JSONObject obj = actListArr.getJSONObject(i);
                String playFileName = obj.getString("name");
                String playFilepath = fileDir + File.separator + playFileName;
                int playFileTime = obj.getInt("time");
                framePlayTimes[i] = playFileTime;
                playFiles[i] = playFilepath;
            }
            String actionName;
            if (arrLen > 0) {
                int totalTime = framePlayTimes[arrLen - 1];
                actionName = actionDir.getName().toLowerCase();
                return new UnityFrameList(actionName, totalTime, framePlayTimes, playFiles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Concatenates lines without separators. On a read error it returns whatever was read so far,
     * possibly empty, which then fails JSON parsing in the caller.
     */
    static String getContent(String filename) {
        StringBuilder jsonBuffer = new StringBuilder();
        FileInputStream fIn = null;
        BufferedReader bufR = null;
        try {
            fIn = new FileInputStream(filename);
            bufR = new BufferedReader(new InputStreamReader(fIn));
            String line = "";
            while ((line = bufR.readLine()) != null)
                jsonBuffer.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufR != null) {
                    bufR.close();
                }
                if (fIn != null) {
                    fIn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonBuffer.toString();
    }

    /**
     * Passes the full measured area to the task; skipped until measurement gives a non-zero size.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (actionTask != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            bounds.left = 0;
            bounds.right = width;
            bounds.top = 0;
            bounds.bottom = height;
            actionTask.onDraw(canvas, bounds);
        }
    }

    /**
     * The view system calls this while drawing, so while a task exists each draw schedules the
     * next one. A call within 20 ms of the previous one delays the redraw by 20 ms; otherwise the
     * redraw is requested at once. Example: calls at 1000 and 1015 give a delayed redraw, while a
     * call at 1040 after 1015 redraws immediately.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (actionTask != null) {
            long tm = AnimationUtils.currentAnimationTimeMillis();
            if (tm - lastTime <= 20) {
                postInvalidateDelayed(20);
            } else {
                postInvalidate();
            }
            lastTime = tm;
        }
    }


}
