/*
 * Serializable recognition response: data holds a Recognition2 with the image id, a total, the
 * questions as a raw String and PGC content as a String plus an optional PGCBean object, beside
 * errorCode, msg and status. Question, PGCBean and Author are nested shapes for a single question
 * and its authors.
 */
package com.garrora.photo.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TakePhotoRecognitionResult implements Serializable {

    public Recognition2 data;

    public int errorCode;

    public String msg;

    public int status;

    public static class Recognition2 implements Serializable{
        public int total;
        public String image_id;
        public String questionArr;
        public String pgc;
        /**
         * Resolves to the nested TakePhotoRecognitionResult.PGCBean below, not to
         * com.garrora.photo.ui.bean.PGCBean.
         */
        public PGCBean pgcBean;
        /**
         * All three flags start false; they change only where other code writes these public
         * fields.
         */
        public boolean isContainPgc = false;
        public boolean isSinglePgc = false;
        public boolean isShowTab = false;
    }

    public static class Question implements Serializable{
        public String question_id;
        public String question;
        public String answer;
        private String imageId;

        public String hint;
        public Author author;
        public List<String> js;
        public List<String> css;
        public int helpState;
        public String bannerPath;
        public String bannerLink;
        public String source;
        /**
         * The full package name is needed here because inside this class the plain name PGCBean
         * means the nested PGCBean.
         */
        public com.garrora.photo.ui.bean.PGCBean.DataBean questionPgc;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }

    public static class PGCBean implements Serializable{
        public String audio;
        public Author author;
        public List<String> images;
    }

    public static class Author implements Serializable{
        public String avatar;
        public String real_name;
        public String university;
    }
}
