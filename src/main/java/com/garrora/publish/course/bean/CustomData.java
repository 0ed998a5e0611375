/*
 * Holds summary counts of a correction, mostly as strings, plus the ids of added wrong questions
 * and an int count.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class CustomData implements Serializable{
    public String correct_num;
    public String correct_rate;
    public String ques_num;
    public String wrong_num;
    public String[] add_wrong_questions;
    public int wrong_book_num;
}
