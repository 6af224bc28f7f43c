/*
 * Declares the Retrofit endpoint contract for the app's backend: accounts and login, offline and
 * gold orders, PRed transfers, coupons, merchants, the v2 shop with its cart and payment channels,
 * messages, footprints and third-party login. Each method maps to one HTTP call on a path relative
 * to the Retrofit base URL. Each method returns an RxJava 1 Observable that sends its request when
 * subscribed, and again on every further subscription. Form calls carry their arguments as
 * url-encoded fields, GET and DELETE calls as query parameters, and ids go into path segments.
 * Every reply is wrapped in Response or ListResponse except doGetNewTradeListt, and many shop
 * payment calls have a third/pay counterpart beside the v2/shop one.
 */
package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.bean.AdBean;
import com.obmerel.redpoint.bean.AdDialogBean;
import com.obmerel.redpoint.bean.AdvancePaymentBean;
import com.obmerel.redpoint.bean.ApiTestBean;
import com.obmerel.redpoint.bean.ArriveStoreBean;
import com.obmerel.redpoint.bean.AuthDataBean;
import com.obmerel.redpoint.bean.CouponDetailBean;
import com.obmerel.redpoint.bean.CouponListBean;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.DollGameBean;
import com.obmerel.redpoint.bean.EPayBean;
import com.obmerel.redpoint.bean.ExchangeCouponBean;
import com.obmerel.redpoint.bean.FootprintBean;
import com.obmerel.redpoint.bean.GetUserPRedBean;
import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.bean.GoldValuesBean;
import com.obmerel.redpoint.bean.GoodsCategoryBean;
import com.obmerel.redpoint.bean.HomeBean;
import com.obmerel.redpoint.bean.InviteDesBean;
import com.obmerel.redpoint.bean.MallCanUseGifsCount;
import com.obmerel.redpoint.bean.MallEPayBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.MapMerchantBean;
import com.obmerel.redpoint.bean.MineRightIconBean;
import com.obmerel.redpoint.bean.NoticeBean;
import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.OtherMerchantBean;
import com.obmerel.redpoint.bean.PayTypeBean;
import com.obmerel.redpoint.bean.ReceiveCouponBean;
import com.obmerel.redpoint.bean.RedPointCouponsBean;
import com.obmerel.redpoint.bean.ResponsMerchantLijuan;
import com.obmerel.redpoint.bean.ResponsShareThirdGoods;
import com.obmerel.redpoint.bean.SearchNearBean;
import com.obmerel.redpoint.bean.ShopCartBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.TopCommondBean;
import com.obmerel.redpoint.bean.TranPRedBean;
import com.obmerel.redpoint.bean.TurnoverGameBean;
import com.obmerel.redpoint.bean.UpdateUserIcon;
import com.obmerel.redpoint.bean.WeChantPayParamsBean;
import com.obmerel.redpoint.bean.event.UnipayRespons;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResopneSearchAccount;
import com.obmerel.redpoint.dao.net.respone.ResponeAliOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeCreatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeDaFeng;
import com.obmerel.redpoint.dao.net.respone.ResponeFriendChangeDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeGetUserToken;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeNewOrderList;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderList;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderState;
import com.obmerel.redpoint.dao.net.respone.ResponePayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeQrMerhant;
import com.obmerel.redpoint.dao.net.respone.ResponeReceivePred;
import com.obmerel.redpoint.dao.net.respone.ResponeSearchList;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dao.net.respone.ResponeShareList;
import com.obmerel.redpoint.dao.net.respone.ResponeSubmitOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeTradeList;
import com.obmerel.redpoint.dao.net.respone.ResponeTradedetail;
import com.obmerel.redpoint.dao.net.respone.ResponeUserMineCollect;
import com.obmerel.redpoint.dao.net.respone.ResponsShareGoods;
import com.obmerel.redpoint.dao.net.respone.Response;
import com.obmerel.redpoint.dao.net.respone.ResponseBCWechatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a client, and every method needs exactly one HTTP
 * method annotation with a relative path. The Observable return type needs an RxJava 1 call
 * adapter on the Retrofit instance, otherwise building the method fails.
 */
public interface ApiService {
    /**
     * Registration posts the map entries as url-encoded form fields. Retrofit rejects a null map,
     * a null key or a null value, so callers must drop absent fields rather than map them to null.
     * The result has the same ResponeLogin type that login and doLoginThird return.
     */
    @FormUrlEncoded
    @POST("newLand/user")
    Observable<Response<ResponeLogin>> doRegister(@FieldMap Map<String, String> maps);

