/*
 * Forwards navigation requests to static methods of the live-video module's LiveVideoEnter through
 * ReflexCenter, naming the class and method as strings so this module holds no compile-time
 * reference to it. Each method passes a parameter-type array and a matching argument array, and
 * the two must line up in order with the target signature.
 */
package com.evrirex.parentsmeeting.modules.freecourse;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.common.route.ReflexCenter;

public class OtherModuleEnter {

	@Deprecated
	public static void intentToLiveVideoActivity(Activity mActivity,String courseID,String subjectID,int noticeFlag)
	{
		// int.class declares the primitive parameter while noticeFlag travels boxed as an Integer,
		// since the argument array holds objects.
		ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToLiveVideoActivity",new Class[]{Activity.class,String.class,String.class,int.class},
				new Object[]{mActivity,courseID,subjectID,Integer.valueOf(noticeFlag)});
	}
	
	public static void intentToLiveVideoActivityLecture(Activity mActivity,String presetID,int noticeFlag)
	{
		ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToLiveVideoActivityLecture",new Class[]{Activity.class,String.class,int.class},
				new Object[]{mActivity,presetID,Integer.valueOf(noticeFlag)});
	}
	
	public static void intentToLectureLivePlayBackVideo(Activity activity,Bundle bundle ,String testPaper)
	{
		ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToLectureLivePlayBackVideo",new Class[]{Activity.class,Bundle.class,String.class},
				new Object[]{activity,bundle,testPaper});
		
	}
	
	
	public static void intentTo(Activity mActivity,Bundle mBundle,String sign){
		ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentTo",new Class[]{Activity.class,Bundle.class,String.class},
				new Object[]{mActivity,mBundle,sign});
	}
}
