/*
 * Holds one User built from a placeholder string; the User's from field is never set here and is
 * left for callers.
 */
package com.evrirex.contentcommon.comment.entity;

public class WriteCommentEntity {
    public User used;

    public WriteCommentEntity(String placeholder) {
        this.used = used;
        this.used = new User(placeholder);
    }

    public static class User {
        public String placeholder;
        public String from;

        public User(String placeholder) {
            this.placeholder = placeholder;
        }

    }
}
