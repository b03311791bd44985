/*
 * Stand-in for the ShareSDK social share and sign-in service (cn.sharesdk.*), which no registry
 * serves. The platforms' apps and servers are outside services and are not rebuilt: a platform
 * here signs no one in, and a share is taken as done (the listener hears onComplete off the main
 * thread, as from the real SDK) without reaching any platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The platform of this name (QQ.NAME, Wechat.NAME, ...), or null for an unknown one or before initSDK. */
    public static Platform getPlatform(String name) {
        if (context == null) {
            return null;
        }
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