    /**
     * Third-party login shares the newLand/user prefix with registration and login and yields the
     * same ResponeLogin type, so any handler typed on that result accepts all three.
     */
    @FormUrlEncoded
    @POST("newLand/user/third/login")
    Observable<Response<ResponeLogin>> doLoginThird(@FieldMap Map<String, String> maps);

    /**
     * Sends the same PUT user/{id}/phone request as doBinndingPhone. The id is URL-encoded into
     * the path and must not be null, and the map supplies the phone fields.
     */
    @FormUrlEncoded
    @PUT("user/{id}/phone")
    Observable<Response<ResponeLogin>> doThirdLoginBingPhone(@Path("id") String id, @FieldMap Map<String, String> maps);

    /**
     * Identical request to doThirdLoginBingPhone, declared separately, so a change to this
     * endpoint has to be made in both declarations to keep them in step.
     */
    @FormUrlEncoded
    @PUT("user/{id}/phone")
    Observable<Response<ResponeLogin>> doBinndingPhone(@Path("id") String id, @FieldMap Map<String, String> maps);

    /**
     * Asks the server to send an SMS. The payload is declared as an org.json JSONObject rather
     * than a bean, so callers read its fields by key.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<Response<JSONObject>> SendMessage(@FieldMap Map<String, String> maps);

    /**
     * Login posted as form fields, under the same map rules as doRegister.
     */
    @FormUrlEncoded
    @POST("newLand/user/login")
    Observable<Response<ResponeLogin>> login(@FieldMap Map<String, String> maps);

    /**
     * Logout passes the Authorization header per call, and Retrofit leaves the header out when the
     * argument is null. Map values are Integers, sent as their decimal text, so 42 becomes the
     * field value 42.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<Response<JSONObject>> loginout(@Header("Authorization") String authorization, @FieldMap Map<String, Integer> maps);

    /**
     * A GET, so the map entries travel as percent-encoded URL query parameters and not in a body.
     */
    @GET("code/confirm")
    Observable<Response<JSONObject>> doConfirmCode(@QueryMap Map<String, String> maps);

    /**
     * Checks the payment password through the query string. The Integer id is written into the
     * path with toString, so 7 gives user/7/payPassword, and a null id is rejected.
     */
    @GET("user/{id}/payPassword")
    Observable<Response<JSONObject>> doConfirmPsw(@Path("id") Integer id, @QueryMap Map<String, String> maps);

    /**
     * Sets or changes the payment password on the same path that doConfirmPsw reads. Here the id
     * is a String and the fields go in a form body sent by PUT.
     */
    @FormUrlEncoded
    @PUT("user/{id}/payPassword")
    Observable<Response<JSONObject>> doChangeAndSetPsw(@Path("id") String id, @FieldMap Map<String, String> maps);

    /**
     * Changes the login password, and unlike the payment password calls no user id appears in the
     * path.
     */
    @FormUrlEncoded
    @PUT("user/password")
    Observable<Response<JSONObject>> doChangeloginPsw(@FieldMap Map<String, String> maps);

    /**
     * Updates the profile through PUT user/{id}. doChangeEmail and changeUserName hit the same
     * path with one field each, so this map form is the general variant.
     */
    @FormUrlEncoded
    @PUT("user/{id}")
    Observable<Response<UpdateUserIcon>> updateUserHead(@Path("id") String id, @FieldMap Map<String, String> maps);

