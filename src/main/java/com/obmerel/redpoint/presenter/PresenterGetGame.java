/*
 * Fetches game data filtered by an isPaid value and passes the parsed TurnoverGameBean, or the
 * failure message, to the view. The view is set only through the constructor, because there is no
 * setter. After onViewDestroy nulls it, replies are discarded.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.TurnoverGameBean;
import com.obmerel.redpoint.contract.ContractGetGame;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterGetGame implements ContractGetGame.IPresenter {

    private ContractGetGame.IView viewGame = null;

    public PresenterGetGame(ContractGetGame.IView viewGame){
        this.viewGame = viewGame;
    }


    @Override
    public void getGame(int isPaid) {
        ObmerelApi.getGame(isPaid)
                .subscribe(new ApiLoadingSubscriber<TurnoverGameBean>() {
                    @Override
                    protected void onApiRequestSuccess(TurnoverGameBean response, String msg) {
                        if (viewGame != null) {
                            viewGame.onGetGameSuccess( response);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if (viewGame != null) {
                            viewGame.onGetGameFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractGetGame.IView view) {
        viewGame = null;
    }
}
