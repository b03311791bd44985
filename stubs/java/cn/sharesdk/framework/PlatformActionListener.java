/*
 * ShareSDK's callback of a platform's action (cn.sharesdk.framework.PlatformActionListener); see
 * ShareSDK in this package.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
