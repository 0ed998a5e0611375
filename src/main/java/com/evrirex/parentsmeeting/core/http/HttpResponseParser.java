/*
 * Turns the server's JSON replies into the app's entity objects. The static baseParser runs first
 * on the raw text: it separates success from failure and keeps the "data" member as an untyped
 * value inside a ResponseEntity. Each instance method then takes that entity, casts the data to
 * the shape its endpoint returns and fills entities from named keys. Several methods also write
 * into the current user's entity and login data through the ShareDataManager, so parsing changes
 * stored session state as a side effect. Most methods answer a parse failure by printing the stack
 * trace and returning null, so callers must check for null.
 */
package com.evrirex.parentsmeeting.core.http;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.CollectionEntity;
import com.evrirex.parentsmeeting.entity.DatumEntity;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.RoomEntity;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;
import com.evrirex.parentsmeeting.entity.VersionEntity;
import com.evrirex.parentsmeeting.xmppmanager.MessageParser;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.xesalib.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * baseParser is static and needs no instance; the instance methods need a non-null manager
 * wherever they read or update the current user.
 */
public class HttpResponseParser {

    /**
     * 可以加入房间的
     **/
    private static final String CANJOINROOM = "canJoinRoom";
    /**
     * 已经加入房间的
     **/
    private static final String JOINROOM = "joinRoom";
    /**
     * Source and sink for the current user's entity and login data; every method that touches the
     * user dereferences it.
     */
    private ShareDataManager shareDataManager;

    public ShareDataManager getShareDataManager() {
        return shareDataManager;
    }

    /**
     * Swapping the manager sends every later user-state read and write to the new one.
     */
    public void setShareDataManager(ShareDataManager shareDataManager) {
        this.shareDataManager = shareDataManager;
    }

