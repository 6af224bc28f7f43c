/*
 * Turns a GetMerchantParameterBean into merchant-list query parameters, adding each filter only
 * when it is set, and issues a GET to the service URL registered under "merchant". On success the
 * parsed MerchantBean goes to the view along with the requested page and isHot flag. On failure
 * only the error message is passed on. onViewDestroy clears the view, and both callbacks check it
 * for null.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.contract.ContractGetMerchantList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

public class PresenterGetMerChantList implements ContractGetMerchantList.IPresenter{
    private static final String TAG = "PresenterGetClassByCity";

    private ContractGetMerchantList.IView iView=null;

    public PresenterGetMerChantList(ContractGetMerchantList.IView iView) {
        this.iView = iView;
    }


    @Override
    public void doGetMerchantList(GetMerchantParameterBean parameterBean) {
        // Filled step by step below. Every key put here is sent with the GET request.
        HBRequestParams params=new HBaseRequestParams(1);

        // A null type or type "0" means no category filter. categorySecond is only considered when
        // a category is set, and it is also skipped when it is "0". Example: type "5" with
        // category_second "0" sends only category=5.
        if (parameterBean.getType()!=null&&!parameterBean.getType().equals("0")){
            if (!ExampleUtil.isEmpty(parameterBean.getType())){
                params.put("category",parameterBean.getType());
            }
            if (!ExampleUtil.isEmpty(parameterBean.getCategory_second())&&!parameterBean.getCategory_second().equals("0"))
            {
                params.put("categorySecond",parameterBean.getCategory_second());
            }
        }
        LogUtils.d("key====="+parameterBean.getKey());
        if (!ExampleUtil.isEmpty(parameterBean.getKey()))
        {
            // The bean's key string itself becomes a parameter name, with the value 1.
            params.put(parameterBean.getKey(), 1);
        }
        if (parameterBean.getIsHot()==1){
            params.put("isHot",1);
        }if (parameterBean.getIsRecommend()==1){
            params.put("isRecommend",1);
        }if (parameterBean.getIsNear()==1){
            params.put("isNear",parameterBean.getIsNear());
        }
        // sortConditionId is sent only when neither isHot nor isRecommend is 1. Example: isHot 1
        // sends isHot=1 and no sort condition.
        if (parameterBean.getIsHot()!=1&&parameterBean.getIsRecommend()!=1){
            params.put("sortConditionId",parameterBean.getSortConditions());
        }

        if (!ExampleUtil.isEmpty(parameterBean.getDistance())&&!parameterBean.getDistance().equals("")){
            params.put("distance",parameterBean.getDistance());
        }
        if (!ExampleUtil.isEmpty(parameterBean.getClassName())){
            params.put("name",parameterBean.getClassName());
        }
        if (!ExampleUtil.isEmpty(parameterBean.getLat())){
            params.put("lat",parameterBean.getLat());
        }
        if (!ExampleUtil.isEmpty(parameterBean.getLng())){
            params.put("lng",parameterBean.getLng());
        }
        if (!ExampleUtil.isEmpty(parameterBean.getCity())){
            params.put("city",parameterBean.getCity());//这里需要填入本地中的城市
        }

        // The page is turned into a string before the emptiness test and is sent under the name
        // skip.
        if (!ExampleUtil.isEmpty(parameterBean.getPage()+"")){
            params.put("skip",parameterBean.getPage()+"");
        }if (!ExampleUtil.isEmpty(parameterBean.getLimit())){
            params.put("limit",parameterBean.getLimit());
        }else{
            params.put("limit","10");
        }

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("merchant"));
        Logs.e(TAG, params.getParamsString());
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("merchant"),params, new APPResponseHandler<MerchantBean>(MerchantBean.class) {
            @Override
            public void onSuccess(MerchantBean result) {
                if (iView!=null) {
                    // parameterBean is captured by the handler, so the page and isHot values
                    // returned are those of this request.
                    iView.onGetMerchantListSuccess(result, parameterBean.getPage(),parameterBean.getIsHot());
                    LogUtils.e("onApiRequestSuccess="+result.toString());
                }

            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (iView!=null)
                    iView.onGetMerchantListFail(errorMsg);
            }
        });

    }

    @Override
    public void onViewDestroy() {
        // After this, both callbacks skip the view, so a pending response is dropped.
        iView=null;
    }
}
