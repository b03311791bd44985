/*
 * Converts byte counts to binary megabytes rounded to two places, or to kilobytes truncated toward
 * zero.
 */
package com.lorrenia.mgps.Util;

import android.util.Log;

import java.math.BigDecimal;

public class MathUtil {
    private static final String TAG = MathUtil.class.getSimpleName();

    /**
     * 将字节数转换为M（保留两位小数）
     */
    public static float byte2M(long size) {
        Log.d(TAG, "byte2M: size" + size);
        // 1572864 / 1024 / 1024 = 1.5; the float is rounded half-up to two places through
        // BigDecimal and returned as a float.
        float mSize = (float) (size / 1024.00 / 1024.00);
        return new BigDecimal(mSize).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 将字节数转换为K
     */
    public static int byte2K(long size) {
        Log.d(TAG, "byte2K: size" + size);
        // Integer division truncates, so 1536 gives 1.
        int mSize = (int) (size / 1024);
        return mSize;
    }

}
