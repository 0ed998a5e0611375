package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.newreadtogether;

/**
 * Sizes of the read-together text: the characters and their pinyin, in dp (the explore record
 * page's sizes, as nothing else in the tree gives them).
 */
public class ReadTogConst {
    public static final float DEFAULT_TEXT_SIZE = 19f;
    public static final float DEFAULT_PY_TEXT_SIZE = 13f;
}
