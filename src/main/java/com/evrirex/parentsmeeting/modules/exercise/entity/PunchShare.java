/*
 * Holds the data for sharing a punch-in result, parsed by fromJson. It reads each scalar with the
 * opt methods, so missing keys give 0 or an empty string. It then turns the showStuIdsInfo array
 * into a list of its own nested UserShow before calling the constructor.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打卡分享 提交间隔时间，总打卡数
 */
public class PunchShare {
    public final long timestamp;
    public final String myName;
    public final String teamName;
    public final String teamImg;
    public final int notSubmitNum;
    public final int myTeamRank;
    public final int mySubmitRank;
    public final List<UserShow> userlist;

    /**
     * overTaken and hasPassNum are not final and may be changed after parsing.
     */
    public int overTaken;

    //已打卡天数
    public int hasPassNum;

    /**
     * The argument order differs from the field order: overTaken comes before userlist, and
     * hasPassNum is last.
     */
    public PunchShare(long timestamp, String myName, String teamName, String teamImg, int notSubmitNum, int myTeamRank, int mySubmitRank, int overTaken, List<UserShow> userlist, int hasPassNum) {
        this.timestamp = timestamp;
        this.myName = myName;
        this.teamName = teamName;
        this.teamImg = teamImg;
        this.notSubmitNum = notSubmitNum;
        this.myTeamRank = myTeamRank;
        this.mySubmitRank = mySubmitRank;
        this.userlist = userlist;
        this.overTaken = overTaken;
        this.hasPassNum = hasPassNum;
    }

    public static class UserShow {

        public UserShow(String stuId, String stuName, String avatarPath) {
            this.stuId = stuId;
            this.stuName = stuName;
            this.avatarPath = avatarPath;
        }

        public final String stuId;
        public final String stuName;
        public final String avatarPath;
    }

    public static PunchShare fromJson(JSONObject jsonObject) throws Exception  {
        long timestamp = jsonObject.optLong("timestamp");
        String myName = jsonObject.optString("myName");
        String teamName = jsonObject.optString("team_name");
        String teamImg = jsonObject.optString("team_img");
        int notSubmitNum = jsonObject.optInt("notSubmitNum");
        int myTeamRank = jsonObject.optInt("myTeamRank");
        int mySubmitRank = jsonObject.optInt("mySubmitRank");
        int overTaken = jsonObject.optInt("overTaken");
        // The count of days punched is read from punchStationNum, not from a key that matches the
        // field name.
        int hasPassNum = jsonObject.optInt("punchStationNum");

        List<UserShow> userlist = new ArrayList<UserShow>();
        JSONArray jsonArray = jsonObject.optJSONArray("showStuIdsInfo");
        // A missing array leaves the list empty, never null.
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                int length = jsonArray.length();
                for (int index = 0; index < length; index++) {
                    // getJSONObject throws JSONException for an entry that is not an object, and
                    // it leaves fromJson through its throws clause instead of being skipped.
                    JSONObject articles = jsonArray.getJSONObject(index);
                    String stuId = articles.optString("stuId");
                    String stuName = articles.optString("stuName");
                    String avatarPath = articles.optString("avatar_path");
                    userlist.add(new UserShow(stuId, stuName, avatarPath));
                }
            }
        }

        return new PunchShare(timestamp, myName, teamName, teamImg, notSubmitNum, myTeamRank, mySubmitRank, overTaken, userlist, hasPassNum);
    }
}
