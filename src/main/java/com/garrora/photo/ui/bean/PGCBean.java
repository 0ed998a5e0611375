/*
 * Serializable response envelope with public fields: error_code, error_msg, server_time and
 * trace_id sit beside a data String and a list of QueryBean entries, each holding a query string,
 * its bindings and a time. The nested DataBean describes a question id with two author records,
 * one inside its pgc block, and TakePhotoRecognitionResult.Question refers to it.
 */
package com.garrora.photo.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PGCBean implements Serializable {

    /**
     * data is kept as a raw String; no code in this class turns it into a DataBean.
     */
    public String data;
    public int error_code;
    public String error_msg;
    public int server_time;
    public String trace_id;
    public List<QueryBean> query;


    public static class QueryBean implements Serializable {

        public List<String> bindings;
        public String query;
        public double time;

    }

    public static class DataBean implements Serializable{

        public String question_id;
        public PgcBean pgc;
        public AuthorBean author;

        public static class PgcBean implements Serializable {

            public String audio;
            public AuthorBeanX author;
            public List<String> images;

            public static class AuthorBeanX implements Serializable {

                public String avatar;
                public String real_name;
                public String university;

            }
        }

        public static class AuthorBean implements Serializable {

            public String avatar;
            public String real_name;
            public String university;

        }
    }
}
