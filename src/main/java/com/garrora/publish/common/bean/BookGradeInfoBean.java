/*
 * Holds grade and division lists plus interest tags, and converts chosen tags into an upload form.
 * Every nested class is a non-static inner class, so each instance is tied to one
 * BookGradeInfoBean. newInterestTagsUploadListBean creates the upload wrapper on this instance,
 * and InterestTags.getInterestTagsUpload copies key, name and value into an InterestTagsUpload
 * bound to the same enclosing bean. selectedInterestTags then joins the names held in tag_list
 * into one brace-wrapped string.
 */
package com.garrora.publish.common.bean;

import java.util.ArrayList;

public class BookGradeInfoBean {

        /**
         * sort_flag : 0
         * id : 1
         * name : 一年级上册
         * division_id : 1
         * division_name : 小学
         */

        public ArrayList<GradesBean> grades;


        /**
         * id : 1
         * name : 小学
         * sort_flag : 1
         */

        public ArrayList<DivisionsBean> divisions;

        /**
         * A second pair of lists with the same element types as grades and divisions; toString
         * does not print them.
         */
        public ArrayList<GradesBean> gradesJy;
        public ArrayList<DivisionsBean> divisionsJy;

        /**
         * key : 1
         * name : index
         * value : 1
         * desc : 1
         * division_id : 1
         * division_name : 1
         */

        public ArrayList<InterestTags> interestTags;

        /**
         * InterestTagsUploadListBean is an inner class and cannot be created without an enclosing
         * instance, so this factory builds one bound to this bean; its tag_list starts as null.
         */
        public InterestTagsUploadListBean newInterestTagsUploadListBean(){
            return new InterestTagsUploadListBean();
        }

        @Override
        public String toString() {
            return "BookGradeInfoBean{" +
                    "grades=" + grades +
                    ", divisions=" + divisions +
                    ", interestTags=" + interestTags +
                    '}';
        }

        public class InterestTagsUploadListBean{
            public ArrayList<InterestTagsUpload> tag_list;
            /**
             * Precondition: tag_list must be assigned first, because size() is called on it
             * directly; for names "art" and "math" the result is {"art","math"}, and an empty list
             * gives {}.
             */
            public String selectedInterestTags(){
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                for (int i = 0; i < tag_list.size(); i++) {
                    // Each name is wrapped in double quotes as it stands, with no escaping; a null
                    // name becomes the text "null" in quotes.
                    stringBuilder.append("\""+tag_list.get(i).name+"\",");
                }
                // drop the trailing comma, but never the opening brace
                if (tag_list.size() > 0) {
                    stringBuilder.replace(stringBuilder.length() - 1,stringBuilder.length(),"");
                }
                // The closing brace goes on after the trailing comma is removed, so a one-item
                // list reads {"art"} and not {"art",}.
                stringBuilder.append("}");
                return stringBuilder.toString();
            }
        }
        public class InterestTagsUpload{
            public int      key;
            public String   name;
            public String   value;

            /**
             * Package-private, so code outside this package gets instances through
             * InterestTags.getInterestTagsUpload rather than constructing them.
             */
            InterestTagsUpload(int key, String name, String value){
                this.key = key;
                this.name = name;
                this.value = value;
            }

            @Override
            public String toString() {
                return "InterestTagsUpload{" +
                        "key=" + key +
                        ", name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }

        public class InterestTags{
            public int  key;
            public String  name;
            public String  value;
            public String  desc;
            public int  division_id;
            public String  division_name;
            /**
             * Defaults to false; it is neither copied into InterestTagsUpload nor used by
             * selectedInterestTags.
             */
            public boolean is_select;

            /**
             * Copies only key, name and value; desc, division fields and is_select are dropped, so
             * the upload form carries three fields.
             */
            public InterestTagsUpload getInterestTagsUpload(){
                return new InterestTagsUpload(key, name, value);
            }

            @Override
            public String toString() {
                return "InterestTags{" +
                        "key=" + key +
                        ", name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        ", desc='" + desc + '\'' +
                        ", division_id=" + division_id +
                        ", division_name='" + division_name + '\'' +
                        ", is_select=" + is_select +
                        '}';
            }
        }

        public class DivisionsBean {
            /**
             * These fields are package-private and have no accessors, so only code in this package
             * can read them directly.
             */
            String sort_flag;
            int id;
            String name;

            @Override
            public String toString() {
                return "DivisionsBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", sort_flag='" + sort_flag + '\'' +
                        '}';
            }
        }

        public class GradesBean {
            public String id;
            public String name;
            /**
             * Defaults to false and is not included in toString.
             */
            public boolean isCheck;
            public int division_id;
            public String division_name;
            public int sort_flag;

            @Override
            public String toString() {
                return "GradesBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", division_id=" + division_id +
                        ", division_name='" + division_name + '\'' +
                        ", sort_flag=" + sort_flag +
                        '}';
            }
        }
}
