/*
 * Stand-in for the ShareSDK social share and sign-in service: what a platform's action (sign-in,
 * user profile) reports back.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
