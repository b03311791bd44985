/*
 * Stand-in for the ShareSDK social share and sign-in service: the QQ platform, known by
 * its name.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
