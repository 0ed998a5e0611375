/*
 * Holds the server's reply to a punch-in submission as mostly final fields, built by fromJson,
 * which reads each value with the org.json opt methods, so missing keys become 0, false or an
 * empty string. fromJson first collects the showStuIdsInfo entries into a list of UserShow. It
 * then calls the constructor, and only after that fills the three-slot bosStation array from
 * thisWeekBoxOpenStat. DateShow is a separate serializable holder for one date cell with a style
 * and a box level.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打卡结果 提交间隔时间，总打卡数
 */
public class PunchResult implements Serializable {
  public final long timestamp;
  public final int rate;
  public final int answerTime;
  public final int punchNum;
  public final int boxDay;
  public final int weixinshare;
  public final String teamName;
  public final String teamImg;
  //是否重复提交
  public final boolean isRepeat;
  //我的小组排名
  public final int myTeamRank;
  /**
   * Not final, unlike most fields, so it can be changed after parsing; fromJson sets it true only
   * when ifFailed equals 1.
   */
  public boolean isFailed;
  public final List<UserShow> userlist;
  /**0:还未开, 1,达成, 2没达成*/
  public int[] bosStation;
  public final int boxStat;
  //之前打了几天
  public  int beforPunchNum;
  /**
   * beforPunchNum is the fifth argument, directly after punchNum, which is not its place among the
   * fields; bosStation always starts here as three zeros.
   */
  public PunchResult(long timestamp, int rate, int answerTime, int punchNum,int  beforPunchNum, int boxDay, int weixinshare,String teamName,String teamImg,boolean isRepeat, int myTeamRank,int boxStat,boolean isFailed, List<UserShow> userlist) {
    this.bosStation=new int[3];
    this.timestamp = timestamp;
    this.rate = rate;
    this.answerTime = answerTime;
    this.punchNum = punchNum;
    this.beforPunchNum = beforPunchNum;
    this.boxDay = boxDay;
    this.weixinshare = weixinshare;
    this.teamName = teamName;
    this.teamImg = teamImg;
    this.isRepeat= isRepeat;
    this.myTeamRank = myTeamRank;
    this.boxStat = boxStat;
    this.isFailed = isFailed;
    this.userlist = userlist;
  }

  public static class UserShow implements Serializable{

    private UserShow(String stuId, String stuName, String avatarPath) {
      this.stuId = stuId;
      this.stuName = stuName;
      this.avatarPath = avatarPath;
    }

    public final String stuId;
    public final String stuName;
    public final String avatarPath;
  }

  public static class DateShow implements Serializable{

    private DateShow(String date, int style, int boxLevel) {
      this.date = date;
      this.style = style;
      this.boxLevel = boxLevel;
    }

    public final String date;
    /**
     * 0：当天，1:打卡了，2：没打卡
     */
    public final int style;
    public final int boxLevel;
  }

  public static PunchResult fromJson(JSONObject jsonObject) throws Exception {
    long timestamp =  jsonObject.optLong("timestamp");
    int rate =  jsonObject.optInt("rate");
    int answerTime =  jsonObject.optInt("answer_time");
    int punchNum =  jsonObject.optInt("stuPassStationNum");
    int boxDay =  jsonObject.optInt("boxStation");
    int weixinshare =  jsonObject.optInt("weixinshare");
    String teamName =  jsonObject.optString("team_name");
    String teamImg =  jsonObject.optString("team_img");
    // Only the exact value 1 counts as a repeat; a missing key reads as 0 and so as false.
    boolean isRepeat = jsonObject.optInt("resubmit") == 1;
    int myTeamRank  = jsonObject.optInt("myTeamRank");
    int boxStat = jsonObject.optInt("getBoxLevel");
    int beforePunchNum =  jsonObject.optInt("beforePunchNum");
    boolean ifFailed = jsonObject.optInt("ifFailed") == 1;

    List<UserShow> userlist = new ArrayList<UserShow>();
    JSONArray historyArray = jsonObject.optJSONArray("showStuIdsInfo");
   // Without showStuIdsInfo the list stays empty rather than null.
   if(historyArray !=null){
     int length = historyArray.length();
     for (int index = 0; index < length; index++) {
       JSONObject articles = historyArray.optJSONObject(index);
       String stuId = articles.optString("stuId");
       String stuName = articles.optString("stuName");
       String avatarPath = articles.optString("avatar_path");
       userlist.add(new UserShow(stuId,stuName,avatarPath));
     }
   }
    PunchResult punchResult = new PunchResult(timestamp,rate,answerTime,punchNum,beforePunchNum,boxDay,weixinshare,teamName,teamImg,isRepeat,myTeamRank,boxStat,ifFailed,userlist);
    JSONObject dateObject = jsonObject.optJSONObject("thisWeekBoxOpenStat");
    if(dateObject !=null){
      // Copies boxLevel1Stat to boxLevel3Stat into indexes 0 to 2; for example, weekindex 2 writes
      // boxLevel2Stat to bosStation[1]. An absent key or an absent object leaves the zero set by
      // the constructor.
      for (int weekindex = 1; weekindex < 4; weekindex++) {
        int boxLevelStat = dateObject.optInt("boxLevel" + weekindex + "Stat");
        punchResult.bosStation[weekindex - 1] = boxLevelStat;
      }
    }
    return punchResult;
  }
}
