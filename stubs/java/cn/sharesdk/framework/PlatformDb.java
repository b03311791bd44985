/*
 * Stand-in for the ShareSDK social share and sign-in service: the user data a platform keeps
 * after a sign-in (none here, since the stand-in signs no one in).
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
