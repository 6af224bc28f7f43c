/*
 * Shows the merchants matching a search name passed in the launching intent, loaded through the
 * presenter in pages of 10 and shown in a RecyclerView inside a SmartRefreshLayout. getData2
 * builds each request from the stored user id, the search text, the chosen sort condition, a fixed
 * city and the current distance. The presenter answers through onSearchNameListSuccess or
 * onSearchNameListFail, which move the page offset and switch between the list, the empty view and
 * the refresh states. The sort popup, the area and distance lists, the layout switch sent over
 * EventBus and the collect clicks each change state and then reload from offset zero. Sort and
 * area choices are parsed from the options JSON returned by AppRpApplication.getOptionsByLang each
 * time they are needed.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.obmerel.redpoint.adapter.AdapterLeft;
import com.obmerel.redpoint.adapter.AdapterRight;
import com.obmerel.redpoint.adapter.SearchNameListAdapter;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.DiscoverTypeBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.contract.ContractSearchNameList;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.presenter.PresenterSearchNameList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both the search-list and like presenters, and as the callback target for
 * the list adapter and the two popup list adapters.
 */
public class AtySearchNameList extends BaseActivity implements ContractSearchNameList.IView, SearchNameListAdapter.CallBack, ContractLike.IView, AdapterLeft.CallBack, AdapterRight.CallBack {
    public static final String KEY_INT_TYPE = "KEY_INT_TYPE";
    public static final String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
    /**
     * Created with this activity as its view, so every list result comes back to
     * onSearchNameListSuccess or onSearchNameListFail.
     */
    private PresenterSearchNameList presenterSearchNameList = new PresenterSearchNameList(this);
    /**
     * Starts false, so the first tap on the switch chooses the single-column layout.
     */
    private boolean isLinearManager = false;
    /**
     * Skip offset for the next load-more request. Success handlers set it and refresh, filter and
     * like paths reset it to 0.
     */
    private int page = 0;
    private int totalPages = 0;
    private int currentPage = 0;
    private int type = 0;
    private int errConnectCount = 0;
    private String searchString = "";
    @BindView(R.id.textView_emptymsg)
    TextView textViewEmptymsg;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    /**
     * One list instance, shared with every adapter this activity creates, so a layout switch keeps
     * the items already loaded.
     */
    private List<MerchantBean.DataBean> list;
    private SearchNameListAdapter searchNameListAdapter;
    private MerchantBean responeSearchNameList;

