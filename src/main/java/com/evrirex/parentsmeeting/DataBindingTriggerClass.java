package com.evrirex.parentsmeeting;

/**
 * 占位类
 */
public class DataBindingTriggerClass {
}
