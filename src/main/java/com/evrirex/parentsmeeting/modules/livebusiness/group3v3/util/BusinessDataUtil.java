/*
 * Static helpers that answer questions about the live lesson and the student's 3v3 team from
 * LiveGetInfo and GroupHonorGroups3v3. The boolean helpers return false on null input rather than
 * throwing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.config.GroupSpeechConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorInfo3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BusinessDataUtil {

	/**
	 * 是否英语
	 */
	public static boolean isEnglish(LiveGetInfo liveGetInfo){
		if (liveGetInfo != null) {
			String[] subjectIds = liveGetInfo.getSubjectIds();
			if (subjectIds != null) {
				// True when the subject ids include the string "3" or "24". A null info or id
				// array gives false.
				List<String> integers = Arrays.asList(subjectIds);

				return	integers.contains("3") ||
						integers.contains("24");
			}
		}
		return false;
	}

	public static boolean isMe(LiveGetInfo liveGetInfo, int uid) {
		try {
			if (liveGetInfo != null) {
				// The student id arrives as a string. A non-numeric value is caught and counts as
				// not me.
				int stuId = Integer.valueOf(liveGetInfo.getStuId());
				if (stuId == uid) {
					return true;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 该groupId 是否是自己的队伍
	public static boolean isMyTeam(GroupHonorGroups3v3 data,long groupId) {
		if(data !=null){
			GroupHonorInfo3v3 selfGroup = data.getSelfGroup();
			if(selfGroup !=null && selfGroup.getGroupId() == groupId){
				return true;
			}
		}
		return false;
	}
	//这个uid 是否是自己的队友
	public static boolean isMyTeamByUid(GroupHonorGroups3v3 data, long uid) {
		if(data !=null){
			List<GroupHonorStudent> selfList = data.getSelfList();
			if(selfList != null && selfList.size()>0){
				for(int i=0;i< selfList.size();i++){
					GroupHonorStudent honorStudent = selfList.get(i);
					// A student whose id differs from uid by less than 1 counts as a teammate.
					if(Math.abs(honorStudent.getStuId() -uid )<1){
						return true;
					}
				}
			}
		}
		return false;
	}

	public static String getSpeechName(GroupSpeechConfig.GroupSpeechType speechType){
		String speechName ="";
		// Any other type yields an empty name, and a null speechType throws a NullPointerException
		// from the switch.
		switch (speechType){
			case TOGETHER:
				speechName ="同时发言";
				break;
			case ROLL:
				speechName ="点名发言";
				break;
		}

		return speechName;
	}

	// uid1 与 uid2是否相同队伍的
	public static boolean isSameTeam(GroupHonorGroups3v3 data,long uid1,long uid2){
		if(data ==null){
			return false;
		}
		// Compares only membership in the student's own team. Two uids both outside it also count
		// as the same team: for two opponents, false == false gives true.
		return BusinessDataUtil.isMyTeamByUid(data,uid1) == BusinessDataUtil.isMyTeamByUid(data,uid2);
	}
	// 3v3分组课且处于 in-class 模式
	public static boolean is3v3TeacherMode(LiveGetInfo mGetInfo){
		if(mGetInfo == null){
			return false;
		}
		return is3v3GroupClass(mGetInfo) && "in-class".equals(mGetInfo.getMode());
	}
	// 3v3分组模式
	public static boolean is3v3GroupClass(LiveGetInfo mGetInfo){

		return mGetInfo !=null && mGetInfo.getPattern() ==11;
	}

	public static boolean isRobotTeam(List<GroupHonorStudent> mGroupHonorStudents){

		// A team counts as robots when its first student has id 0. An empty or null list does not.
		if(mGroupHonorStudents !=null && mGroupHonorStudents.size()>0&& mGroupHonorStudents.get(0).getStuId() ==0){
			return true;
		}
		return false;
	}


	public static HashMap<String,String> get3v3CommonParam(LiveGetInfo mGetInfo){
		HashMap<String,String> map =new HashMap<>();
		// mGetInfo must not be null here, unlike in the other helpers.
		map.put("pattern", String.valueOf(mGetInfo.getPattern()));
		map.put("livetypeid","livetypeid");
		map.put("memoryused","memoryused");
		return map;
	}
}
