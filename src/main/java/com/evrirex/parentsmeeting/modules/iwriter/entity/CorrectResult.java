/*
 * Parses a correction response into overall scores, a share link, the title result, a list of
 * per-point medals and a list of marked paragraphs. parseJson reads fixed sections and hands each
 * "paragraph_N" object to parseParagraph, which turns that object's keys into ParagraphMark
 * entries. Both lists are appended to and never cleared, so parsing twice into one instance
 * duplicates entries.
 */
package com.evrirex.parentsmeeting.modules.iwriter.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CorrectResult {
    public String shareUrl;
    public int score;
    public int grade;
    public String comment;
    public String proposal;
    public int total_score;

    public boolean titleRight;
    public String titleText;

    public List<CorrectMedal> pointList = new ArrayList<>();

    public List<ParagraphData> paragraphs = new ArrayList<>();

    /**
     * shareInfo, composition and every nested object read with getJSONObject are required. A
     * missing one throws and leaves the fields partly filled.
     */
    public void parseJson(JSONObject responseObject) throws Exception {
        JSONObject shareInfoObject = responseObject.getJSONObject("shareInfo");
        shareUrl = shareInfoObject.optString("shareUrl", "");

        JSONObject compositionObject = responseObject.getJSONObject("composition");
        score = compositionObject.optInt("score");
        grade = compositionObject.optInt("grade");
        comment = compositionObject.optString("comment", "");
        proposal = compositionObject.optString("proposal", "");
        total_score = compositionObject.optInt("total_score");

        JSONObject pointRankObject = compositionObject.getJSONObject("point_rank");
        JSONObject medalNameObject = compositionObject.getJSONObject("medal_name");
        JSONObject pointScoreObject = compositionObject.getJSONObject("point_score");
        JSONObject pointCommentObject = compositionObject.getJSONObject("point_comment");
        JSONObject pointProposalObject = compositionObject.getJSONObject("point_proposal");
        // The keys of point_rank drive the loop; a key missing from the other four objects gets 0
        // or an empty string.
        Iterator<String> e = pointRankObject.keys();
        while (e.hasNext()) {
            String key = e.next();
            int rank = pointRankObject.optInt(key);
            int score = pointScoreObject.optInt(key);
            String medal = medalNameObject.optString(key);
            String comment = pointCommentObject.optString(key);
            String proposal = pointProposalObject.optString(key);

            pointList.add(new CorrectMedal(key, rank, score, medal, comment, proposal));
        }

        //composition_mark 份段落和整体标题
        JSONObject compositionMarkObject = compositionObject.getJSONObject("composition_mark");
        // titleRight is true when is_right is 0, and also when is_right is absent, because optInt
        // then returns 0.
        if (compositionMarkObject.has("title") == true) {
            JSONObject titleObject = compositionMarkObject.getJSONObject("title");
            titleText = titleObject.optString("text", "");
            titleRight = titleObject.optInt("is_right") == 0;
        }
        // The count of all keys, "title" included, bounds the scan. With title plus paragraph_0 to
        // paragraph_2 the length is 4, so indexes 0 to 3 are probed and any missing one is
        // skipped. Paragraphs therefore end up in index order.
        int length = compositionMarkObject.length();
        for (int i = 0; i < length; i++) {
            String key = "paragraph_" + i;
            if (compositionMarkObject.has(key)) {
                JSONObject paragraphObject = compositionMarkObject.getJSONObject(key);
                parseParagraph(key, paragraphObject);
            }
        }
    }

    /**
     * Every key other than "text" becomes a mark. A value that is not an array gives an empty
     * position array, and non-numeric elements read as 0.
     */
    public void parseParagraph(String key, JSONObject paragraphObject) throws Exception {
        String text = "";
        List<ParagraphMark> marks = new ArrayList<>();
        Iterator<String> i = paragraphObject.keys();
        while (i.hasNext()) {
            String k = i.next();
            if ("text".equals(k)) {
                text = paragraphObject.optString(k, "");
                continue;
            }
            JSONArray jsonArray = paragraphObject.optJSONArray(k);
            int[] pos = new int[jsonArray != null ? jsonArray.length() : 0];
            for (int p = 0; p < pos.length; p++) {
                pos[p] = jsonArray.optInt(p);
            }
            marks.add(new ParagraphMark(k, pos));
        }
        paragraphs.add(new ParagraphData(key, text, marks));
    }
}
