/*
 * Turns a directory of frame folders into named actions and shows them in an image view.
 * loadActions scans the subfolders that hold a webp.txt frame list, parses each through
 * loadUnityFrameList and getContent, and keeps the results in actions, counted by actionSize.
 * playAction, playDefault and onSwitch look an action up by lower-cased name and hand it to
 * switchAction. switchAction only proceeds while the view is attached (isCreated) and shows the
 * action's first frame through ImageLoader. When actionTask is set, onDraw delegates drawing to it
 * and computeScroll keeps requesting redraws.
 */
package com.evrirex.ui.widget.unity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnityControlerPreview extends AppCompatImageView implements SwitchListenerPreview {
    static final String JSON_NAME = "webp.txt";
    static final String DEFAULT = "default";
    /**
     * Error codes passed to OnPlayListener.onError: an empty name, no matching action, and a play
     * request while the view is not attached.
     */
    public int ERROR_NAME_EMPTY = 1;
    public int ERROR_NAME_UN_KNOWN = 2;
    public int ERROR_NAME_INIT_ERROR = 3;
    private long lastTime;
    /**
     * Set by onAttachedToWindow and cleared by onDetachedFromWindow; switchAction refuses to play
     * while it is false.
     */
    private boolean isCreated = false;
    // 是否播放动画
    private boolean isPlaying = true;

    private Context context;
    /**
     * Sized to the number of matching folders, but only the first actionSize slots are filled.
     * Later slots stay null when a folder fails to parse, so every lookup must stop at actionSize.
     */
    private UnityFrameList[] actions;
    private int actionSize;
    /**
     * Reused by onDraw on every frame instead of allocating a new Rect.
     */
    private Rect bounds = new Rect();
    private PlayActionTaskPreview actionTask;

    public UnityControlerPreview(Context context) {
        this(context, null);
    }

    public UnityControlerPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityControlerPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Parses webp.txt as a JSON array of objects with "name" and "time". For example,
     * [{"name":"a.webp","time":0},{"name":"b.webp","time":80}] gives paths folder/a.webp and
     * folder/b.webp, times [0,80] and duration 80, which is the last frame's time. Returns null
     * for an empty array, or when parsing fails, since the exception is caught here.
     */
    static UnityFrameList loadUnityFrameList(File folder) {
        UnityFrameList unityFrame = null;
        String content = getContent(folder.getAbsolutePath() + File.separator + JSON_NAME);
        try {
            JSONArray playTimes = new JSONArray(content);
            int length = playTimes.length();
            String path = folder.getAbsolutePath();
            int[] times = new int[length];
            String[] paths = new String[length];
            JSONObject object;
            String name;
            int duration = 0;
            for (int i = 0; i < length; i++) {
                object = playTimes.getJSONObject(i);
                name = object.getString("name");
                paths[i] = path + File.separator + name;
                int time = object.getInt("time");
                times[i] = time;
            }
            // 没有帧时不生成动作
            if (length > 0) {
                duration = times[length - 1];
                // Lower-cased so that lookups in playAction and queryFrame, which lower-case their
                // input, match whatever the folder's case.
                String actionName = folder.getName().toLowerCase();
                unityFrame = new UnityFrameList(actionName, duration, times, paths);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unityFrame;
    }

    /**
     * 读取文件内容，出错时返回已读取的部分
     */
    static String getContent(String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            // Lines are appended without separators, and the reader uses the platform default
            // charset.
            br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Linear search over the filled slots; if two folders lower-case to the same name, the first
     * one in listing order wins.
     */
    public UnityFrameList queryFrame(String actionName) {
        UnityFrameList action = null;
        if (actionName == null) {
            return action;
        }
        actionName = actionName.toLowerCase();
        for (int i = 0; i < actionSize; i++) {
            UnityFrameList unityFrame = actions[i];
            if (unityFrame.actionName.equals(actionName)) {
                action = unityFrame;
                break;
            }
        }
        return action;
    }

    public boolean isActionPlay(String actionName) {
        if (actionTask == null) {
            return false;
        }
        // Compares exactly, without lower-casing, against the action the current task reports.
        return actionName.equals(actionTask.getCurrent().actionName);
    }


    public void loadActions(String folder) {
        if (folder == null) {
            return;
        }
        File unityFolder = new File(folder);
        boolean exists = unityFolder.exists();
        // A missing path or a plain file leaves the previously loaded actions untouched.
        if (exists && unityFolder.isDirectory()) {
            File[] files = unityFolder.listFiles(
                    new FileFilter() {
                        public boolean accept(File file) {
                            if (file.isDirectory()) {
                                String filePath = file.getAbsolutePath() + File.separator + JSON_NAME;
                                return new File(filePath).exists();
                            }
                            return false;
                        }
                    });
            int len;
            // listFiles returns null on an I/O error, which is treated as no folders.
            if (files != null) {
                len = files.length;
            } else {
                len = 0;
            }
            actions = new UnityFrameList[len];
            actionSize = 0;
            UnityFrameList unityFrame;
            for (int i = 0; i < len; i++) {
                unityFrame = loadUnityFrameList(files[i]);
                if (unityFrame != null) {
                    actions[actionSize++] = unityFrame;
                }
            }
            // 数据准备完成，需要播放动画
            if (isPlaying) {
                // Starts the default action at once if the view is attached; otherwise
                // switchAction returns silently and onAttachedToWindow tries again.
                playDefault();
            }
        }
    }

    /**
     * 结束播放
     */
    public void stopAction() {
        // Clearing isPlaying also keeps loadActions, onSwitch and onAttachedToWindow from
        // restarting the default action.
        isPlaying = false;
        if (actionTask != null) {
            actionTask.quitTask();
            actionTask = null;
        }
    }

    /**
     * 播放不循环
     *
     * @param actionName
     */
    public void playAction(String actionName) {
        playAction(actionName, false, null);
    }

    /**
     * 播放，可指定是否循环
     *
     * @param actionName
     */
    public void playAction(String actionName, boolean loopMode) {
        playAction(actionName, loopMode, null);
    }

    /**
     * 播放
     *
     * @param actionName
     * @param loopMode
     */
    public void playAction(String actionName, boolean loopMode, OnPlayListener onPlayListener) {
        if (actionName == null) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_EMPTY, "动作不能为空");
            }
            return;
        }
        // Lower-cased to match the names built in loadUnityFrameList.
        actionName = actionName.toLowerCase();
        UnityFrameList action = null;
        for (int i = 0; i < actionSize; i++) {
            UnityFrameList unityFrame = actions[i];
            if (unityFrame.actionName.equals(actionName)) {
                action = unityFrame;
                break;
            }
        }
        if (action == null) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_UN_KNOWN, "未知动作");
            }
            return;
        }
        // The loop flag is stored on the shared UnityFrameList, so it stays on that action object
        // until it is set again.
        action.setLoopMode(loopMode);
        switchAction(action, onPlayListener);
    }

    /**
     * 播放默认状态
     */
    public void playDefault() {
        // Does nothing if the default action is already the current task's action, and also when
        // no folder is named default.
        if (isActionPlay(DEFAULT)) {
            return;
        }
        UnityFrameList action = null;
        for (int i = 0; i < actionSize; i++) {
            UnityFrameList unityFrame = actions[i];
            if (unityFrame.actionName.equals(DEFAULT)) {
                action = unityFrame;
                break;
            }
        }
        if (action != null) {
            switchAction(action, null);
        }
    }

    /**
     * Only the first frame file goes to the image loader, and a non-null result replaces the
     * current image; a GifDrawable result is also started.
     */
    private void switchAction(UnityFrameList action, final OnPlayListener onPlayListener) {
        if (action == null) {
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_EMPTY, "未知动作");
            }
            return;
        }
        if (!isCreated) {
            // 系统未初始化完成，不能播放
            if (onPlayListener != null) {
                onPlayListener.onError(ERROR_NAME_INIT_ERROR, "初始化失败");
            }
            return;
        }
        // The default action is always looped, whatever loop mode was last set on it.
        if (action.actionName.equals(DEFAULT)) {
            action.setLoopMode(true);
        }
        // playFiles[0] exists because loadUnityFrameList only builds lists with at least one
        // frame.
        ImageLoader.with(context).load(action.playFiles[0]).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // The outgoing GIF is stopped even when the new result is null; in that case the
                // stopped image stays shown.
                Drawable oldDrawable = UnityControlerPreview.this.getDrawable();
                if (oldDrawable != null && oldDrawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) oldDrawable;
                    gifDrawable.stop();
                }
                if (drawable != null && drawable instanceof GifDrawable) {
                    GifDrawable decodeDrawable = (GifDrawable) drawable;
                    if (decodeDrawable != null) {
                        setImageDrawable(decodeDrawable);
                        ((GifDrawable) drawable).start();
                    } else {
                        setImageDrawable(drawable);
                    }
                } else if (drawable != null) {
                    setImageDrawable(drawable);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void onSwitch(PlayActionTaskPreview task) {
        // Only reacts to the task this view currently holds, so a task that has already been
        // replaced does not trigger the default action.
        if (task == actionTask) {
            if (isPlaying) {
                playDefault();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isCreated = true;

        if (isPlaying) {
            playDefault();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared first so that play requests made while detached fail with ERROR_NAME_INIT_ERROR.
        isCreated = false;
        if (actionTask != null) {
            actionTask.quitTask();
            actionTask = null;
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.stop();
        }
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (actionTask != null) {
            int draw_w = this.getMeasuredWidth();
            int draw_h = this.getMeasuredHeight();
            // Skips drawing until layout has given the view a size.
            if (draw_w > 0 && draw_h > 0) {
                bounds.left = 0;
                bounds.right = draw_w;
                bounds.top = 0;
                bounds.bottom = draw_h;
                actionTask.onDraw(this, context, canvas, bounds);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (actionTask != null) {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // Throttles redraws: a call within 20 ms of the previous one, such as at 100 ms and
            // then 110 ms, schedules the invalidate 20 ms later. A gap of 21 ms or more
            // invalidates at once.
            if (currentTime - lastTime <= 20) {
                postInvalidateDelayed(20);
            } else {
                postInvalidate();
            }
            lastTime = currentTime;

        }
    }
}
