/*
 * Holds one recognition result as public strings, filled field by field after the no-argument
 * constructor; toString prints button_type, img_url and content but leaves out filePath.
 */
package com.garrora.publish.monkeybook.disney.fingerpage;

public class FingerPageRecognitionBean {
    public String button_type; // 按钮类型
    public String filePath;
    public String img_url; //图片地址
    public String content; //识别内容

    public FingerPageRecognitionBean(){

    }

    @Override
    public String toString() {
        return "FingerPageRecognitionBean{" +
                "button_type='" + button_type + '\'' +
                ", img_url='" + img_url + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
