/*
 * Static entry points that other modules call to reach study-center screens and flows. Several
 * methods only build an Intent for a study-center activity or forward to that activity's own
 * static opener. The rest assemble data first: playback entry fills a VideoSectionEntity and hands
 * it to CourseInfoBll, and objective homework checks a status parsed from the homework JSON before
 * launching a plugin module through ModuleHandler with a Bundle of ids. The class keeps no state,
 * so the methods can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.studycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.OutOfCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.TodoListActivity;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.http.StudyHttpResponseParser;

import org.json.JSONObject;

public class StudyCenterEnter {

	public static void openCourseDetailActivity(Context context, String vStuCourseID,
	        String courseId, String planId, String from, String title, int courseType){
		// Note the argument order: this method takes from before title, but the call passes title
		// before from.
		CourseDetailActivity.openCourseDetailActivity(context, vStuCourseID, courseId, planId, title, from, courseType);
	}

	
	public static Intent getCourseDetailActivityIntent(Context context){
		return new Intent(context, CourseDetailActivity.class);
	}
	public static Intent getCourseVideoActivity(Context context){
		return new Intent(context, CourseVideoActivity.class);
	}
	public static void enterLiveBack(Context context, String secId, String courseId, String stuCouId){
        VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
        videoSectionEntity.setvSectionID(secId);
        videoSectionEntity.setvCoursseID(courseId);
        videoSectionEntity.setStuCouId(stuCouId);
        // The student-course id fills both the StuCouId and vStuCourseID fields, so callers pass
        // it only once.
        videoSectionEntity.setvStuCourseID(stuCouId);
        CourseInfoBll courseDetailHttpBll=new CourseInfoBll(context);

        // The entity and stuCouId go to CourseInfoBll.deductStuGold; no screen is started here
        // directly, so what happens next is up to that call.
        courseDetailHttpBll.deductStuGold(videoSectionEntity,stuCouId);
	}
	
	public static Intent getTodoListActivity(Context context){
		return new Intent(context, TodoListActivity.class);
	}
	
	public static void openTodoList(Context context, String subjectName, int position){
		TodoListActivity.openTodoListActivity(context, subjectName, position);
	}

	public static boolean intentTo(final Activity activity, ShareDataManager shareDataManager, String videoPlayCourse) {
	return false;
	}

	public static void openOutOfActivity(Context context){
		Intent intent = new Intent(context, OutOfCourseActivity.class);
		// Callers should pass an Activity context, because no FLAG_ACTIVITY_NEW_TASK is added and
		// Android needs it to start an activity from a non-Activity context.
		context.startActivity(intent);
	}

    public static void openObjectiveHomeWork(Context context,String courseId,String stuCourseId,
                                             String catalogId,String chapterId,int isTest,JSONObject objHomeWork){
        // The status parsed from the homework JSON picks the branch: 0 shows an expired-homework
        // toast and stops, 1 launches the homework plugin, and any other value falls out of the
        // switch with no action.
        int objectiveStatus = StudyHttpResponseParser.isObjectiveStatus(objHomeWork);
        switch (objectiveStatus){
            case 0:
                XesToastUtils.showToast("作业已过期");
                return;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("courseId",courseId);
                bundle.putString("stuCourseId",stuCourseId);
                bundle.putString("catalogId",catalogId);
                bundle.putString("chapterId",chapterId);
                bundle.putInt("isTest",isTest);
                // The whole homework object travels as its JSON string, and aimPath carries the
                // route path of the page to open inside the plugin.
                bundle.putString("homework",objHomeWork.toString());
                bundle.putString("aimPath","/homework/HomeWorkPaperTestAnswerActivity");
                Module module = AppBll.getInstance().getModuleByModuleName("homeworkpapertest");
                if (module == null) {
                    // fallback plugin description when the module is not registered
                    module = new Module();
                    // The locally built descriptor fills in name, version, download URL, mac, id,
                    // title and type, so ModuleHandler has a module to start even when AppBll has
                    // no entry under this name.
                    module.moduleName = "homeworkpapertest";
                    module.version = "1.0.1";
                    module.fileUrl = "https://cdn.example/Android/plugin/homeworkpapertest_1.0.1.apk";
                    module.mac = "98887129f80305ad07ec46519546711b";
                    module.moduleId = "100006";
                    module.title = "课堂巩固";
                    module.moduleType = 0;
                }
                ModuleData data = new ModuleData(module,bundle);
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException, but only on this launch branch.
                ModuleHandler.start((Activity) context,data);
                return;
        }
    }

	
	//体验课跳转播放页
	public static void IntentExperienceVideo(Context context, String xunlianying, String liveId, String termId){
        // Only a display name is set, and it is used as both the section name and the chapter
        // name; the live and term ids are passed separately to CourseInfoBll.deductStuGolds.
        VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
        videoSectionEntity.setvSectionName(xunlianying);
        videoSectionEntity.setvChapterName(xunlianying);
        CourseInfoBll cp = new CourseInfoBll(context);
        cp.deductStuGolds(videoSectionEntity,liveId,termId);
	}


}
