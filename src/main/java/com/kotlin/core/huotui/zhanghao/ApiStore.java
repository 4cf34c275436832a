package com.kotlin.core.huotui.zhanghao;

import com.base.core.config.BaseResponse;
import com.kotlin.core.huotui.bean.ActivitiesBean;
import com.kotlin.core.huotui.bean.AdBean;
import com.kotlin.core.huotui.bean.AdspaceBean;
import com.kotlin.core.huotui.bean.ApiConfig;
import com.kotlin.core.huotui.bean.CertificationBean;
import com.kotlin.core.huotui.bean.Comment;
import com.kotlin.core.huotui.bean.GiftBean;
import com.kotlin.core.huotui.bean.InviteRecordBean;
import com.kotlin.core.huotui.bean.LotterycodeBean;
import com.kotlin.core.huotui.bean.MessageNotice;
import com.kotlin.core.huotui.bean.MessageNoticeItem;
import com.kotlin.core.huotui.bean.RookieBean;
import com.kotlin.core.huotui.bean.UserBean;
import com.kotlin.core.huotui.bean.VideoBean;
import com.kotlin.core.huotui.bean.WalletBean;
import com.kotlin.core.huotui.bean.WalletStreamBean;
import com.kotlin.core.huotui.bean.WalleteBean;
import com.kotlin.core.huotui.bean.Withdrawals;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口请求类
 * */
public interface ApiStore {
    //===============================登录===================================

    /**
     * 注册
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/register")
    Observable<BaseResponse<Map<String,String>>> register(@Body RequestBody body);


    /**
     * 验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/verification-codes")
    Observable<BaseResponse<Object>> getVerifyCode(@Body RequestBody body);

    /**
     * 登陆
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/login")
    Observable<BaseResponse<Map<String,Object>>> login(@Body RequestBody body);

    /**
     * 忘记登陆密码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/forget-password")
    Observable<BaseResponse<Object>> forgetLoginPass(@Body RequestBody body);

    //===============================我的===================================

    /**
     * 获取用户信息
     */
    @GET("api/user")
    Observable<BaseResponse<UserBean>> getUserInfo();

    //===============================头条===================================


    /**
     * 配置
     */
    @GET("api/config")
    Observable<BaseResponse<ApiConfig>> getApiConfig();

    /**
     * 获取各种广告位
     */
    @GET("api/ad/pos")
    Observable<BaseResponse<List<AdspaceBean>>> adspaces();

    /**
     * 获取广告
     */
    @GET("api/ads/{pos_id}/list")
    Observable<BaseResponse<List<AdBean>>> getAds(@Path("pos_id") int pos_id);

    /**
     * 获取话题
     */
    @GET("api/topics")
    Observable<BaseResponse<List<String>>> getTopic(@QueryMap Map<String,Object> map);



    //===============================商城===================================
    /**
     * 获取商品列表
     */
    @GET("api/items")
    Observable<BaseResponse<List<GiftBean>>> getGifts();

    /**
     * 打赏视频
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/items/{itemId}/videos/{videoId}")
    Observable<BaseResponse<Object>> rewardVideo(@Path("itemId") int itemId, @Path("videoId") int videoId, @Body RequestBody body);

    //===============================视频===================================

    /**
     * 获取视频列表
     */
    @GET("api/videos")
    Observable<BaseResponse<List<VideoBean>>> getVideo(@QueryMap Map<String,Object> map);

    /**
     * 获取其他用户详情
     */
    @GET("api/users/{id}")
    Observable<BaseResponse<UserBean>> getOtherUserInfo(@Path("id") int uid);

    //===============================消息===================================
    /**
     * 获取消息未读状态
     */
    @GET("api/notifies/unread")
    Observable<BaseResponse<MessageNotice>> getNotice();

    @GET("api/notifies")
    Observable<BaseResponse<List<MessageNoticeItem.NewestBean>>> getMessages(@QueryMap Map<String, Object> params);

    /**
     * 清空未读消息
     */
    @GET("api/notifies/read")
    Observable<BaseResponse<Object>> notifiesRead(@Query("types") String types);


    /**
     * 清空消息
     */
    @DELETE("api/notifies")
    Observable<BaseResponse<Object>> clearMessage(@Query("types") String types);

    //===============================七牛===================================
    /**
     * 获取七牛云 token
     */
    @GET("api/upload/token")
    Observable<BaseResponse<Map<String,String>>> getQnToken();

    //===============================个人中心===================================
    /**
     * 获取钱包信息
     */
    @GET("api/wallets")
    Observable<BaseResponse<WalleteBean>> getWallet(@Query("currency") String currency);


    /**
     * 获取钱包信息
     */
    @GET("api/wallets")
    Observable<BaseResponse<WalletBean>> getWalletInfo(@QueryMap Map<String, Object> params);


    /**
     * 获取钱包流水
     */
    @GET("api/wallets/logs")
    Observable<BaseResponse<List<WalletStreamBean>>> getWalletStreams(@QueryMap Map<String, Object> params);

