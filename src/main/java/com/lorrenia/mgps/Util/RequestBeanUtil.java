package com.lorrenia.mgps.Util;

import android.content.Context;

import com.lorrenia.android.app.common.utils.SystemInfoUtils;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.RequestWarIndexArgs;

/**
 * The device facts that the app's requests carry.
 */
public class RequestBeanUtil {

    private static RequestBeanUtil instance;

    private final Context context;

    private RequestBeanUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RequestBeanUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RequestBeanUtil(context);
        }
        return instance;
    }

    /**
     * The device id the servers know this device by (sent as device_id).
     */
    public String getImei() {
        return SystemInfoUtils.getInstance(context).getDeviceId();
    }

    /**
     * The battle page's request (RpcClient.loadWarIndex): page pn.
     */
    public CommonRequestBean<RequestWarIndexArgs> loadWarIndexRequestBean(int pn) {
        RequestWarIndexArgs args = new RequestWarIndexArgs();
        args.setPn(pn);
        CommonRequestBean<RequestWarIndexArgs> request = new CommonRequestBean<RequestWarIndexArgs>();
        request.setArgs(args);
        return request;
    }
}
