/*
 * Stand-in for the ShareSDK social share and sign-in service: the Sina Weibo platform, known by
 * its name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
