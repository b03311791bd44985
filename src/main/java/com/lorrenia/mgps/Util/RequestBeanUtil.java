package com.lorrenia.mgps.Util;

import android.content.Context;

import com.lorrenia.android.app.common.utils.SystemInfoUtils;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.GiftPackageArgs;
import com.lorrenia.mgps.dto.GiftPackageOperationArgs;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.GamePariseRequest;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.dto.RequestCommitArgs;
import com.lorrenia.mgps.dto.RequestWarIndexArgs;

/**
 * The device facts that the app's requests carry.
 */
public class RequestBeanUtil {

    private static RequestBeanUtil instance;

    private final Context context;

    private RequestBeanUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RequestBeanUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RequestBeanUtil(context);
        }
        return instance;
    }

    /**
     * The device id the servers know this device by (sent as device_id).
     */
    public String getImei() {
        return SystemInfoUtils.getInstance(context).getDeviceId();
    }

    /**
     * A page of the user's gift packages (pn from 1, pc a page), of one game or of all ("").
     */
    public CommonRequestBean<GiftPackageArgs> getGiftPackageRequestBean(int uid, int pn, int pc, String gameId) {
        GiftPackageArgs args = new GiftPackageArgs();
        args.setUid(uid);
        args.setPn(pn);
        args.setPc(pc);
        args.setGame_id(gameId);
        CommonRequestBean<GiftPackageArgs> bean = new CommonRequestBean<GiftPackageArgs>();
        bean.setArgs(args);
        return bean;
    }

    /**
     * Claiming a code of a gift package for the user.
     */
    public CommonRequestBean<GiftPackageOperationArgs> getGiftPackageOperationRequestBean(int uid, int giftPackageId,
                                                                                         String gameId) {
        GiftPackageOperationArgs args = new GiftPackageOperationArgs();
        args.setUid(uid);
        args.setGift_package_id(giftPackageId);
        args.setGift_package_game_id(gameId);
        CommonRequestBean<GiftPackageOperationArgs> bean = new CommonRequestBean<GiftPackageOperationArgs>();
        bean.setArgs(args);
        return bean;
    }

    /**
     * A game's detail (POST /game/gameinfo) for the user (uid 0 when signed out), with where it
     * was opened from.
     */
    public RecomRequestBean<RequestAppDetialArgs> getAppDetialBean(String gameId, int uid, ExtBean extBean) {
        RequestAppDetialArgs args = new RequestAppDetialArgs();
        args.setGame_id(gameId);
        args.setUid(uid);
        args.setExt(extBean);
        RecomRequestBean<RequestAppDetialArgs> bean = new RecomRequestBean<RequestAppDetialArgs>();
        bean.setArgs(args);
        return bean;
    }

    /**
     * A praise of a game's comment (POST /game/postpraise).
     */
    public CommonRequestBean<GamePariseRequest> getGameDetailParis(GamePariseRequest request) {
        CommonRequestBean<GamePariseRequest> bean = new CommonRequestBean<GamePariseRequest>();
        bean.setArgs(request);
        return bean;
    }

    /**
     * Page pn (size pc) of a game's comments (POST /game/replycommentlist); isHot {1} asks for the
     * hot ones only.
     */
    public CommonRequestBean<RequestCommitArgs> getGameCommentListRequestBean(int pn, int pc, int uid, String gameId, int[] isHot) {
        RequestCommitArgs args = new RequestCommitArgs();
        args.setPn(pn);
        args.setPc(pc);
        args.setUid(uid);
        args.setGame_id(gameId);
        args.setIs_hot(isHot);
        CommonRequestBean<RequestCommitArgs> bean = new CommonRequestBean<RequestCommitArgs>();
        bean.setArgs(args);
        return bean;
    }

    /**
     * The battle page's request (RpcClient.loadWarIndex): page pn.
     */
    public CommonRequestBean<RequestWarIndexArgs> loadWarIndexRequestBean(int pn) {
        RequestWarIndexArgs args = new RequestWarIndexArgs();
        args.setPn(pn);
        CommonRequestBean<RequestWarIndexArgs> request = new CommonRequestBean<RequestWarIndexArgs>();
        request.setArgs(args);
        return request;
    }
}
