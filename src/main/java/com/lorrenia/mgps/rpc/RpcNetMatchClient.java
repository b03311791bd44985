/*
 * Declares the battle and game-world REST client. AndroidAnnotations generates its implementation,
 * turning each annotated method into an HTTP call against fightRootUrl and decoding the JSON reply
 * into the declared bean. Account and login calls return AccountResultMainBean, while game-world,
 * net-battle, lobby and cloud-backup calls mostly return GameWorldResponse. @Post methods send
 * their LinkedMultiValueMap as a form body, and @Get methods fill query placeholders from their
 * arguments. Each request goes through the interceptor and request factory named in @Rest.
 */
package com.lorrenia.mgps.rpc;

import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountTokenSuccess;
import com.lorrenia.mgps.dto.AccountresultData;
import com.lorrenia.mgps.dto.ArchiveRecordBean;
import com.lorrenia.mgps.dto.ArenaGameInfo;
import com.lorrenia.mgps.dto.ArenaLobbyPlayCheck;
import com.lorrenia.mgps.dto.ArenaSelectServer;
import com.lorrenia.mgps.dto.ArenaWelcomeLobby;
import com.lorrenia.mgps.dto.BattleStatus;
import com.lorrenia.mgps.dto.CloudCreateInfo;
import com.lorrenia.mgps.dto.CloudList;
import com.lorrenia.mgps.dto.CloudStatus;
import com.lorrenia.mgps.dto.CreateArchiveRecordBean;
import com.lorrenia.mgps.dto.GameDataBean;
import com.lorrenia.mgps.dto.GameWorldGlobalData;
import com.lorrenia.mgps.dto.GameWorldRealTimeWorshipBean;
import com.lorrenia.mgps.dto.GameWorldResponse;
import com.lorrenia.mgps.dto.GameWorldTrophy;
import com.lorrenia.mgps.dto.GameWorldUserInfoWrap;
import com.lorrenia.mgps.dto.GameWorldWorship;
import com.lorrenia.mgps.dto.GameworldFightRecoderResultBean;
import com.lorrenia.mgps.dto.GradeListData;
import com.lorrenia.mgps.dto.GradeRankListData;
import com.lorrenia.mgps.dto.InWorldDataBean;
import com.lorrenia.mgps.dto.InvitationPassBean;
import com.lorrenia.mgps.dto.Message;
import com.lorrenia.mgps.dto.NetBattleGetMatchAvailableServerBean;
import com.lorrenia.mgps.dto.NetBattleInviteBean;
import com.lorrenia.mgps.dto.NetBattleOnlineCount;
import com.lorrenia.mgps.dto.NetBattleStartBattleBean;
import com.lorrenia.mgps.dto.NetBattleUserInfoResultBean;
import com.lorrenia.mgps.dto.NetGetBattleUdpPortBean;
import com.lorrenia.mgps.dto.NewGameDataBean;
import com.lorrenia.mgps.dto.PspBattleServer;
import com.lorrenia.mgps.dto.WelcomeInDataBean;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The form converter writes LinkedMultiValueMap<String, String> bodies as
 * application/x-www-form-urlencoded, and the Jackson-based converter reads JSON replies into the
 * generic beans. rootUrl must be a compile-time constant, which is why it refers to
 * RpcConstant.fightRootUrl.
 */
@Rest(
        rootUrl = RpcConstant.fightRootUrl,
        converters = {FormHttpMessageConverter.class,
                MyMappingJacksonHttpMessageConverter.class},
        interceptors = {HttpBasicAuthenticatorInterceptor3.class},
        requestFactory = RPCRequestFactory.class)
public interface RpcNetMatchClient extends RestClientErrorHandling, RestClientHeaders {
    // The generated client builds its own RestTemplate and configures it with the converters,
    // interceptor and request factory above. A template passed in here replaces that one, so it
    // needs the same setup for the methods below to keep working.
    public void setRestTemplate(RestTemplate restTemplate);

