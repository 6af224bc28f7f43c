/*
 * Declares three requests, a paged searchable list, a paged collection and a call by item id,
 * beside three IView success and failure pairs. Two success callbacks carry a bean and a page int,
 * and the third pair carries only strings.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MyNFTCollectionBean;
import com.obmerel.redpoint.bean.NFTListBean;

public interface ContractNFTCollection {
    interface IView {
        void onNTTListDataSuccess(NFTListBean data, int page);
        void onNTTListDataFailure(String msg);
        void onNTTCollectionDataSuccess(MyNFTCollectionBean data,int page);
        void onNTTCollectionDataFailure( String msg);
        void onGetNTTSuccess(String msg);
        void onGetNTTFailure(String msg);
    }

    interface IPresenter {
         /**
          * keyword is a search text; getNTT takes the int id of one item.
          */
         void getNTTList(int page,String keyword);
         void getNTTCollectionData(int page);
         void getNTT(int id);
         void onViewDestroy(IView view);
    }
}
