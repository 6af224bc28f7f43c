/*
 * Shows a two-column staggered grid of products for one category and lets the user re-query it by
 * sort order, brand and price range. onCreate reads the category, keywords and title extras, picks
 * a channel from a stored city preference and then fires two requests: one for the product list
 * and one for the brand list used by the filter panel. Every sort or filter action ends in
 * getGoodListByConditon, which rebuilds the whole query and replaces the adapter's contents on
 * success. The sort popup is rebuilt on every tap, while the filter popup is built once and kept
 * until Reset clears it.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMaanbokCategoryGoodsList;
import com.obmerel.redpoint.bean.MaanbokBrandListBean;
import com.obmerel.redpoint.bean.MaanbokSeacherGoodsBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AtyMaanbokGoodList extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler_good_list)
    RecyclerView recyclerGoodList;
    /**
     * Loading dialog created in onCreate after initView; shown only for the first load and for a
     * filter confirm, but every response callback hides it if it is showing.
     */
    private DialogLoading loading=null;
    /**
     * Backing list handed to the adapter in initData; results reach the screen through
     * adapterGoodsList.refresh rather than through direct edits here.
     */
    private List<MaanbokSeacherGoodsBean.ProductsBean> dataList;
    /**
     * Category id from the launching Bundle, passed unchanged to every product and brand request.
     */
    private String id;
    private String keyWords="";
    private String title;
    private AdapterMaanbokCategoryGoodsList adapterGoodsList;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.tv_filter)
    ImageView tvFilter;
    @BindView(R.id.line)
    View Line;
    /**
     * Flipped on each tap of the sales-volume label and forced back to false by the sort menu and
     * by Reset, so the next tap always starts from the sales-sorted branch.
     */
    private boolean isSortBySales;//是否按销量排序
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Index of the chosen row in the sort popup (0, 1 or 2, matching the order the rows are added
     * in initPopWindow); the row with this index gets the selected icon when the popup is rebuilt.
     */
    private int filterConditionId;

    /**
     * Replaced with a new window each time the sort area is tapped.
     */
    private PopupWindow mPopupWindow;
    /**
     * Built lazily on first open and reused; set back to null by Reset so the next open inflates
     * fresh price fields and brand tags.
     */
    private PopupWindow filterPopupWindow;
    private int channel;//澳门为666666，其他城市为666001

    /**
     * Filled asynchronously by getBrand; the filter popup only attaches brand tags if this list
     * already has entries at the moment the popup is first built.
     */
    private List<MaanbokBrandListBean.BrandListBean> brandList;
    /**
     * Brand IDs stored as strings for the currently selected tags; joined with commas into the
     * brandId request field on Confirm and cleared on Reset.
     */
    private List<String> skuTags=new ArrayList<>();
    /**
     * Starts this screen with the three extras under the same keys onCreate reads back; a null
     * title leaves the layout's title text in place because initView only sets non-empty titles.
     */
    public static void actionStart(Context context, String  categoryID,String keywords,String title) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryID", categoryID);
        bundle.putString("keywords", keywords);
        bundle.putString("title", title);
        UiSkip.startAty(context, AtyMaanbokGoodList.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_good_list);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            id = extras.getString("categoryID");
            keyWords = extras.getString("keywords");
            title = extras.getString("title");
        }
        filterConditionId=0;
        initView();
        loading=new DialogLoading(this);
        initData();
    }

    private void initView() {
        // If no city is stored, the default equals the compared value, so a missing preference
        // selects the first channel branch.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")){
            channel = 666666;
        }else {
            channel = 666001;
        }
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
    }
    private void initData() {
        // Two columns with vertical scrolling; items of different heights are packed into
        // whichever column is shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager= new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // Tells the RecyclerView its own size does not depend on adapter content, so list
        // refreshes need not trigger a relayout of the view itself.
        recyclerGoodList.setHasFixedSize(true);
        recyclerGoodList.setLayoutManager(staggeredGridLayoutManager);

        //设置item改变时候不会闪动
        if (recyclerGoodList.getItemAnimator() != null) {
            recyclerGoodList.getItemAnimator().setChangeDuration(0);
        }
        dataList =new ArrayList<>();
        // The adapter gets this list and is filled later through refresh.
        adapterGoodsList = new AdapterMaanbokCategoryGoodsList(this, dataList);
      // Shown before the first request; the product request's callbacks are what dismiss it.
      if (loading!=null){
       loading.show();
      }
        // Initial load uses an empty showSort, which is the same "comprehensive" order the sort
        // menu's first row and Reset request.
        getGoodListByConditon(id,"","","","","");

        //获取品牌
        brandList = new ArrayList<>();
        // Runs in parallel with the product request; brandList is replaced only if the response
        // carries a non-null list.
        getBrand(id);

        recyclerGoodList.setAdapter(adapterGoodsList);
    }


    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
                break;
        }
    }
    @OnClick({R.id.iv_back,R.id.ll_comprehensive,R.id.ll_filter,R.id.tv_sales_volume,R.id.img_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_comprehensive:
                initPopWindow();
                break;
            case R.id.ll_filter:
                initFilterPopWindow();
                break;
            case R.id.tv_sales_volume:
                //销量，非综合
                if (isSortBySales){
                    //综合
                    getGoodListByConditon(id,"","","","","");
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvSalesVolume.setTextSize(14);
                }else {
                    getGoodListByConditon(id,"","1","","","");
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.maanbok_blue));
                    tvSalesVolume.setTextSize(16);
                    tvClassify.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvClassify.setTextSize(14);
                    tvFilter.setImageResource(R.drawable.icon_filter_unselect);
                }
                // Flipped after the request so the next tap takes the other branch; the filter and
                // price inputs are not carried into either request.
                isSortBySales=!isSortBySales;
                break;

        }

    }
    //综合排序选择
    private void initPopWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater()
                .inflate(R.layout.pop_discover_sort_new, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final LinearLayout item_parent_ll = (LinearLayout) contentView
                .findViewById(R.id.item_parent_ll);
        View handler_bg = contentView.findViewById(R.id.handler_bg);

        final List<String> SortList = new ArrayList<>();
        SortList.add(getResources().getString(R.string.zhonghe));
        SortList.add(getResources().getString(R.string.price_escalation));
        SortList.add(getResources().getString(R.string.price_descending));


        // 直接写（PopupWindow动态添加的方式）
        for (int i = 0; i < SortList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.item_filter, null);
            TextView item_tv = view.findViewById(R.id.item_tv);
            ImageView right_img = view.findViewById(R.id.right_img);
            View line = view.findViewById(R.id.line);
            item_tv.setText(SortList.get(i));

            // The divider under the last row is hidden so the list ends without a trailing line.
            if (i == SortList.size() - 1) {
                line.setVisibility(View.GONE);
            }

            //设置筛选选择属性
            if (filterConditionId == i) {
                right_img.setVisibility(View.VISIBLE);
                right_img.setImageResource(R.drawable.icon_blue_selected);
                item_tv.setTextColor(getResources().getColor(R.color.maanbok_blue));
            } else {
                right_img.setVisibility(View.VISIBLE);
                right_img.setImageResource(R.drawable.icon_white_unselected);
                item_tv.setTextColor(getResources().getColor(R.color.colorText));
            }
            item_parent_ll.addView(view);
        }

        // Listeners are attached in a second pass over the container's children; index is copied
        // to a final local so each anonymous listener keeps its own row number.
        for (int i = 0; i < item_parent_ll.getChildCount(); i++) {
            final int index = i;
            View view = item_parent_ll.getChildAt(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a sort row clears the sales toggle, so the next sales-label tap
                    // requests sales order again.
                    filterConditionId = index;
                    isSortBySales=false;
                    tvClassify.setText(SortList.get(index));
                    mPopupWindow.dismiss();

                    // Row 0 sends an empty showSort, row 1 sends "4" and row 2 sends "3"; brand
                    // and price filters are not included, so any active filter is dropped from
                    // this query.
                    switch (index){
                        case 0:
                            //综合
                            getGoodListByConditon(id,"","","","","");
                            break;
                        case 1:
                            //价格升序
                            getGoodListByConditon(id,"","4","","","");
                            break;
                        case 2:
                            //价格降序
                            getGoodListByConditon(id,"","3","","","");
                            break;
                    }

                    tvClassify.setTextColor(getResources().getColor(R.color.maanbok_blue));
                    tvClassify.setTextSize(16);
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvSalesVolume.setTextSize(14);
                    tvFilter.setImageResource(R.drawable.icon_filter_unselect);


                }
            });

        }
        LogUtils.i("从本地缓存拿筛选");
        // 128 of 255 gives the backdrop about half opacity; tapping it dismisses the popup like an
        // outside touch.
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // 需要设置一下此参数，点击外边可消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));

        // 设置好参数之后再show
        mPopupWindow.showAsDropDown(Line);

        // Whenever the sort popup closes, the sort label is greyed and its arrow reset to the down
        // icon.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvClassify.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivClassify.setImageResource(R.drawable.icon_down_grey);
            }
        });

    }
    //选择筛选
    private void initFilterPopWindow() {
        // The panel is only built once; later opens re-show the same window, so typed prices and
        // selected brand tags stay as they were until Reset.
        if (filterPopupWindow==null){
            // 一个自定义的布局，作为显示的内容
            View contentView = getLayoutInflater()
                    .inflate(R.layout.pop_discover_sort_new, null);
           filterPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            final LinearLayout item_parent_ll = (LinearLayout) contentView
                    .findViewById(R.id.item_parent_ll);
            View handler_bg = contentView.findViewById(R.id.handler_bg);

           // 价格和品牌筛选控件
            View view = LayoutInflater.from(this).inflate(
                    R.layout.item_maanbok_sort_filter, null);
            EditText edit_min_price = view.findViewById(R.id.edit_min_price);
            EditText edit_max_price = view.findViewById(R.id.edit_max_price);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
            TextView tv_reset = view.findViewById(R.id.tv_reset);
            TagFlowLayout id_flowlayout = view.findViewById(R.id.id_flowlayout);
            //初始化品牌控件
            if (brandList.size()>0){
                id_flowlayout.setAdapter(new TagAdapter<MaanbokBrandListBean.BrandListBean>(brandList)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, MaanbokBrandListBean.BrandListBean s)
                    {

                        TextView tv = (TextView) LayoutInflater.from(AtyMaanbokGoodList.this).inflate(R.layout.item_brand_default,
                                id_flowlayout, false);
                        tv.setText(s.getNAME());
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        LogUtils.d("onSelected position="+position);
                        view.setBackgroundResource(R.drawable.shape_circle_kuang_blue);
                        ((TextView) view).setTextColor(Color.parseColor("#0344C6"));
                        skuTags.add(""+brandList.get(position).getID());
                        LogUtils.d("tags="+String.valueOf(skuTags));
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        //删除位置
                        if (skuTags.size()>0){
                            view.setBackgroundResource(R.drawable.bg_seacher_kuang);
                            ((TextView) view).setTextColor(Color.parseColor("#2E3845"));
                            skuTags.remove(""+brandList.get(position).getID());
                        }
                    }
                });
            }


            tv_reset.setOnClickListener(new View.OnClickListener() {
                // Reset requests the unfiltered comprehensive list, empties the tag list, clears
                // the sales toggle and discards the cached popup so its inputs start blank next
                // time.
                @Override
                public void onClick(View v) {
                    filterPopupWindow.dismiss();
                    getGoodListByConditon(id,"","","","","");
                    skuTags.clear();
                    isSortBySales=false;
                    filterPopupWindow =null;
                    tvFilter.setImageResource(R.drawable.icon_filter_unselect);
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvSalesVolume.setTextSize(14);
                    tvClassify.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvClassify.setTextSize(14);
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                // Confirm joins the selected IDs, e.g. skuTags ["12","7"] becomes "12,7", and
                // sends them together with the trimmed min and max price text; sort order is sent
                // empty.
                @Override
                public void onClick(View v) {
                    filterPopupWindow.dismiss();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < skuTags.size(); i++){
                        sb.append(skuTags.get(i));
                        if (i != skuTags.size() - 1) {
                            sb.append(",");
                        }
                    }
                    // Shown only if not already visible, so repeated confirms do not stack
                    // dialogs.
                    if (loading!=null&& !loading.isShowing()){
                        loading.show();
                    }
                    tvFilter.setImageResource(R.drawable.icon_filter_select);
                    tvSalesVolume.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvSalesVolume.setTextSize(14);
                    tvClassify.setTextColor(getResources().getColor(R.color.colorTextSecond));
                    tvClassify.setTextSize(14);
                    getGoodListByConditon(id,"","",skuTags.size()>0 ? sb.toString():"",edit_min_price.getText().toString().trim(),edit_max_price.getText().toString().trim());
                }
            });

            // The filter panel is added into the same container layout the sort popup uses for its
            // rows.
            item_parent_ll.addView(view);

            handler_bg.getBackground().setAlpha(128);
            handler_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterPopupWindow.dismiss();
                }
            });
            // 需要设置一下此参数，点击外边可消失
            filterPopupWindow.setTouchable(true);
            filterPopupWindow.setOutsideTouchable(true);

            //设置背景
            filterPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    (Bitmap) null));

            // 设置好参数之后再show
            filterPopupWindow.showAsDropDown(Line);
        }else {
            filterPopupWindow.showAsDropDown(Line);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading!=null){
            loading.dismiss();
        }
    }
    //获取所有商品列表,带筛选条件
    private void getGoodListByConditon(String categoryId,String keyWords,String showSort,String brandId,String beginPrice,String endPrice) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The parameters are placed into a JSON string by plain concatenation and every value,
        // including paging, is sent as a string.
        String paramStr = "{\"endPrice\":\""+endPrice+"\",\"beginPrice\":\""+beginPrice+"\",\"brandId\":\""+brandId+"\",\"keyWords\":\""+keyWords+"\",\"categoryId\":\""+categoryId+"\",\"showSort\":\""+showSort+"\",\"pageIndex\":\"0\",\"pageSize\":\"100\"}";
        // An empty string is sent as the token when the user has none stored.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"MAANBOK_USER_TOKEN","");
        try {
            // The JSON is URL-encoded into the query string, and the channel chosen in initView
            // selects the path segment.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/category/"+channel+"/getAllProductByConditon?version=1.0.0&param=" + URLEncoder.encode(paramStr, "UTF-8")+"&token="+token,
                    params, new MannbokResponseHandler<MaanbokSeacherGoodsBean>(MaanbokSeacherGoodsBean.class) {
                        @Override
                        public void onSuccess(MaanbokSeacherGoodsBean result) {
                            if (loading!=null&& loading.isShowing()){
                                loading.dismiss();
                            }
                            // A non-empty list replaces the adapter contents and shows the grid;
                            // an empty list shows the empty view instead; a null list leaves both
                            // views as they were.
                            if (result.getProducts() != null) {
                                if (result.getProducts().size()>0){
                                    adapterGoodsList.refresh(result.getProducts());
                                    rlEmpty.setVisibility(View.GONE);
                                    recyclerGoodList.setVisibility(View.VISIBLE);
                                }else {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    recyclerGoodList.setVisibility(View.GONE);
                                }
                            }

                            LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                        }

                        @Override
                        public void onFailure(int errorCode, String result) {
                            if (loading!=null&& loading.isShowing()){
                                loading.dismiss();
                            }
                            LogUtils.e("onSuccess,result=" + result);
                            ToastUtils.showShortToast(result);
                        }

                    }, "");
        } catch (
                UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not expected to run; if it did, no
            // request would be sent.
            e.printStackTrace();
        }

    }
    //获取品牌筛选
    private void getBrand(String categoryId){
        HBaseRequestParams params = new HBaseRequestParams(1);
        String paramStr = "{\"pageSize\":100,\"pageIndex\":0,\"categoryId\":\""+categoryId+"\",\"keyword\":\"\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/brand/" + channel + "/getBrandList?version=1.0.0&param=" + URLEncoder.encode(paramStr, "UTF-8") + "&token=" + token,
                    params, new MannbokResponseHandler<MaanbokBrandListBean>(MaanbokBrandListBean.class) {
                        @Override
                        public void onSuccess(MaanbokBrandListBean result) {
                            if (result.getBrandList() != null) {
                                // Replaces the list object itself, so a filter popup built from an
                                // earlier empty list does not see these brands.
                                brandList=result.getBrandList();
                            }

                            LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                        }

                        @Override
                        public void onFailure(int errorCode, String result) {
                            LogUtils.e("onSuccess,result=" + result);
                        }

                    }, "");
        } catch (
                UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
