/*
 * Turns server replies into feature entities: most methods cast the ResponseEntity's JSON object
 * to an org.json JSONObject, print it back to a string and let fastjson map that string onto an
 * entity class. Failures are caught and logged or ignored, and the method returns null instead of
 * throwing. Where the cast sits before the try block, though, a reply that is not a JSONObject
 * still throws to the caller. lisChoAnsResPageParser adds a second step: it takes a JSON-array
 * string nested inside the parsed result and turns it into a word-and-score list through
 * wordTestJsonArray. choSubmitParser skips mapping and returns the raw JSON text.
 */
package com.evrirex.parentsmeeting.modules.listenread.restful;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.AnswerResEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.CommonSubmitEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.ImproveMoreEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoResPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoTestWordEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadAnswerAgainEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadItemPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadListPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepResPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntityNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 听说读接口响应解析类
 */

public class ListenReadHttpParser extends HttpResponseParser {

    /**
     * The cast is inside the try, so a missing or wrongly typed JSON object also ends in a null
     * return, with nothing logged.
     */
    public MainPageEntityNew mainPageParserNew(ResponseEntity responseEntity) {
        MainPageEntityNew alertDialogSubmitReq=null;
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            alertDialogSubmitReq = JSON.parseObject(jsonObject.toString(),MainPageEntityNew.class);
        } catch (Exception e) {
        }
        return alertDialogSubmitReq;
    }

    /**
     * Only the taskList array is mapped. If that key is absent, optJSONArray gives null, the
     * toString call throws, and the method returns null.
     */
    public List<MainPageEntity> mainPageParser(ResponseEntity responseEntity) {
        List<MainPageEntity> alertDialogSubmitReq=null;
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            alertDialogSubmitReq = JSON.parseArray(jsonObject.optJSONArray("taskList").toString(),MainPageEntity.class);
        } catch (Exception e) {
        }
        return alertDialogSubmitReq;
    }

    /**
     * The cast runs outside the try, so a reply that is not a JSONObject throws to the caller
     * instead of giving null. Only errors from the fastjson parse are logged and turned into null.
     */
    public LisReadListPageEntity lisReadListPageParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            return JSON.parseObject(jsonObject.toString(), LisReadListPageEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.i("e:"+e.toString());
            return null;
        }
    }

    /**
     * Same flow as lisReadListPageParser: a parse error is logged and leaves the result null, but
     * a failed cast still throws.
     */
    public LisReadItemPageEntity listenChooseItemLockParser(ResponseEntity responseEntity) {
        LisReadItemPageEntity listReadItemRefmtMdl = null;
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            listReadItemRefmtMdl = JSON.parseObject(jsonObject.toString(), LisReadItemPageEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.i("e:"+e.toString());
        }
        return listReadItemRefmtMdl;
    }

    /**
     * Logs the whole reply before mapping it, so parse errors can be matched against the logged
     * text.
     */
    public LisChoAnsPagesEntity lisChoAnsPagesParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            ListenReadConfig.logger.i("lisChoAnsPagesParser : " + jsonObject.toString());
            return JSON.parseObject(jsonObject.toString(),LisChoAnsPagesEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.i("e:" + e.toString());
            return null;
        }
    }

    /**
     * Uses the same log label as lisChoAnsPagesParser, so log lines from the two cannot be told
     * apart.
     */
    public LisWriRepPageEntity lisWriRepPagesParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            ListenReadConfig.logger.i("lisChoAnsPagesParser : " + jsonObject.toString());
            return JSON.parseObject(jsonObject.toString(),LisWriRepPageEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.i("e:" + e.toString());
            return null;
        }
    }

    /**
     * Maps onto the same entity class as lisChoAnsPagesParser and behaves the same way.
     */
    public LisChoAnsPagesEntity praRecPageParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            ListenReadConfig.logger.i("lisChoAnsPagesParser : " + jsonObject.toString());
            return JSON.parseObject(jsonObject.toString(),LisChoAnsPagesEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.i("e:" + e.toString());
            return null;
        }
    }

    /**
     * Same pattern, mapping the reply onto the answer page entity.
     */
    public LisAnswerPageEntity lisAnswerAnsPagesParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            ListenReadConfig.logger.i("lisAnswerAnsPagesParser : " + jsonObject.toString());
            return JSON.parseObject(jsonObject.toString(),LisAnswerPageEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.i("e:" + e.toString());
            return null;
        }
    }


    /**
     * Does no cast or mapping and returns the reply as raw JSON text, whatever its type. A null
     * JSON object throws, because there is no try block.
     */
    public String choSubmitParser(ResponseEntity responseEntity) {
        return responseEntity.getJsonObject().toString();
    }

    /**
     * Any failure makes the whole result null, even one that happens after the main entity was
     * parsed successfully, because it is all in one try.
     */
    public LisChoResPageEntity lisChoAnsResPageParser(ResponseEntity responseEntity) {
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            ListenReadConfig.logger.i("lisChoAnsResPageParser = "+jsonObject.toString());
            LisChoResPageEntity  lisChoResPageEntity= JSON.parseObject(jsonObject.toString(), LisChoResPageEntity.class);
           if (null != lisChoResPageEntity){
                // Reads only the message of the first question of the first detail. An empty
                // detail or questionInfo list throws, which discards the whole parsed entity.
                String message = lisChoResPageEntity.detail.get(0).questionInfo.get(0).message;
                 lisChoResPageEntity.lisChoTestWordEntities = wordTestJsonArray(message);
           }
            return lisChoResPageEntity;
        } catch (Exception e) {
            ListenReadConfig.logger.e("print_error:"+e.toString());
            return null;
        }
    }

    public LisWriRepResPageEntity lisWriRepResPageParser(ResponseEntity responseEntity) {
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            ListenReadConfig.logger.i("lisChoAnsResPageParser = "+jsonObject.toString());
            return JSON.parseObject(jsonObject.toString(), LisWriRepResPageEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.e("print_error:"+e.toString());
            return null;
        }
    }

    /**
     * Never returns null. The message must be a JSON array of objects, and each one gives an
     * entity with missing score read as 0 and missing word read as "". For example,
     * [{"word":"cat","score":80}] gives one entry, cat with score 80. If parsing fails partway,
     * the entries built before the failure are kept, and an unparsable message gives an empty
     * list.
     */
    public List<LisChoTestWordEntity> wordTestJsonArray(String message){
        List<LisChoTestWordEntity> lisChoTestWordEntities = new ArrayList<>();
        try {
            LisChoTestWordEntity lisChoTestWordEntity;
            JSONArray jsonArray = new JSONArray(message);
            for (int i = 0 ; i < jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                lisChoTestWordEntity = new LisChoTestWordEntity();
                lisChoTestWordEntity.score = obj.optInt("score");
                lisChoTestWordEntity.word = obj.optString("word");
                lisChoTestWordEntities.add(lisChoTestWordEntity);
            }
            return lisChoTestWordEntities;
        }catch (Exception e){
            return lisChoTestWordEntities;
        }
    }

    /**
     * The cast is outside the try. Parse errors return null without logging.
     */
    public ImproveMoreEntity lisReadImprMorePageParser(ResponseEntity responseEntity) {

        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            return JSON.parseObject(jsonObject.toString(), ImproveMoreEntity.class);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Same shape as listenChooseItemLockParser, except that parse errors are ignored silently.
     */
    public LisReadAnswerAgainEntity lisChoAnsResPageAnswerAgain (ResponseEntity responseEntity) {
        LisReadAnswerAgainEntity listReadItemRefmtMdl = null;
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            listReadItemRefmtMdl = JSON.parseObject(jsonObject.toString(), LisReadAnswerAgainEntity.class);
        } catch (Exception e) {
        }
        return listReadItemRefmtMdl;
    }

    /**
     * Maps submit replies onto the shared submit entity and returns null, without logging, if
     * mapping fails.
     */
    public CommonSubmitEntity answerOrReportingSubmit(ResponseEntity responseEntity) {

        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            return JSON.parseObject(jsonObject.toString(), CommonSubmitEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cast sits inside the try, so a bad cast is also logged as an error and returns null.
     */
    public AnswerResEntity lisAnswerAnsResPageParser(ResponseEntity responseEntity) {
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            ListenReadConfig.logger.i("lisChoAnsResPageParser = "+jsonObject.toString());
            return JSON.parseObject(jsonObject.toString(), AnswerResEntity.class);
        } catch (Exception e) {
            ListenReadConfig.logger.e("print_error:"+e.toString());
            return null;
        }
    }
}
