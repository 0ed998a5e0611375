package com.evrirex.lib.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * 分步执行的任务。execute 后若 onStart 返回 true 即开始第 1 步（onStep1Start）。
 * 每一步以 finishStep 结束：结束前调过 nextStep 则进入下一步，否则整个任务结束并回调 onFinish。
 * 步骤回调都在主线程执行。
 */
public abstract class StepTask {

    private static final int MAX_STEP = 3;

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentStep;
    private boolean goNext;
    private boolean finished;

    public StepTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void execute() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (onStart()) {
                    startStep(1);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 当前步骤结束后进入下一步
     */
    protected void nextStep() {
        goNext = true;
    }

    /**
     * 结束当前步骤
     */
    protected void finishStep() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                if (goNext && currentStep < MAX_STEP) {
                    startStep(currentStep + 1);
                } else {
                    finish();
                }
            }
        });
    }

    private void startStep(int step) {
        currentStep = step;
        goNext = false;
        switch (step) {
            case 1:
                onStep1Start();
                break;
            case 2:
                onStep2Start();
                break;
            default:
                onStep3Start();
                break;
        }
    }

    private void finish() {
        if (!finished) {
            finished = true;
            onFinish();
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * @return false 时不执行任何步骤，直接结束
     */
    protected abstract boolean onStart();

    protected abstract void onStep1Start();

    /**
     * 没有第 2 步的任务不覆写，此步直接结束
     */
    protected void onStep2Start() {
        finishStep();
    }

    protected void onStep3Start() {
        finishStep();
    }

    protected abstract void onFinish();
}
