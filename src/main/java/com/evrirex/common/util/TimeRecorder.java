/*
 * Logs the time between named steps for one caller. Each updateActionTime call reads the monotonic
 * clock, sets the start time on first use, and logs the time since the previous step and since the
 * start. It then stores the step as the previous one.
 */
package com.evrirex.common.util;

import android.os.SystemClock;

import com.evrirex.lib.framework.launchTask.utils.DispatcherLog;

public class TimeRecorder {
	/**
	 * Zero means unset; getCost and getTotal report 0 while their base time is zero.
	 */
	private long startTime;
	private long lastActionTime;
	private String lastAction;
	private String caller;
	
	public TimeRecorder(String caller) {
		this.caller = caller;
	}
	
	public synchronized void updateActionTime(String actionName) {
		long current = SystemClock.elapsedRealtime();
		initStartTime(current);
		// Logging comes before the last-action fields are overwritten, so cost is measured against
		// the previous step. Steps at 1000, 1250 and 1400 ms log costs 0, 250 and 150 and totals
		// 0, 250 and 400.
		log(actionName, current);
		setLastAction(actionName);
		setLastActionTime(current);
	}
	
	/**
	 * Setting the start time back to 0 makes the next updateActionTime restart the total.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public void setLastActionTime(long lastActionTime) {
		this.lastActionTime = lastActionTime;
	}
	
	public void setLastAction(String lastAction) {
		this.lastAction = lastAction;
	}
	
	private synchronized long initStartTime(long current) {
		if(startTime == 0) {
			setStartTime(current);
		}
		return startTime;
	}
	
	private long getCost(long current) {
		if(lastActionTime == 0) {
			return 0;
		}
		return current - lastActionTime;
	}
	
	private long getTotal(long current) {
		if(startTime == 0) {
			return 0;
		}
		return current - startTime;
	}
	
	private void log(String currentAction, long current) {
		DispatcherLog.i("Class: " + caller + "\t" + "CurrentAct: " + currentAction + "\t" + "LastAct: " + lastAction
				+ "\t" + "Cost: " + getCost(current) + "ms" + "\t" + "TotalCost: " + getTotal(current) + "ms");
	}
}
