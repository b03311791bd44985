/*
 * Stand-in for the ShareSDK social share and sign-in service: a platform (QQ, WeChat, Weibo) as
 * the sign-in callbacks hand it in, with its name and the user data it keeps (getDb()).
 */
package cn.sharesdk.framework;

public abstract class Platform {

    /** The action of fetching the signed-in user's profile. */
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();

    public PlatformDb getDb() {
        return db;
    }

    public abstract String getName();
}
