/*
 * Runs a combined search screen that shows, for one search text, a merchant section and a
 * mall-goods section in a single list. Loading is chained: onCreate, pull-to-refresh and a
 * successful like call getData, and the merchant presenter answers in onSearchNameListSuccess.
 * That method stores the result in merchantBeanData and only then requests mall goods through
 * getMallData. onGetShoppingListSuccess merges both results into title and section beans, and
 * three item binders turn each bean class into a row, two of them hosting a nested two-column
 * grid. Favourite clicks on merchant cards go through clickCollect to the like presenter, and its
 * success reloads the whole chain from page 0.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
import com.obmerel.redpoint.adapter.MultipleSearchAdapter;
import com.obmerel.redpoint.adapter.SearchMallListAdapter;
import com.obmerel.redpoint.adapter.SearchNameListAdapter;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MallSearchListBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.home.RecommendsBean;
import com.obmerel.redpoint.bean.home.TypeTitleBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.contract.ContractSearchNameList;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterGetShoppingList;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.presenter.PresenterSearchNameList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.decoration.StaggeredDividerItemDecoration;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顶部搜索主页
 */

public class AtyMultipleSearch extends BaseActivity  implements ContractSearchNameList.IView, SearchNameListAdapter.CallBack,ContractLike.IView,
        ContractGetShoppingList.IView{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.line)
    View line;


    /**
     * This activity is the presenter's view, so results come back through onSearchNameListSuccess
     * and onSearchNameListFail.
     */
    private PresenterSearchNameList presenterSearchNameList = new PresenterSearchNameList(this);

    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    private boolean isLinearManager = true;
    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.textView_emptymsg)
    TextView textViewEmptymsg;

    /**
     * Sent as the skip value of the merchant request; refresh and like success set it to 0 before
     * asking, and a mall result sets it to pageCount plus 10.
     */
    private int page = 0;
    private int totalPages = 0;
    private int currentPage = 0;
    public static final String KEY_INT_TYPE = "KEY_INT_TYPE";
    public static final String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
    private int type = 0;
    private String searchString = "";
    private  PresenterLike presenterLike = new PresenterLike(this);
    /**
     * One request object reused by every clickCollect; its user id and merchant id are overwritten
     * before each like.
     */
    private ParamMerchantId paramMerchantId = new ParamMerchantId();

    /**
     * Record the merchant id and favour flag of the last collect click.
     */
    private int isLike = 0;
    private int merchantId = 0;
    private String distance = "30";
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    /**
     * Numeric city code for the mall request, 1 or 2, chosen once in onCreate.
     */
    private int city = 1;
    /**
     * Created in onCreate and reused for every mall request; getMallData overwrites its type and
     * keyword each time.
     */
    private ParamGetGoodsList paramGetGoodsList;
    private List<MerchantBean.DataBean>  list;
    private List<MallHomeBean> mallData;
    private MultipleSearchAdapter adapter;
    /**
     * Holds the merchant result until the mall result arrives, because the mall callback reads it
     * to choose the empty state, sections and scroll position.
     */
    private MerchantBean merchantBeanData;
    /**
     * Id of the first cached sort condition; stays 0 when no options are cached or the list of
     * sort conditions is empty.
     */
    private int filterConditionId;
    private String  id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_search);
        ButterKnife.bind(this);
        tvAddress.setText(getResources().getString(R.string.shousuojieguo));

        // type falls back to 0 when the extra is missing, and searchString is whatever text the
        // caller put under KEY_SEARCH_TYPE.
        type = getIntent().getIntExtra(KEY_INT_TYPE , 0);
        searchString =  getIntent().getStringExtra(KEY_SEARCH_TYPE);
        paramGetGoodsList = new ParamGetGoodsList();

        //这里获取筛选条件 默认是本地缓存第一个参数
        String optionsByLang = AppRpApplication.getOptionsByLang();
        // The cached options are parsed only when the string is not empty; otherwise
        // filterConditionId keeps its default of 0.
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            if (optionBean.getSortConditions().size() > 0) {
                filterConditionId = optionBean.getSortConditions().get(0).getId();
            }
        }


        // The stored city name picks the city code: a match on the one fixed name gives 2,
        // anything else, including a missing value read as an empty string, gives 1.
        if (SharedPreferencesUtil.getString(this, "city ", "").equals("珠海")) {
            city = 2;
        } else {
            city = 1;
        }



        // A pull restarts at page 0 and reruns the merchant-then-mall chain; the indicator is
        // closed later by the mall callbacks or the merchant failure callback.
        smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData(page,filterConditionId);
            }
        });

        // With load-more off, only the refresh listener, onCreate and like success start a
        // request.
        smartRefreshDiscover.setEnableLoadMore(false);

        list = new ArrayList<MerchantBean.DataBean>();
        adapter = new MultipleSearchAdapter();
        // The header takes adapter position 0, which is why the scroll in onGetShoppingListSuccess
        // targets position 1 for the first section.
        adapter.setHeaderView(new View(this)); //加个空的Header给它。
        recyclerDiscover.setLayoutManager(new LinearLayoutManager(this));
        // The class of each bean put in the list picks its binder: TypeTitleBean for headings,
        // RecommendsBean for the merchant grid, MallSearchListBean for the goods grid.
        adapter.addItemBinder(TypeTitleBean.class, new TypeTitleBeanItemBinder())
                .addItemBinder(RecommendsBean.class, new MerchantBeanItemBinder())
                .addItemBinder(MallSearchListBean.class, new MallHomeBeanItemBinder());
        recyclerDiscover.setAdapter(adapter);


        getData(page,filterConditionId);
    }

    /**
     * 获取红商列表数据
     */
    private void getData(int page,int id) {
        // skip carries the page value directly and limit is fixed at 2; the city here is a fixed
        // name, unlike the numeric code used for mall goods, and a missing user id is sent as an
        // empty string.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtil.getString(this, "USER_ID", ""));
        map.put("name", searchString);
        map.put("city", "澳门");
        map.put("skip", page+"");
        map.put("limit", "2");
        map.put("distance", distance);
        presenterSearchNameList.doGetSearchList(map, page);
    }

    /**
     * 获取商城列表数据
     */
    private void getMallData(int page, int filterType){
        // Type -1 and the search text are set on the reused request; page is passed through and
        // the remaining arguments are constants.
        paramGetGoodsList.setType(-1);
        paramGetGoodsList.setSeachKeyWord(searchString);
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 2, false, true, city, 0);

    }

    @Override
    public void onLikeFailure(String msg) {

    }


    /**
     * Binds a section heading; getMore() of "1" marks the merchant section and "2" the mall
     * section, and that value picks both the icon and the screen opened by the more link.
     */
    private class TypeTitleBeanItemBinder extends BaseItemBinder<TypeTitleBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_typetitle, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, final TypeTitleBean typeTitleBean) {
            TextView title =   baseViewHolder.findView(R.id.title);
            LinearLayout moreLayout =  baseViewHolder.findView(R.id.more_ll);
            ImageView icon =   baseViewHolder.findView(R.id.icon);
            if( title != null)
            title.setText(typeTitleBean.getType());

            if (typeTitleBean.getMore().equals("1")) {
                icon.setImageResource(R.drawable.icon_red_merchant);
            } else if (typeTitleBean.getMore().equals("2")) {
                icon.setImageResource(R.drawable.icon_red_shopcar);
            }
            if (moreLayout != null) {
                // The more link opens the full merchant list or the full mall search for the same
                // searchString, starting at 0.
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (typeTitleBean.getMore().equals("1")) {
                            AtySearchNameList.actionStart(getContext(), 0, searchString);
                        } else if (typeTitleBean.getMore().equals("2")) {
                            AtyMallSearchList.actionStart(getContext(), 0, 0,searchString,searchString, 0,false,"");
                        }
                     }
                });
            }
         }
    }





    /**
     * Binds the merchant section: each bind builds a fresh DisCoverNewAdapter over the merchant
     * list inside the RecommendsBean and shows it in a two-column vertical staggered grid.
     */
    private class MerchantBeanItemBinder extends BaseItemBinder<RecommendsBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_recycle, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder holder, final RecommendsBean recommendsBean) {
            LogUtils.i("RecommendsItemBinder RecommendsBean="+recommendsBean);
            // The card callback drops the position and forwards only merchant id and favour flag
            // to clickCollect.
            DisCoverNewAdapter searchAdapter = new DisCoverNewAdapter(getContext() , recommendsBean.getTourListBeans(), (merchantId, isFavour, position) -> clickCollect(merchantId, isFavour));
            RecyclerView recyclerView = holder.findView(R.id.recommends_recycle);
            if( recyclerView != null){
                StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 0.0f, 2));
                recyclerView.setAdapter(searchAdapter);
            }

        }
    }

    //商城数据填充器
    private class MallHomeBeanItemBinder extends BaseItemBinder<MallSearchListBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommends, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder holder, final MallSearchListBean mallSearchListBean) {
            LogUtils.i("RecommendsItemBinder RecommendsBean="+mallSearchListBean);
            // Shows the goods list wrapped in the MallSearchListBean in a two-column grid built on
            // each bind.
            SearchMallListAdapter searchMallListAdapter = new SearchMallListAdapter(AtyMultipleSearch.this,mallSearchListBean.getMallData(),new SearchMallListAdapter.CallBack(){

                @Override
                public void clickCollect(int position, int merchantId) {

                }
            });

            RecyclerView recyclerView = holder.findView(R.id.recommends_recycle);
            if( recyclerView != null){
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(searchMallListAdapter);
            }

        }
    }



    /**
     * type is stored under KEY_INT_TYPE, default 0. searchString is the search text that onCreate
     * reads back from KEY_SEARCH_TYPE.
     */
    public static void actionStart(Context context,int type,String searchString ) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT_TYPE , type);
        bundle.putString(KEY_SEARCH_TYPE , searchString);

        UiSkip.startAty(context, AtyMultipleSearch.class , bundle);
    }


    /**
     * The back icon and the title text both just close the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_address:
                finish();
                break;
        }
    }

    @Override
    public void onSearchNameListSuccess(MerchantBean responeSearchNameList, int pageCount) {
        LogUtils.e("分类列表数据=" + responeSearchNameList.toString());
        LogUtils.e("pageCount=" + pageCount);
        // The mall request is sent only after this field is set; pageCount is only logged here and
        // the mall request always starts at 0.
        merchantBeanData = responeSearchNameList;
        getMallData(0,filterConditionId);
    }

    @Override
    public void onSearchNameListFail(String msg) {
        // The refresh is closed as failed. When the message equals the fixed login-timeout text,
        // the user is logged out, the login screen opens and this screen closes; any other message
        // is shown as a toast.
        LogUtils.e("onSearchNameListFail=" + msg);
        smartRefreshDiscover.finishRefresh(false);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyMultipleSearch.this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 商户收藏
     *
     * @param id
     * @param mine
     */
    @Override
    public void clickCollect(int id, int mine) {
        // The stored user id and the merchant id as text fill the request, and the like is sent
        // only for a logged-in user; otherwise the login screen opens and nothing is sent.
        this.merchantId = id;
        this.isLike = mine;
        paramMerchantId.setUserId(SharedPreferencesUtil.getString(this, "USER_ID"));
        paramMerchantId.setMerid(String.valueOf(this.merchantId));
        if (UserManager.getInstance().isLogin())
            presenterLike.doLike(paramMerchantId, 0);
        else
        { startActivity(new Intent(this, LoginAndRegisterActivity.class));}
    }

    @Override
    public void onLikeSuccess(DolikeBean msg, int position) {
        // A like reloads both sections from page 0 rather than updating one card; resetNoMoreData
        // clears any no-more-data state on the refresh layout first.
        page = 0;
        smartRefreshDiscover.resetNoMoreData();
        getData(page,filterConditionId);
    }

    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> mallList, int pageCount, boolean isPredExchangeData, boolean isSeckill, boolean isSwitchGoods) {

        LogUtils.e("onGetShoppingListSuccess列表数据=" + mallList.toString());
        LogUtils.e("pageCount=" + pageCount);
        // For example, a pageCount of 0 leaves page at 10 and currentPage at 0; refresh and like
        // success set page back to 0 before requesting again.
        page = pageCount + 10;
        currentPage = pageCount;

        // The empty view replaces the list when both results are missing, or when on page 0 the
        // goods list is null or empty and the merchant list is empty. Both cases close the refresh
        // and return without touching the adapter, so any earlier rows stay in it behind the
        // hidden layout.
        if (null == mallList.getData() && merchantBeanData == null) {
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.setVisibility(View.GONE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.VISIBLE);
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.finishRefresh();
            LogUtils.e("null==responeSearchNameList.getData()");
            return;
        } else if ((mallList.getData() == null || mallList.getData().size() == 0) && (pageCount == 0)  && merchantBeanData.getData().size() == 0) {
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.setVisibility(View.GONE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.VISIBLE);
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.finishRefresh();
            LogUtils.e("responeSearchNameList.getData().size() == 0 && pageCount == 0");
            return;
        } else {
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.setVisibility(View.VISIBLE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.GONE);

            // Only a first-page result rebuilds the list; for any other pageCount the views are
            // made visible and the adapter keeps its rows.
            if (pageCount == 0) {
                if (smartRefreshDiscover != null)
                    smartRefreshDiscover.finishRefresh();
                mallData = mallList.getData();

                List<Object> typeList = new ArrayList<>();;

                // The merchant grid bean is added whenever a merchant result exists, but its
                // heading only when that result has at least one merchant.
                if (merchantBeanData !=null) {
                    if (merchantBeanData.getData().size() >0)
                    typeList.add(new TypeTitleBean(getResources().getString(R.string.red_merchant), "1"));
                    typeList.add(new RecommendsBean(merchantBeanData.getData()));
                }
                // The mall section needs non-empty goods and cached options whose shopSwitch is 1;
                // with no cached options or the switch off, no mall rows appear.
                if (mallList.getData() != null && mallList.getData().size() > 0) {
                    String optionsString = AppRpApplication.getOptionsByLang();
                    if (!ExampleUtil.isEmpty(optionsString)) {
                        OptionBean optionBean = GsonUtils.parseJSON(optionsString, OptionBean.class);
                        LogUtils.i("本地缓存optionBean=" + optionBean.toString());
                        if (optionBean.getShopSwitch() == 1) {
                            typeList.add(new TypeTitleBean(getResources().getString(R.string.red_mall), "2"));
                            typeList.add(new MallSearchListBean(mallList.getData()));
                        } else {
                            LogUtils.d("商城未开启，不需要商城数据");
                        }
                    } else LogUtils.i("本地缓存option为空");
                }
                // setList replaces all rows with the new sections in merchant-then-mall order.
                adapter.setList(typeList);
                 //修改起始位置
                    if (merchantBeanData.getData().size() > 0 && mallList.getData() != null && mallList.getData().size() > 0){
                        // When both sections have data, position 1, the first row after the empty
                        // header, is scrolled to the top, and stackFromEnd is then set on the same
                        // layout manager.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerDiscover.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        //修改排列顺序
                        layoutManager.setStackFromEnd(true);
                 }
               }

         }

    }

    @Override
    public void onGetShoppingListFailure(String msg) {
        LogUtils.e("onGetShoppingListFailure msg=" + msg);
        // The refresh state is closed and marked as failed, whether or not mall data arrived.
        smartRefreshDiscover.finishRefresh(false);
        // Unlike the merchant failure path, a timeout here only writes an empty user token and
        // keeps the screen open; any other message is shown as a toast.
        if (msg.equals("登录超时")) {
            SharedPreferencesUtil.putString(this,"USER_TOKEN" , "");
        }else
            ToastUtils.showShortToast(msg);
    }

    /**
     * Every event goes to the base class first; only USER_COUPONS also closes this screen.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
        }
    }


}