    public HttpResponseParser(ShareDataManager shareDataManager) {
        this.shareDataManager = shareDataManager;

    }
    /**
     * 对服务返回的json串进行基本解析
     *
     * @param response
     * @return
     */
    protected static ResponseEntity baseParser(String response) {
        // The reply must be an object whose "result" member holds "status" and "data". A status of
        // 0 means failure, and data is read as the error text. Any other status, for example 1 or
        // 2, counts as success, and data is kept as whatever JSON value it is (object, array,
        // string or number) for the later parsers to cast. Malformed text or a missing key makes
        // the whole result null, so a null here means the reply could not be read, not that the
        // server refused.
        ResponseEntity responseEntity = new ResponseEntity();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response).getJSONObject("result");
            int status = jsonObject.getInt("status");
            if (status == 0) {
                responseEntity.setStatus(false);
                responseEntity.setErrorMsg(jsonObject.getString("data"));
            } else {
                responseEntity.setStatus(true);
                responseEntity.setJsonObject(jsonObject.get("data"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            responseEntity = null;
        }

        return responseEntity;
    }

    public Map<String, List<RoomEntity>> getRoomListParser(ResponseEntity responseEntity) {
        Map<String, List<RoomEntity>> roomMap = null;
        JSONObject jsonObject;

        try {
            // Data must be a JSON object holding both room arrays; if either array is missing, the
            // JSONException leaves the result null rather than a map with one list.
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            roomMap = putRoomList2Map(jsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return roomMap;
    }

    public MessageEntity uploadImgParser(ResponseEntity responseEntity) {

        MessageEntity messageEntity = null;
        JSONObject jsonObject;

        try {
            // Both the "big" and "small" URLs are required; if either is missing, the half-filled
            // entity is dropped and null is returned.
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            messageEntity = new MessageEntity();
            messageEntity.setBigResourceUrl(jsonObject.getString("big"));
            messageEntity.setSmallResourceUrl(jsonObject.getString("small"));
        } catch (JSONException e) {

            e.printStackTrace();
            messageEntity = null;
        }

        return messageEntity;
    }

    public MessageEntity uploadVoiceParser(ResponseEntity responseEntity) {
        MessageEntity messageEntity = null;

        try {
            // Here data is the voice URL as a plain string; because the catch takes any Exception,
            // data of another type makes the cast fail and the method return null.
            messageEntity = new MessageEntity();
            messageEntity.setSmallResourceUrl((String) responseEntity.getJsonObject());
        } catch (Exception e) {

            e.printStackTrace();
            messageEntity = null;
        }

        return messageEntity;
    }

    public MyUserInfoEntity registerParser(ResponseEntity responseEntity) {
        JSONObject jsonObject;
        MyUserInfoEntity myuserInfoEntity = null;
        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            // grade_tips is optional and, when present, is written into the manager's user entity;
            // either way that entity is what is returned, not a new object.
            if (jsonObject.has("grade_tips")) {
                int gradeTips = jsonObject.getInt("grade_tips");
                shareDataManager.getMyUserInfoEntity().setGradeTips(gradeTips);
            }
            myuserInfoEntity = shareDataManager.getMyUserInfoEntity();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myuserInfoEntity;
    }

    public UserInfoEntity userInfoEntityParser(ResponseEntity responseEntity) {
        // Builds a standalone UserInfoEntity for another user, unlike the methods that fill the
        // current user's entity; every key read with getString is required, so one missing field
        // turns the result into null.
        UserInfoEntity userInfo = new UserInfoEntity();
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            userInfo.setSex(jsonObject.getString("sex"));
            userInfo.setHeadImg(jsonObject.getString("himg"));
            userInfo.setNickName(jsonObject.getString("nickname"));
            //type 1:学生，其他：老师
            // 教师需要传递一些值
            String type = jsonObject.getString("type");
            userInfo.setType(type);

            userInfo.setCityName(jsonObject.getString("cityname"));
            userInfo.setAreaName(jsonObject.getString("areaname"));
            userInfo.setGradeName(jsonObject.getString("gradename"));
            userInfo.setExpnum(jsonObject.getString("expnum"));
            userInfo.setStulevel(jsonObject.getString("stulevel"));
            userInfo.setNextexp(jsonObject.getString("nextexp"));
            userInfo.setLevelname(jsonObject.getString("levelname"));
            // type must be numeric text; 1 selects the student branch and any other number the
            // teacher branch, for example "2" goes on to read bindstatus and abstract.
            int userType = Integer.parseInt(type);
            if (userType == 1) {
                //学生
                JSONArray jsonArray = jsonObject.getJSONArray("medal");
                // Students keep the medal array as serialized JSON text rather than as parsed
                // objects.
                userInfo.setMedal(jsonArray.toString());
            } else {
                //老师的一些数据
                // abstract和baseabstract字段
                // 学科：gradesubject  满意度 ：satisfied
                // 粉丝数：  fansnum
                int bindstatus = jsonObject.getInt("bindstatus");
                userInfo.setBindstatus(bindstatus);
                String abstracts = jsonObject.getString("abstract");
                userInfo.setAbstracts(abstracts);
                // Only a bindstatus of 1 brings the extra profile fields; any other value reads
                // "expert" instead and overwrites the levelname set above, so for these users
                // levelname ends up holding the expert text.
                if(bindstatus == 1){
                    String baseabstract = jsonObject.getString("baseabstract");
                    userInfo.setBaseabstract(baseabstract);
                    String gradesubject = jsonObject.getString("gradesubject");
                    userInfo.setGradesubject(gradesubject);
                    String satisfied = jsonObject.getString("satisfied");
                    userInfo.setSatisfied(satisfied);
                    String fansnum = jsonObject.getString("fansnum");
                    userInfo.setFansnum(fansnum);
                }else{
                    String expert = jsonObject.getString("expert");
                    userInfo.setLevelname(expert);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
            userInfo = null;
        }

        return userInfo;
    }

    public MyUserInfoEntity userInfoParser(ResponseEntity responseEntity) {
        MyUserInfoEntity myuserInfoEntity = null;
        JSONObject jsonObject;
        try {
            // Delegates to myUserInfoParser, so a successful parse also rewrites and saves the
            // user entity and may store new login data.
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            myuserInfoEntity = myUserInfoParser(jsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return myuserInfoEntity;

    }

    public VersionEntity checkUpdateParser(ResponseEntity responseEntity) {
        VersionEntity versionEntity = new VersionEntity();
        JSONObject jsonObject;

        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            // version_id is read as text and then parsed to an int, so it must hold decimal
            // digits, e.g. "23" gives 23; tip_status must be an integer.
            versionEntity.setVersionCode(Integer.parseInt(jsonObject.getString("version_id")));
            versionEntity.setVersionName(jsonObject.getString("version_name"));
            versionEntity.setInstruction(jsonObject.getString("instruction"));
            versionEntity.setDownLoadUrl(jsonObject.getString("apk_url"));
            versionEntity.setTipStatus(jsonObject.getInt("tip_status"));
        } catch (JSONException e) {
            e.printStackTrace();
            versionEntity = null;
        }
        return versionEntity;

    }

    /**
     * 获取离线消息
     *
     * @param responseEntity
     * @return
     */
    public List<Object> historyMessageParser(ResponseEntity responseEntity) {
        // The returned list has a fixed order that callers index into: element 0 is a map from
        // room key to that room's messages, element 1 the system messages, and element 2 the keys
        // of rooms in which a text message mentions the user. Any JSONException discards all three
        // and returns null.
        List<Object> list = null;
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            list = new ArrayList<Object>();

            // The mention marker uses the entity's current nickname; once myUserInfoParser has run
            // for a type 1 user, that nickname carries the appended role suffix, and the match
            // uses that full text.
            String myname = shareDataManager.getMyUserInfoEntity().getNickName();
            String msgStringMatchingValue = "@" + myname;

            Map<String, List<MessageEntity>> msgMap = new HashMap<String, List<MessageEntity>>();
            List<String> atList = new ArrayList<String>();
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONObject jsonObjectHistoryMsg = jsonObject.getJSONObject("historyMsg");
            // Each key of historyMsg is a room key whose array holds that room's offline records
            // as delimited strings.
            Iterator<?> ite = jsonObjectHistoryMsg.keys();

            while (ite.hasNext()) {
                String key = ite.next().toString();
                jsonArray = jsonObjectHistoryMsg.getJSONArray(key);
                // Empty room arrays are skipped, and a room whose messages are all the user's own
                // gets no map entry either, so an absent key means nothing to show.
                if (jsonArray.length() != 0) {
                    List<MessageEntity> entities = new ArrayList<MessageEntity>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // 房间ID<-.->用户名<-.->昵称<-.->头像地址<-.->消息ID<-.->...<-.->发送类型<-.->...<-.->消息内容
                        String retString = jsonArray.getString(i);
                        // String.split takes a regular expression, so the dot in this separator
                        // matches any single character. Fields are then read by position, and a
                        // record must carry at least nine fields because indexes up to 8 are read
                        // unguarded; only index 9 is checked.
                        String[] aString = retString.split("<-.->");

                        // 如果是自己发送的消息过滤掉
                        if (aString[1].equals(shareDataManager.getMyUserInfoEntity().getUsernameParser())) {
                            continue;
                        }

                        MessageEntity messageEntity = new MessageEntity();
                        messageEntity.setRoomId(aString[0]);
                        String teachername = aString[1];
                        // A sender name ending in "-web" loses those four characters, e.g.
                        // "t100-web" becomes "t100".
                        if(teachername.endsWith("-web")){
                            teachername = teachername.substring(0, teachername.length()-4);
                        }
                        messageEntity.setName(teachername);
                        // An optional tenth field is joined to the nickname with "<:>", so
                        // nickname "A" and field "B" give "A<:>B"; without it, only the defiltered
                        // nickname is stored.
                        if(aString.length>9 && !StringUtil.isEmpty(aString[9])){
                            messageEntity.setNickanme(MessageParser.defilter(aString[2])+"<:>"+aString[9]);
                        }else{
                            messageEntity.setNickanme(MessageParser.defilter(aString[2]));
                        }
                        messageEntity.setHeadImgUrl(aString[3]);
                        messageEntity.setReadType(1);
                        // Field 4 serves both as the message id and, parsed as a long, as the
                        // message time.
                        messageEntity.setMid(aString[4]);
                        long msgTime = 0;
                        try {
                            msgTime = Long.parseLong(aString[4]);
                            // When no last time is stored for the room, it starts at 1. The result
                            // of compareDateByLong decides whether the time label is shown
                            // (hideTime false) or hidden, and if the id is not a number or any
                            // step here throws, the time is hidden.
                            Long lastMsgTime = ChatData.lastMsgTimeMap.get(aString[0]);
                            if(lastMsgTime==null){
                                lastMsgTime = 1L;
                            }
                            if(TimeUtil.compareDateByLong(msgTime,lastMsgTime)){
                                messageEntity.setHideTime(false);
                            }else{
                                messageEntity.setHideTime(true);
                            }
                            messageEntity.setTime(TimeUtil.timeParser(msgTime));
                        } catch (Exception e) {
                            messageEntity.setHideTime(true);
                        }
                        // The room's last time is updated only when a time was parsed, so a
                        // non-numeric id leaves the previous value for the next record. The map is
                        // static and is not reset here, so this state carries over between calls.
                        if (msgTime != 0) {
                            ChatData.lastMsgTimeMap.put(aString[0], msgTime);
                        }

                        // Content types map to codes: text 1, img 2, group 4, voice 5, question 7.
                        // Any other type leaves the content type and content unset but still adds
                        // the message. Only text content is checked for the mention, and each room
                        // key enters atList at most once.
                        if ("text".equals(aString[6])) {
                            messageEntity.setMessageContentType(1);
                            messageEntity.setMessageContent(MessageParser.defilter(aString[8]));

                            if (!atList.contains(key)) {
                                if (messageEntity.getMessageContent().contains(msgStringMatchingValue)) {
                                    atList.add(key);
                                }
                            }
                        } else if ("img".equals(aString[6])) {
                            messageEntity.setMessageContentType(2);
                            // img content is a small URL and a big URL joined by "<:>"; both parts
                            // are required.
                            String[] imgs = aString[8].split("<:>");
                            messageEntity.setSmallResourceUrl(imgs[0]);
                            messageEntity.setBigResourceUrl(imgs[1]);
                        } else if ("group".equals(aString[6])) {
                            messageEntity.setMessageContentType(4);
                            messageEntity.setMessageContent(aString[8]);
                            // Group messages are the only ones set to read type 0; every other
                            // room message keeps the read type 1 set above.
                            messageEntity.setReadType(0);
                        } else if ("voice".equals(aString[6])) {
                            messageEntity.setMessageContentType(5);
                            // Voice content holds the URL and a second part kept as the message
                            // content, and the send type is set to 2.
                            String[] voices = aString[8].split("<:>");
                            messageEntity.setSmallResourceUrl(voices[0]);
                            messageEntity.setMessageContent(voices[1]);
                            messageEntity.setSendType(2);
                        } else if ("question".equals(aString[6])) {
                            messageEntity.setMessageContentType(7);
                            // Question content needs three "<:>" parts: big URL, small URL, then
                            // text.
                            String[] questions = aString[8].split("<:>");
                            messageEntity.setBigResourceUrl(questions[0]);
                            messageEntity.setSmallResourceUrl(questions[1]);
                            messageEntity.setMessageContent(questions[2]);
                        }

                        // Marked as received from others, in line with dropping the user's own
                        // messages above.
                        messageEntity.setComMsg(true);
                        entities.add(messageEntity);
                    }
                    if (entities.size() > 0) {
                        msgMap.put(key, entities);
                    }
                }
            }
            list.add(msgMap);

            //系统离线消息
            List<SystemMessageEntity> systemMessageEntities = new ArrayList<SystemMessageEntity>();
            JSONObject systemMsg = jsonObject.getJSONObject("systemMsg");
            // System messages are looked up under the current user's user name, so that array must
            // exist in systemMsg; otherwise the whole result becomes null, room messages included.
            JSONArray systemMsgJsonArray = systemMsg.getJSONArray(shareDataManager.getMyUserInfoEntity().getUserName());
            for (int j = 0; j < systemMsgJsonArray.length(); j++) {
                String systemRetString = systemMsgJsonArray.getString(j);
                // System records are split the same way, and only fields 0, 1, 2, 5 and 6 are
                // used, with field 5 parsed as a long time.
                String[] systemAString = systemRetString.split("<-.->");
                SystemMessageEntity systemMessageEntity = new SystemMessageEntity();
                systemMessageEntity.setName(systemAString[0]);
                systemMessageEntity.setHeadImgUrl(systemAString[1]);
                systemMessageEntity.setMid(systemAString[2]);
                try {
                    String time = TimeUtil.timeParser(Long.parseLong(systemAString[5]));
                    systemMessageEntity.setTime(time);
                } catch (NumberFormatException e) {
                    // A non-numeric time only leaves the time label unset; the message is still
                    // added.
                    e.printStackTrace();
                }
                systemMessageEntity.setMessageContent(MessageParser.defilter(systemAString[6]));
                // System messages get read type 2, which sets them apart from room messages (1)
                // and group messages (0).
                systemMessageEntity.setReadType(2);
                systemMessageEntities.add(systemMessageEntity);
            }
            list.add(systemMessageEntities);
            list.add(atList);
        } catch (JSONException e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    public Map<String, List<RoomEntity>> reloginParser(ResponseEntity responseEntity) {
        Map<String, List<RoomEntity>> roomMap = null;
        JSONObject jsonObject = null;
        JSONObject jsonObjectUserInfo = null;

        try {
            // User info is parsed and saved first, so if the room arrays turn out to be missing,
            // the user entity is already updated even though null is returned.
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            jsonObjectUserInfo = jsonObject.getJSONObject("userInfo");
            myUserInfoParser(jsonObjectUserInfo);
            roomMap = putRoomList2Map(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return roomMap;
    }

    public RoomEntity getRoomInfoByIdParser(ResponseEntity responseEntity) {
        RoomEntity room = null;
        JSONObject roomObject;
        try {
            roomObject = (JSONObject) responseEntity.getJsonObject();
            // Unlike roomParser, every field here is required, and a missing key gives null;
            // isNeedVerify counts any non-zero value as true, so 2 also means verification is
            // needed.
            room = new RoomEntity();
            room.setRoomId(roomObject.getString("roomId"));
            room.setName(roomObject.getString("name"));
            room.setRoomMember(roomObject.getString("roomMember"));
            room.setRoomIconUrl(roomObject.getString("roomIconUrl"));
            room.setRoomAdmin(roomObject.getString("roomAdmin"));
            room.setRoomIntroduction(roomObject.getString("roomIntroduction"));
            room.setSpeakState(roomObject.getInt("speakstate"));
            room.setNeedVerify(roomObject.getInt("isNeedVerify") != 0);
            room.setIsRoom(0);

        } catch (JSONException e) {

            e.printStackTrace();
            room = null;
        }

        return room;
    }

    public MyUserInfoEntity userInfoMedalParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = null;
        JSONArray jsonArrayMedal = null;
        JSONObject levelObject = null;
        String[] exps = null;
        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            jsonArrayMedal = jsonObject.getJSONArray("medal");

            levelObject = jsonObject.getJSONObject("level");
            // The experience array has a fixed layout: slot 0 is empty, then come level, level
            // name, current experience and next-level experience. stulevel and nextexp are read as
            // integers and turned back into text, so non-integer values fail the parse.
            exps = new String[5];
            exps[0] = "";
            int stu = levelObject.getInt("stulevel");

            exps[1] = stu + "";
            exps[2] = levelObject.getString("levelname");
            exps[3] = levelObject.getString("expnum");
            int nextExp = levelObject.getInt("nextexp");
            exps[4] = nextExp + "";
            // Every read comes before these two updates, so a failure earlier leaves both exps and
            // medals unchanged and returns null.
            shareDataManager.updateUserExps(exps);
            shareDataManager.updateUserMedal(jsonArrayMedal.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Returns the manager's user entity as it stands after the updates, not an object built
        // here.
        return shareDataManager.getMyUserInfoEntity();
    }

    public List<RoomNoticeEntity> roomNoticeParser(ResponseEntity responseEntity) {
        List<RoomNoticeEntity> notices = null;
        JSONArray jsonArray = null;
        JSONObject jsonObject = null;
        try {
            notices = new ArrayList<RoomNoticeEntity>();
            // Data must be a JSON array of objects, each with time and notice; an empty array
            // yields an empty list, and one bad element discards the whole list.
            jsonArray = (JSONArray) responseEntity.getJsonObject();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                RoomNoticeEntity notice = new RoomNoticeEntity();
                notice.setTime(jsonObject.getString("time"));
                notice.setNotice(jsonObject.getString("notice"));
                notices.add(notice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notices = null;
        }
        return notices;
    }

    public MyUserInfoEntity checkIsBind(ResponseEntity responseEntity) {
        // The cast runs before the try, so object data is expected. An isband value of 0 triggers
        // a full user-info parse of the same data; any other value returns null and leaves the
        // user untouched.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        MyUserInfoEntity userInfo = null;
        try {
            int isBind = jsonObject.getInt("isband");
            if (isBind == 0) {
                userInfo = userInfoParser(responseEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public MyUserInfoEntity bindQQAccount(ResponseEntity responseEntity) {
        // Binding replies have the user-info shape, so this reuses userInfoParser along with its
        // save side effects.
        return userInfoParser(responseEntity);
    }

    public MyUserInfoEntity bindReLogin(ResponseEntity responseEntity) {
        // Same delegation as bindQQAccount; on success the user entity is updated and saved.
        return userInfoParser(responseEntity);
    }

    private MyUserInfoEntity myUserInfoParser(JSONObject jsonObject) throws JSONException {
        // Fills the entity obtained from the manager field by field. A missing required key throws
        // before saveMyUserInfo at the end, so the user entity is saved only after every required
        // field has been read.
        MyUserInfoEntity myuserInfoEntity = shareDataManager.getMyUserInfoEntity();
        myuserInfoEntity.setNickName(jsonObject.getString("nickname"));
        // Captured before the role suffix may be appended below, so the original nickname keeps
        // the plain server value.
        myuserInfoEntity.setOriginalNickName(myuserInfoEntity.getNickName());
        myuserInfoEntity.setGradeName(jsonObject.getString("gradename"));
        // The city name is stored as the area name followed by the city name, with no separator.
        myuserInfoEntity.setCityName(jsonObject.getString("areaname") + jsonObject.getString("cityname"));
        myuserInfoEntity.setHeadImg(jsonObject.getString("himg"));
        myuserInfoEntity.setUserType(jsonObject.getInt("type"));
        myuserInfoEntity.setAreaCode(jsonObject.getString("area"));
        myuserInfoEntity.setCityCode(jsonObject.getString("city"));
        myuserInfoEntity.setGradeCode(jsonObject.getString("grade"));
        myuserInfoEntity.setExpnum(jsonObject.getString("expnum"));
        myuserInfoEntity.setNextexp(jsonObject.getString("nextexp"));
        myuserInfoEntity.setLevelname(jsonObject.getString("levelname"));
        myuserInfoEntity.setStulevel(jsonObject.getString("stulevel"));
        if (jsonObject.has("grade_tips")) {
            int gradeTips = jsonObject.getInt("grade_tips");
            myuserInfoEntity.setGradeTips(gradeTips);
        }
        if (jsonObject.has("enstuId")) {
            myuserInfoEntity.setEnstuId(jsonObject.getString("enstuId"));
        }

        // sid and username are optional and stored only when non-empty; they are saved through the
        // manager at once, before the user entity itself.
        if (jsonObject.has("sid") && !TextUtils.isEmpty(jsonObject.getString("sid"))) {
            String openfirePwd = jsonObject.getString("sid");
            shareDataManager.saveUserLoginInfo(openfirePwd);
        }

        if (jsonObject.has("username") && !TextUtils.isEmpty(jsonObject.getString("username"))) {
            String userName = jsonObject.getString("username");
            shareDataManager.saveUserLoginInfoByUsername(userName);
        }

        // The sex field holds a family-role code from 0 to 5, mapped to a display label; any other
        // code leaves the entity's previous sex value in place.
        String role = jsonObject.getString("sex");
        if ("0".equals(role)) {
            myuserInfoEntity.setSex("妈妈");
        } else if ("1".equals(role)) {
            myuserInfoEntity.setSex("爸爸");
        } else if ("2".equals(role)) {
            myuserInfoEntity.setSex("爷爷");
        } else if ("3".equals(role)) {
            myuserInfoEntity.setSex("奶奶");
        } else if ("4".equals(role)) {
            myuserInfoEntity.setSex("外公");
        } else if ("5".equals(role)) {
            myuserInfoEntity.setSex("外婆");
        }

        // Type 1 users get "的" and the role label appended to the nickname, e.g. nickname "Xiao"
        // with code 1 becomes "Xiao的爸爸"; other types keep the plain nickname and have levelname
        // replaced by the teacher label.
        if (myuserInfoEntity.getUserType() == 1) {
            myuserInfoEntity.setNickName(myuserInfoEntity.getNickName() + "的" + myuserInfoEntity.getSex());
        } else {
            myuserInfoEntity.setLevelname("老师");
        }

        shareDataManager.saveMyUserInfo(myuserInfoEntity);
        return myuserInfoEntity;
    }

    private Map<String, List<RoomEntity>> putRoomList2Map(JSONObject jsonObject) throws JSONException {
        // Both constants serve as JSON keys and as keys of the returned map, so callers look lists
        // up with the same strings; either array missing throws.
        Map<String, List<RoomEntity>> roomListMap = new HashMap<String, List<RoomEntity>>();
        roomListMap.put(JOINROOM, roomParser(jsonObject, JOINROOM));
        roomListMap.put(CANJOINROOM, roomParser(jsonObject, CANJOINROOM));

        return roomListMap;
    }

    private List<RoomEntity> roomParser(JSONObject jsonObject, String roomKey) throws JSONException {
        List<RoomEntity> roomList;
        roomList = new ArrayList<RoomEntity>();
        // Unlike the other parsers, each room field here is optional and skipped when absent, so a
        // room may carry only some fields; the array itself is required.
        JSONArray roomArray = jsonObject.getJSONArray(roomKey);

        for (int i = 0; i < roomArray.length(); i++) {
            JSONObject eachRoom = roomArray.getJSONObject(i);
            RoomEntity room = new RoomEntity();
            if (eachRoom.has("roomId")) {
                room.setRoomId(eachRoom.getString("roomId"));
            }
            if (eachRoom.has("name")) {
                room.setName(eachRoom.getString("name"));
            }
            if (eachRoom.has("roomMember")) {
                room.setRoomMember(eachRoom.getString("roomMember"));
            }

            if (eachRoom.has("roomIconUrl")) {
                room.setRoomIconUrl(eachRoom.getString("roomIconUrl"));
            }
            if (eachRoom.has("roomAdmin")) {
                room.setRoomAdmin(eachRoom.getString("roomAdmin"));
            }
            if (eachRoom.has("speakstate")) {
                room.setSpeakState(eachRoom.getInt("speakstate"));
            }

            if (eachRoom.has("roomIntroduction")) {
                room.setRoomIntroduction(eachRoom.getString("roomIntroduction"));
            }
            if (eachRoom.has("isNeedVerify")) {
                room.setNeedVerify(eachRoom.getInt("isNeedVerify") != 0);
            }
            // Rooms from the joined list are marked as already in, and only the room at index 0 of
            // each list is set to top here.
            room.setAlreadyIn(roomKey.equals(JOINROOM));
            room.setIsRoom(0);
            if (i == 0) {
                room.setTop(true);
            }

            if (eachRoom.has("notice")) {
                room.setRoomNotice(eachRoom.getString("notice"));
            }

            if (eachRoom.has("noticeTime")) {
                room.setRoomNoticeTime(eachRoom.getString("noticeTime"));
            }
            if (eachRoom.has("isclose")) {
                // Only an isclose of 1 closes notifications; any other value, e.g. 2, leaves them
                // open.
                room.setCloseNotification(eachRoom.getInt("isclose") == 1);
            }
            if (eachRoom.has("spaceId")) {
                room.setSpaceId(eachRoom.getString("spaceId"));
            }

            roomList.add(room);
        }

        return roomList;
    }

    public Integer spaceDatumNumParser(ResponseEntity responseEntity) {
        // Defaults to 0: data that is not an Integer fails the cast, which is caught, so the
        // method returns 0 rather than null.
        Integer datumNum = 0;
        try {
            datumNum = (Integer) responseEntity.getJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datumNum;
    }

    public List<DatumEntity> getDatumListParser(ResponseEntity responseEntity) {
        List<DatumEntity> datumEntityList = null;
        try {
            // The list is created before parsing and not reset in the catch, so any failure
            // returns the entries built so far, possibly none, and never null.
            datumEntityList = new ArrayList<DatumEntity>();
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONObject spaceInfoObj = jsonObject.getJSONObject("spaceInfo");
            JSONArray datumListArray = jsonObject.getJSONArray("datumList");
            for (int i = 0; i < datumListArray.length(); i++) {
                DatumEntity datumEntity = new DatumEntity();
                // The space-level fields from spaceInfo are copied into every datum entry, so each
                // entry stands on its own.
                datumEntity.setDatumSpaceName(spaceInfoObj.getString("space_name"));
                datumEntity.setDatumSourceId(spaceInfoObj.getString("source_id"));
                datumEntity.setDatumTeacherId(spaceInfoObj.getString("teacher_id"));
                datumEntity.setDatumSpaceCreateTime(spaceInfoObj.getString("create_time"));
                datumEntity.setDatumSpaceId(spaceInfoObj.getString("id"));
                datumEntity.setDatumNum(spaceInfoObj.getString("datum_num"));

                JSONObject datumListobj = datumListArray.getJSONObject(i);
                datumEntity.setDatumStuName(datumListobj.getString("stu_name"));
                datumEntity.setDatumStuId(datumListobj.getString("stu_id"));
                String type = datumListobj.getString("type");
                // An empty type leaves the datum type unset; non-numeric text fails parseInt and
                // ends the loop through the catch.
                if (!TextUtils.isEmpty(type)) {
                    datumEntity.setDatumType(Integer.parseInt(type));
                }
                datumEntity.setDatumTitle(datumListobj.getString("title"));
                datumEntity.setDatumSize(datumListobj.getString("size"));
                datumEntity.setDatumPath(datumListobj.getString("datum_path"));
                datumEntity.setDatumStatus(datumListobj.getString("status"));
                datumEntity.setDatumClickNum(datumListobj.getString("click_num"));
                datumEntity.setDatumCollectNum(datumListobj.getString("collect_num"));
                datumEntity.setDatumShareNum(datumListobj.getString("share_num"));
                // is_top and is_collect are inverted on the way in: a server value of 1 is stored
                // as 0 and any other value as 1, so is_top 0 becomes 1.
                datumEntity.setDatumIsTop(datumListobj.getInt("is_top") == 1 ? 0 : 1);
                datumEntity.setDatumCreateTime(datumListobj.getString("create_time"));
                datumEntity.setDatumId(datumListobj.getString("id"));
                datumEntity.setDatumTime(datumListobj.getString("time"));
                datumEntity.setDatumNickname(datumListobj.getString("nickname"));
                datumEntity.setDatumIsCollect(datumListobj.getInt("is_collect") == 1 ? 0 : 1);
                datumEntityList.add(datumEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datumEntityList;
    }

    public CollectionEntity collectParser(ResponseEntity responseEntity) {
        CollectionEntity collectionEntity = null;
        try {
            // The cast runs before the entity exists, so wrongly typed data returns null. After
            // that, every key is optional, and a failure midway returns the entity filled so far.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            collectionEntity = new CollectionEntity();
            if (jsonObject.has("collect_type")) {
                collectionEntity.setCollectionType(jsonObject.getInt("collect_type"));
            }
            if (jsonObject.has("stu_name")) {
                collectionEntity.setCollectionStuName(jsonObject.getString("stu_name"));
            }
            if (jsonObject.has("datum_id")) {
                collectionEntity.setCollectionDatumId(jsonObject.getString("datum_id"));
            }
            if (jsonObject.has("url_path")) {
                collectionEntity.setCollectionUrl(jsonObject.getString("url_path"));
            }
            if (jsonObject.has("rid")) {
                collectionEntity.setCollectionRoomId(jsonObject.getString("rid"));
            }
            if (jsonObject.has("content")) {
                collectionEntity.setCollectionTitle(jsonObject.getString("content"));
            }
            if (jsonObject.has("time")) {
                collectionEntity.setCollectionTime(jsonObject.getLong("time"));
            }
            if (jsonObject.has("id")) {
                collectionEntity.setCollectionId(jsonObject.getString("id"));
            }
            if (jsonObject.has("roomname")) {
                collectionEntity.setCollectionRoomName(jsonObject.getString("roomname"));
            }
            if (jsonObject.has("size")) {
                collectionEntity.setCollectionSize(jsonObject.getString("size"));
            }
            if (jsonObject.has("publish_himg")) {
                collectionEntity.setCollectionAuthorHeadImg(jsonObject.getString("publish_himg"));
            }
            if (jsonObject.has("publish_name")) {
                collectionEntity.setCollectionAuthor(jsonObject.getString("publish_name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return collectionEntity;
    }

    public String cancleCollectParser(ResponseEntity responseEntity) {
        String result = "";
        try {
            // If data is not a string, the cast fails and the fixed failure text is returned
            // instead; the empty string is only the starting value.
            result = (String) responseEntity.getJsonObject();
        } catch (Exception e) {
            result = "取消收藏失败";
            e.printStackTrace();
        }
        return result;
    }

    public List<CollectionEntity> collectListParser(ResponseEntity responseEntity) {
        // Each element must be a JSON object whose keys are all optional, as in collectParser. An
        // empty array gives an empty list, while any failure, including data that is not an array,
        // returns null.
        List<CollectionEntity> collectionEntityList = new ArrayList<CollectionEntity>();
        try {
            JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();
            for (int i = 0; i < jsonArray.length(); i++) {
                CollectionEntity collectionEntity = new CollectionEntity();
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject.has("collect_type")) {
                    collectionEntity.setCollectionType(jsonObject.getInt("collect_type"));
                }
                if (jsonObject.has("stu_name")) {
                    collectionEntity.setCollectionStuName(jsonObject.getString("stu_name"));
                }
                if (jsonObject.has("datum_id")) {
                    collectionEntity.setCollectionDatumId(jsonObject.getString("datum_id"));
                }
                if (jsonObject.has("url_path")) {
                    collectionEntity.setCollectionUrl(jsonObject.getString("url_path"));
                }
                if (jsonObject.has("rid")) {
                    collectionEntity.setCollectionRoomId(jsonObject.getString("rid"));
                }
                if (jsonObject.has("content")) {
                    collectionEntity.setCollectionTitle(jsonObject.getString("content"));
                }
                if (jsonObject.has("time")) {
                    collectionEntity.setCollectionTime(jsonObject.getLong("time"));
                }
                if (jsonObject.has("id")) {
                    collectionEntity.setCollectionId(jsonObject.getString("id"));
                }
                if (jsonObject.has("roomname")) {
                    collectionEntity.setCollectionRoomName(jsonObject.getString("roomname"));
                }
                if (jsonObject.has("size")) {
                    collectionEntity.setCollectionSize(jsonObject.getString("size"));
                }
                if (jsonObject.has("publish_himg")) {
                    collectionEntity.setCollectionAuthorHeadImg(jsonObject.getString("publish_himg"));
                }
                if (jsonObject.has("publish_name")) {
                    collectionEntity.setCollectionAuthor(jsonObject.getString("publish_name"));
                }
                collectionEntityList.add(collectionEntity);
            }
        } catch (Exception e) {
            collectionEntityList = null;
            e.printStackTrace();
        }
        return collectionEntityList;
    }
}
