package com.evrirex.common.acc.inflate.parser;

/**
 * 一次布局预加载：布局 id 与要使用它的页面类
 */
public class InflateMetadata {
    private int layoutId;
    private Class<?> parserClz;

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public Class<?> getParserClz() {
        return parserClz;
    }

    public void setParserClz(Class<?> parserClz) {
        this.parserClz = parserClz;
    }

    @Override
    public String toString() {
        return "InflateMetadata{layoutId=" + layoutId + ", parserClz=" + parserClz + '}';
    }
}
