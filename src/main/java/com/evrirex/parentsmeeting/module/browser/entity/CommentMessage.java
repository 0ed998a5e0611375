package com.evrirex.parentsmeeting.module.browser.entity;

/**
 * 网页评论输入框发出的一条评论（文字、语音地址、网页传来的 json 等），字段与 contentcommon 的同名类相同。
 */
public class CommentMessage extends com.evrirex.contentcommon.entity.CommentMessage {
}