    /**
     * Uploads multipart parts whose names are the map keys, and each RequestBody carries its own
     * content type. updateImg sends the identical request with the same UpdateUserIcon result.
     */
    @Multipart
    @POST("upload")
    Observable<Response<UpdateUserIcon>> updateUserIcon(@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * Same upload endpoint and result type as updateUserIcon.
     */
    @Multipart
    @POST("upload")
    Observable<Response<UpdateUserIcon>> updateImg(@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * Sends only the email field on the profile path, and a null email makes Retrofit skip the
     * field. The raw Response type leaves the payload untyped.
     */
    @FormUrlEncoded
    @PUT("user/{id}")
    Observable<Response> doChangeEmail(@Path("id") String id, @Field("email") String email);

    /**
     * Like doChangeEmail, but with the userName field.
     */
    @FormUrlEncoded
    @PUT("user/{id}")
    Observable<Response> changeUserName(@Path("id") String id, @Field("userName") String userName);

    /**
     * Fetches a token for the Integer user id, written into the path as decimal text.
     */
    @GET("user/{id}/token")
    Observable<Response<ResponeGetUserToken>> doGetUserToken(@Path("id") Integer id);

    /**
     * Lists orders from query parameters and wraps the page in Response. doGetNewTradeListt sends
     * the same GET order request but parses the body straight into ResponeNewOrderList.
     */
    @GET("order")
    Observable<Response<ResponeTradeList>> doGetTradeListt(@QueryMap Map<String, String> maps);

    /**
     * The only method here whose body type is not wrapped in Response or ListResponse, so
     * ResponeNewOrderList itself has to map any envelope in the reply.
     */
    @GET("order")
    Observable<ResponeNewOrderList> doGetNewTradeListt(@QueryMap Map<String, String> maps);

    /**
     * GET order/{id} is declared three times with different result types: here as
     * ResponeTradedetail, in doGetFriendChangeDetail with an Integer id, and in doGetOrderState.
     * The method chosen only decides how the same reply is parsed.
     */
    @GET("order/{id}")
    Observable<Response<ResponeTradedetail>> doGetTradedetail(@Path("id") String id);

    //历史订单
    @GET("golds/order")
    Observable<Response<ResponeOrderList>> doGetOrderlistt(@QueryMap Map<String, String> maps);

    /**
     * Reads one gold order, with orderId filling the segment after golds/order. That is the same
     * collection that doGetOrderlistt lists and doSubmitOrder posts to.
     */
    @GET("golds/order/{orderId}")
    Observable<Response<ResponeOrderDetail>> doGetOrderDetail(@Path("orderId") String orderId);

    //朋友互转 查询互转订单详情
    @GET("order/{id}")
    Observable<Response<ResponeFriendChangeDetail>> doGetFriendChangeDetail(@Path("id") Integer id);

    //查询PRed互转订单详情
    @GET("pred/trade/{id}")
    Observable<Response<ResponeFriendChangeDetail>> doGetPredDetail(@Path("id") Integer id);

    /**
     * Creates an offline order from form fields. Its ResponeCreatOrder result is a different type
     * from ResponeSubmitOrder, which belongs to the golds/order endpoint.
     */
    @FormUrlEncoded
    @POST("order")
    Observable<Response<ResponeCreatOrder>> doCreatOrder(@FieldMap Map<String, String> maps);

    /**
     * Confirms payment of an order, and like the refund calls that follow it returns only a
     * JSONObject.
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<Response<JSONObject>> doPayforOrder(@FieldMap Map<String, String> maps);

    //申请退款
    @FormUrlEncoded
    @POST("order/refund/start")
    Observable<Response<JSONObject>> doOrderrefund(@FieldMap Map<String, String> maps);

    //确认退款
    @FormUrlEncoded
    @POST("order/refund/confirm")
    Observable<Response<JSONObject>> doAgreerefund(@FieldMap Map<String, String> maps);

    //查询推荐奖励列表
    @GET("user/recommend/rewards")
    Observable<Response<ResponeShareList>> doGetJiangliListt(@QueryMap Map<String, String> maps);

    //获取优惠券列表
    @GET("user/gift")
    Observable<Response<ResponeLiJuanList>> doGetLiJuanList(@QueryMap Map<String, String> maps);

    //查询邀请列表
    @GET("user/invited")
    Observable<Response<ResponeShareList>> doGetShareListt(@QueryMap Map<String, String> maps);

    /**
     * Searches merchants with Object map values. Numbers or strings are turned into query text by
     * Retrofit's string conversion, toString by default, and a null value is rejected.
     */
    @GET("merchant")
    Observable<Response<ResponeSearchList>> doSearchList(@QueryMap Map<String, Object> maps);

    /**
     * Loads one merchant by id. Its nested ActivitiesBean.GiftsBean type is reused as the result
     * of getMerchantCoupons.
     */
    @GET("merchant/{id}")
    Observable<Response<ResponeMerchantDetail>> doGetMerchantDetail(@Path("id") String id);

    /**
     * Places a gold goods order by POST to golds/order, the collection that doGetOrderlistt reads
     * with GET.
     */
    @FormUrlEncoded
    @POST("golds/order")
    Observable<Response<ResponeSubmitOrder>> doSubmitOrder(@FieldMap Map<String, String> maps);

    @GET("user/biological/publicKey")
    Observable<Response<JSONObject>> doGetPublicKey(@QueryMap Map<String, String> maps);

    /**
     * Share data for the invite. If shareType is null, Retrofit leaves the parameter out of the
     * URL.
     */
    @GET("user/invite/share")
    Observable<Response<ResponeShare>> doGetAppletShare(@Query("shareType") String shareType);

    /**
     * Share data for one merchant: the id fills the path and the map adds further query
     * parameters.
     */
    @GET("merchant/{id}/share")
    Observable<Response<ResponeShare>> doGetShare(@Path("id") String id, @QueryMap Map<String, Object> maps);

    //分享商品
    @GET("golds/goods/share")
    Observable<Response<ResponeShare>> doGetShareGood(@QueryMap Map<String, String> maps);

    //查询线下订单
    @GET("order/{id}")
    Observable<Response<ResponeOrderState>> doGetOrderState(@Path("id") String id);

    /**
     * Starts a PRed transfer, and a single transfer is read back through doGetPredDetail on
     * pred/trade/{id}.
     */
    @FormUrlEncoded
    @POST("pred/trade")
    Observable<Response<TranPRedBean>> doTranPred(@FieldMap Map<String, String> maps);

    /**
     * Asks for payment information before paying an order, via POST order/prePay with form fields.
     */
    @FormUrlEncoded
    @POST("order/prePay")
    Observable<Response<ResponePayInfo>> doGetPayInfo(@FieldMap Map<String, String> maps);

    //TODO 好友互动二维码
    @GET("user/qrCode/trade")
    @Streaming
    Observable<Response<ResponeReceivePred>> doReceivePred(@QueryMap Map<String, Integer> maps);

    //本人pred支付,或用pred给商户赠送积分
    @FormUrlEncoded
    @POST("user/qrCode/pay")
    Observable<Response<Object>> doGetPayQRcode(@FieldMap Map<String, String> maps);

    //获取积分的二维码
    @POST("user/qrCode/point")
    Observable<Response<Object>> doGetPayQRcodePoint();

    /**
     * Looks up accounts by query parameters on GET user, a collection path with no id segment.
     */
    @GET("user")
    Observable<Response<ResopneSearchAccount>> doSearchAccount(@QueryMap Map<String, String> maps);

    //搜索附近商户
    @GET("merchant/near/tips")
    Observable<Response<SearchNearBean>> searchNear();

    @FormUrlEncoded
    @POST("getmerchant")
    Observable<Response<ResponeQrMerhant>> doGetQrMerhant(@FieldMap Map<String, String> maps);

    /**
     * Favouriting a merchant returns DolikeBean, the same type doTuijian returns, so one parser
     * serves both replies.
     */
    @FormUrlEncoded
    @POST("merchant/favour")
    Observable<Response<DolikeBean>> doLike(@FieldMap Map<String, String> maps);

    /**
     * doTuijian posts to merchant/recommend with the same form map and result type as doLike.
     */
    @FormUrlEncoded
    @POST("merchant/recommend")
    Observable<Response<DolikeBean>> doTuijian(@FieldMap Map<String, String> maps);

    /**
     * Posts feedback, and the payload is declared as a plain String.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<Response<String>> uploadFeedBack(@FieldMap Map<String, String> maps);

    /**
     * Reads feedback by a primitive int id, which cannot be null, so this path is never rejected
     * for a missing id.
     */
    @GET("feedback/{id}")
    Observable<Response<JSONObject>> getFeedBack(@Path("id") int id);

    //活动好友赠送(好友优惠券)
    @FormUrlEncoded
    @PUT("user/gift/earn")
    Observable<Response<JSONObject>> giveFriendCoupon(@FieldMap Map<String, String> maps);

    /**
     * The version check posts its parameters as a form instead of a query string and returns
     * ResponseCheckUpdate.
     */
    @FormUrlEncoded
    @POST("version/check")
    Observable<Response<ResponseCheckUpdate>> doChecUpdate(@FieldMap Map<String, String> maps);

    //支付宝转账
    @FormUrlEncoded
    @POST("zfborder")
    Observable<Response<ResponeAliOrder>> doGetBCAliOder(@FieldMap Map<String, String> maps);

    //微信转账
    @FormUrlEncoded
    @POST("prepay")
    Observable<Response<ResponseBCWechatOrder>> doGetBCWechatOrder(@FieldMap Map<String, String> maps);

    //大丰转账
    @FormUrlEncoded
    @POST("tfb_order")
    Observable<Response<ResponeDaFeng>> doGetDaFeng(@FieldMap Map<String, String> maps);

    /**
     * getApiTest also declares GET banner with the same map type. This variant keeps the payload
     * as a JSONObject, while getApiTest parses a list of ApiTestBean.
     */
    @GET("banner")
    Observable<Response<JSONObject>> getUserBanner(@QueryMap Map<String, Object> maps);

    //支付u币
    @GET("v2/shop/pay/order/{orderId}")
    Observable<Response<MallOrderListBean>> doGetMallOrderState(@Path("orderId") String orderId);

    //兑换u币
    @GET("v2/shop/exchange/order/{orderId}")
    Observable<Response<MallOrderListBean>> doGetExchangeOrderState(@Path("orderId") String orderId);

    /**
     * Ad list with no parameters. ListResponse is the list envelope here instead of Response.
     */
    @GET("advertising")
    Observable<ListResponse<AdBean>> doGetAdInfo();

    //商家券组包
    @GET("merchant/{id}/gift")
    Observable<Response<ResponeMerchantLiJuanList>> doGetMerChantLiJuanList(@Path("id") int merId, @QueryMap Map<String, String> maps);

    //商家赠送优惠券
    @PUT("merchant/{id}/gift/{giftId}")
    Observable<Response<ResponeMerchantDetail.ActivitiesBean.GiftsBean>> getMerchantCoupons(@Path("id") int merId, @Path("giftId") int giftId);

    //商家赠送积分
    @GET("merchant/{id}/activity")
    Observable<Response<ResponsMerchantLijuan>> doGetRedpointLiJuanList(@Path("id") int merId);

    //平台赠送积分
    @PUT("merchant/{id}/gift/{giftId}")
    Observable<Response<RedPointCouponsBean.DataBean.GiftsBean>> getPlatformCoupons(@Path("id") int merId, @Path("giftId") int giftId);

    /**
     * Home data, where a null query argument is dropped from the URL. A missing city, for example,
     * leaves home?userId=… alone.
     */
    @GET("home")
    Observable<Response<HomeBean>> getHomeData(@Query("userId") String userId, @Query("city") String city);

    //C端查询PRed持有情况
    @GET("user/{id}/pred")
    Observable<Response<GetUserPRedBean>> getUserPRed(@Path("id") int id);

    //PRed 积分接口
    @GET("user/{id}/info")
    Observable<Response<ResponeLogin.UserBean>> getUserInfoNoneForPRed(@Path("id") Integer id);

    //用户基本信息
    @GET("user/{id}/base")
    Observable<Response<ResponeLogin.UserBean>> getUserInfoBase(@Path("id") Integer id);
    
    //查询对应券前提券回乡
    @GET("usergift/exchange")
    Observable<ListResponse<CouponListBean>> exchangeList(@QueryMap Map<String, Integer> maps);

    //查询券详情
    @GET("user/gift/{id}")
    Observable<Response<CouponDetailBean>> getCouponDetail(@Path("id") String id);

    //用户扫码核销
    @FormUrlEncoded
    @PUT("user/gift/{id}")
    Observable<Response<JSONObject>> scanCouponCode(@Path("id") String id, @FieldMap Map<String, Object> maps);

    //向好友出示券二维码
    @FormUrlEncoded
    @POST("user/qrCode/gift")
    Observable<Response<Object>> showCouponQrcodeToFriend(@FieldMap Map<String, String> maps);

    //兑换券
    @FormUrlEncoded
    @POST("usergift/exchange")
    Observable<ListResponse<ExchangeCouponBean>> exchangeCoupons(@FieldMap Map<String, String> maps);

    //领取券
    @FormUrlEncoded
    @PUT("user/gift")
    Observable<ListResponse<ReceiveCouponBean>> isReceiveCoupons(@FieldMap Map<String, String> maps);

    //金币列表
    @GET("golds/goods")
    Observable<Response<GoldGoodsBean>> getGoldGoods(@QueryMap Map<String, Integer> maps);

    //支付宝
    @FormUrlEncoded
    @POST("v2/shop/pay/aliPay")
    Observable<Response<String>> alipay(@FieldMap Map<String, String> maps);

    /**
     * A POST whose parameters go into the query string through QueryMap. With no body parameter,
     * Retrofit sends an empty request body.
     */
    @POST("v2/shop/pay/aliPay/notify")
    Observable<ListResponse<MallHomeBean>> alipayNotify(@QueryMap Map<String, Integer> maps);

    //u币兑换银行
    @GET("golds/bank/address")
    Observable<Response<GoldValuesBean>> getBankAdress(@QueryMap Map<String, Integer> maps);

    //附件的小券包
    @GET("activity/game")
    Observable<Response<TurnoverGameBean>> getGame(@QueryMap Map<String, Integer> maps);

    //活动说明
    @GET("activity/invite/desc")
    Observable<Response<InviteDesBean>> getInviteDes();
    //--------------------------商城----------------------------------------------------
    /**
     * 获取商城轮播图
     */
    @GET("shop/banner")
    Observable<Response<JSONObject>> getMallBanner();
    /**
     * 搜索商城首页商品
     */
    @GET("v2/shop/goods")
    Observable<ListResponse<MallHomeBean>> getMallList(@QueryMap Map<String, Object> maps);
    /**
     * 搜索商城首页活动
     */
    @GET("shop/activity")
    Observable<ListResponse<MallHomeBean>> getShopActivity(@QueryMap Map<String, Integer> maps);

    /**
     * 获取支付方式
     */
    @GET("v2/shop/pay/type")
    Observable<ListResponse<PayTypeBean>> getPayTypeList();

    /**
     * Same GET v2/shop/pay/type as getPayTypeList, but it takes query parameters and parses the
     * list as MallHomeBean items instead of PayTypeBean.
     */
    @GET("v2/shop/pay/type")
    Observable<ListResponse<MallHomeBean>> getPayType(@QueryMap Map<String, Integer> maps);
    /**
     * 获取商品详情
     */
    @GET("v2/shop/goods/{id}")
    Observable<Response<MallHomeBean>> goodDetail(@Path("id") String id, @Query("lng") String lng, @Query("lat") String lat);


    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/wxPay")
    Observable<Response<WeChantPayParamsBean>> wechatPay(@FieldMap Map<String, String> maps);
    /**
     * Same shape as alipayNotify: query parameters on a POST with an empty body.
     */
    @POST("v2/shop/pay/wxPay/notify")
    Observable<ListResponse<MallHomeBean>> wechatPayNotify(@QueryMap Map<String, Integer> maps);

    /**
     * 第三方支付
     */
    @FormUrlEncoded
    @POST("third/pay/wxPay")
    Observable<Response<WeChantPayParamsBean>> thirdWechatPay(@FieldMap Map<String, String> maps);

    /**
     * 创建积分预支付订单
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/order")
    Observable<Response<AdvancePaymentBean>> advancePayment(@FieldMap Map<String, Object> maps);

    /**
     * 第三方创建积分预支付订单
     */
    @FormUrlEncoded
    @POST("third/pay/order")
    Observable<Response<AdvancePaymentBean>> thirdAdvancePayment(@FieldMap Map<String, String> maps);

    /**
     * 修改积分预支付订单
     */
    @FormUrlEncoded
    @PUT("v2/shop/pay/order/{orderId}")
    Observable<Response<AdvancePaymentBean>> modifyOrder(@Path("orderId") String orderId, @FieldMap Map<String, Integer> maps);

    /**
     * 第三方修改预支付积分订单
     */
    @FormUrlEncoded
    @PUT("third/pay/order/{orderId}")
    Observable<Response<AdvancePaymentBean>> thirdModifyOrder(@Path("orderId") String orderId, @FieldMap Map<String, Object> maps);

    /**
     * 查询订单列表
     */
    @GET("v2/shop/pay/order")
    Observable<ListResponse<MallOrderListBean>> getPayOrderList(@QueryMap Map<String, Object> maps);

    /**
     * 检查是否拥有可用礼券
     */
    @GET("v2/shop/pay/order/gifts/count")
    Observable<Response<MallCanUseGifsCount>> getMallCanUseGiftCount(@QueryMap Map<String, Object> maps);

    /**
     * 查询可用礼券
     */
    @GET("v2/shop/pay/order/gifts")
    Observable<ListResponse<ResponeLiJuanList.DataBean>> getMallCanUseGiftList(@QueryMap Map<String, Object> maps);

    /**
     * 积分预支付订单去预支付
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/predPay")
    Observable<Response<JSONObject>> predPay(@FieldMap Map<String, String> maps);

    /**
     * 第三方积分预支付订单去预支付
     */
    @FormUrlEncoded
    @POST("third/pay/predPay")
    Observable<Response<JSONObject>> thirdPredPay(@FieldMap Map<String, String> maps);
    /**
     * 订单取消
     */
    @FormUrlEncoded
    @PUT("v2/shop/pay/order/cancel")
    Observable<Response<JSONObject>> cancelOrder(@FieldMap Map<String, String> maps);

    /**
     * 积分预支付款项退回申请
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/refund/start")
    Observable<Response<Object>> refundStart(@FieldMap Map<String, String> maps);

    /**
     * 申请撤销
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/refund/confirm")
    Observable<Response<JSONObject>> refundConfirm(@FieldMap Map<String, String> maps);

    //---------------------------shopCart----------------------------------------------------------------------------------------------------------------------------
    /***
     * 加入购车
     */
    @FormUrlEncoded
    @PUT("v2/shop/goods/order")
    Observable<Response<ShopCartBean>> addOrDeleteGoods(@FieldMap Map<String, Integer> maps);
    /**
     * 获取购物车详情
     */
    @GET("v2/shop/goods/cart")
    Observable<ListResponse<ShopCartListBean>> getGoodsCart(@QueryMap Map<String, Integer> maps);
    /**
     * 删除单件商品或多件商品
     */
    @DELETE("v2/shop/goods/order")
    Observable<Response<Object>> deleteGoodsCart(@QueryMap Map<String, String> maps);
    /**
     * 获取商品类型
     */
    @GET("v2/shop/goods/category")
    Observable<ListResponse<GoodsCategoryBean>> getGoodsCategory(@QueryMap Map<String, Integer> maps);
    /**
      获取购物车商品数量
     * */
    @GET("v2/shop/goods/cart/count")
    Observable<Response<Integer>> shopCarNum();

    /**
     * A POST with no body parameter, so Retrofit sends an empty body and only the goods id in the
     * path names the goods.
     */
    @POST("v2/shop/goods/{id}/share")
    Observable<Response<ResponsShareGoods>> ShareGoods(@Path("id") String goodsId);

    /**
     * GET counterpart for the third-party share of the same goods id, parsed into
     * ResponsShareThirdGoods.
     */
    @GET("v2/shop/goods/{id}/shareThird")
    Observable<Response<ResponsShareThirdGoods>> ShareThirdGoods(@Path("id") String goodsId);

    /**
     * Share data for one coupon: the id fills the path, and shareType is added as a query
     * parameter or left out when null.
     */
    @GET("user/gift/{id}/share")
    Observable<Response<ResponeShare>> getCouponShareInfo(@Path("id") String id, @Query("shareType") String shareType);

    /**
     * The lang header is set per call and omitted when null. As in ShareGoods, the POST goes out
     * with an empty body.
     */
    @POST("topcommondlist")
    Observable<Response<TopCommondBean>> getTopCommondList(@Header("lang") String lang);
    //---------------------------shopCart----------------------------------------------------------------------------------------------------------------------------

    //--------------------------银联支付----------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 获取银联支付的订单号TN
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/uniPay")
    Observable<Response<UnipayRespons>> getUnipayTN(@Field("payOrderId") String payOrderId);

    /**
     * Third-party counterpart of getUnipayTN, but the argument named payOrderId is sent under the
     * form field name orderId, not payOrderId. A null argument leaves the form without that field.
     */
    @FormUrlEncoded
    @POST("third/pay/uniPay")
    Observable<Response<UnipayRespons>> thirdGetUnipayTN(@Field("orderId") String payOrderId);
    //--------------------------银联支付----------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 工行扫码支付
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/icbcPay")
    Observable<Response<MallEPayBean>> ShopEPay(@FieldMap Map<String, String> maps);
    /**
     * Third-party counterpart of ShopEPay on the third/pay prefix, with the same form map and
     * MallEPayBean result.
     */
    @FormUrlEncoded
    @POST("third/pay/icbcPay")
    Observable<Response<MallEPayBean>> thirdEPay(@FieldMap Map<String, String> maps);
    /**
     * boc网页支付
     */
    @FormUrlEncoded
    @POST("v2/shop/pay/bocPay")
    Observable<Response<String>> bocPay(@FieldMap Map<String, Object> maps);

    /**
     * Third-party counterpart of bocPay. Both take Object values, which Retrofit converts to field
     * text and rejects when null, and both return the payload as a String.
     */
    @FormUrlEncoded
    @POST("third/pay/bocPay")
    Observable<Response<String>> thirdBocPay(@FieldMap Map<String, Object> maps);

    /**
     * 工行利息获取二维码
     */
    @POST("pay/icbc/order/qrCode")
    Observable<Response<EPayBean>> doGetEpayCode();

    /**
     * Third-party counterpart of alipay, also returning the payload as a String.
     */
    @FormUrlEncoded
    @POST("third/pay/aliPay")
    Observable<Response<String>> thirdAlipay(@FieldMap Map<String, String> maps);

    /**
     * 请求动态化参数（海报兑换）
     */
    @GET("banner")
    Observable<ListResponse<ApiTestBean>> getApiTest(@QueryMap Map<String, Object> maps);

    /**
     * 弹窗
     */
    @GET("activity/modal")
    Observable<ListResponse<AdDialogBean>> getAdDialog();

    /**
     * 获取用户收藏
     */
    @GET("user/favour")
    Observable<Response<ResponeUserMineCollect>> getUserMineCollect(@QueryMap Map<String, Integer> maps);
    /**
     * 获取金币
     */
    @GET("golds/values")
    Observable<Response<GoldValuesBean>> getGoldValues(@Query("userId") String userId);
    /**
     * 获取消息列表
     */
    @GET("message")
    Observable<Response<NoticeBean>> getNotice(@QueryMap Map<String, Integer> maps);
    /**
     * 标记消息已读
     */
    @FormUrlEncoded
    @PUT("message/read")
    Observable<Response<JSONObject>> readNotice(@FieldMap Map<String, Integer> maps);
    /**
     * 消息条数
     */
    @GET("message/count")
    Observable<Response<NoticeNumBean>> getNoticeNum();
    /**
     * 用户端获取对应头部banner信息
     */
    @GET("home/option")
    Observable<Response<OptionBean>> getOption(@QueryMap Map<String, Long> maps);
    /**
     * 删除消息
     */
    @DELETE("message")
    Observable<Response<JSONObject>> deleteNotice(@QueryMap Map<String, Integer> maps);

    /**
     * The long version is written as decimal query text, so 3 gives home/itemBar?version=3.
     */
    @GET("home/itemBar")
    Observable<ListResponse<MineRightIconBean>> getMineRightIcon(@Query("version") long version);
    /**
     * 足迹
     */
    @GET("footprint")
    Observable<ListResponse<FootprintBean>> getFootprint(@QueryMap Map<String, Object> maps);
    /**
     * Removes footprints through DELETE with query parameters, since the request carries no body.
     */
    @DELETE("footprint")
    Observable<Response<JSONObject>> deleteFootprint(@QueryMap Map<String, String> maps);

    /**
     * Other merchants for a merchant id. merId is a primitive and always sent, while a null lng or
     * lat is left out of the query.
     */
    @GET("merchant/other")
    Observable<Response<OtherMerchantBean>> getMerchantOther(@Query("merId") int merId, @Query("lng") String lng, @Query("lat") String lat);

    /**
     * Store arrival list, filtered by query parameters with Object values converted to text.
     */
    @GET("arriveStore")
    Observable<ListResponse<ArriveStoreBean>> getArriveStore(@QueryMap Map<String, Object> maps);

    /**
     * Doll game list from GET ar/doll with String query parameters.
     */
    @GET("ar/doll")
    Observable<ListResponse<DollGameBean>> getDollGame(@QueryMap Map<String, String> maps);

    /**
     * 第三方一键登录
     */
    @GET("oauth/login")
    Observable<Response<AuthDataBean>> oauthLoginToThird(@QueryMap Map<String, String> maps);

    /**
     * Pairs with oauthLoginToThird and returns the same AuthDataBean type, but it posts its fields
     * as a form where the login call uses query parameters.
     */
    @FormUrlEncoded
    @POST("oauth/confirm")
    Observable<Response<AuthDataBean>> oauthConfirm(@FieldMap Map<String, String> maps);
    /**
     * 地图
     */
    @GET("merchant/map")
    Observable<ListResponse<MapMerchantBean>> getMapMerchant(@QueryMap Map<String, Object> maps);
}
