/*
 * Adapts the countdown to a settable Callback. It forwards each tick's remaining milliseconds, a
 * day/hour/minute/second breakdown of that time, and the finish event. When no callback is set,
 * these events are dropped.
 */
package com.evrirex.lib.frameutils.time;

public class XesSafeTimer extends XesSafeCountDownTimer
{

	public static final long ONE_SECOND = 1000;
	public static final long ONE_MINUTE = ONE_SECOND * 60;
	public static final long ONE_HOUR = ONE_MINUTE * 60;
	public static final long ONE_DAY = ONE_HOUR * 24;


	public interface Callback
	{
		void onTick(long leftDuration);

		void onDate(long day, long hour, long minute, long second);

		void onFinish();
	}

	private Callback callback;

	public void setCallback(Callback callback)
	{
		this.callback = callback;
	}

	public XesSafeTimer(long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		if (callback != null)
		{
			callback.onTick(millisUntilFinished);
		}
		if (callback != null)
		{
			// Each unit is what remains below the next larger unit. For example, 90061000 ms gives
			// 1 day, 1 hour, 1 minute and 1 second, and any leftover milliseconds are dropped.
			long days = millisUntilFinished / ONE_DAY;
			long hours = (millisUntilFinished % ONE_DAY) / ONE_HOUR;
			long minutes = ((millisUntilFinished % ONE_DAY) % ONE_HOUR) / ONE_MINUTE;
			long seconds = (((millisUntilFinished % ONE_DAY) % ONE_HOUR) % ONE_MINUTE) / ONE_SECOND;
			callback.onDate(days, hours, minutes, seconds);
		}
	}

	@Override
	public void onFinish()
	{
		if (callback != null)
		{
			callback.onFinish();
		}
	}


}
