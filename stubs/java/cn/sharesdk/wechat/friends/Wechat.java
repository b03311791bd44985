/*
 * Stand-in for the ShareSDK social share and sign-in service: the WeChat platform, known by
 * its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
