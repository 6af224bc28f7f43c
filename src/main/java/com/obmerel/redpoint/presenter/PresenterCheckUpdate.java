/*
 * Asks the server whether an update exists for the given platform and version code, and hands the
 * result to a view that can be set, replaced or detached. The constructor or setter stores the
 * view. doCheckUpdate starts the request, and its callbacks forward the parsed response or the
 * failure message only while a view is still held. onViewDestroy clears that reference, so replies
 * that arrive after teardown are dropped rather than delivered to a dead view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractCheckUpdate;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;
import com.obmerel.redpoint.util.LogUtils;

public class PresenterCheckUpdate implements ContractCheckUpdate.IPresenter {

    /**
     * Read when each callback runs, not when the request starts, so a view swapped in through the
     * setter gets replies to requests made before the swap.
     */
    private ContractCheckUpdate.IView viewCheckUpdate = null;

    public PresenterCheckUpdate(ContractCheckUpdate.IView  viewCheckUpdate){
        this.viewCheckUpdate = viewCheckUpdate;
    }

    public void setViewCheckUpdate(ContractCheckUpdate.IView  viewCheckUpdate){
        this.viewCheckUpdate = viewCheckUpdate;
    }

    @Override
    public void doCheckUpdate(String platform,String code) {
        // The code is logged before the request, while the response below is logged only when a
        // view actually receives it.
        LogUtils.d("doCheckUpdate 更新code="+code);
        ObmerelApi.doChecUpdate(platform,code)
                .subscribe(new ApiSubscriber<ResponseCheckUpdate>() {
                    @Override
                    protected void onApiRequestSuccess(ResponseCheckUpdate bean, String message) {
                        // A null view means onViewDestroy ran before the reply arrived, and the
                        // result is discarded without logging.
                        if (viewCheckUpdate != null){
                            viewCheckUpdate.onCheckUpdateSuccess(bean);
                            LogUtils.d("onCheckUpdateSuccess 更新response="+bean);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String message) {
                        if (viewCheckUpdate != null){
                            viewCheckUpdate.onCheckUpdateFailure(message);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractCheckUpdate.IView view) {
        // The argument is not compared with the held view; whichever view is attached gets
        // cleared.
        viewCheckUpdate = null;
    }
}
