package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MyNFTCollectionBean;
import com.obmerel.redpoint.bean.NFTListBean;

public interface ContractNFTCollection {
    interface IView {
        void onNTTListDataSuccess(NFTListBean data, int page);
        void onNTTListDataFailure(String msg);
        void onNTTCollectionDataSuccess(MyNFTCollectionBean data,int page);
        void onNTTCollectionDataFailure( String msg);
        /**
         * getNTT reports only message strings, with no bean.
         */
        void onGetNTTSuccess(String msg);
        void onGetNTTFailure(String msg);
    }

    interface IPresenter {
         /**
          * tid is a String here but an int in getNTT, so callers convert between the two.
          */
         void getNTTList(int page,String tid);
         void getNTTCollectionData(int page);
         void getNTT(int tid);
         void onViewDestroy(IView view);
    }
}
