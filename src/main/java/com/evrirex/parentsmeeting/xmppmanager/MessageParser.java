package com.evrirex.parentsmeeting.xmppmanager;

import android.util.Xml;

import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The body of a chat message, an XML element with the fields of the HTTP history's messages:
 * {@code <message><nickname/><headimg/><time/><type/><content/><grouptype/><addition/></message>}.
 * The time (milliseconds) is also the message id. Types are those of the history: text, img
 * (content "small<:>big"), group (passed through, with its grouptype and addition), voice (content
 * "url<:>length"), notice, question (content "big<:>small<:>text"); a system message (headline)
 * has a name and the types system, ban, unban, pass, kick, remove.
 */
public class MessageParser {
    private final ShareDataManager shareDataManager;

    public MessageParser(ShareDataManager shareDataManager) {
        this.shareDataManager = shareDataManager;
    }

    /** XML's escaped characters written back (the history's text is sent escaped). */
    public static String defilter(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    private static String filter(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /** The fields of a body, null when it is not such an element. */
    private static Map<String, String> readFields(String xml) {
        Map<String, String> fields = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.next();
            if (event != XmlPullParser.START_TAG || !"message".equals(parser.getName())) {
                return null;
            }
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    fields.put(parser.getName(), parser.nextText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fields;
    }

    private String toXml(String type, String content) {
        MyUserInfoEntity myInfo = shareDataManager.getMyUserInfoEntity();
        return "<message><nickname>" + filter(myInfo.getNickName()) + "</nickname><headimg>"
                + filter(myInfo.getHeadImg()) + "</headimg><time>" + System.currentTimeMillis() + "</time><type>"
                + type + "</type><content>" + filter(content) + "</content></message>";
    }

    public String textMessageToXml(String text) {
        return toXml("text", text);
    }

    public String imgMessageToXml(String smallUrl, String bigUrl) {
        return toXml("img", smallUrl + "<:>" + bigUrl);
    }

    public String voiceMessageToXml(String url, String length) {
        return toXml("voice", url + "<:>" + length);
    }

    /**
     * A room's message from its sender (userName; a "-web" suffix is the same user on the web), null
     * when the body can't be read.
     */
    public MessageEntity xmlToMessageEntity(String xml, String roomId, String userName) {
        Map<String, String> fields = readFields(xml);
        if (fields == null) {
            return null;
        }
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setRoomId(roomId);
        String name = userName;
        if (name.endsWith("-web")) {
            name = name.substring(0, name.length() - 4);
        }
        messageEntity.setName(name);
        messageEntity.setNickanme(fields.get("nickname"));
        messageEntity.setHeadImgUrl(fields.get("headimg"));
        messageEntity.setMid(fields.get("time"));
        messageEntity.setTime(fields.get("time"));
        String type = fields.get("type");
        String content = fields.get("content") == null ? "" : fields.get("content");
        if ("text".equals(type)) {
            messageEntity.setMessageContentType(1);
            messageEntity.setMessageContent(content);
        } else if ("img".equals(type)) {
            String[] imgs = content.split("<:>");
            messageEntity.setMessageContentType(2);
            messageEntity.setSmallResourceUrl(imgs[0]);
            messageEntity.setBigResourceUrl(imgs.length > 1 ? imgs[1] : imgs[0]);
        } else if ("group".equals(type)) {
            messageEntity.setMessageContentType(4);
            messageEntity.setMessageContent(content);
            messageEntity.setGroupType(fields.get("grouptype"));
            messageEntity.setAddition(fields.get("addition"));
        } else if ("voice".equals(type)) {
            String[] voices = content.split("<:>");
            messageEntity.setMessageContentType(5);
            messageEntity.setSmallResourceUrl(voices[0]);
            messageEntity.setMessageContent(voices.length > 1 ? voices[1] : "");
            messageEntity.setSendType(2);
        } else if ("notice".equals(type)) {
            messageEntity.setMessageContentType(6);
            messageEntity.setMessageContent(content);
        } else if ("question".equals(type)) {
            String[] questions = content.split("<:>");
            if (questions.length < 3) {
                return null;
            }
            messageEntity.setMessageContentType(7);
            messageEntity.setBigResourceUrl(questions[0]);
            messageEntity.setSmallResourceUrl(questions[1]);
            messageEntity.setMessageContent(questions[2]);
        } else {
            return null;
        }
        return messageEntity;
    }

    /** A system message, null when the body can't be read. */
    public SystemMessageEntity xmlToSystemMessageEntity(String xml) {
        Map<String, String> fields = readFields(xml);
        if (fields == null) {
            return null;
        }
        int contentType;
        String type = fields.get("type");
        if ("system".equals(type)) {
            contentType = SystemMessageEntity.SystemMessageContentType.SYSTEM;
        } else if ("ban".equals(type)) {
            contentType = SystemMessageEntity.SystemMessageContentType.BAN;
        } else if ("unban".equals(type)) {
            contentType = SystemMessageEntity.SystemMessageContentType.UNBAN;
        } else if ("pass".equals(type)) {
            contentType = SystemMessageEntity.SystemMessageContentType.PASS;
        } else if ("kick".equals(type)) {
            contentType = SystemMessageEntity.SystemMessageContentType.KICK;
        } else if ("remove".equals(type)) {
            contentType = SystemMessageEntity.SystemMessageContentType.REMOVE;
        } else {
            return null;
        }
        SystemMessageEntity messageEntity = new SystemMessageEntity();
        messageEntity.setMessageContentType(contentType);
        messageEntity.setName(fields.get("name"));
        messageEntity.setHeadImgUrl(fields.get("headimg"));
        messageEntity.setMid(fields.get("time"));
        messageEntity.setMessageContent(fields.get("content"));
        messageEntity.setRoomId("-1");
        return messageEntity;
    }
}
