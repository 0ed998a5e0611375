package com.evrirex.parentsmeeting.modules.contentcenter.topic;

/**
 * One section of a topic page answer ("sectionList"); its items are collected into the page's item list.
 */
public class TopicSection {
}
