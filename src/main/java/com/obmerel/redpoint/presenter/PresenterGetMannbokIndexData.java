/*
 * Loads the data sets of the home screen: rotation banners, sort entries, recommended goods, local
 * goods, seckill products, recommended categories and the live banner. Each one comes from a
 * single asynchronous HTTP call to a path under the base URL from AppRpApplication, and its parsed
 * result or error message goes to the matching callback on the stored view. Most requests put a
 * small JSON string, URL-encoded as UTF-8, into the query's param value, with the channelId in the
 * path. The only shared state is the view reference, so the calls are independent and may be
 * issued in any order.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;
import com.obmerel.redpoint.contract.ContractGetMaanbokIndexData;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PresenterGetMannbokIndexData implements ContractGetMaanbokIndexData.IPresenter{

    /**
     * Set by the constructor and set to null by onViewDestroy. Every callback tests it before use,
     * so a response that arrives after the view is gone is dropped.
     */
    private ContractGetMaanbokIndexData.IView viewMaanbokIndex=null;

    public PresenterGetMannbokIndexData(ContractGetMaanbokIndexData.IView view) {
        viewMaanbokIndex=view;
    }

    @Override
    public void getMaanbokBannerList(int channelId ,boolean isMacaoLocal) {
        // Nothing is put into params here; the request data travels in the URL's param value.
        HBaseRequestParams params = new HBaseRequestParams(1);
        //api/cmsad/{channel}/cmsadList?version=1.0.0&param=mop_index_rotation
//        {"name":"app首页轮播图","key":"mop_index_rotation"}]
        String param="";
        // There are three possible keys. isMacaoLocal takes precedence over the channel and also
        // adds channelId "666666" (a string) to the JSON. Otherwise channel 666666 uses
        // mop_index_rotation and every other channel uses cny_index_rotation. Example: channelId 1
        // with isMacaoLocal false gives {"key":"cny_index_rotation"}.
        if (isMacaoLocal){
            param="{\"key\":\"mop_local_rotation\",\"channelId\":\"666666\"}";
        }else{
            if (channelId==666666){
                param="{\"key\":\"mop_index_rotation\"}";
            }else{
                param="{\"key\":\"cny_index_rotation\"}";
            }
        }
                try {
                    // Encoding keeps the JSON's braces, quotes and colons intact in the query. For
                    // example {"key":"mop_index_rotation"} is sent as
                    // %7B%22key%22%3A%22mop_index_rotation%22%7D. The handler is given
                    // MaanbokBannerBean.class to parse the response.
                    APPRestClient.get(AppRpApplication.getMaanBokServiceBaseUrl()+"api/cmsad/"+channelId+"/cmsadList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8"), params, new MannbokResponseHandler<MaanbokBannerBean>(MaanbokBannerBean.class) {
                        @Override
                        public void onSuccess(MaanbokBannerBean result) {
                            LogUtils.e("onSuccess,result="+result);
                            if (viewMaanbokIndex!=null)
                                viewMaanbokIndex.onGetMaanbokBannerListSuccess(result);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            LogUtils.e("onSuccess,result="+errorMsg);
                            if (viewMaanbokIndex!=null)
                                viewMaanbokIndex.onGetMaanbokBannerListFailure(errorMsg);
                        }
                    });
                }catch (Exception e){
                    // Any exception thrown while building or issuing the request is only printed
                    // here, and in that case the view receives no callback.
                    e.printStackTrace();
                }

    }

    @Override
    public void getMaanbokSortList(int channelId ,boolean isMacaoLocal) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        //api/cmsad/{channel}/cmsadList?version=1.0.0&param=mop_index_class
