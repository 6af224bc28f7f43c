/*
 * The presenter has one request per home-page section, and the view has a success and a failure
 * callback per section. Only the seckill and goods callbacks carry a page, matching the requests
 * that take page and limit. getMacaoLocalGoodsList has the same shape as getMaanbokGoodsList but
 * no callbacks named for it.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;

public interface ContractGetMaanbokIndexData {
    interface IView{
        void onGetMaanbokHomeCategoriesListSuccess(HotCategoryBean response);
        void onGetMaanbokHomeCategoriesListFailure(String err);

        void onGetMaanbokBannerListSuccess(MaanbokBannerBean response);
        void onGetMaanbokBannerListFailure(String err);
        
        void onGetMaanbokHomeSeckillListSuccess(MaanbokHomeSeckillBean response, int page);
        void onGetMaanbokHomeSeckillListFailure(String err);

        void onGetMaanbokGoodsListSuccess(MaanbokGoodsBean response, int page);
        void onGetMaanbokGoodsListFailure(String err);

        /**
         * The sort list arrives as a MaanbokBannerBean, the same type the banner and live-banner
         * callbacks use.
         */
        void onGetMaanbokSortListSuccess(MaanbokBannerBean response);
        void onGetMaanbokSortListFailure(String err);

        void onGetMaanbokLiveBannerSuccess(MaanbokBannerBean response);
        /**
         * This failure name adds List, unlike onGetMaanbokLiveBannerSuccess, so match the names
         * exactly when implementing.
         */
        void onGetMaanbokLiveBannerListFailure(String err);
    }
    
    interface IPresenter{
        void getMaanbokHomeCategoriesList(int channelId);
        /**
         * getMaanbokSortList takes the same boolean isMacaoLocal.
         */
        void getMaanbokBannerList(int channelId, boolean isMacaoLocal);
        /**
         * page and limit are both ints with page first, so a swapped pair still compiles.
         */
        void getMaanbokHomeSeckillList(int channelId, int page, int limit);
        void getMaanbokGoodsList(int channelId, int page, int limit);
        void getMaanbokSortList(int channelId, boolean isMacaoLocal);
        void getMacaoLocalGoodsList(int channelId, int page, int limit);
        /**
         * This takes only the channel id, with no page or local-mode flag.
         */
        void getMaanbokLiveBanner(int channelId);
        void onViewDestroy(IView view);
    }
}
