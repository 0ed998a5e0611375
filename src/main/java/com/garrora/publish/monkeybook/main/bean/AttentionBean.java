/*
 * Plain public-field holder: a report_url plus a list of Attention entries, each carrying display
 * fields and a nested list of Content items given by unionid and name.
 */
package com.garrora.publish.monkeybook.main.bean;

import java.util.ArrayList;

public class AttentionBean {


    public String report_url;
    public ArrayList<Attention> list;

    public static class Attention {
        public String image;
        public String type;
        public String category;
        public String name;
        public String content_unionid;
        public ArrayList<Content> content;

        public static class Content{
            public String unionid;
            public String name;
        }
    }
}
