/*
 * Shares a ShareBean through ShareSDK. shareUtil initialises the SDK and shows a dialog listing
 * the platforms. The tapped index picks both the platform name from PLATFORMS and the matching
 * link from the bean, and share sends the title, text, image and that link. The platform's
 * callbacks report the outcome as a toast posted to the main thread.
 */
package com.lorrenia.mgps.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.dto.ShareBean;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Sharing through ShareSDK.
 */
public class CommonUtil {

    /** The platforms in the order of R.array.share_platforms. */
    private static final String[] PLATFORMS = {QQ.NAME, QZone.NAME, Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};

    /**
     * Asks where to share (QQ, QQ zone, WeChat friend or moments, Weibo) and shares the bean's
     * title, text and image there with the bean's link for that platform; a toast tells how it
     * went.
     */
    public static void shareUtil(final Context context, final ShareBean shareBean) {
        // The SDK is initialised here, before share fetches any platform from it.
        ShareSDK.initSDK(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.share_title)
                .setItems(R.array.share_platforms, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index in R.array.share_platforms; that array, PLATFORMS
                        // and the urls array in share must keep the same order.
                        share(context, which, shareBean);
                    }
                })
                .show();
    }

    private static void share(final Context context, int which, ShareBean shareBean) {
        // Indexed by the same which as PLATFORMS: index 2 is the WeChat friend link, sent to
        // Wechat.NAME.
        String[] urls = {shareBean.getQqUrl(), shareBean.getqZoneShareUrl(), shareBean.getWechatFriendUrl(),
                shareBean.getWechatShareUrl(), shareBean.getWeiboShareUrl()};
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareBean.getTitle());
        params.setText(shareBean.getText());
        params.setImageUrl(shareBean.getImageUrl());
        params.setUrl(urls[which]);
        // The handler lets the toast be posted to the main looper from whatever thread the
        // platform callbacks run on.
        final Handler main = new Handler(Looper.getMainLooper());
        Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                toast(R.string.share_done);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                toast(R.string.share_failed);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast(R.string.share_cancelled);
            }

            private void toast(final int message) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(context).showToastSystem(context.getString(message));
                    }
                });
            }
        });
        // The outcome arrives later through the listener set above, not from this call.
        platform.share(params);
    }
}
