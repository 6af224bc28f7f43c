/*
 * Holds string constants that name server endpoint paths relative to a base address, with no
 * methods or state. No path begins with "/". Every path under "api/" ends with "/", while the
 * others, including the oauth2 paths, do not. ServiceUrlManager.getServiceAbsUrl joins a base URL
 * and a relative path by plain concatenation, so a base used with these paths must supply its own
 * trailing separator.
 */
package com.obmerel.redpoint.util.http;

/**
 * service接口代码
 */
@SuppressWarnings("unused")
public class ServiceCode {


    public static final String GET_BANNER = "banner";

    public static final String GET_MALL_BANNER = "shop/banner";

    public static final String GET_REWARD_BANNER = "shop/activity";

    public static final String GET_NOTICE = "message";

    public static final String GET_GOODS = "golds/goods";

    /**
     * NEAR_TIPS is a sub-path below this merchant path, but the two are separate literals, so
     * changing one does not change the other.
     */
    public static final String MERCHANT_LIST = "merchant";
    public static final String NEAR_TIPS = "merchant/near/tips";

    /* 获取电子优惠券、优惠活动券*/
    public static final String GET_REDPOINT_ACTIVITY = "merchant/0/activity";

    /* 交易二维码*/
    public static final String CTEATR_RED_CODE = "user/qrCode/trade";

    /* 赠送记录*/
    public static final String USER_GIFT = "user/gift";

    /* 奖励列表*/
    public static final String RECOMMEND_LIST = "user/recommend/rewards";


    /* 推荐好友*/
    public static final String INVITED_LIST = "user/invited";


    /* 关注的商家列表*/
    public static final String FAVOUR_LIST = "user/favour";

    /*普通红点券*/
    public static final String COUPON_LIST = "api/coupons/";

    /*分类apiHost*/
    public static final String CATEGORY_API = "api/category/";

    /**
     * Has the same value as SORT_LIST. The two are independent constants, so editing one leaves
     * the other pointing at the old path.
     */
    public static final String BANNER_LIST = "api/cmsad/";

    //联合登入、
    public static final String oauthLoginToThird = "oauth2/oauth/login";
    /*授权登入*/
    public static final String oauthConfirm = "oauth2/oauth/confirm";

    //获取验证码
    public static final String VCODE = "api/vcode/";

    /*首页子专区*/
    public static final String SORT_LIST = "api/cmsad/";


    public static final String BRAND_API = "api/brand/";
    /* 物流类目 */
    public static final String LOGISTICS_LIST = "api/nms/";
    /* 商品列表 */
    public static final String GOOD_LIST = "api/productoneapi/";
    /*直播配置参数（观看人数、弹幕参数）*/
    public static final String LIVE_STATUS = "api/product/";
    /*订单列表*/
    public static final String ORDER_LIST = "api/member/";
    /*数字藏品*/
    public static final String NFT_API = "api/digitalcollection/";
    /*活动分类*/
    public static final String ACTIVITY_CATEGORIES = "api/activity/";
    /*秒杀专区*/
    public static final String HOMEPRODUCTS = "api/seckills/";
    /*澳门本地商圈*/
    public static final String MACAO_LOCAL = "api/local/";
    /*支付*/
    public static final String PAY = "api/pay/";
    /*红点杯红包码*/
    public static final String GET_PRED_LOCKID = "api/preds/";

    /*物流地址*/
    public static final String ADDRESS_LIST = "api/common/";


    /*电子优惠券*/
    public static final String ECOMMERCE_COUPONS = "api/ecommercecoupons/";



}
