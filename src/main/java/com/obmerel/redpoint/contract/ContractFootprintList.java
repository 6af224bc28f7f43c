package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.FootprintBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

import org.json.JSONObject;

public interface ContractFootprintList {
    interface IView{
        /**
         * The same page and isRefresh also appear in getFootprintList.
         */
        void onFootprintListSuccess(ListResponse<FootprintBean> response, int page, boolean isRefresh);
        void onFootprintFailure(String err);
        void onFootprintDeleteSuccess(JSONObject response, boolean isJustOneItem, int position, boolean isDeleteAll);
        void onFootprintDeletFailure(String err);
    }
    
    interface IPresenter{
        void getFootprintList(int page, boolean isRefresh);
        /**
         * onFootprintDeleteSuccess takes isJustOneItem, position and isDeleteAll with the same
         * names and in the same order as this call.
         */
        void deleteFootprint(String ids, boolean isJustOneItem, int position, boolean isDeleteAll);
        void onViewDestroy(IView view);
    }
}
