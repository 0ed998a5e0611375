/*
 * Static entry points into the free-course screens: one starts the course list, the other wraps a
 * course id in a Bundle under "vCourseId" and hands it to the video activity's own launcher.
 */
package com.evrirex.parentsmeeting.modules.freecourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseListActivity;
import com.evrirex.parentsmeeting.modules.freecourse.activity.FreeCourseVideoActivity;

public class FreeCourseEnter {
	
	public static void intentToFreeCourseListActivity(Context mContext)
	{
		Intent intent = new Intent(mContext, FreeCourseListActivity.class);
		mContext.startActivity(intent);
	}
	
	public static void intentToFreeCourseVideoActivity(Context mContext,String courseID)
	{
		Bundle bundle = new Bundle();
		bundle.putString("vCourseId",courseID);
		// The Context is cast to Activity, so any other Context, such as the application context,
		// throws ClassCastException here.
		FreeCourseVideoActivity.intentTo((Activity) mContext, bundle);
	}
}
