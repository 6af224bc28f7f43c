/*
 * Static client for the app's server. Most methods copy values into a key/value map: fields of a
 * param object, the caller's arguments, the logged-in user from UserManager, or stored preferences
 * such as LAT, LONG and USER_TOKEN. Each then passes the map to the service from
 * ApiManager.getInstance().getApiService() and returns the resulting Observable after composing a
 * thread transformer. The transformers at the end run the network work on a background scheduler
 * and deliver results on the Android main thread; ListThreadTransform handles ListResponse
 * replies. Map building, logging and any Integer.parseInt happen at call time, while the request
 * itself waits for a subscriber. APIException and NetworkException model failures, both expose
 * user-facing text through ErrorTip, and the deprecated flat helper unwraps a Response into its
 * data or one of these errors.
 */
package com.obmerel.redpoint.dao.net;

import android.text.TextUtils;

import com.obmerel.redpoint.AppRpApplication;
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
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParaTranPred;
import com.obmerel.redpoint.dao.net.param.ParamBCWechatOrder;
import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;
import com.obmerel.redpoint.dao.net.param.ParamChangeEmail;
import com.obmerel.redpoint.dao.net.param.ParamChangeloginpsw;
import com.obmerel.redpoint.dao.net.param.ParamCreatOrder;
import com.obmerel.redpoint.dao.net.param.ParamFriendChangeDetail;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.param.ParamId;
import com.obmerel.redpoint.dao.net.param.ParamLogin;
import com.obmerel.redpoint.dao.net.param.ParamLoginThird;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.param.ParamPayforOrder;
import com.obmerel.redpoint.dao.net.param.ParamPhone;
import com.obmerel.redpoint.dao.net.param.ParamRegister;
import com.obmerel.redpoint.dao.net.param.ParamSearchList;
import com.obmerel.redpoint.dao.net.param.ParamSubmitOrder;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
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
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ObmerelApi {

    /**
     * Error built for a reply the server marked as not OK: code carries the reply's status,
     * message its text, and object any data the reply still carried; flat is where this class
     * creates them.
     */
    public static class APIException extends Exception implements ErrorTip {
        public int code;
        public String message;
        public Object object;

        /**
         * The three-argument form keeps the reply's data so an error handler can still read it
         * through getObject; flat uses it only when that data is non-null.
         */
        public APIException(int code, String message, Object object) {
            this.code = code;
            this.message = message;
            this.object=object;
        }

        /**
         * With this form object stays null, so getObject returns null to the handler.
         */
        public APIException(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Overridden because the implicit super() call gives Exception no message, so the
         * inherited getMessage would return null instead of this text.
         */
        @Override
        public String getMessage() {
            return message;
        }

        /**
         * Returns the same text as getMessage, exposed through ErrorTip so a handler can show it
         * without knowing which exception type it caught.
         */
        @Override
        public String getTipMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public Object getObject() {
            return object;
        }

        /**
         * Includes all three fields, so a logged exception shows the status code and any attached
         * data, not just the text.
         */
        @Override
        public String toString() {
            return "APIException{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", object=" + object +
                    '}';
        }
    }

    /**
     * Transport-level failure; type holds one of the three TYPE_ constants below, and flat raises
     * it with TYPE_DATA_PARSE_ERROR when the reply object is null.
     */
    public static class NetworkException extends Exception implements ErrorTip {
        public String message;

        /**
         * type is 1 for no network, 2 for a timeout and 3 for a parse error, matching the constant
         * names; in this class only the parse-error value is ever produced.
         */
        public int type;
        public static final int TYPE_NO_NETWORK = 1;
        public static final int TYPE_NETWORK_TIMEOUT = 2;
        public static final int TYPE_DATA_PARSE_ERROR = 3;


        /**
         * getMessage is not overridden and no text reaches the Exception superclass, so the text
         * can be read only through getTipMessage or the public message field.
         */
        public NetworkException(int type, String message) {
            this.type = type;
            this.message = message;
        }

        @Override
        public String getTipMessage() {
            return message;
        }
    }

    /**
     * Common to both exception types, so a single error handler can show user-facing text for
     * either without a type check.
     */
    public interface ErrorTip {
        String getTipMessage();
    }

    /**
     * 图片地址的拼接
     *
     * @param url
     * @return
     */
    public static String getImageFullUrl(String url) {
        // The argument is appended to a prefix that already ends in "/" (the image host, or this
        // machine under redpoint.server), so pass a relative path. "a/b.png" gives prefix +
        // "a/b.png", while "/a/b.png" would produce a double slash.
        return (AppRpApplication.getServerSetting() == null ? "https://oss.example/" : AppRpApplication.getServerSetting() + "/") + url;
    }

    /**
     * 用户登录
     * @param params
     * @return
     */
    public static Observable<Response<ResponeLogin>> mLogin(ParamLogin params) {
        // A HashMap accepts null values, so a null account, password or areaCode is still put
        // under its key rather than dropped from the map.
        Map<String, String> map = new HashMap<>();
        map.put("phone", params.getAccount());
        map.put("password", params.getPassword());
        // code is left out when null or empty, so a password-only login sends three keys and a
        // code login sends four.
        if (!TextUtils.isEmpty(params.getCode())){
            map.put("code", params.getCode());
        }
        map.put("areaCode", params.getAreaCode());
        // These log lines dereference deviceUuidFactory at call time, so it must be initialised
        // before login or a NullPointerException is thrown before the request exists.
        LogUtils.e("mLogin==imei>" + AppRpApplication.deviceUuidFactory.getDeviceUuid().toString());
        LogUtils.e("code=" + params.getCode());
        LogUtils.e("areaCode=" + params.getAreaCode());
        // ThreadTransform subscribes the request on the io scheduler and delivers the parsed reply
        // on the Android main thread.
        return ApiManager.getInstance().getApiService().login(map).compose(new ThreadTransform<>());
    }

    /**
     * 三方授权登录
     * @param params
     * @return
     */
    public static Observable<Response<ResponeLogin>> doLoginThird(ParamLoginThird params) {
        // The third-party profile (openid, display name, avatar and login type) is always put;
        // authorizationCode and unionid go in only when ExampleUtil.isEmpty reports them
        // non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("openid", params.getOpenid());
        map.put("userName", params.getName());
        map.put("avatar", params.getHeadimgurl());
        map.put("loginType", params.getLoginType());
        if (!ExampleUtil.isEmpty(params.getAuthorizationCode())){
            map.put("authorizationCode", params.getAuthorizationCode());
        }
        // As in mLogin, deviceUuidFactory is dereferenced here for logging, so it must already
        // exist.
        LogUtils.e("mLogin==imei>" + AppRpApplication.deviceUuidFactory.getDeviceUuid().toString());
        if (!ExampleUtil.isEmpty(params.getUnionid())){
            map.put("unionid", params.getUnionid());
        }
        LogUtils.e("authorizationCode=" + params.getAuthorizationCode());
        return ApiManager.getInstance().getApiService().doLoginThird(map).compose(new ThreadTransform<>());
    }

    /**
     * 获取用户信息--======红点页面获取用户信息======
     * @param userId
     * @return
     */
    public static Observable<Response<ResponeLogin.UserBean>> getUserInfoNoneForPRed(String userId) {
        // This returns null, not an Observable, when the id is empty, so callers must check
        // before subscribing. Integer.parseInt runs right here, so a non-numeric id such as
        // "12a" throws NumberFormatException before any request exists.
        if (!ExampleUtil.isEmpty(userId)) {
            return ApiManager.getInstance().getApiService()
                    .getUserInfoNoneForPRed(Integer.parseInt(userId))
                    .compose(new ThreadTransform<>());
        }else {
            return null;
        }
    }

    /**
     * 获取用户信息--======订单页面获取用户信息======
     * @param userId
     * @return
     */
    public static Observable<Response<ResponeLogin.UserBean>> getUserInfoBase(String userId) {
        // The contract matches getUserInfoNoneForPRed: null for an empty id, and
        // NumberFormatException for a non-numeric one.
        if (!ExampleUtil.isEmpty(userId)) {
            return ApiManager.getInstance().getApiService()
                    .getUserInfoBase(Integer.parseInt(userId))
                    .compose(new ThreadTransform<>());
        }else {
            return null;
        }
    }

    /**
     * 获取TOP商品
     * @return
     */
    public static Observable<Response<TopCommondBean>> getTopCommondList() {
        // The language is read from AppRpApplication when this method runs, so a later language
        // change affects only Observables created after it.
        String lange = AppRpApplication.getLange();
        return ApiManager.getInstance().getApiService()
                .getTopCommondList(lange)
                .compose(new ThreadTransform<>());
    }

    /**
     * 分享商户
     * @param params
     * @return
     */
    public static Observable<Response<ResponeShare>> doGetShare(ParamMerchantId params) {
        // The map is typed Object so that shareType can go as the Integer 0 while both ids go as
        // text; the merchant id travels twice, as its own argument and as merId.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",String.valueOf(params.getUserId()));
        map.put("merId",String.valueOf(params.getMerid()));
        map.put("shareType",0);
        return ApiManager.getInstance().getApiService()
                .doGetShare(params.getMerid(),map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 小程序分享
     * @return
     */
    public static Observable<Response<ResponeShare>> doGetAppletShare(){
        // The only argument is the fixed string "1"; no value from the caller goes into this
        // request.
        return ApiManager.getInstance().getApiService()
                .doGetAppletShare("1")
                .compose(new ThreadTransform<>());
    }

    /**
     * 分享商品
     * @param params
     * @return
     */
    public static Observable<Response<ResponeShare>> doGetShareGood(ParamMerchantId params) {
//        goodId	商品 Id
//        userId	用户Id
        Map<String,String> map = new HashMap<>();
        // ParamMerchantId is reused for goods here: its merid field carries the goods id, which is
        // sent under the key goodId.
        map.put("userId",String.valueOf(params.getUserId()));
        map.put("goodId",String.valueOf(params.getMerid()));
        return ApiManager.getInstance().getApiService()
                .doGetShareGood(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 给商户点赞
     * @param params
     * @return
     */
    public static Observable<Response<DolikeBean>> doLike(ParamMerchantId params) {
//        merId	商户 ID
//        userId	用户 ID
        Map<String,String> map = new HashMap<>();
        // String.valueOf turns whatever the getters return into text, e.g. a user id 42 becomes
        // "42"; the same two keys are used by doTuijian.
        map.put("userId",String.valueOf(params.getUserId()));
        map.put("merId",String.valueOf(params.getMerid()));
        return ApiManager.getInstance().getApiService()
                .doLike(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 给商户推荐
     * @param params
     * @return
     */
    public static Observable<Response<DolikeBean>> doTuijian(ParamMerchantId params) {
//        merId	商户 ID
//        userId	用户 ID
        Map<String,String> map = new HashMap<>();
        // The map has the same two keys as doLike; only the service method that receives it
        // differs.
        map.put("userId",String.valueOf(params.getUserId()));
        map.put("merId",String.valueOf(params.getMerid()));
        return ApiManager.getInstance().getApiService()
                .doTuijian(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取首页数据
     * @param userId
     * @param city
     * @return
     */
    public static Observable<Response<HomeBean>> getHomeData(String userId, String city) {
        // userId and city are passed straight to the service without any empty or null check.
        return ApiManager.getInstance().getApiService()
                .getHomeData(userId,city)
                .compose(new ThreadTransform<>());
    }

    /**
     * 上传用户头像
     * @param userId 用户id
     * @param ImgUrl 头像的手机上的路径
     * @return
     */
    public static Observable<Response<UpdateUserIcon>> updateUserIcon(String userId, String ImgUrl){
        // The map holds a single multipart entry; OkHttp reads the file when the request body is
        // written, not here, so a missing path shows up only once the request runs.
        Map<String, RequestBody> params = new HashMap<>();
        LogUtils.e("图片路径="+ImgUrl);
        File file = new File(ImgUrl);
        // The media type is "image/" plus the suffix that StringUtil.getFileSuffix takes from the
        // file name; MediaType.parse returns null for text it cannot parse, and the part then
        // carries no content type.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/"+ StringUtil.getFileSuffix( file.getName())), file);
        // The key embeds quote characters: placed inside a quoted part name it reads file";
        // filename="<name>", so the part carries both the field name file and the original file
        // name.
        params.put("file\"; filename=\"" + file.getName(), requestFile);
        LogUtils.e("上传图片路径="+StringUtil.getFileSuffix(file.getName()));
        // ThreadTransformNewThread subscribes on the io scheduler and observes on the main thread,
        // the same pair ThreadTransform uses.
        return ApiManager.getInstance().getApiService()
                .updateUserIcon(params)
                .compose(new ThreadTransformNewThread<>());
    }

    /**
     * 上传用户反馈图片
     * @param ImgUrl 图片在手机上的路径
     * @return
     */
    public static Observable<Response<UpdateUserIcon>> updateFeedBackImg(String ImgUrl){
        // The part has the same layout as in updateUserIcon, under the field name file; only the
        // service method, updateImg, differs.
        Map<String, RequestBody> params = new HashMap<>();
        LogUtils.e("图片路径="+ImgUrl);
        File file = new File(ImgUrl);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/"+ StringUtil.getFileSuffix( file.getName())), file);
        params.put("file\"; filename=\"" + file.getName(), requestFile);
        LogUtils.e("上传图片路径="+StringUtil.getFileSuffix(file.getName()));
        return ApiManager.getInstance().getApiService()
                .updateImg(params)
                .compose(new ThreadTransformNewThread<>());
    }

    public static Observable<Response> updateUserHead(String userId, String userImg) {
        // userImg is sent verbatim as avatar; no file is read here, unlike updateUserIcon, and the
        // user id goes as a separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("avatar", userImg);
        return ApiManager.getInstance().getApiService()
                .updateUserHead(userId, map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response> modifyUserName(String name,String userId){
        // The parameter order here is name then userId, while the service receives userId first;
        // the raw ThreadTransform matches the untyped Response.
        return ApiManager.getInstance().getApiService()
                .changeUserName(userId,name)
                .compose(new ThreadTransform());
    }

    /**
     * The caller builds the whole Integer map, so paging keys and any filters are entirely its
     * responsibility.
     */
    public static Observable<Response<ResponeUserMineCollect>> getUserMineCollect(Map<String, Integer> map) {
        return ApiManager.getInstance().getApiService()
                .getUserMineCollect(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<DollGameBean>> getDollGame(String Lng, String Lat){
        // Coordinates are sent as the caller's strings, without the LAT/LONG preference lookup
        // that the mall methods use.
        Map<String, String> map = new HashMap<>();
        map.put("lng", Lng);
        map.put("lat", Lat);
        return ApiManager.getInstance().getApiService()
                .getDollGame(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<Response<SearchNearBean>> getSearchNear() {
        return ApiManager.getInstance().getApiService()
                .searchNear()
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取交易明细列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeTradeList>> doGetTradeListt(ParamTradeList params) {
        // Every filter key is always put, even when its getter returns null or empty; page size is
        // fixed at "10" and skip is whatever getPage returns.
        Map<String,String> map = new HashMap<>();
        map.put("userId",params.getUserId());
        map.put("skip",params.getPage());
        map.put("limit","10");
        map.put("startTime",params.getStartTime());
        map.put("endTime",params.getEndTime());
        map.put("startCoin",params.getStartCoin());
        map.put("endCoin",params.getEndCoin());
        return ApiManager.getInstance().getApiService()
                .doGetTradeListt(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取奖励详情
     * @param params
     * @return
     */
    public static Observable<Response<ResponeTradedetail>> doGetTradedetail(ParamId params) {
//        id	详情 id
        return ApiManager.getInstance().getApiService()
                .doGetTradedetail(String.valueOf(params.getId()))
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取转账详情
     * @param params
     * @return
     */
    public static Observable<Response<ResponeFriendChangeDetail>> doGetPredDetail(ParamFriendChangeDetail params) {
        // Integer.parseInt runs at call time, so a null or non-numeric id throws
        // NumberFormatException before any Observable is returned.
        return ApiManager.getInstance().getApiService()
                .doGetPredDetail(Integer.parseInt(params.getId()))
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取分享省钱列表和分享成就列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeShareList>> doGetShareListt(ParamTradeList params) {
        // limit falls back to "10" when getLimit is empty, e.g. "" becomes "10" while "20" stays
        // "20"; skip is taken from getPage unchanged.
        Map<String,String> map = new HashMap<>();
        map.put("userId",params.getUserId());
        map.put("skip",params.getPage());
        String pageSize = params.getLimit();
        map.put("limit",ExampleUtil.isEmpty(pageSize)?"10":pageSize);
        return ApiManager.getInstance().getApiService()
                .doGetShareListt(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取订单列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeOrderList>> doGetOrderlistt(ParamTradeList params) {
        // Paging follows the same rule as doGetShareListt: skip from getPage, limit from getLimit
        // or "10".
        Map<String,String> map = new HashMap<>();
        map.put("userId",params.getUserId());
        map.put("skip",params.getPage());
        String pageSize = params.getLimit();
        map.put("limit",ExampleUtil.isEmpty(pageSize)?"10":pageSize);
        return ApiManager.getInstance().getApiService()
                .doGetOrderlistt(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取订单详情
     * @param params
     * @return
     */
    public static Observable<Response<ResponeOrderDetail>> doGetOrderDetail(String params) {
        // The order id string goes straight to the service with no check.
        return ApiManager.getInstance().getApiService()
                .doGetOrderDetail(params)
                .compose(new ThreadTransform<>());
    }

    /**
     * 提交订单
     * @param params
     * @return
     */
    public static Observable<Response<ResponeSubmitOrder>> doSubmitOrder(ParamSubmitOrder params, String payPassword) {
        // All order fields and the payment password are collected into one string map; a null
        // getter result is kept as a null value under its key.
        Map<String,String> map = new HashMap<>();
        map.put("userId",params.getUserId());
        map.put("amount",params.getAmount());
        map.put("receiver",params.getReceiver());
        map.put("receiverPhone",params.getReceiverPhone());
        map.put("goodId",params.getGoodId());
        map.put("addressId",params.getAddressId());
        map.put("payPassword",payPassword);
        return ApiManager.getInstance().getApiService()
                .doSubmitOrder(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取奖励记录列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeShareList>> doGetJiangliListt(ParamTradeList params) {
        // The paging defaults are the same as in doGetShareListt, aimed at the reward-record
        // endpoint.
        Map<String,String> map = new HashMap<>();
        map.put("userId",params.getUserId());
        map.put("skip",params.getPage());
        String pageSize = params.getLimit();
        map.put("limit",ExampleUtil.isEmpty(pageSize)?"10":pageSize);
        return ApiManager.getInstance().getApiService()
                .doGetJiangliListt(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 申请订单退款
     * @param params
     * @return
     */
    public static Observable<Response<JSONObject>> doOrderrefund(ParamId params) {
        // Both the order id and the refund reason are turned into text with String.valueOf before
        // being put.
        Map<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(params.getId()));
        map.put("refundStartReason",String.valueOf(params.getRefundStartReason()));
        return ApiManager.getInstance().getApiService()
                .doOrderrefund(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<JSONObject>> doAgreerefund(String orderId, String psw){
        Map<String,String> map = new HashMap<>();
        map.put("id",orderId);
        return ApiManager.getInstance().getApiService()
                .doAgreerefund(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 转让红点
     * @param params
     * @return
     */
    public static Observable<Response<TranPRedBean>> doTranPred(ParaTranPred params, String payPassword) {
//        redpoints 转让红点数量
//        payPassword	支付密码
        Map<String,String> map = new HashMap<>();
        // Receiver fields are optional: publicKey is put only when non-empty, and aimId only when
        // the receive account is non-empty and not "0", so an account of "0" leaves aimId out.
        map.put("userId",String.valueOf(params.getUserId()));
        if (params.getPublicKey() != null && !ExampleUtil.isEmpty(params.getPublicKey())){
            map.put("publicKey",params.getPublicKey());
        }
        if (!ExampleUtil.isEmpty(params.getReceiveAccount()) && !params.getReceiveAccount().equals("0")){
            map.put("aimId",String.valueOf(params.getReceiveAccount()));
        }
        // pred is the amount from getRedpoints as text; the payment password travels in the same
        // map.
        map.put("pred",String.valueOf(params.getRedpoints()));
        map.put("payPassword",payPassword);
        return ApiManager.getInstance().getApiService()
                .doTranPred(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<ResopneSearchAccount>> doSearchAccount(ParaTranPred params) {
        // All three keys are optional, so a params object with every field empty produces an empty
        // map.
        Map<String,String> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(params.getReceiveAccount())){
            map.put("phone",params.getReceiveAccount());
        }
        if (!ExampleUtil.isEmpty(params.getAreaCode())){
            map.put("areaCode",params.getAreaCode());
        }
        if (!ExampleUtil.isEmpty(params.getPublicKey())){
            map.put("publicKey",params.getPublicKey());
        }
        return ApiManager.getInstance().getApiService()
                .doSearchAccount(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 发送短信验证码
     * @param
     * @return
     */
    public static Observable<Response<JSONObject>> SendMessage(ParamPhone parm) {
        // areaCode and phone are always put, even when their getters return null.
        Map<String,String> map = new HashMap<>();
//        phone	手机号
        map.put("areaCode", parm.getAreaCode());
        map.put("phone", parm.getPhone());
        return ApiManager.getInstance().getApiService()
                .SendMessage(map)
                .compose(new ThreadTransform<>());
    }
    /**
     * 退出登录
     * @param
     * @return
     */
    public static Observable<Response<JSONObject>> loginout(int cancelAccount) {
        // cancelAccount is sent unchanged as an Integer; no range check is made here.
        Map<String,Integer> map = new HashMap<>();
        map.put("cancelAccount",cancelAccount);
        LogUtils.e("loginout");
        // Callers clear the stored token right after this call, before the request runs on the io thread, so the
        // token is taken now.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        // The token read just above is prefixed with "Bearer " and handed to the service as its
        // own argument, apart from the map.
        return ApiManager.getInstance().getApiService()
                .loginout("Bearer " + token, map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 注册
     * @param parm
     * @return
     */
    public static Observable<Response<ResponeLogin>> doRegister(ParamRegister parm) {
        Map<String,String> map = new HashMap<>();
//        password	密码
//        email	邮箱地址
//        code	验证码
//        phone	手机号
        map.put("phone", parm.getPhoneNum());
        map.put("password", parm.getPassword());
        // email is the only optional field here; phone, password, code and areaCode are always
        // put.
        if (!ExampleUtil.isEmpty(parm.getEmail())){
            map.put("email", parm.getEmail());
        }
        map.put("code", parm.getCode());
        map.put("areaCode",parm.getAreaCode());
        LogUtils.e("mLogin==imei>" + AppRpApplication.deviceUuidFactory.getDeviceUuid().toString());
        return ApiManager.getInstance().getApiService()
                .doRegister(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 密码验证
     * @param
     * @return
     */
    public static Observable<Response<JSONObject>> doConfirmPsw(ParaConfirmPsw parm, String payPassword) {
        // userId stays 0 when the param has no id; Integer.parseInt still throws
        // NumberFormatException for non-numeric text such as "abc".
        int userId = 0;
        if (!ExampleUtil.isEmpty(parm.getUserId())) {
            userId = Integer.parseInt(parm.getUserId());
        }
        LogUtils.e("doConfirmPsw userId= " + userId);
        // A zero id is only logged, not rejected: the request still goes out with userId 0.
        if (userId == 0) {
            LogUtils.e("=========================================userId为0======================================================");
        }
        Map<String,String> map = new HashMap<>();
        // The body map carries only the payment password; the user id is passed as a separate
        // argument.
        map.put("payPassword", payPassword);
        return ApiManager.getInstance().getApiService()
                .doConfirmPsw(userId,map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<ResponeGetUserToken>> doGetUserToken(int userId) {
        Map<String,Object> map = new HashMap<>();
        return ApiManager.getInstance().getApiService()
                .doGetUserToken(userId)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> doChangeAndSetPsw(ParaConfirmPsw parm) {
        // newPassword is always sent, while oldPassword and code go in only when non-empty, so the
        // same call covers requests with or without the old password.
        Map<String,String> map = new HashMap<>();
        map.put("newPassword", String.valueOf(parm.getNewpaypw()));
        if(!ExampleUtil.isEmpty(parm.getOldpaypw())){
            map.put("oldPassword", String.valueOf(parm.getOldpaypw()));
        }
        if(!ExampleUtil.isEmpty(parm.getCode())){
            map.put("code", parm.getCode());
        }
        String areaCode = "";
        String phone = "";
        // areaCode and phone come from the logged-in user held by UserManager, not from parm; with
        // no user loaded both stay empty and neither key is sent.
        if (UserManager.getInstance().getUserInfo() != null) {
            areaCode = ExampleUtil.isEmpty(UserManager.getInstance().getUserInfo().getAreaCode()) ? "" : UserManager.getInstance().getUserInfo().getAreaCode();
            phone = ExampleUtil.isEmpty(UserManager.getInstance().getUserInfo().getPhone()) ? "" : UserManager.getInstance().getUserInfo().getPhone();
        }
        if (!ExampleUtil.isEmpty(areaCode)){
            map.put("areaCode", areaCode);
        }
        if (!ExampleUtil.isEmpty(phone)){
            map.put("phone", phone);
        }
        // The user id comes from parm and is passed to the service beside the map.
        return ApiManager.getInstance().getApiService()
                .doChangeAndSetPsw(parm.getUserId(),map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 绑定手机号(第三方登录绑定)
     * @param parm
     * @return
     */
    public static Observable<Response<ResponeLogin>> doThirdLoginBingPhone(ParamBindingPhone parm) {
        Map<String,String> map = new HashMap<>();
        // String.valueOf turns code, phone and areaCode into text; the user id is passed
        // separately to the service.
        map.put("code", String.valueOf(parm.getCode()));
        map.put("phone", String.valueOf(parm.getPhone()));
        map.put("areaCode", String.valueOf(parm.getAreaCode()));
        LogUtils.e("doThirdLoginBingPhone==imei>" + AppRpApplication.deviceUuidFactory.getDeviceUuid().toString());
        LogUtils.e("doThirdLoginBingPhone==getUserId>" + parm.getUserId());
        LogUtils.e("doThirdLoginBingPhone==areaCode>" + parm.getAreaCode());
        return ApiManager.getInstance().getApiService()
                .doThirdLoginBingPhone(parm.getUserId(),map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 绑定手机号(带登录方式)
     * @param parm
     * @return
     */
    public static Observable<Response<ResponeLogin>> doBinndingPhone(ParamBindingPhone parm) {
        Map<String,String> map = new HashMap<>();
        // The keys match doThirdLoginBingPhone, plus loginType, which is appended to "" so any
        // type becomes text.
        map.put("code", String.valueOf(parm.getCode()));
        map.put("phone", String.valueOf(parm.getPhone()));
        map.put("areaCode", String.valueOf(parm.getAreaCode()));
        map.put("loginType", parm.getLoginType()+"");
        LogUtils.e("mLogin==imei>" + AppRpApplication.deviceUuidFactory.getDeviceUuid().toString());
        LogUtils.e("AREA_CODE="+parm.getAreaCode());
        return ApiManager.getInstance().getApiService()
                .doBinndingPhone(parm.getUserId(),map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 校验验证码
     * @param parm
     * @return
     */
    public static Observable<Response<JSONObject>> doConfirmCode(ParamBindingPhone parm) {
        // The whole param object's toString is logged before its three fields are copied into the
        // map.
        LogUtils.e("doConfirmCode="+parm.toString());
        Map<String,String> map = new HashMap<>();
        map.put("phone", parm.getPhone());
        map.put("code", parm.getCode());
        map.put("areaCode", parm.getAreaCode());
        return ApiManager.getInstance().getApiService()
                .doConfirmCode(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取用户横幅
     * @param position
     * @param lang
     * @return
     */
    public static Observable<Response<JSONObject>> getUserBanner(int position, String lang) {
        // Only the position goes into the map, boxed as an Integer in an Object-valued map.
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        return ApiManager.getInstance().getApiService()
                .getUserBanner(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<JSONObject>> getMallBanner() {
        return ApiManager.getInstance().getApiService()
                .getMallBanner()
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<ApiTestBean>> getApiTest(int position) {
        // Takes the same position key as getUserBanner; the reply is a list, hence
        // ListThreadTransform.
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        return ApiManager.getInstance().getApiService()
                .getApiTest(map)
                .compose(new ListThreadTransform<>());
    }

    /**
     * 修改登录密码
     * @param parm
     * @return
     */
    public static Observable<Response<JSONObject>> doChangeloginPsw(ParamChangeloginpsw parm) {
//        newPassword	新密码
//        code	验证码
//        oldPassword	旧密码
//		type 为1时不传原密码
        Map<String,String> map = new HashMap<>();
        map.put("newPassword", parm.getNewpw());
        if (parm.getType() != 1){
            map.put("oldPassword", parm.getOldpw());
        }
        // code is added only when the caller asks for it and also supplied one; isNeedCode true
        // with an empty code sends no code key.
        if (parm.isNeedCode()){
            if (!ExampleUtil.isEmpty(parm.getCode())){
                map.put("code", parm.getCode());
            }
        }

        // These are fallbacks from the logged-in user, used below only when parm has no value of
        // its own.
        String areaCode = "";
        String phone = "";
        if (UserManager.getInstance().getUserInfo() != null) {
            areaCode = ExampleUtil.isEmpty(UserManager.getInstance().getUserInfo().getAreaCode()) ? "" : UserManager.getInstance().getUserInfo().getAreaCode();
            phone = ExampleUtil.isEmpty(UserManager.getInstance().getUserInfo().getPhone()) ? "" : UserManager.getInstance().getUserInfo().getPhone();
        }

        // A value in parm wins over the stored user: parm areaCode "" with user areaCode "86"
        // sends "86", while parm "852" sends "852" whatever the user holds.
        if (!ExampleUtil.isEmpty(parm.getAreaCode())) {
            map.put("areaCode", parm.getAreaCode());
        } else if (!ExampleUtil.isEmpty(areaCode)) {
            map.put("areaCode", areaCode);
        }

        // Phone follows the same precedence as areaCode; when both sources are empty no phone key
        // is sent.
        if (!ExampleUtil.isEmpty(parm.getPhone())) {
            map.put("phone", parm.getPhone());
        } else if (!ExampleUtil.isEmpty(phone)) {
            map.put("phone", phone);
        }

        LogUtils.e("mLogin==imei>" + AppRpApplication.deviceUuidFactory.getDeviceUuid().toString());
        LogUtils.e("phone="+parm.getPhone());
        return ApiManager.getInstance().getApiService()
                .doChangeloginPsw(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response> doChangeEmail(ParamChangeEmail parm) {
        // userId and email go to the service as separate arguments; the raw ThreadTransform
        // matches the untyped Response.
        return ApiManager.getInstance().getApiService()
                .doChangeEmail(parm.getUserId(),parm.getEmail())
                .compose(new ThreadTransform());
    }

    /**
     * 支付订单
     * @param parm
     * @return
     */
    public static Observable<Response<JSONObject>> doPayforOrder(ParamPayforOrder parm, String payPassword) {
        Map<String,String> map = new HashMap<>();
        // All four values are turned into text with String.valueOf; pred carries the value of
        // getRedpoints.
        map.put("price", String.valueOf(parm.getPrice()));
        map.put("payType", String.valueOf(parm.getPaytype()));
        map.put("orderId", String.valueOf(parm.getOrderid()));
        map.put("pred", String.valueOf(parm.getRedpoints()));
        return ApiManager.getInstance().getApiService()
                .doPayforOrder(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 领取分享奖励
     * @param parm
     * @return
     */
    public static Observable<Response<ResponeReceivePred>> doReceivePred(ParamId parm) {
        Map<String,Integer> map = new HashMap<>();
        // The id from parm is parsed and sent under the key userId; a non-numeric id throws
        // NumberFormatException at call time.
        map.put("userId", Integer.parseInt(parm.getId()));
        return ApiManager.getInstance().getApiService()
                .doReceivePred(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取微信支付信息
     * @param params
     * @return
     */
    public static Observable<Response<ResponseBCWechatOrder>> doGetBCWechatOrder(ParamBCWechatOrder params) {

        Map<String,String> map = new HashMap<>();
        // The userId key is filled from getUserToken, so whatever that getter holds is what the
        // server receives as userId.
        map.put("price", params.getPrice());
        map.put("orderId", params.getOrderId());
        map.put("userId", params.getUserToken());
        return ApiManager.getInstance().getApiService()
                .doGetBCWechatOrder(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取支付宝支付信息
     * @param params
     * @return
     */
    public static Observable<Response<ResponeAliOrder>> doGetBCAliOder(ParamBCWechatOrder params) {

        // The three keys match doGetBCWechatOrder, including userId taken from getUserToken, sent
        // to the doGetBCAliOder endpoint.
        Map<String,String> map = new HashMap<>();
        map.put("price", params.getPrice());
        map.put("orderId", params.getOrderId());
        map.put("userId", params.getUserToken());
        return ApiManager.getInstance().getApiService()
                .doGetBCAliOder(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取电子码
     * @return
     */
    public static Observable<Response<EPayBean>> doGetEpayCode() {
        return ApiManager.getInstance().getApiService()
                .doGetEpayCode()
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取Ad广告
     *
     * @return
     */
    public static Observable<ListResponse<AdBean>> doGetAdInfo() {
        return ApiManager.getInstance().getApiService()
                .doGetAdInfo()
                .compose(new ListThreadTransform<>());
    }

    /**
     * 意见反馈
     * @return
     */
    public static Observable<Response<String>> uploadFeedBack(String urls, String contact, String content) {
        // All three fields are put even when null; urls is a single string, so it is sent exactly
        // as the caller formatted it.
        Map<String ,String> map = new HashMap<>();
        map.put("urls",urls);
        map.put("contact",contact);
        map.put("content",content);
        return ApiManager.getInstance().getApiService()
                .uploadFeedBack(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取历史反馈
     * @return
     */
    public static Observable<Response<JSONObject>> getFeedBack(int id) {
        return ApiManager.getInstance().getApiService()
                .getFeedBack(id)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取礼券列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeLiJuanList>> doGetLiJuanList(ParamtLiJuanList params) {
        // A raw Map, so its values are not type-checked. keyword is optional, status is turned
        // into text with +"" and userId is put as the getter returns it.
        Map map = new HashMap<>();
        if (params.getKeyword() != null && !ExampleUtil.isEmpty(params.getKeyword())){
            map.put("keyword",params.getKeyword());
        }
        map.put("status",params.getStatus()+"");
        map.put("userId", params.getUserId());
        return ApiManager.getInstance().getApiService()
                .doGetLiJuanList(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取商户礼券列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeMerchantLiJuanList>> doGetMerChantLiJuanList(ParamtLiJuanList params) {
//        isCoupon	是否是商户礼券	   0否 1是
//        merId	    商户ID
        Map map = new HashMap<>();
        // Paging comes from params, while isCoupon "1" and status "0" are fixed, so every call
        // asks for the same coupon kind and status.
        map.put("skip", params.getSkip()+"");
        map.put("limit", params.getLimit());
        map.put("isCoupon","1");
        map.put("status","0");
        return ApiManager.getInstance().getApiService()
                .doGetMerChantLiJuanList(params.getMerId(),map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取红点礼券列表
     * @param id
     * @return
     */
    public static Observable<Response<ResponsMerchantLijuan>> doGetRedpointLiJuanList(int id) {
        return ApiManager.getInstance().getApiService()
                .doGetRedpointLiJuanList(0)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取商户详情
     * @param params
     * @return
     */
    public static Observable<Response<ResponeMerchantDetail>> doGetMerchantDetail(ParamMerchantId params) {
//        id	商户ID
        return ApiManager.getInstance().getApiService()
                .doGetMerchantDetail(params.getMerid())
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取支付信息
     * @param params
     * @return
     */
    public static Observable<Response<ResponePayInfo>> doGetPayInfo(ParamPayInfo params) {
//        userId	用户 id
//        orderId	订单 id
        Map<String, String> map = new HashMap<>();
        // Both ids become text; doGetDaFeng below sends an identical map to a different endpoint.
        map.put("userId", String.valueOf(params.getUserId()));
        map.put("orderId", String.valueOf(params.getOrderid()));
        return ApiManager.getInstance().getApiService()
                .doGetPayInfo(map)
                .compose(new ThreadTransform<>());
    }
    /**
     * 大丰公式解码结果查询
     * @param params
     * @return
     */
    public static Observable<Response<ResponeDaFeng>> doGetDaFeng(ParamPayInfo params) {
//        userId	用户 id
//        orderId	订单 id
        Map<String, String> map = new HashMap<>();
        // The same userId and orderId map as doGetPayInfo.
        map.put("userId", String.valueOf(params.getUserId()));
        map.put("orderId", String.valueOf(params.getOrderid()));
        return ApiManager.getInstance().getApiService()
                .doGetDaFeng(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 检查是否有新版本
     * @param code
     * @return
     */
    public static Observable<Response<ResponseCheckUpdate>> doChecUpdate(String platform, String code) {
//        code	 更新版本编号
//        platform	 枚举（Android，IOS）
        Map<String, String> map = new HashMap<>();
        map.put("platform", platform);
        map.put("code", code);

        return ApiManager.getInstance().getApiService()
                .doChecUpdate(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取二维码支付商户详情
     * @param params
     * @return
     */
    public static Observable<Response<ResponeQrMerhant>> doGetQrMerhant(ParamMerchantId params) {
//        merchantId 商户ID
        Map<String, String> map = new HashMap<>();
        // The id from getMerid is sent under the key merchantId, together with the user id.
        map.put("userId", String.valueOf(params.getUserId()));
        map.put("merchantId", String.valueOf(params.getMerid()));
        return ApiManager.getInstance().getApiService()
                .doGetQrMerhant(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 商户二维码支付
     * @return
     */
    public static Observable<Response<Object>> doGetPayQRcode(String userId,String pred,String userGiftId,
                                                              String payPassword,String imei,String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("pred",pred);
        // A gift id that is empty or "0" is treated as no gift and left out of the map.
        if (!ExampleUtil.isEmpty(userGiftId) && !userGiftId.equals("0")){
            map.put("userGiftId",userGiftId);
        }
        map.put("userId",userId);
        map.put("pred",pred);
        // imei and payType are put as given, null included.
        map.put("imei",imei);
        map.put("payType",payType);
        return ApiManager.getInstance().getApiService()
                .doGetPayQRcode(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 查询二维码大丰公式
     * @return
     */
    public static Observable<Response<Object>> doGetPayQRcodePoint() {
        return ApiManager.getInstance().getApiService()
                .doGetPayQRcodePoint()
                .compose(new ThreadTransform<>());
    }

    /**
     * 创建商户订单
     * @return
     */
    public static Observable<Response<ResponeCreatOrder>> doCreatOrder(ParamCreatOrder params) {
//        merId	商户 id
//        price	金额
        Map<String, String> map = new HashMap<>();
        // source, price and merId are always put as strings, with no empty check.
        map.put("source", params.getSource());
        map.put("price", params.getPrice());
        map.put("merId", params.getMerid());
        return ApiManager.getInstance().getApiService()
                .doCreatOrder(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取查询结果列表
     * @param params
     * @return
     */
    public static Observable<Response<ResponeSearchList>> doSearchList(ParamSearchList params) {
//        name	关键词
//        sortConditionId	排序字段，取第一个排序条件
        Map<String, Object> map = new HashMap<>();
        map.put("name", String.valueOf(params.getSearchstring()));
        // The cached options JSON for the current language decides the sort order: the id of its
        // first sort condition is sent, and with no cached options or an empty list no sort key is
        // sent.
        String searchOption = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(searchOption)){
            // GsonUtils parses the cached text into an OptionBean on every call; the parsed bean
            // is not kept.
            OptionBean searchOptionsBean = GsonUtils.parseJSON(searchOption, OptionBean.class);
            if(searchOptionsBean.getSortConditions().size()>0){
                map.put("sortConditionId", searchOptionsBean.getSortConditions().get(0).getId());
            }
        }
        map.put("name", String.valueOf(params.getSearchstring()));

        return ApiManager.getInstance().getApiService()
                .doSearchList(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取订单查询结果
     * @param params
     * @return
     */
    public static Observable<Response<ResponeOrderState>> doGetOrderState(ParamPayInfo params) {
//        orderId 订单ID
        return ApiManager.getInstance().getApiService()
                .doGetOrderState(params.getOrderid())
                .compose(new ThreadTransform<>());
    }



    /**
     * 获取商城订单查询结果
     * @param params
     * @return
     */
    public static Observable<Response<MallOrderListBean>> doGetMallOrderState(String params) {
//        orderId 订单ID
        Map<String, String> map = new HashMap<>();
        map.put("orderId",params);
        return ApiManager.getInstance().getApiService()
                .doGetMallOrderState(params)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取兑换订单查询结果
     * @param params
     * @return
     */
    public static Observable<Response<MallOrderListBean>> doGetExchangeOrderState(String params) {
//        orderId 订单ID
        Map<String, String> map = new HashMap<>();
        map.put("orderId",params);
        return ApiManager.getInstance().getApiService()
                .doGetExchangeOrderState(params)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取转账详情
     * @param params
     * @return
     */
    public static Observable<Response<ResponeFriendChangeDetail>> doGetFriendChangeDetail(ParamFriendChangeDetail params) {
        // The id is parsed the same way as in doGetPredDetail: non-numeric text throws at call
        // time.
        return ApiManager.getInstance().getApiService()
                .doGetFriendChangeDetail(Integer.parseInt(params.getId()))
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取用户黄金数量
     * @param userId
     * @return
     */
    public static Observable<Response<GoldValuesBean>> getGoldValues(String userId) {
        return ApiManager.getInstance().getApiService()
                .getGoldValues(userId)
                .compose(new ThreadTransform<>());
    }
    /**
     * 获取银行地址
     * @param bankId
     * @return
     */
    public static Observable<Response<GoldValuesBean>> getBankAdress(int bankId) {
        // bankId is the only key, and the reply reuses GoldValuesBean.
        Map<String, Integer> map = new HashMap<>();
        map.put("bankId", bankId);
        return ApiManager.getInstance().getApiService()
                .getBankAdress(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * 获取可兑黄金列表
     * @param price
     * @return
     */
    public static Observable<Response<GoldGoodsBean>> getGoldGoods(int price) {
        // Always requests the first page, skip 0 and limit 10, filtered by price.
        Map<String, Integer> map = new HashMap<>();
        map.put("price", price);
        map.put("skip", 0);
        map.put("limit", 10);
        return ApiManager.getInstance().getApiService()
                .getGoldGoods(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> doGetPublickey(String passWord) {
        // The password is put only when non-empty, so an empty password sends an empty map.
        Map<String, String> map = new HashMap<>();
        if(!ExampleUtil.isEmpty(passWord)){
            map.put("payPassword",passWord);
        }

        return ApiManager.getInstance().getApiService()
                .doGetPublicKey(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<GetUserPRedBean>> getUserPRed(Integer userId) {
        // Unlike the other calls, ThreadTransforPRed subscribes on Schedulers.newThread, so each
        // subscription starts its own thread instead of borrowing from the io pool.
        return ApiManager.getInstance().getApiService()
                .getUserPRed(userId)
                .compose(new ThreadTransforPRed<>());
    }
    public static Observable<Response<NoticeBean>> getNotice(int skip, int type, boolean needType) {
        Map<String, Integer> map = new HashMap<>();
        // type is sent only when needType is true; with false, the query carries no type. The
        // page size is fixed at 10.
        if (needType){
            map.put("type", type);
        }
        map.put("skip", skip);
        map.put("limit", 10);
        return ApiManager.getInstance().getApiService()
                .getNotice(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> deleteNotice(int type,int id ) {
        // An id of 0 leaves the id key out, so the request then names only a type.
        Map<String, Integer> map = new HashMap<>();
        if (id != 0){
            map.put("id", id);
        }
        map.put("type", type);
        return ApiManager.getInstance().getApiService()
                .deleteNotice(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<NoticeNumBean>> getNoticeNum() {
        return ApiManager.getInstance().getApiService()
                .getNoticeNum()
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> readNotice(int type, boolean needType) {
        Map<String, Integer> map = new HashMap<>();
        // As in getNotice, type goes out only when needType is true, so false can send an empty
        // map.
        if (needType){
            map.put("type", type);
        }
        return ApiManager.getInstance().getApiService()
                .readNotice(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<ResponeMerchantDetail.ActivitiesBean.GiftsBean>> getMerchantCoupons(int merId,int giftId ) {
        // merId and giftId are passed as separate arguments; the reply is the nested gift bean of
        // a merchant detail.
        return ApiManager.getInstance().getApiService()
                .getMerchantCoupons(merId,giftId)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<RedPointCouponsBean.DataBean.GiftsBean>> getPlatformCoupons(int merId,int giftId ) {
        // Same arguments as getMerchantCoupons, but the reply is the nested gift bean of
        // RedPointCouponsBean.
        return ApiManager.getInstance().getApiService()
                .getPlatformCoupons(merId,giftId)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> giveFriendCoupon(String ids, String areaCode, String phone, String desc) {
        // The recipient is identified by areaCode plus phone; the ids string is sent unchanged as
        // userGiftIds, and desc only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("phone", phone);
        map.put("userGiftIds", ids);
        if (!ExampleUtil.isEmpty(desc)){
            map.put("desc", desc);
        }

        return ApiManager.getInstance().getApiService()
                .giveFriendCoupon(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> scanCouponCode(String giftId,int userId, String userGiftId) {
        // giftId goes as its own argument, while the map mixes an int userId with the userGiftId
        // string, sent under the key giftEarnRecordId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("giftEarnRecordId", userGiftId);
        return ApiManager.getInstance().getApiService()
                .scanCouponCode(giftId,map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<CouponDetailBean>> getCouponDetail(String giftId) {
        return ApiManager.getInstance().getApiService()
                .getCouponDetail(giftId)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<Object>> showCouponQrcodeToFriend(String userGiftId) {
        // The map holds a single userGiftId key.
        Map<String, String> map = new HashMap<>();
        map.put("userGiftId", userGiftId);
        return ApiManager.getInstance().getApiService()
                .showCouponQrcodeToFriend(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<Object>> scanCouponCode(String userId, String userGiftId) {
        // This overload sends userId and giftEarnRecordId, both as strings, through the service
        // method showCouponQrcodeToFriend, and its reply is an untyped Object.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("giftEarnRecordId", userGiftId);
        return ApiManager.getInstance().getApiService()
                .showCouponQrcodeToFriend(map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<ListResponse<ReceiveCouponBean>> isReceiveCoupons(String userGiftId, String isReceiveCoupons) {
        Map<String, String> map = new HashMap<>();
        // userGiftIds and earnStatus carry the caller's strings unchanged; the list reply uses
        // ListThreadTransform.
        map.put("userGiftIds", userGiftId);
        map.put("earnStatus", isReceiveCoupons);
        return ApiManager.getInstance().getApiService()
                .isReceiveCoupons(map)
                .compose(new ListThreadTransform<>());
    }
    public static Observable<ListResponse<ExchangeCouponBean>> exchangeCoupons(String id) {
        Map<String, String> map = new HashMap<>();
        // The id argument is sent under the key exchangeCode.
        map.put("exchangeCode", id);
        return ApiManager.getInstance().getApiService()
                .exchangeCoupons(map)
                .compose(new ListThreadTransform<>());
    }
    public static Observable<Response<InviteDesBean>> getInviteDes() {
        return ApiManager.getInstance().getApiService()
                .getInviteDes()
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<OptionBean>> getOption(long version) {
        // version is boxed as a Long in a Long-valued map.
        Map<String, Long> map = new HashMap<>();
        map.put("version",version);
        return ApiManager.getInstance().getApiService()
                .getOption(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<TurnoverGameBean>> getGame(int isPaid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("isPaid",isPaid);
        return ApiManager.getInstance().getApiService()
                .getGame(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<CouponListBean>> exchangeList(int skip) {
        // The page size is fixed at 10, and skip comes from the caller.
        Map<String, Integer> map = new HashMap<>();
        map.put("skip", skip);
        map.put("limit", 10);
        return ApiManager.getInstance().getApiService()
                .exchangeList(map)
                .compose(new ListThreadTransform<>());
    }
    public static Observable<Response<ResponeShare>> getCouponShareInfo(String giftId) {
        // The second service argument is the fixed string "0".
        return ApiManager.getInstance().getApiService()
                .getCouponShareInfo(giftId,"0")
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<MallHomeBean>> getMallList(ParamGetGoodsList parm, int skip, int limit, int cityId) {
        // An Object map lets ints and strings share one map; cityId, skip and limit are always
        // put, and every other key is conditional.
        Map<String, Object> map = new HashMap<>();
        // getKey names a flag key set to 1, e.g. a key "k" adds k=1; a null or empty key adds
        // nothing.
        if(parm.getKey() != null && !ExampleUtil.isEmpty(parm.getKey())){
            map.put(parm.getKey(), 1);
        }
        map.put("cityId", cityId);
        if (parm.getCategoryFirst() != 0) {
            map.put("categoryFirst", parm.getCategoryFirst());
        }
        // categorySecond is dropped both for 0 and for 1000, so 1000 produces the same request as
        // 0.
        if (parm.getCategory_second() != 0 && parm.getCategory_second() != 1000) {
            map.put("categorySecond", parm.getCategory_second());
        }
        if (parm.getSortConditions() != 0) {
            map.put("sortConditionId", parm.getSortConditions());
        }
        if (!ExampleUtil.isEmpty(parm.getSeachKeyWord())) {
            map.put("name", parm.getSeachKeyWord());
        }
        if(parm.getMerId() != 0){
            map.put("merId", parm.getMerId());
        }
        LogUtils.e("paramGetGoodsList.getType()=" + parm.getType());
        // Coordinates come from the LAT and LONG preferences at call time; an empty stored value
        // omits its key, so a device with no saved location sends no position.
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        if (!ExampleUtil.isEmpty(mLatitude)) {
            map.put("lat", mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            map.put("lng", mLongitude);
        }
        // skip and limit are always put here, even when they are negative or zero.
        map.put("skip", skip);
        map.put("limit", limit);
        return ApiManager.getInstance().getApiService()
                .getMallList(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<MallHomeBean>> getIsPredExchangeList(ParamGetGoodsList parm, int skip, int limit) {
        Map<String, Object> map = new HashMap<>();
        // The filters are those of getMallList, but with the isPredExchange flag fixed at 1 and no
        // cityId or getKey flag.
        map.put("isPredExchange", 1);
        if (parm.getCategoryFirst() != 0) {
            map.put("categoryFirst", parm.getCategoryFirst());
        }
        if (parm.getCategory_second() != 0 && parm.getCategory_second() != 1000) {
            map.put("categorySecond", parm.getCategory_second());
        }
        if (parm.getSortConditions() != 0) {
            map.put("sortConditionId", parm.getSortConditions());
        }
        if (!ExampleUtil.isEmpty(parm.getSeachKeyWord())) {
            map.put("name", parm.getSeachKeyWord());
        }
        if(parm.getMerId() != 0){
            map.put("merId", parm.getMerId());
        }
        LogUtils.e("paramGetGoodsList.getType()=" + parm.getType());
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        if (!ExampleUtil.isEmpty(mLatitude)) {
            map.put("lat", mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            map.put("lng", mLongitude);
        }
        // skip is sent only when at least 0 and limit only when above 0, e.g. skip -1 with limit 0
        // sends neither key.
        if (skip >= 0) {
        map.put("skip", skip);
        }
        if (limit > 0) {
        map.put("limit", limit);
        }
        return ApiManager.getInstance().getApiService()
                .getMallList(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<MallHomeBean>> getSeckillList(ParamGetGoodsList parm, int skip, int limit, int cityId, int seckillStatus) {
        Map<String, Object> map = new HashMap<>();
        // isSeckill is fixed at 1; a seckillStatus of -1 adds no status filter, and any other
        // value is sent.
        map.put("isSeckill", 1);
        if (seckillStatus != -1) {
            map.put("seckillStatus", seckillStatus);
        }
        if (parm.getCategoryFirst() != 0) {
            map.put("categoryFirst", parm.getCategoryFirst());
        }
        if (parm.getCategory_second() != 0 && parm.getCategory_second() != 1000) {
            map.put("categorySecond", parm.getCategory_second());
        }
        if (parm.getSortConditions() != 0) {
            map.put("sortConditionId", parm.getSortConditions());
        }
        if (!ExampleUtil.isEmpty(parm.getSeachKeyWord())) {
            map.put("name", parm.getSeachKeyWord());
        }
        if(parm.getMerId() != 0){
            map.put("merId", parm.getMerId());
        }
        // Unlike getIsPredExchangeList, cityId is always put.
        map.put("cityId", cityId);
        LogUtils.e("paramGetGoodsList.getType()=" + parm.getType());
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        if (!ExampleUtil.isEmpty(mLatitude)) {
            map.put("lat", mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            map.put("lng", mLongitude);
        }
        // The same skip and limit guards as getIsPredExchangeList apply.
        if (skip >= 0) {
            map.put("skip", skip);
        }
        if (limit > 0) {
            map.put("limit", limit);
        }
        return ApiManager.getInstance().getApiService()
                .getMallList(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<GoodsCategoryBean>> getGoodsCategory(int skip) {
        // The page size is fixed at 10, and skip comes from the caller.
        Map<String, Integer> map = new HashMap<>();
        map.put("skip", skip);
        map.put("limit", 10);
        return ApiManager.getInstance().getApiService()
                .getGoodsCategory(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<ShopCartListBean>> getGoodsCart(int skip) {
        // The page size is fixed at 10, and skip comes from the caller.
        Map<String, Integer> map = new HashMap<>();
        map.put("skip", skip);
        map.put("limit", 10);
        return ApiManager.getInstance().getApiService()
                .getGoodsCart(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<Response<ShopCartBean>> addOrDeleteGoods(int id, int count, int exchangeWay, int arriveStoreId) {
        //goodsId 商品id
        //amount  购物车改变后数量
        Map<String, Integer> map = new HashMap<>();
        map.put("goodsId", id);
        map.put("amount", count);
        map.put("exchangeWay", exchangeWay);
        // exchangeWay and arriveStoreId are put as given, zero included, unlike advancePayment,
        // which sends them only for jumpWhere 0.
        map.put("arriveStoreId", arriveStoreId);
        LogUtils.d("arriveStoreId="+arriveStoreId);
        return ApiManager.getInstance().getApiService()
                .addOrDeleteGoods(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<Object>> deleteGoodsCart(String id) {
        // The id string is sent unchanged under the key goodsOrderIds.
        Map<String, String> map = new HashMap<>();
        map.put("goodsOrderIds", id);
        return ApiManager.getInstance().getApiService()
                .deleteGoodsCart(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<AdvancePaymentBean>> advancePayment(String id, int jumpWhere, String pred,int amount, int exchangeWay, int arriveStoreId, String usableGifts) {
//        goodsId	      商品Id
        Map map = new HashMap<>();
        // jumpWhere picks the id key. 0 sends a single goodsId with amount (only when above 0),
        // exchangeWay and arriveStoreId; 1 and 2 both send goodsOrderIds; any other value sends no
        // id at all.
        if (jumpWhere == 0) {
            if (!ExampleUtil.isEmpty(id)) {
                map.put("goodsId", id);
            }
            if(amount>0){
                map.put("amount",""+amount);
            }
            map.put("exchangeWay", exchangeWay);
            map.put("arriveStoreId", arriveStoreId);
        }else if (jumpWhere == 1) {
            if (!ExampleUtil.isEmpty(id)) {
                map.put("goodsOrderIds", id);
            }
        }else if (jumpWhere == 2) {
            if (!ExampleUtil.isEmpty(id)) {
                map.put("goodsOrderIds", id);
            }
        }
//        pred	      红点数量
        if(!ExampleUtil.isEmpty(pred) && !pred.equals("0")){
            // Reached only for a non-empty pred other than "0", so "0" sends no pred key.
            map.put("pred", pred);
        }
//        userGiftIds	      使用礼券
        if(!ExampleUtil.isEmpty(usableGifts)){
            map.put("userGiftIds", usableGifts);
        }

        return ApiManager.getInstance().getApiService()
                .advancePayment(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<AdvancePaymentBean>> thirdAdvancePayment(String id, String pred, String usableGifts) {
        // A third-party variant: the id goes as orderId with no jumpWhere branching, and the pred
        // and gift rules match advancePayment.
        Map<String, String> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(id)) {
            map.put("orderId", id);
        }
//        pred	      红点数量
        if(!ExampleUtil.isEmpty(pred) && !pred.equals("0")){
            map.put("pred", pred);
        }
//        userGiftIds	      使用礼券
        if(!ExampleUtil.isEmpty(usableGifts)){
            map.put("userGiftIds", usableGifts);
        }
        return ApiManager.getInstance().getApiService()
                .thirdAdvancePayment(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<AdvancePaymentBean>> modifyOrder(String id, int pred) {
        // A pred of 0 leaves the map empty; the order id always travels as its own argument.
        Map<String, Integer> map = new HashMap<>();
        if (pred != 0) {
            map.put("pred", pred);
        }

        LogUtils.e("修改订单 pred=" + pred);
        return ApiManager.getInstance().getApiService()
                .modifyOrder(id,map)
                .compose(new ThreadTransform<>());
    }
    public static Observable<Response<AdvancePaymentBean>> thirdModifyOrder(String id, int pred, String usableGifts) {
        // The pred rule is the same as in modifyOrder, plus optional userGiftIds, which is why the
        // map needs Object values.
        Map<String, Object> map = new HashMap<>();
        if (pred != 0) {
            map.put("pred", pred);
        }
        if(!ExampleUtil.isEmpty(usableGifts)){
            map.put("userGiftIds", usableGifts);
        }
        LogUtils.e("修改订单 pred=" + pred);
        return ApiManager.getInstance().getApiService()
                .thirdModifyOrder(id,map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<MallOrderListBean>> getPayOrderList(int tradeState, int skip) {
//        tradeState	订单状态，为0时不传
        Map<String, Object> map = new HashMap<>();
        if (tradeState != 0) {
            map.put("tradeState", tradeState);
        }
        // The page size is fixed at 10, and skip comes from the caller.
        map.put("skip", skip);
        map.put("limit", 10);

        return ApiManager.getInstance().getApiService()
                .getPayOrderList(map)
                .compose(new ListThreadTransform<>());
    }
    public static Observable<ListResponse<PayTypeBean>> getPayTypeList() {
        return ApiManager.getInstance().getApiService()
                .getPayTypeList()
                .compose(new ListThreadTransform<>());
    }
    public static Observable<Response<JSONObject>> predPay(String payOrderId, String paypsw) {
//        payOrderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        // The mall variant keys the id as payOrderId, while thirdPredPay below keys it as orderId;
        // an empty id sends an empty map.
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("payOrderId", payOrderId);
        }

        return ApiManager.getInstance().getApiService()
                .predPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<JSONObject>> thirdPredPay(String payOrderId, String paypsw) {
//        orderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("orderId", payOrderId);
        }

        return ApiManager.getInstance().getApiService()
                .thirdPredPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<String>> alipay(String payOrderId) {
//        payOrderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        // The id keys split the same way as in predPay: payOrderId here, orderId in thirdAlipay.
        // The reply is a plain String.
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("payOrderId", payOrderId);
        }

        return ApiManager.getInstance().getApiService()
                .alipay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<String>> thirdAlipay(String payOrderId) {
//        orderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("orderId", payOrderId);
        }

        return ApiManager.getInstance().getApiService()
                .thirdAlipay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<WeChantPayParamsBean>> wechatPay(String payOrderId) {
//        payOrderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        // The reply is parsed into WeChantPayParamsBean; the id follows the same
        // payOrderId/orderId split as the other pay methods.
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("payOrderId", payOrderId);
        }
        return ApiManager.getInstance().getApiService()
                .wechatPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<WeChantPayParamsBean>> thirdWechatPay(String payOrderId) {
//        orderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("orderId", payOrderId);
        }
        return ApiManager.getInstance().getApiService()
                .thirdWechatPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<String>> bocPay(String payOrderId, int subType) {
//        payOrderId		string		否		支付单号
//        subType		类型
        Map<String, Object> map = new HashMap<>();
        // subType is always put, while the id is optional.
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("payOrderId", payOrderId);
        }
        map.put("subType", subType);
        return ApiManager.getInstance().getApiService()
                .bocPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<String>> thirdBocPay(String payOrderId, int subType) {
//        orderId		string		否		支付单号
//        subType		类型
        Map<String, Object> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(payOrderId)) {
            map.put("orderId", payOrderId);
        }
        map.put("subType", subType);
        return ApiManager.getInstance().getApiService()
                .thirdBocPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<JSONObject>> cancelOrder(String payOrderId) {
//        payOrderId		string		否		支付单号
        Map<String, String> map = new HashMap<>();
        // Unlike the pay methods, payOrderId is put even when null or empty.
        map.put("payOrderId", payOrderId);
        return ApiManager.getInstance().getApiService()
                .cancelOrder(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<Object>> refundStart(String payOrderId, String refundReason, int type) {
//        exchangeOrderId		string		兑换订单ID
//        refundStartReason		string		退款原因
        Map<String, String> map = new HashMap<>();
        // type 0 sends the id as exchangeOrderId and 1 as payOrderId; any other type sends only
        // the refund reason.
        if (type == 0) {
            map.put("exchangeOrderId", payOrderId);
        }else  if (type == 1) {
            map.put("payOrderId", payOrderId);
        }
        map.put("refundStartReason", refundReason);
        return ApiManager.getInstance().getApiService()
                .refundStart(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<JSONObject>> refundConfirm(String payOrderId, String paypsw) {
//        id		string		主键
        Map<String, String> map = new HashMap<>();
        // The id argument is sent under the key id.
        map.put("id", payOrderId);

        return ApiManager.getInstance().getApiService()
                .refundConfirm(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<MallEPayBean>> ShopEPay(String orderId) {
//        orderId		string		否		订单ID
        Map<String, String> map = new HashMap<>();
        // orderId is always put, null included; thirdEPay below builds the same map for its own
        // endpoint.
        map.put("orderId", orderId);
        return ApiManager.getInstance().getApiService()
                .ShopEPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<MallEPayBean>> thirdEPay(String orderId) {
//        orderId		string		否		订单ID
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        return ApiManager.getInstance().getApiService()
                .thirdEPay(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<ResponsShareGoods>> ShareGoods(String id) {
//        id		String		是		商品ID
        return ApiManager.getInstance().getApiService()
                .ShareGoods(id)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<ResponsShareThirdGoods>> ShareThirdGoods(String id) {

        return ApiManager.getInstance().getApiService()
                .ShareThirdGoods(id)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<MallHomeBean>> goodDetail(String id) {
//        id		String		是		商品ID

        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        // Both coordinates are read from preferences and passed even when empty; the service takes
        // longitude before latitude.
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        return ApiManager.getInstance().getApiService()
                .goodDetail(id, mLongitude, mLatitude)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<OtherMerchantBean>> getMerchantOther(int id) {

        // Coordinates are handled as in goodDetail, with the same longitude-first argument order.
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        return ApiManager.getInstance().getApiService()
                .getMerchantOther(id, mLongitude, mLatitude)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<Integer>> shopCarNum() {
        return ApiManager.getInstance().getApiService()
                .shopCarNum()
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<UnipayRespons>> getUnipayTN(String payOrderId) {
//        payOrderId		string		否		支付单id
        return ApiManager.getInstance().getApiService()
                .getUnipayTN(payOrderId)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<UnipayRespons>> thirdGetUnipayTN(String payOrderId) {
//        orderId		string		否		支付单id
        return ApiManager.getInstance().getApiService()
                .thirdGetUnipayTN(payOrderId)
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<MapMerchantBean>> getMapMerchant(String category) {
        Map<String, Object> map = new HashMap<>();
        // An empty category or "0" leaves the map empty, so "0" produces the same request as no
        // category.
        if (!ExampleUtil.isEmpty(category)) {
            if (!category.equals("0")) {
                map.put("category", category);
            }
            LogUtils.d("category="+category);
        }
        return ApiManager.getInstance().getApiService()
                .getMapMerchant(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<FootprintBean>> getFootprint(int skip) {
        // The page size is fixed at 10, and skip comes from the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("skip", skip);
        map.put("limit", 10);
        return ApiManager.getInstance().getApiService()
                .getFootprint(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<ArriveStoreBean>> getArriveStore(int skip,String key, int type) {
        Map<String, Object> map = new HashMap<>();
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        // A missing coordinate is replaced by the Integer 0, so lat and lng are always present: as
        // strings when stored, as numbers when not.
        if (!ExampleUtil.isEmpty(mLatitude)) {
            map.put("lat", mLatitude);
        }else {
            map.put("lat", 0);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            map.put("lng", mLongitude);
        }else {
            map.put("lng", 0);
        }
        // type, skip and a fixed limit of 10 are always sent, while key is sent only when
        // non-empty.
        map.put("type", type);

        map.put("skip",skip);
        map.put("limit",10);

        if (!ExampleUtil.isEmpty(key)) {
            map.put("key",key);
        }
        return ApiManager.getInstance().getApiService()
                .getArriveStore(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<ResponeLiJuanList.DataBean>> getMallCanUseGiftList(int skip,String pred, int status) {
        Map<String, Object> map = new HashMap<>();
        // limit is 100 here rather than 10, and pred is sent under the key price when non-empty.
        map.put("status", status);
        map.put("skip",skip);
        map.put("limit",100);
        if (!ExampleUtil.isEmpty(pred)) {
            map.put("price",pred);
        }
        return ApiManager.getInstance().getApiService()
                .getMallCanUseGiftList(map)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<Response<MallCanUseGifsCount>> getMallCanUseGiftCount(String pred) {
        Map<String, Object> map = new HashMap<>();
        // The price rule matches getMallCanUseGiftList, but no paging keys are sent.
        if (!ExampleUtil.isEmpty(pred)) {
            map.put("price",pred);
        }
        return ApiManager.getInstance().getApiService()
                .getMallCanUseGiftCount(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<JSONObject>> deleteFootprint(String ids) {
//        ids	格式：，进行拼接 1,2,3,4 	String
        Map<String, String> map = new HashMap<>();
        // An empty ids string sends an empty map.
        if (!ExampleUtil.isEmpty(ids)) {
            map.put("ids", ids);
        }
        return ApiManager.getInstance().getApiService()
                .deleteFootprint(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<ListResponse<MineRightIconBean>> getMineRightIcon(long version) {
    //        version	版本号，校验码
        return ApiManager.getInstance().getApiService()
                .getMineRightIcon(version)
                .compose(new ListThreadTransform<>());
    }

    public static Observable<ListResponse<AdDialogBean>> getAdDialog() {
        return ApiManager.getInstance().getApiService()
                .getAdDialog()
                .compose(new ListThreadTransform<>());
    }

    public static Observable<Response<AuthDataBean>> oauthLoginToThird(String param) {
        LogUtils.e("param=" + param);
        // param must be a JSON object string; each of the six fields is copied only when present
        // and non-empty, since optString returns "" for a missing key.
        Map<String, String> map = new HashMap<>();
        try {
            // Only this constructor can throw JSONException here; malformed JSON is printed and
            // the request still goes out with an empty map.
            JSONObject jsonInfo = new JSONObject(param);
            String authorizedGrantType = jsonInfo.optString("authorizedGrantType");
            String appId = jsonInfo.optString("appId");
            String timestamp = jsonInfo.optString("timestamp");
            String redirectTo = jsonInfo.optString("redirectTo");
            String signType = jsonInfo.optString("signType");
            String sign = jsonInfo.optString("sign");
            if (!ExampleUtil.isEmpty(authorizedGrantType)) {
                map.put("authorizedGrantType",authorizedGrantType);
            }
            if (!ExampleUtil.isEmpty(appId)) {
                map.put("appId",appId);
            }
            if (!ExampleUtil.isEmpty(timestamp)) {
                map.put("timestamp",timestamp);
            }
            if (!ExampleUtil.isEmpty(redirectTo)) {
                map.put("redirectTo",redirectTo);
            }
            if (!ExampleUtil.isEmpty(signType)) {
                map.put("signType",signType);
            }
            if (!ExampleUtil.isEmpty(sign)) {
                map.put("sign",sign);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return ApiManager.getInstance().getApiService()
                .oauthLoginToThird(map)
                .compose(new ThreadTransform<>());
    }

    public static Observable<Response<AuthDataBean>> oauthConfirm(String appId) {
        // The stored user token goes in the map as token, without the "Bearer " prefix that
        // loginout adds, and is left out when none is stored.
        String userToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        Map<String, String> map = new HashMap<>();
        if (!ExampleUtil.isEmpty(appId)) {
            map.put("appId",appId);
        }
        if (!ExampleUtil.isEmpty(userToken)) {
            map.put("token",userToken);
        }


        return ApiManager.getInstance().getApiService()
                .oauthConfirm(map)
                .compose(new ThreadTransform<>());
    }

    /**
     * Used by most single-object calls in this class: the network work runs on the io scheduler
     * and delivery happens on the Android main thread, so subscribers can update views in onNext.
     */
    public static class ThreadTransform<T> implements Observable.Transformer<Response<T>, Response<T>> {
        @Override
        public Observable<Response<T>> call(Observable<Response<T>> responseObservable) {
            return responseObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Differs from ThreadTransform only in using Schedulers.newThread, which creates a fresh
     * thread per subscription; getUserPRed is its only user in this class.
     */
    public static class ThreadTransforPRed<T> implements Observable.Transformer<Response<T>, Response<T>> {
        @Override
        public Observable<Response<T>> call(Observable<Response<T>> responseObservable) {
            return responseObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Uses the same schedulers as ThreadTransform; the two image uploads in this class use it.
     */
    public static class ThreadTransformNewThread<T> implements Observable.Transformer<Response<T>, Response<T>> {
        @Override
        public Observable<Response<T>> call(Observable<Response<T>> responseObservable) {
            return responseObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Maps null to "" and anything else to its toString; as an instance method it needs an
     * ObmerelApi object to be called.
     */
    private String getNullStringObjIfNeed(Object object) {
        if (object == null) {
            return "";
        }
        return object.toString();
    }

    /**
     * List counterpart of ThreadTransform, typed for ListResponse replies so list calls keep their
     * element type.
     */
    public static class ListThreadTransform<T> implements Observable.Transformer<ListResponse<T>, ListResponse<T>> {
        @Override
        public Observable<ListResponse<T>> call(Observable<ListResponse<T>> responseObservable) {
            return responseObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 将Response 直接转化为里面的实体对象
     * 调用此函数后，在onError中你需要马上对Exception做处理
     */
    @Deprecated
    public static <T> Observable<T> flat(final Observable<Response<T>> response) {
        // Each Response is turned into an Observable that emits only its data on success, so
        // subscribers receive T instead of the wrapper; the work runs on io and delivery happens
        // on the main thread.
        return response.subscribeOn(Schedulers.io())
                .flatMap(new Func1<Response<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(final Response<T> serverResponse) {
                        // Observable.create lets the success and failure paths share one
                        // subscriber and check its subscription before each emission.
                        return Observable.create(new Observable.OnSubscribe<T>() {
                            @Override
                            public void call(Subscriber<? super T> subscriber) {
                                LogUtils.e("responseLoginResponse=" + serverResponse);
                                if (serverResponse != null) {
                                    if (!subscriber.isUnsubscribed()) {
                                        // A reply that is not OK becomes an APIException carrying
                                        // the status code and message, plus the data when the
                                        // server returned any.
                                        if (serverResponse.isOk()) {
                                            subscriber.onNext(serverResponse.getData());
                                        } else {
                                            if (serverResponse.getData() != null) {
                                                subscriber.onError(new APIException(serverResponse.getStatus(),
                                                        serverResponse.getMsg(), serverResponse.getData()));
                                            } else {
                                                subscriber.onError(new APIException(serverResponse.getStatus(),
                                                        serverResponse.getMsg()));
                                            }
                                        }
                                    }
                                    // onCompleted is attempted after either path and fires only if
                                    // the subscriber is still subscribed at that point.
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onCompleted();
                                    }
                                } else {
                                    if (!subscriber.isUnsubscribed()) {
                                        // A null Response is reported as a NetworkException of
                                        // TYPE_DATA_PARSE_ERROR, and its text names an empty or
                                        // unparsable reply.
                                        subscriber.onError(new NetworkException(NetworkException.TYPE_DATA_PARSE_ERROR, "解析json错误或者服务器返回空的json"));
                                    }
                                }

                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


}
