/*
 * Body for ShelApi.bookrackEdit: book union ids plus operate and status codes.
 */
package com.garrora.publish.course.bean;

public class BookEditPostBean {
    public String[] book_unionid;
    public int operate;
    public int status;
}