    private PresenterLike presenterLike = new PresenterLike(this);
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    private int isLike = 0;
    private int merchantId = 0;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.line)
    View line;
    private PopupWindow areaPopupWindow;
    private int selectPosition = 0;
    private TextView tv_title;
    private AdapterLeft adapterLeft;
    private AdapterRight adapterRight;
    private List<MenuTagSection> menuTagSections;
    private List<MenuTagSelect> menuTagSelects;
    /**
     * Search radius sent with every request. getRightClassify replaces it with a value converted
     * from metres back into the options' own unit.
     */
    private String distance="30";
    private String id;
    private String category_second="";
    /**
     * rightClickedId and areaClickPosition remember the last right-list choice so initRightData
     * can mark that entry again when the lists are rebuilt.
     */
    private int rightClickedId;
    private int areaClickPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchname_list);
        ButterKnife.bind(this);

        tvAddress.setText(getResources().getString(R.string.shousuojieguo));
        type = getIntent().getIntExtra(KEY_INT_TYPE, 0);
        searchString = getIntent().getStringExtra(KEY_SEARCH_TYPE);
        // The first sort condition becomes the default, so the first request is already sorted.
        // With no cached options, or an empty list, the id stays 0, which the sort popup treats as
        // nothing selected.
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)){
            OptionBean optionBean= GsonUtils.parseJSON(options, OptionBean.class);
            if (optionBean.getSortConditions().size()>0){
                filterConditionId=optionBean.getSortConditions().get(0).getId();
            }

        }
        // Pull-to-refresh starts over from offset 0, and the success handler then replaces the
        // adapter contents instead of appending.
        smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData2(page,filterConditionId );

            }
        });
        // Load-more reuses the offset left by the last successful response, so it relies on page
        // having been moved forward there.
        smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData2(page ,filterConditionId);
            }
        });
        list = new ArrayList<>();
        searchNameListAdapter = new SearchNameListAdapter(this, list, this);
        recyclerDiscover.setHasFixedSize(true);

            // The first layout is a two-column staggered grid. After a switch, getClassByCity uses
            // a plain linear or grid manager instead.
            recyclerDiscover.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerDiscover.setAdapter(searchNameListAdapter);

        // Initial load, using the default sort condition found above.
        getData2(0,filterConditionId);
    }
    /**
     * Id of the selected sort condition, sent as sortConditionId. It is set in onCreate and by the
     * sort popup.
     */
    private int filterConditionId;
    /**
     * start is sent as the skip value with a fixed limit of 10, and is also passed to the
     * presenter as the page argument. The success handler compares that argument with 0 to tell a
     * fresh load from an appended one.
     */
    private void getData2(int start,int filter) {
        Map<String, String> param = new HashMap();
        param.put("userId", SharedPreferencesUtil.getString(this,"USER_ID",""));
        param.put("name", searchString);
        param.put("sortConditionId",filter+"");

        param.put("city", "澳门");
        param.put("skip", start+"");
        param.put("limit", "10");
        param.put("distance", distance);
        presenterSearchNameList.doGetSearchList(param, start);
    }
    /**
     * Puts the list type and search text into a bundle under the keys read back in onCreate, then
     * starts this activity through UiSkip.
     */
    public static void actionStart(Context context, int type,String searchString) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT_TYPE, type);
        bundle.putString(KEY_SEARCH_TYPE, searchString);
        UiSkip.startAty(context, AtySearchNameList.class, bundle);
    }


    @OnClick({R.id.ll_filter,R.id.img_switch, R.id.iv_back, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // Flips the mode and posts the matching DiscoverTypeBean: 1 for the linear list, 2
                // for the grid. The layout itself changes only when getClassByCity receives the
                // event.
                if (isLinearManager) {
                    //切除小屏幕
                    imgSwitch.setSelected(true);
                    //设置为非线性模式
                    isLinearManager = false;
                    EventBus.getDefault().post(new DiscoverTypeBean(2));
                } else {
                    //设置全屏
                    imgSwitch.setSelected(false);
                    //设置为线性模式
                    isLinearManager = true;
                    EventBus.getDefault().post(new DiscoverTypeBean(1));
                }

                break;
            // Highlights the filter tab in red with an up arrow. The dismiss listener set in
            // initPopWindow restores the grey style.
            case R.id.ll_filter:
                tvFilter.setTextColor(getResources().getColor(R.color.red));
                ivFilter.setImageResource(R.drawable.icon_up_red);
                initPopWindow();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                finish();
                break;
        }
    }

    /**
     * Builds and shows the two-list area popup anchored under the divider line. Its lists begin
     * empty, and initQuyu and initRightData fill them through the shared menuTagSections and
     * menuTagSelects.
     */
    private void initFujin() {
        View view = getLayoutInflater().inflate(R.layout.pop_home_near_fen, null);

        areaPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View handler_bg = view.findViewById(R.id.handler_bg);
        tv_title = view.findViewById(R.id.title_layout_catalog);
        view.findViewById(R.id.base_line_iv).setVisibility(View.GONE);

        ListView left_listview = view.findViewById(R.id.left_listview);
        ListView right_listview = view.findViewById(R.id.right_listview);
        menuTagSections = new ArrayList<>();
        adapterLeft = new AdapterLeft(this, menuTagSections, this);
        left_listview.setAdapter(adapterLeft);
        menuTagSelects = new ArrayList<>();
        adapterRight = new AdapterRight(this, menuTagSelects, this);
        right_listview.setAdapter(adapterRight);
        areaPopupWindow.setTouchable(true);
        areaPopupWindow.setOutsideTouchable(true);
        // 设置非PopupWindow区域可触摸
        areaPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        areaPopupWindow.showAsDropDown(line);
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        //  结果显示框透明度
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPopupWindow.dismiss();
            }
        });
    }

    /**
     * Fills the left list with one section per area from the cached options, then loads the right
     * list for the first area. get(0) needs at least one area, so empty or missing options fail at
     * that call.
     */
    private void initQuyu() {
        menuTagSections.clear();
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            for (int i = 0; i < optionBean.getAreas().size(); i++) {
                MenuTagSection menuTagSection = new MenuTagSection();
                menuTagSection.setMenuTag(optionBean.getAreas().get(i).getName());
                menuTagSection.setMenuId(""+optionBean.getAreas().get(i).getId());
                menuTagSection.setSort(false);
                menuTagSections.add(menuTagSection);
            }
        }

        adapterLeft.notifyDataSetChanged();
        // Type 2 selects the area branch of initRightData, which lists that area's distances.
        initRightData(menuTagSections.get(0),2);
    }
    private PopupWindow mPopupWindow;

    /**
     * Inflates a new popup on every call, with one row per sort condition from the cached options.
     * Tapping a row stores its id, shows its name on the filter tab, closes the popup and reloads
     * from offset 0.
     */
    private void initPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_discover_sort_new, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout item_parent_ll = view.findViewById(R.id.item_parent_ll);
        View handler_bg = view.findViewById(R.id.handler_bg);
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean= GsonUtils.parseJSON(options, OptionBean.class);
            for (int i = 0; i < optionBean.getSortConditions().size(); i++) {
                //循环添加item条目
                LayoutInflater inflater = LayoutInflater.from(this);
                View mView = inflater.inflate(R.layout.item_filter, null);
                TextView item_tv = mView.findViewById(R.id.item_tv);
                ImageView right_img=mView.findViewById(R.id.right_img);
                View line=mView.findViewById(R.id.line);
                item_tv.setText(optionBean.getSortConditions().get(i).getName());
                // Hides the separator under the last row only.
                if (i==optionBean.getSortConditions().size()-1){
                    line.setVisibility(View.GONE);
                }
                // Marks the row whose id matches the current filter with a check and red text. An
                // id of 0 never matches, so nothing is marked.
                if (filterConditionId!=0&&filterConditionId==optionBean.getSortConditions().get(i).getId()){
                    right_img.setVisibility(View.VISIBLE);
                    right_img.setImageResource(R.drawable.check_pay);
                    item_tv.setTextColor(getResources().getColor(R.color.red_text));
                }else {
                    right_img.setVisibility(View.GONE);
                    item_tv.setTextColor(getResources().getColor(R.color.colorText));
                }
                item_parent_ll.addView(mView);
            }
            // The rows were added in the same order as getSortConditions, so child index finalI
            // maps straight back to sort condition finalI.
            for (int i = 0; i < item_parent_ll.getChildCount(); i++) {
                final int finalI = i;
                item_parent_ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterConditionId=optionBean.getSortConditions().get(finalI).getId();
                        tvFilter.setText(optionBean.getSortConditions().get(finalI).getName());
                        // Clears any no-more-data state left from the previous sort, so load-more
                        // works again for the new results.
                        smartRefreshDiscover.resetNoMoreData();

                        mPopupWindow.dismiss();
                        getData2(0,filterConditionId);
                    }
                });
            }
            LogUtils.i("从本地缓存拿筛选");
        }else {
            LogUtils.i("本地缓存option为空");
        }
        //结果显示框透明度
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置非PopupWindow区域可触摸
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The line declared inside the loop above is only each row's separator. The anchor here is
        // the bound divider field.
        mPopupWindow.showAsDropDown(line);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFilter.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivFilter.setImageResource(R.drawable.icon_down_grey);
            }
        });
    }

    /**
     * Receives the layout-switch event on the main thread. It builds a new adapter on the same
     * list, so items already loaded stay, and then passes the type to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassByCity(DiscoverTypeBean clsMessage) {
        Logs.d("AtySearchNameList发现类型", "" + clsMessage.getType());
        searchNameListAdapter = new SearchNameListAdapter(this, list, this);
        if (1 == clsMessage.getType()) {
            recyclerDiscover.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerDiscover.setLayoutManager(new GridLayoutManager(this, 2));
        }

        recyclerDiscover.setAdapter(searchNameListAdapter);

        searchNameListAdapter.setType(clsMessage.getType());
    }

    /**
     * Treats pageCount as the skip offset of the answered request. For example, with pageCount 0,
     * page becomes 10, so the next load-more asks for skip 10 and limit 10, after which page
     * becomes 20.
     */
    @Override
    public void onSearchNameListSuccess(MerchantBean responeSearchNameList, int pageCount) {
            LogUtils.e("分类列表数据=" + responeSearchNameList.toString());
            LogUtils.e("pageCount="+pageCount);
        this.page = pageCount + 10;
        this.currentPage = pageCount;
        // A null data list shows the empty view whatever the offset. The null checks guard views
        // that may no longer be bound when a late response arrives.
        if (null == responeSearchNameList.getData()) {
            if (smartRefreshDiscover!=null){
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (rlEmpty!=null){
                rlEmpty.setVisibility(View.VISIBLE);
            }

            if (smartRefreshDiscover!=null){
                smartRefreshDiscover.finishRefresh();
            }
            LogUtils.e("null==responeSearchNameList.getData()");
        } else {
            // An empty list counts as no results only on the first page. An empty later page falls
            // through to the no-more-data branch below.
            if (0 == responeSearchNameList.getData().size() && 0 == pageCount) {
                if (smartRefreshDiscover!=null){
                    smartRefreshDiscover.setVisibility(View.GONE);
                }
                if (rlEmpty!=null){
                    rlEmpty.setVisibility(View.VISIBLE);
                }

                if (smartRefreshDiscover!=null){
                    smartRefreshDiscover.finishRefresh();
                }
                LogUtils.e("responeSearchNameList.getData().size() == 0 && pageCount == 0");
            } else {
                if (smartRefreshDiscover!=null){
                    smartRefreshDiscover.setVisibility(View.VISIBLE);
                }
                if (rlEmpty!=null){
                    rlEmpty.setVisibility(View.GONE);
                }

                // Offset 0 replaces the adapter contents, which covers the first load, refresh,
                // new filter, distance change and like reload. Any other offset appends.
                if (0 == pageCount) {
                    if (smartRefreshDiscover!=null){
                        smartRefreshDiscover.finishRefresh();
                    }
                    searchNameListAdapter.refresh(responeSearchNameList.getData());
                } else {
                    // page was already set to pageCount + 10 above, so it is positive here. In
                    // practice, any empty later page stops load-more until resetNoMoreData is
                    // called.
                    if (this.page > 0 && responeSearchNameList.getData().size() == 0) {
                        if (smartRefreshDiscover!=null){
                            smartRefreshDiscover.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (smartRefreshDiscover!=null){
                            smartRefreshDiscover.finishLoadMore();
                        }
                        searchNameListAdapter.loadMore(responeSearchNameList.getData());
                    }
                }
            }
        }
    }

    /**
     * Ends whichever refresh or load-more animation is running, marked as failed. It then shows
     * the message as a toast, unless it is the one message that triggers a logout.
     */
    @Override
    public void onSearchNameListFail(String fail) {
        LogUtils.e("onSearchNameListFail="+fail);
        if (null == responeSearchNameList) {
            smartRefreshDiscover.finishLoadMore(false);
            smartRefreshDiscover.finishRefresh(false);
        } else if (responeSearchNameList.getData().size() < 1) {
            smartRefreshDiscover.finishLoadMore(false);
        } else {
            smartRefreshDiscover.finishRefresh(false);
        }
        // On this specific failure text, the user is logged out, the login screen opens, and this
        // activity closes.
        if (fail.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        } else {
            ToastUtils.showShortToast(fail);
        }
    }


    /**
     * Stores the merchant id and its like state, then sends a like request only for a logged-in
     * user. Otherwise it opens the login screen without sending anything.
     */
    @Override
    public void clickCollect(int id, int like) {
        merchantId=id;
        isLike=like;
        paramMerchantId.setUserId(SharedPreferencesUtil.getString(this,"USER_ID"));
        paramMerchantId.setMerid(String .valueOf(merchantId));
        if (UserManager.getInstance().isLogin()){
            presenterLike.doLike(paramMerchantId,0);
        }else {
            startActivity(new Intent(this, LoginAndRegisterActivity.class));
        }
    }

    /**
     * Reloads the first page from offset 0 so the list shows the changed like state. It also
     * clears no-more-data so paging can continue afterwards.
     */
    @Override
    public void onLikeSuccess(DolikeBean msg, int position) {
        page=0;
        smartRefreshDiscover.resetNoMoreData();
        getData2(0,filterConditionId);

    }


    @Override
    public void onLikeFailure(String msg) {

    }

    /**
     * Left-list selection: rebuilds the right list for that section through the area branch, type
     * 2.
     */
    @Override
    public void getClassify(MenuTagSection menuTagSection) {
        menuTagSelects.clear();
        initRightData(menuTagSection,2);
    }

    /**
     * Right-list selection. Entries that have a select id record it in rightClickedId. Entries
     * without one are distance entries and record their position in areaClickPosition.
     */
    @Override
    public void getRightClassify(MenuTagSelect menuTagSelect,int position) {
        // Sort entries come only from the category branch of initRightData. They update id and
        // category_second, which are logged here but not put into getData2's request.
        if (menuTagSelect.isSort()) {
            //更新选中的最上层的处理
            if (!ExampleUtil.isEmpty(menuTagSelect.getMenuSelectId())){
                id = menuTagSelect.getParentId();
            }

            category_second = menuTagSelect.getMenuSelectId();
        }
        if (!ExampleUtil.isEmpty(menuTagSelect.getMenuSelectId())){
            rightClickedId = Integer.parseInt(menuTagSelect.getMenuSelectId());
        }else {
            areaClickPosition = position;
        }

        LogUtils.e("getRightClassify categoryId=" + id);
        LogUtils.e("bean.getMenuSelectId()=" + menuTagSelect.getMenuSelectId());
        // A distance tag holds metres built by initRightData. For example, an option value of 1.5
        // was listed as "1500", and 1500 / 1000.0 makes distance "1.5" again before the reload.
        if (ExampleUtil.isEmpty(menuTagSelect.getMenuSelectId())) {

            distance=Double.parseDouble(menuTagSelect.getMenuSelectTag()) / 1000.0+"";
            getData2(0,filterConditionId);
        } else {
            getData2(0,filterConditionId);
        }
        //返回显示
        areaPopupWindow.dismiss();
        // Runs after the reload has been requested, so load-more is enabled again for the new
        // distance.
        smartRefreshDiscover.resetNoMoreData();
    }
    /**
     * Rebuilds menuTagSelects from the cached options for the section whose menu id matches. Type
     * 1 lists that category's second-level entries as sort entries. Any other type lists the
     * area's comma-separated distances as entries without ids.
     */
    private void initRightData(MenuTagSection menuTagSection, int type) {
        menuTagSelects.clear();
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)){
        OptionBean optionBean=GsonUtils.parseJSON(options,OptionBean.class);
            // Type 1 reads categories, and any other type reads areas. The only calls shown pass
            // 2.
            if (type == 1) {
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                        if (menuTagSection.getMenuId().equals(optionBean.getCategorys().get(i).getId() + "")) {
                            for (int j = 0; j < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); j++) {
                                MenuTagSelect menuTagSelect = new MenuTagSelect();
                                menuTagSelect.setMenuSelectId(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() + "");
                                menuTagSelect.setMenuSelectTag(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName());
                                menuTagSelect.setParentId(optionBean.getCategorys().get(i).getId() + "");
                                menuTagSelect.setSort(true);
                                if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId()==rightClickedId){
                                    menuTagSelect.setClicked(true);
                                }else {
                                    menuTagSelect.setClicked(false);
                                }
                                menuTagSelect.setClicked(false);
                                menuTagSelects.add(menuTagSelect);
                                adapterRight.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }else {
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getAreas().size(); i++) {
                        if (menuTagSection.getMenuId().equals(optionBean.getAreas().get(i).getId() + "")) {
                            // The area's distances field must be a comma-separated list of
                            // numbers. Double.parseDouble throws on any piece that is not a
                            // number.
                            String[] distances = optionBean.getAreas().get(i).getDistances().split(",");
                            for (int j = 0; j < distances.length; j++) {
                                MenuTagSelect menuTagSelect = new MenuTagSelect();
                                // Stores the distance multiplied by 1000 and cut to an int, so 0.5
                                // becomes "500". getRightClassify divides by 1000.0 to turn it
                                // back.
                                menuTagSelect.setMenuSelectTag((int)(Double.parseDouble(distances[j])*1000)+"");
                                // Marks the entry at the last clicked distance position. The same
                                // position is marked in whichever area is shown, because only the
                                // index is stored.
                                if (j==areaClickPosition){
                                    menuTagSelect.setClicked(true);
                                }else {
                                    menuTagSelect.setClicked(false);
                                }
                             
                                menuTagSelect.setSort(false);
                                menuTagSelects.add(menuTagSelect);
                                adapterRight.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }


}
