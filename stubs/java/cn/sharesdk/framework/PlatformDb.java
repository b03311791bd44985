/*
 * Stand-in for ShareSDK's record of a platform's signed-in user (cn.sharesdk.framework.PlatformDb);
 * see ShareSDK in this package. No one signs in through the stand-in, so all are null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
