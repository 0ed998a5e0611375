/*
 * Parses a team ranking reply. pares reads the my_team object into myTeamRank and the top array
 * into teamRankList, both as TeamRank beans filled by setters. Each getter returns null until
 * pares has seen the matching key.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实体类 -小组排行
 */
public class TeamRankResult {


    public TeamRankResult() {

    }


    //我的小组排行数据
    private TeamRank myTeamRank;

    public TeamRank getMyTeamRank() {
        return myTeamRank;
    }

    //小组排行榜数据
    private List<TeamRank> teamRankList;

    public List<TeamRank> getTeamRankList() {
        return teamRankList;
    }

    /**
     * Each key is handled on its own, so a reply with only top still fills the list. Any
     * exception, such as a top entry that fails the JSONObject cast, is caught and printed. The
     * method therefore never throws, but it may leave the list holding only the entries read
     * before the failure.
     */
    public void pares(JSONObject jsonObject) {
        try {
            if (jsonObject.has("my_team")) {
                /**我的小组*/
                myTeamRank = new TeamRank();
                JSONObject object = jsonObject.getJSONObject("my_team");
                myTeamRank.setTeamId(object.optString("team_id"));
                myTeamRank.setTeamName(object.optString("team_name"));
                myTeamRank.setTeamImg(object.optString("team_img"));
                myTeamRank.setTeamMember(object.optString("team_member"));
                myTeamRank.setTeamSubmitNum(object.optString("team_submit_num"));
                myTeamRank.setTeamRank(object.optInt("team_rank"));
                // Logs the parsed rank at error level under the ActivityTeamRank tag.
                Log.e("ActivityTeamRank","=======>parse my_team:"+object.optInt("team_rank"));
            }

            //如果包含排行榜
            if (jsonObject.has("top")) {
                /**排行榜*/
                teamRankList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("top");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TeamRank teamRank = new TeamRank();
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    teamRank.setTeamId(object.optString("team_id"));
                    teamRank.setTeamName(object.optString("team_name"));
                    teamRank.setTeamImg(object.optString("team_img"));
                    teamRank.setTeamMember(object.optString("team_member"));
                    teamRank.setTeamSubmitNum(object.optString("team_submit_num"));
                    teamRank.setTeamRank(object.optInt("team_rank"));
                    teamRankList.add(teamRank);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
