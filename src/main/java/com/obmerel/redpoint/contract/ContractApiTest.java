/*
 * The presenter requests by an int position, and the view receives a ListResponse of ApiTestBean
 * or an error String, with no position in the callback.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.ApiTestBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractApiTest {
    interface IView{
        void onApiTestSuccess(ListResponse<ApiTestBean> response);
        void onApiTestFail(String err);
    }
    
    interface IPresenter{
        void getApiTest(int position);
        void onViewDestroy(IView view);
    }
}