//        {"name":"app首页轮播图","key":"mop_index_rotation"}]
        String param="";
        // Uses the same three-way choice as the banner list, with class keys instead. The local
        // case sends app_mop_local_class plus channelId "666666", and otherwise channel 666666
        // gets mop_index_class and any other channel gets cny_index_class.
        if (isMacaoLocal){
            param="{\"key\":\"app_mop_local_class\",\"channelId\":\"666666\"}";
        }else{
            if (channelId==666666){
                param="{\"key\":\"mop_index_class\"}";
            }else{
                param="{\"key\":\"cny_index_class\"}";
            }
        }

        try {
            // Goes through APPRestClient.post with a trailing empty-string argument. The response
            // is still parsed as MaanbokBannerBean but is delivered to the sort-list callbacks.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/cmsad/"+channelId+"/cmsadList?version=1.0.0&param=" +URLEncoder.encode(param, "UTF-8"), params, new MannbokResponseHandler<MaanbokBannerBean>(MaanbokBannerBean.class) {
                @Override
                public void onSuccess(MaanbokBannerBean result) {
                    LogUtils.e("onSuccess,result="+result);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokSortListSuccess(result);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result="+errorMsg);
                    if (viewMaanbokIndex!=null)
                    viewMaanbokIndex.onGetMaanbokSortListFailure(errorMsg);
                }
            },"");
        } catch (UnsupportedEncodingException e) {
            // Only the encoding exception is caught here, so any other exception from the call
            // reaches the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void getMaanbokGoodsList(int channelId,final int page,int limit) {
        HBaseRequestParams params = new HBaseRequestParams(1);
//        {"pageIndex":1,"pageSize":10}
        String param="{\"pageIndex\":"+page+",\"pageSize\":"+limit+"}";
        // page and limit are inserted as bare JSON numbers. For example page 2 and limit 10 give
        // {"pageIndex":2,"pageSize":10} before encoding.
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/productoneapi/"+channelId+"/homeRecommendList?version=1.0.0&param="+ URLEncoder.encode(param, "UTF-8"), params, new MannbokResponseHandler<MaanbokGoodsBean>(MaanbokGoodsBean.class) {
                @Override
                public void onSuccess(MaanbokGoodsBean result) {
                    LogUtils.e("onSuccess,MaanbokGoodsBean="+result);
                    // page is final so the anonymous handler can capture it. It is passed back so
                    // the view knows which page this result answers.
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokGoodsListSuccess(result,page);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result="+errorMsg);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokGoodsListFailure(errorMsg);
                }
            },"");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getMacaoLocalGoodsList(int channelId,final int page,int limit) {
        HBaseRequestParams params = new HBaseRequestParams(1);
//        {"pageIndex":1,"pageSize":10}
        String param="{\"channelId\":"+666666+",\"pageIndex\":"+page+",\"pageSize\":"+limit+"}";
        try {
            // channelId goes into the path, while the JSON always carries channelId as the number
            // 666666, whatever the argument is. Example: page 3 and limit 10 give
            // {"channelId":666666,"pageIndex":3,"pageSize":10}.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/local/"+channelId+"/products?version=1.0.0&param="+ URLEncoder.encode(param, "UTF-8"), params, new MannbokResponseHandler<MaanbokGoodsBean>(MaanbokGoodsBean.class) {
                @Override
                public void onSuccess(MaanbokGoodsBean result) {
                    LogUtils.e("onSuccess,MaanbokGoodsBean="+result);
                    // Shares onGetMaanbokGoodsListSuccess and onGetMaanbokGoodsListFailure with
                    // getMaanbokGoodsList, so the view receives both goods lists through the same
                    // callbacks.
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokGoodsListSuccess(result,page);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result="+errorMsg);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokGoodsListFailure(errorMsg);
                }
            },"");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getMaanbokHomeSeckillList(int channelId, final int page ,int limit) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Paging goes as plain query parameters rather than encoded JSON. For example page 0 and
        // limit 10 append &pageIndex=0&pageSize=10 after version=1.0.0.
        try {
            //  api/seckills/{channel}/homeProducts?version=1.0.0&pageIndex=0&pageSize=10
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/seckills/"+channelId+"/homeProducts?version=1.0.0&pageIndex="+page+"&pageSize="+limit,params, new MannbokResponseHandler<MaanbokHomeSeckillBean>(MaanbokHomeSeckillBean.class) {
                @Override
                public void onSuccess(MaanbokHomeSeckillBean result) {
                    LogUtils.e("onSuccess,MaanbokGoodsBean="+result);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokHomeSeckillListSuccess(result,page);
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onFailure,result="+errorMsg);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokHomeSeckillListFailure(errorMsg);
                }
            },"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getMaanbokHomeCategoriesList(int channelId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The token is read from shared preferences under MAANBOK_USER_TOKEN with a default of "",
        // so the request is still sent when no token is stored.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The query fixes pageIndex at 0 and pageSize at 10. The token string is concatenated
            // as read, ahead of the version parameter.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/product/"+channelId+"/recommend/categoryList?token="+token+"&version=1.0.0&pageIndex=0&pageSize=10",params, new MannbokResponseHandler<HotCategoryBean>(HotCategoryBean.class) {
                @Override
                public void onSuccess(HotCategoryBean result) {
                    LogUtils.e("onSuccess,getMaanbokHomeCategoriesList="+result);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokHomeCategoriesListSuccess(result);
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onFailure,getMaanbokHomeCategoriesList errorMsg="+errorMsg);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokHomeCategoriesListFailure(errorMsg);
                }
            },"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getMaanbokLiveBanner(int channelId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // Uses one fixed key with no channel or local choice. The token is appended after the
        // encoded param.
        String param="{\"key\":\"index_live_broadcast\"}";
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/cmsad/"+channelId+"/cmsadList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8")+"&token="+token, params, new MannbokResponseHandler<MaanbokBannerBean>(MaanbokBannerBean.class) {
                @Override
                public void onSuccess(MaanbokBannerBean result) {
                    // Unlike the other success handlers, this one does not log the result.
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokLiveBannerSuccess(result);
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result="+errorMsg);
                    if (viewMaanbokIndex!=null)
                        viewMaanbokIndex.onGetMaanbokLiveBannerListFailure(errorMsg);
                }
            },"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onViewDestroy(ContractGetMaanbokIndexData.IView destroyedView) {
        // Clears the stored view whatever destroyedView is, because the argument is never compared
        // with it.
        if (viewMaanbokIndex!=null)
            viewMaanbokIndex=null;
    }
}
