package com.calrarex.activity;

public final class R {
    public static final class drawable {
        public static final int baidu_ad_sponsor_back = 2130837852;
    }

    public static final class id {
        public static final int ad_root = 2131689484;
    }
}
