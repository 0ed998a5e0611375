/*
 * Gson model of a chat script. Each chat entry has a context string and render blocks, and a
 * render block may carry buttons with colors, text, jump and submit values. Every level is
 * Serializable, so the whole tree can be serialized together.
 */
package com.garrora.publish.course.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AITeacherTalkBean implements Serializable {
    public List<ChatBean> chat;

    public static class ChatBean implements Serializable {
        public String context;
        public List<Render> render;

        public static class Render implements Serializable {
            public String btn_type;
            public List<Button> button;
            public String key;
            /**
             * The JSON key is text, read into textString.
             */
            @SerializedName("text")
            public String textString;
            public String type;

            public static class Button implements Serializable {
                public String bg_color;
                public String font_color;
                public String jump;
                public String submit;
                public String text;
                public String type;
            }
        }
    }
}