    // Returns the template in use, so callers can adjust it, for example by adding interceptors,
    // without replacing it.
    public RestTemplate getRestTemplate();

    // Account posts come back as AccountResultMainBean. Login and register wrap AccountBean inside
    // AccountresultData, while token and modify calls carry AccountTokenSuccess. Map keys are sent
    // unchanged as form field names, so they must match the names the server reads.
    @Post("v14/user/login")
    AccountResultMainBean<AccountresultData<AccountBean>> getLogin(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/login/third_way_login")
    AccountResultMainBean<AccountresultData<AccountBean>> getLoginByThirdWay(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/login/chk_token")
    AccountResultMainBean<AccountTokenSuccess> getCheckToken(LinkedMultiValueMap<String, String> map);

    // Returns AccountBean directly under AccountResultMainBean, without the AccountresultData
    // layer that login and register use.
    @Post("v14/user/info")
    AccountResultMainBean<AccountBean> getUserInfo(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/register")
    AccountResultMainBean<AccountresultData<AccountBean>> getRegister(LinkedMultiValueMap<String, String> map);

    // Uses the same response shape as getRegister.
    @Post("v14/user/register/third_way_register")
    AccountResultMainBean<AccountresultData<AccountBean>> reginByThirdWay(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/modify/modify_user_info")
    AccountResultMainBean<AccountTokenSuccess> getChangeUserInfo(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/logout")
    AccountResultMainBean<AccountTokenSuccess> loginOut(LinkedMultiValueMap<String, String> map);

    // Sending, checking and recovering by mobile code are separate posts. The client holds nothing
    // between them, so each request must carry all of its fields itself.
    @Post("v14/user/send/send_mobile_code")
    AccountResultMainBean<AccountTokenSuccess> getSendMMSCode(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/modify/find_mobile_pass")
    AccountResultMainBean<AccountTokenSuccess> getMMSGetBack(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/send/chk_mobile_code")
    AccountResultMainBean<AccountTokenSuccess> checkMMSCode(LinkedMultiValueMap<String, String> map);

    // Unlike the other v14/user calls, this one decodes through GameWorldResponse with a raw
    // AccountResultMainBean as payload. The account result therefore sits one level deeper, and
    // its type argument is unchecked.
    @Post("v14/user/login/chk_token_expired")
    GameWorldResponse<AccountResultMainBean> getTokenTimeOutMessage(LinkedMultiValueMap<String, String> map);

    @Post("v14/message/info")
    GameWorldResponse<Message> getMessage(LinkedMultiValueMap<String, String> map);

    @Post("v14/gameworld/create_archive_record")
    GameWorldResponse<CreateArchiveRecordBean> createArchiveRecord(LinkedMultiValueMap<String, String> map);

    @Get("v14/gameworld/get_all_archive_record?game_id={gameId}&uid={uid}&token={token}")
    GameWorldResponse<ArchiveRecordBean> getAllArchiveRecord(String gameId, int uid, String token);

    // Shares CreateArchiveRecordBean as its response type with createArchiveRecord.
    @Post("v14/gameworld/delete_archive_record")
    GameWorldResponse<CreateArchiveRecordBean> deleteArchiveRecord(LinkedMultiValueMap<String, String> map);

    // game_id is a long here but a String in other calls. Either way the value becomes text in the
    // URL, so 12L and "12" produce the same query.
    @Get("v14/gameworld/grade_list?game_id={game_id}")
    GameWorldResponse<GradeListData> getGameWorldGradeList(long game_id);

    /**
     * 获取段位排行榜列表
     *
     * @param game_id
     * @param start_rank
     * @param grade_number
     * @param rank_cond
     * @param limit
     * @return
     */
    @Get("v14/gameworld/get_grade_rank_list?game_id={game_id}&start_rank={start_rank}&grade_number={grade_number}&rank_cond={rank_cond}&limit={limit}")
    GameWorldResponse<GradeRankListData> getGameWorldGradeRankList(long game_id, int start_rank, int grade_number, String rank_cond, int limit);

    /**
     * 获取游戏奖杯列表, 所有玩家的奖杯排名
     *
     * @param gameId
     * @param limit
     * @return
     */
    @Get("v14/gameworld/trophy_list?game_id={gameId}&limit={limit}")
    GameWorldResponse<List<GameWorldTrophy>> getGameWorldTrophyList(long gameId, int limit);

    /**
     * 获取游戏玩家详细信息
     *
     * @param gameId
     * @param uid   :请求玩家的uid
     * @param s_uid : 请求目标的uid
     * @return
     */
    @Get("v14/gameworld/user_info?game_id={gameId}&uid={uid}&s_uid={s_uid}")
    GameWorldResponse<GameWorldUserInfoWrap> getGameWorldUserInfo(long gameId, int uid, int s_uid);

    /**
     * 获取全局信息
     *
     * @param gameId
     * @return
     */
    @Get("v14/gameworld/global_data?game_id={gameId}")
    GameWorldResponse<GameWorldGlobalData> getGlobalData(long gameId);

    /**
     * 检查是否已经进入游戏世界
     *
     * @param gameId
     * @param uid
     * @param token
     * @param role_name
     * @return
     */
    @Get("v14/gameworld/welcome_in?game_id={gameId}&uid={uid}&token={token}&role_name={role_name}")
    GameWorldResponse<WelcomeInDataBean> welcomeIn(String gameId, int uid, String token, String role_name);


    /**
     * 获取开始对战后的联网信息
     * 拿到对方用户信息、和通信socketip地址列表
     *
     * @param uid
     * @param token
     * @param gameId
     * @return
     */
    @Get("netbattle/start_battle_new?uid={uid}&token={token}&game_id={gameId}")
    GameWorldResponse<NetBattleStartBattleBean> startBattleInfo(int uid, String token, String gameId);


    /**
     * 获取用户的没有排行榜数据的游戏存档
     *
     * @param gameId
     * @param uid
     * @param token
     * @return
     */
    @Get("v15/netbattle/welcome_in?game_id={gameId}&uid={uid}&token={token}")
    GameWorldResponse<NewGameDataBean> netBattleWelcomeIn(String gameId, int uid, String token);

    // Posts to a v14 gameworld path but decodes into NewGameDataBean, the same payload that the
    // v15 GET netBattleWelcomeIn returns.
    @Post("v14/gameworld/new_game_data")
    GameWorldResponse<NewGameDataBean> newGameData(LinkedMultiValueMap<String, String> map);

    /**
     * 获取游戏世界游戏基本信息以及玩家是否进入游戏的信息
     *
     * @param map
     * @return
     */
    @Post("v14/gameworld/in_world")
    GameWorldResponse<InWorldDataBean> gameWorldInWorld(LinkedMultiValueMap<String, String> map);

    // The three message/read posts all decode into GameDataBean and differ only in path.
    @Post("v14/message/read")
    GameWorldResponse<GameDataBean> messageRead(LinkedMultiValueMap<String, String> map);

    //签到跳灵
    @Post("v14/message/read/money")
    GameWorldResponse<GameDataBean> messageReadMoney(LinkedMultiValueMap<String, String> map);

    //签到跳灵总额
    @Post("v14/message/read/message_count")
    GameWorldResponse<GameDataBean> messageCount(LinkedMultiValueMap<String, String> map);

    // Uses a v15 netbattle path, separate from the v14 gameworld user_info call. It takes a String
    // gameId and a token, which getGameWorldUserInfo does not.
    @Get("v15/netbattle/user_info?game_id={gameId}&uid={uid}&token={token}")
    GameWorldResponse<GameworldFightRecoderResultBean> getGameWorldFightRecoderUserInfo(String gameId, int uid, String token);

    /**
     * 拿到game邀请正在游戏的用户的socketip地址列表
     * 拿到对方的信息
     *
     * @param gameId
     * @param tuid   对手战的uid
     * @param uid    当前玩家uid或者说是自己的uid
     * @param token
     * @return
     */
    @Get("netbattle/invite_user_info?game_id={gameId}&tuid={tuid}&uid={uid}&token={token}")
    GameWorldResponse<NetBattleUserInfoResultBean> getInviteNetBattleUserInfo(String gameId, int tuid, int uid, String token);


    /**
     * 拿到game正在对战的用户的socketip地址列表
     * 拿到对方的信息
     *
     * @param gameId
     * @param tuid   对手战的uid
     * @param uid    当前玩家uid或者说是自己的uid
     * @param token
     * @return
     */
    @Get("netbattle/simple_user_info?game_id={gameId}&tuid={tuid}&uid={uid}&token={token}")
    GameWorldResponse<NetBattleUserInfoResultBean> getNetBattleUserInfo(String gameId, int tuid, int uid, String token);

    /**
     * 拿到game正在对战的用户的socketip地址列表
     * 拿到对方的信息
     *
     * @param gameId
     * @param tuid   对手战的uid
     * @param uid    当前玩家uid或者说是自己的uid
     * @param token
     * @return
     */
    @Get("netbattle/user_info_main?game_id={gameId}&tuid={tuid}&uid={uid}&token={token}")
    GameWorldResponse<NetBattleUserInfoResultBean> getUserInfoMain(String gameId, int tuid, int uid, String token);


    /**
     * 获取WS心跳包udp端口
     *
     * @param gameId
     * @return
     */
    @Get("netbattle/get_udp_test_server?game_id={gameId}")
    GameWorldResponse<NetGetBattleUdpPortBean> testUdp(String gameId);

    /**
     * Android网络  获取网络在线人数
     *
     * @param gameId
     * @return
     */
    @Get("netbattle/get_online_count?game_id={gameId}")
    GameWorldResponse<NetBattleOnlineCount> getNetBattleOnlineCount(String gameId);

    /**
     * 发出邀请,生成一个roomid
     *
     * @param uid
     * @param token
     * @param gameId
     * @return
     */
    @Get("netbattle/Invite_create?uid={uid}&token={token}&game_id={gameId}")
    GameWorldResponse<NetBattleInviteBean> getInviteCreate(int uid, String token, String gameId);

    /**
     * 获取判断游戏世界准入口令是否正确的接口
     *
     * @param gameId 游戏ID
     * @param uid     uid
     */
    @Get("v14/gameworld/is_invitation_pass?game_id={gameId}&uid={uid}")
    GameWorldResponse<InvitationPassBean> isInvitationPass(String gameId, String uid);


    // Pairs with isInvitationPass, which is a GET with only the game and uid. This call submits
    // the code in the form body instead.
    @Post("v14/gameworld/verify_invitation_code")
    GameWorldResponse<InvitationPassBean> verifyInvitationCode(LinkedMultiValueMap<String, String> map);

    /**
     * 接受邀请
     *
     * @param uid
     * @param token
     * @param gameId
     * @return
     */
    @Get("netbattle/Invite_accept?uid={uid}&token={token}&game_id={gameId}")
    GameWorldResponse<NetBattleInviteBean> getInviteAccept(int uid, String token, String gameId);

    /**
     * 开始邀请
     *
     * @param uid
     * @param token
     * @param gameId
     * @param uid2
     * @param roomid
     * @return
     */
    @Get("netbattle/Invite_start?uid={uid}&token={token}&game_id={gameId}&uid2={uid2}&roomid={roomid}")
    GameWorldResponse getInviteStart(int uid, String token, String gameId, int uid2, long roomid);

    // Uses the same path as worshipUser below but is sent as a POST with form fields rather than
    // GET query parameters. Both decode into GameWorldWorship.
    @Post("v14/gameworld/worship_user")
    GameWorldResponse<GameWorldWorship> worshipUser2(LinkedMultiValueMap<String, String> postDto);

    @Get("v14/gameworld/worship_user?game_id={gameId}&uid={uid}&to_uid={to_uid}&token={token}")
    GameWorldResponse<GameWorldWorship> worshipUser(long gameId, int uid, int to_uid, String token);

    // Sends only the game id, with no uid or token, and returns the latest worship messages as a
    // list.
    @Get("v14/gameworld/last_worship_message?game_id={gameId}")
    GameWorldResponse<List<GameWorldRealTimeWorshipBean>> getLastWorshipMessage(long gameId);

    /**
     * 发起对战在对战大厅
     *
     * @param a1  区
     * @param a2  大区域
     * @param a3  服务器
     * @param uid
     * @param token
     * @return
     */
    @Get("netbattle/select_lobby_server?a1={a1}&a2={a2}&a3={a3}&uid={uid}&token={token}")
    GameWorldResponse<List<ArenaSelectServer>> select_lobby_server(String a1, String a2, String a3, int uid, String token);


    /**
     * 进入对战大厅,请求带测试标志位test_flag=1
     *
     * @param uid
     * @param token
     * @return
     */
    @Get("netbattle/welcome_lobby?uid={uid}&token={token}&test_flag=1")
    GameWorldResponse<ArenaWelcomeLobby> welcomeLobby(int uid, String token);

    /**
     * 获取支持PSP对战的服务器
     *
     * @return
     */
    @Get("/netbattle/psp_battle_server")
    GameWorldResponse<List<PspBattleServer>> psp_battle_server();

    /**
     * 发起对战在对战大厅
     *
     * @param uid
     * @param game_id
     * @param token
     * @param role  1：对战方，0:观战方，大厅-观战/匹配观战列表
     * @param room_id  房间id
     * @return
     */
    @Get("/netbattle/start_lobby_game?uid={uid}&game_id={game_id}&token={token}&role={role}&room_id={room_id}")
    GameWorldResponse<ArenaWelcomeLobby> startLobbyGame(int uid, long game_id, String token, String role, int room_id);


    /**
     * 获取对战模式列表
     *
     * @param game_ids
     */
    @Get("netbattle/lobby_game_info?game_ids={game_ids}")
    GameWorldResponse<List<ArenaGameInfo>> lobbyGameInfo(String game_ids);

    /**
     * 判断用户是否可以进入限制游戏区域
     *
     * @param uid
     * @param token
     * @return
     */
    @Get("netbattle/lobby_play_check?uid={uid}&token={token}")
    GameWorldResponse<ArenaLobbyPlayCheck> lobby_play_check(String uid, String token);

    /**
     * 获取云存档列表
     *
     * @param uid
     * @param token
     * @return
     */
    @Get("/v16/backup/record_list?uid={uid}&token={token}")
    GameWorldResponse<CloudList> record_list(int uid, String token);

    // Cloud-backup writes use v16 paths. create returns CloudCreateInfo and completed returns
    // CloudStatus, while record_list above is the read side.
    @Post("/v16/backup/create")
    GameWorldResponse<CloudCreateInfo> create(LinkedMultiValueMap<String, String> map);

    @Post("/v16/backup/completed")
    GameWorldResponse<CloudStatus> completed(LinkedMultiValueMap<String, String> map);

    /**
     * 发起对战，在大厅匹配阶段
     * @param uid
     * @param token
     * @param gameId
     * @return
     */
    @Get("v15/netbattle/get_match_available_server?uid={uid}&token={token}&game_id={gameId}")
    GameWorldResponse<NetBattleGetMatchAvailableServerBean> getNetBattleMatchAvailableServer(int uid, String token, String gameId);

    /**
     * 检测当前游戏处于哪个区
     */
    @Get("v15/netbattle/start_battle?uid={uid}&token={token}")
    GameWorldResponse<BattleStatus> checkBattleStatus(int uid, String token);
}
