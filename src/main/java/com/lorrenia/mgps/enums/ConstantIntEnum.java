package com.lorrenia.mgps.enums;

import com.lorrenia.mgps.Util.StaticFinalNumberUtil;

/**
 * Plugin numbers (DownloadTask.plugin_num) and tag ids (TipBean.id) as numbers: MGAME marks an
 * Android game; the emulator plugins are numbered as their game classes (StaticFinalNumberUtil
 * CLASSIFY*: FBA the arcade class, and GBA the rom type UtilsMy.isRomNow plays); DATA and OBB are
 * the tags of an Android game that comes with a data or an obb package.
 */
public enum ConstantIntEnum {
    MGAME(46),
    FBA(StaticFinalNumberUtil.CLASSIFYJJ),
    FC(StaticFinalNumberUtil.CLASSIFYFC),
    GBA(StaticFinalNumberUtil.CLASSIFYGBA),
    PSP(StaticFinalNumberUtil.CLASSIFYPSP),
    MD(StaticFinalNumberUtil.CLASSIFYMD),
    PS(StaticFinalNumberUtil.CLASSIFYPS),
    DATA(47),
    OBB(48);

    private final int value;

    ConstantIntEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
