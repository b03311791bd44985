/*
 * Declares the forum server's endpoints for the REST code generator, which builds RpcForumClient_
 * from them. GETs take their values as {name} placeholders in the path, filled by the generated
 * code from the parameters of the same name. POSTs send a form map through
 * MyFormHttpMessageConverter. Paths start with '/' and are appended to forumRootUrl.
 */
package com.lorrenia.mgps.rpc;

import com.lorrenia.android.app.common.rest.MyFormHttpMessageConverter;
import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumResponse;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The forum server: zone pages, the community home, posts, follows and praises. Reads are GETs
 * with query parameters; changes are form posts of the request beans' getParams().
 */
@Rest(
        rootUrl = RpcConstant.forumRootUrl,
        converters = {MyFormHttpMessageConverter.class,
                MyMappingJacksonHttpMessageConverter.class},
        interceptors = {HttpBasicAuthenticatorInterceptor_Oem.class},
        requestFactory = RPCRequestFactory.class)
public interface RpcForumClient extends RestClientErrorHandling, RestClientHeaders {

    // Each {name} is filled from the parameter of that name, so renaming a parameter without
    // renaming its placeholder breaks the URL expansion.
    @Get("/forum/forum/index?fid={fid}&page={page}&limit={limit}&tab_type={tab_type}&uid={uid}&token={token}&from={from}&position={position}&device_id={device_id}")
    ForumResponse<ForumData.ForumForumPlateData> getForumPlateData(int fid, int page, int limit, String tab_type, int uid, String token, String from, String position, String device_id);

    // Posting endpoints take the whole form as one map; the keys have to be what the server
    // expects, since nothing here checks them.
    @Post("/forum/posts/praise")
    ForumResponse<ForumData.ForumPostsPraiseData> praiseForumPosts(LinkedMultiValueMap<String, String> map);

    @Post("/forum/forum/follow")
    ForumResponse<ForumData.ForumForumFollowData> followForum(LinkedMultiValueMap<String, String> map);

    @Post("/forum/posts/delete")
    ForumResponse<ForumData.ForumPostsDeleteData> deletePosts(LinkedMultiValueMap<String, String> map);

    // page and limit are sent as given; nothing here checks their range.
    @Get("/forum/profile/posts?uid={uid}&token={token}&page={page}&limit={limit}&device_id={device_id}")
    ForumResponse<ForumData.ForumProfilePostsData> getForumProfilePosts(int uid, String token, int page, int limit, String device_id);

    // Overloaded: this form leaves uid and token out of the query entirely, while the next one
    // sends them; the same split applies to getForumWelcomePostsData.
    @Get("/forum/welcome/index?device_id={device_id}")
    ForumResponse<ForumData.ForumForumWelcomeData> getForumWelcomeData(String device_id);

    @Get("/forum/welcome/index?uid={uid}&token={token}&device_id={device_id}")
    ForumResponse<ForumData.ForumForumWelcomeData> getForumWelcomeData(int uid, String token, String device_id);

    @Get("/forum/welcome/posts?page={page}&limit={limit}&device_id={device_id}")
    ForumResponse<ForumData.ForumForumWelcomePostsData> getForumWelcomePostsData(int page, int limit, String device_id);

    @Get("/forum/welcome/posts?page={page}&limit={limit}&uid={uid}&token={token}&device_id={device_id}")
    ForumResponse<ForumData.ForumForumWelcomePostsData> getForumWelcomePostsData(int page, int limit, int uid, String token, String device_id);

    // Needs uid and token; no form without them is declared.
    @Get("/forum/forum/groups?uid={uid}&token={token}&device_id={device_id}")
    ForumResponse<ForumData.ForumForumGroupsData> getForumGroupsData(int uid, String token, String device_id);
}
