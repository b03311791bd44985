package com.lorrenia.mgps.enums;

/**
 * Plugin numbers (DownloadTask.plugin_num) and tag ids (TipBean.id) as numbers: MGAME marks an
 * Android game.
 */
public enum ConstantIntEnum {
    MGAME(46);

    private final int value;

    ConstantIntEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
