package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;

public interface ContractGetMaanbokIndexData {
    interface IView{
        /**
         * Each request kind has its own success and failure pair.
         */
        void onGetMaanbokHomeCategoriesListSuccess(HotCategoryBean response);
        void onGetMaanbokHomeCategoriesListFailure(String err);

        /**
         * Banner, sort and live-banner results all use MaanbokBannerBean.
         */
        void onGetMaanbokBannerListSuccess(MaanbokBannerBean response);
        void onGetMaanbokBannerListFailure(String err);
        
        /**
         * Only the seckill and goods lists carry a page.
         */
        void onGetMaanbokHomeSeckillListSuccess(MaanbokHomeSeckillBean response, int page);
        void onGetMaanbokHomeSeckillListFailure(String err);

        void onGetMaanbokGoodsListSuccess(MaanbokGoodsBean response, int page);
        void onGetMaanbokGoodsListFailure(String err);

        void onGetMaanbokSortListSuccess(MaanbokBannerBean response);
        void onGetMaanbokSortListFailure(String err);

        void onGetMaanbokLiveBannerSuccess(MaanbokBannerBean response);
        /**
         * This pairs with onGetMaanbokLiveBannerSuccess despite the different name.
         */
        void onGetMaanbokLiveBannerListFailure(String err);
    }
    
    interface IPresenter{
        void getMaanbokHomeCategoriesList(int api_version);
        /**
         * getMaanbokSortList takes the same boolean status.
         */
        void getMaanbokBannerList(int api_version, boolean status);
        void getMaanbokHomeSeckillList(int api_version, int page, int pageSize);
        void getMaanbokGoodsList(int api_version, int page, int pageSize);
        void getMaanbokSortList(int api_version, boolean status);
        void getMacaoLocalGoodsList(int api_version, int page, int pageSize);
        /**
         * This takes an int code rather than api_version like the other requests.
         */
        void getMaanbokLiveBanner(int code);
        void onViewDestroy(IView view);
    }
}