    /**
     * 绑定提币地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PATCH("api/user/withdraw-address")
    Observable<BaseResponse<UserBean>> bindAddress(@Body RequestBody body);

    /**
     * 转账
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/withdrawal")
    Observable<BaseResponse<Withdrawals>> postwithdrawal(@Body RequestBody body);

    /**
     * 活动转账
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/activities/{id}/buy")
    Observable<BaseResponse<Object>> postbuy(@Path("id") int id, @Body RequestBody body);

    /**
     * 火兔转点币
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/conversion/dstt")
    Observable<BaseResponse<Object>> postdstt(@Body RequestBody body);


    /**
     * 点币转火兔
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/conversion/hd")
    Observable<BaseResponse<Object>> posthd(@Body RequestBody body);

    /**
     * 更新用户信息
     */
    @PATCH("api/user")
    Observable<BaseResponse<UserBean>> upDateUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 验证
     */
    @GET("api/verification-codes/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Map<String,Object>>> getAuthCheck(@QueryMap Map<String, Object> params);

    /**
     * 发送验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/verification-codes")
    Observable<BaseResponse<Object>> getAuthVerifyCode(@Body RequestBody body);

    /**
     * 修改支付密码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PATCH("api/user/paypassword")
    Observable<BaseResponse<Object>> patchPayPass(@Body RequestBody body);

    /**
     * 修改登陆密码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PATCH("api/user/password")
    Observable<BaseResponse<Object>> patchUserPass(@Body RequestBody body);


    /**
     * 获取活动/定赠
     */
    @GET("api/activities")
    Observable<BaseResponse<ActivitiesBean>> getActivities(@QueryMap Map<String, Object> params);

    /**
     * 获取中奖信息
     */
    @GET("api/activities/codes")
    Observable<BaseResponse<List<LotterycodeBean>>> getCodes(@QueryMap Map<String, Object> params);

    /**
     * 获取邀请总数
     */
    @GET("api/invite/count")
    Observable<BaseResponse<Map<String, Integer>>> getInviteCount();

    /**
     * 获取邀请列表
     */
    @GET("api/invite/records")
    Observable<BaseResponse<List<InviteRecordBean>>> getInviteRecordList(@QueryMap Map<String, Object> params);

    //===============================视频===================================
    /**
     * 获取文章评论
     */
    @GET("api/comments")
    Observable<BaseResponse<List<Comment>>> getComment(@QueryMap Map<String, Object> params);

    /**
     * 删除评论
     */
    @DELETE("api/comments/{comment}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> deleteComment(@Path("comment") int comment);
    Observable<BaseResponse<Object>> deleteComment(@Body RequestBody body);

    /**
     *评论文章
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/comments")
    Observable<BaseResponse<Comment>> postComment(@Body RequestBody body);

    /**
     * 点赞或踩文章
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/likes")
    Observable<BaseResponse<Object>> likes(@Body RequestBody body);

    /**
     * 取消点赞或踩文章
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @HTTP(method = "DELETE", path = "api/likes", hasBody = true)
    Observable<BaseResponse<Object>> unlikes(@Body RequestBody body);


    //===============================粉丝===================================
    /**
     * 获取评论回复信息
     */
    @GET("api/replies")
    Observable<BaseResponse<List<Comment>>> replyList(@QueryMap Map<String, Object> params);

    /**
     * 评论回复
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/replies")
    Observable<BaseResponse<Comment>> replyComment(@Body RequestBody body);

    /**
     * 删除评论回复
     */
    @DELETE("api/replies/{comment}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> deleteReply(@Path("comment") int comment);

    @GET("api/users/{id}/follows")
    Observable<BaseResponse<List<UserBean>>> getfollows(@Path("id") int id, @QueryMap Map<String, Object> params);

    /**
     * 关注用户
     */
    @POST("api/users/{id}/follows")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> follow(@Path("id") int id);

    /**
     * 取消关注
     */
    @DELETE("api/users/{id}/follows")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> unfollow(@Path("id") int id);

    /**
     * 移除粉丝
     */
    @DELETE("api/users/{id}/fans")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> deletFan(@Path("id") int id);


    //===============================发布===================================


    //上传博文
    @POST("api/videos")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> publicVideo(@Body RequestBody route);


    // 用户搜索
    @GET("api/users")
    Observable<BaseResponse<List<UserBean>>> getUsers(@Query("username") String keyword);

    /**
     * This is a plain DELETE with only the id in the path and no body, so, unlike the JSON write
     * calls above, it declares no Content-Type or Accept headers. The payload is typed Object, so
     * no particular bean shape is bound to the response, and only the BaseResponse wrapper has
     * fixed fields.
     */
    @DELETE("api/videos/{id}")
    Observable<BaseResponse<Object>> deleteVideo(@Path("id") int id);

    //认证*****************************************
    //我提交的认证信息
    @GET("api/certification")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CertificationBean>> getCertification();

    //修改我提交的认证信息（未通过时）
    @PUT("api/certification")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> updateCertification(@Body RequestBody route);

    //添加认证
    @POST("api/certification")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> certification(@Body RequestBody body);

    //意见反馈
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/feedback")
    Observable<BaseResponse<Object>> feedback(@Body RequestBody boby);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    @PATCH("api/videos/{id}/download-count")
    Observable<BaseResponse<Object>> downCount(@Path("id") int id);

    /**
     * 首页新手教程
     */
    @GET("api/rookie/details")
    Observable<BaseResponse<RookieBean>> getRookie();

    /**
     * 领取新手教程奖励
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/rookie/receive")
    Observable<BaseResponse<Object>> postRookie();
}
