package com.lorrenia.mgps.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.dto.FirstIntentData;

import org.springframework.util.Base64Utils;

public class MetaUtils {
    private static String qudao;

    /**
     * 读取 meta-data 中 Base64 编码的 CUSTOM_MADE_DATA
     *
     * @param context
     * @return
     */
    public static FirstIntentData getFirstIntentData(Context context) {
        // Any failure yields null. That includes absent meta-data, where getString on null throws
        // and is caught, as well as bad Base64 or unparsable JSON.
        FirstIntentData firstIntentData = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String custom_made_data = appInfo.metaData.getString(
                    "CUSTOM_MADE_DATA");
            if (StringUtils.isEmpty(custom_made_data)) {
                return null;
            }
            // Decoded bytes become text using the platform default charset.
            String dataJson = new String(Base64Utils.decode(custom_made_data));

            firstIntentData = JsonMapper.getInstance().fromJson(dataJson,
                    FirstIntentData.class);
        } catch (Exception e) {

        }
        return firstIntentData;
    }

    /**
     * The qd_code value is cached in a static after the first read, so later calls skip the
     * package manager. A missing package returns "-1" and is not cached.
     */
    public static String getAd(Context context) {
        String qd = "";
        if (qudao != null && !qudao.equals("")) {
            qd = qudao;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                // A missing qd_code (or no meta-data at all) is cached as "0".
                int code = appInfo.metaData == null ? 0 : appInfo.metaData.getInt("qd_code");
                qudao = code + "";
                qd = qudao;
            } catch (PackageManager.NameNotFoundException e) {
                qd = "-1";
                e.printStackTrace();
            }
        }
        return qd;
    }

}
