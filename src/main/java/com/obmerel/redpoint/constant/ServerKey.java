/*
 * Key strings for server parameters, covering account, activity details, location, payment, paging
 * and profile fields. The interface holds only constants, so implementers or static imports can
 * use them unqualified. Several names share one value: ORDER_ID and BIG_ORDER_ID are both
 * "orderId", KEY_CITY and CITY_KEY are both "city", and the lat, lng, province and district pairs
 * match the same way. Any name in a pair therefore yields the same parameter.
 */
package com.obmerel.redpoint.constant;

/**
 * 接口调用key
 */
public interface ServerKey {

    /**
     * Interface fields are implicitly public, static and final. Their values are compile-time
     * constants inlined into callers, so changing one needs those callers rebuilt.
     */
    public static final String IMEI = "imei";
    //用户中心
    public static final String USERID = "userId";

    /**
     * This key is hyphenated, unlike the camelCase and snake_case keys around it.
     */
    public static final String TOKEN = "access-token";

    public static final String ID = "id";

    public static final String ACCOUNT_KEY = "account";

    public static final String NAME_KEY = "name";

    public static final String KEY_LOCATION = "location";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";

    public static final String KEY_REDPOINTS = "pred";
    public static final String KEY_USE_REGIONS = "use_regions";
    public static final String KEY_IS_ONLINE = "is_online";
    public static final String KEY_IS_DEFAULT = "is_default";
    public static final String KEY_SPONEOR = "sponsor";
    public static final String KEY_CAN_PARTICIPANTS = "can_participants";
    public static final String KEY_EXACT_LOCATION = "exact_location";
    public static final String KEY_ACTIVITYDETAIL = "activitydetail";
    public static final String KEY_APPLY_END = "apply_end";
    public static final String KEY_ACTIVITY_START = "activity_start";
    public static final String KEY_ACTIVITY_END = "activity_end";
    public static final String KEY_PERSONLIMIT = "personlimit";
    public static final String KEY_FROM = "from";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_PERSON_NUM = "personnum";

    public static final String KEY_PAYTYPE = "payType";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_UNIONID = "unionid";
    public static final String KEY_HEAD_IMG = "headimgurl";

    public static final String KEY_SEX = "sex";
    public static final String KEY_OLDPAY_PW = "oldpaypw";
    public static final String KEY_NEWPAY_PW = "newpaypw";
    /**
     * The value goes out under "aimId", so the constant's name and the parameter name differ.
     */
    public static final String KEY_RECEIVE_ACCOUNT = "aimId";
    public static final String KEY_WHETHER_CHECK = "whether_check";
    //共用的查询条件
    /**
     * 页码
     */
    public static final String PAGE = "skip";

    /**
     * LIMIT pairs with PAGE, whose parameter name is "skip" even though its comment calls it a
     * page number.
     */
    public static final String LIMIT = "limit";
    /**
     * 交易金额
     */
    public static final String PRICE_KEY = "price";
    /**
     *订单id
     */
    public static final String ORDER_ID = "orderId";
    /**
     *大订单id
     */
    public static final String BIG_ORDER_ID = "orderId";
    //区号
    public static final String AREA_CODE = "areaCode";
     //手机号
    public static final String PHONE_KEY = "phone";
    //登录密码
    public static final String PASSWORD_KEY = "password";
    //验证码
    public static final String CODE="code";
    //用户名
    public static final String USERNAME_KEY = "userName";
    /**
     * 昵称
     */
    public static final String NICKNAME_KEY = "nickname";
    /**
     * 真实姓名
     */
    public static final String REAL_NAME_KEY = "real_name";
    /**
     * 性别
     */
    public static final String GENDER_KEY = "gender";
    /**
     * 邮箱
     */
    public static final String EMAIL_KEY = "email";
    /**
     * 生日
     */
    public static final String BIRTH_KEY = "birthday";
    /**
     * 所在区域
     */
    public static final String DISTRICT_KEY = "district";
    /**
     * 所在城市
     */
    public static final String CITY_KEY = "city";
    /**
     * 所在省份
     */
    public static final String PROVINCE_KEY = "province";
    /**
     * 个性签名
     */
    public static final String SINNATURE_KEY = "signature";
    /**
     * 原密码
     */
    public static final String OLDW_KEY = "oldPassword";
    /**
     * 新密码
     */
    public static final String NEWPW_KEY = "newPassword";
    /**
     * 密码确认
     */
    public static final String REAL_PASSWORD_KEY = "repassword";

    /**
     * 经度
     */
    public static final String LNG_KEY = "lng";
    /**
     * 纬度
     */
    public static final String LAT_KEY = "lat";
    /**
     * 商家Id
     */
    public static final String MRECHANT_ID_KEY = "merchantId";

    /**
     * Renaming any of these constants leaves requests unchanged. Editing a string changes the
     * parameter name that is sent.
     */
    public static final String LOGIN_TYPE = "loginType";

    /**
     * THIRDIOCN is sent under the key "avatar".
     */
    public static final String THIRDIOCN = "avatar";

    public static final String WECHAT_NAME = "wechatName";

    public static final String FACEBOOK_NAME = "facebookName";

    /**
     * MER_ID ("merId") and MRECHANT_ID_KEY ("merchantId") are different strings and cannot replace
     * each other.
     */
    public static final String MER_ID = "merId";

    /**
     * "payPassword" is a separate key from "oldpaypw" and "newpaypw".
     */
    public static final String PAY_PASSWORD = "payPassword";



}
