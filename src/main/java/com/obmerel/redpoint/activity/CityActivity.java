/*
 * Shows the areas under a parent id, fetched from a remote list endpoint, and lets the user pick
 * one. It then hands that pick to AreaActivity for a second-level choice. The parent id and header
 * title come from the "bundata" and "TITLE" extras, and a loading dialog covers the request.
 * Tapping a row stores it in cityBean and starts AreaActivity for a result. When that activity
 * returns result code 1001 with data, the stored city and the returned area go back to this
 * screen's caller with RESULT_OK, and this screen closes.
 */
package com.obmerel.redpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MaanbokCityAdapter;
import com.obmerel.redpoint.bean.MaanbokAreaDataBean;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.widget.RecycleViewDividerForList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {
    /**
     * Shown while the area request runs and dismissed by either callback. onDestroy nulls it, so a
     * callback that arrives after destruction skips the dismiss.
     */
    private DialogLoading loading;
    private ImageView mImgBack;
    private RecyclerView mCityRecyclerView;
    private TextView mCityNameTv;
    /**
     * Sent to the server as the "pid" value of the request parameter.
     */
    private String parentID = null;
    /**
     * Set once in onCreate and placed in the URL path between "api/common/" and "/area/list".
     */
    private int channel;
    private String cityName = "";
    /**
     * Filled when a row is tapped and sent back to the caller as the "city" extra.
     */
    private CityInfoBean cityBean =new CityInfoBean();
    /**
     * Replaced by the "area" parcelable that AreaActivity returns.
     */
    private CityInfoBean area =new CityInfoBean();
    private String title ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        parentID = getIntent().getStringExtra("bundata");
        title = getIntent().getStringExtra("TITLE");
        loading = new DialogLoading(this);
        // When nothing is stored under the key, the default string is returned, so the comparison
        // below matches and channel becomes 666666. Any other stored value selects 666001.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        // initView has to run first: setData writes the title into mCityNameTv, and its callback
        // sets an adapter on mCityRecyclerView.
        initView();
        setData(parentID);
    }

    private void setData(String id) {
        loading.show();
        mCityNameTv.setText( title );
        // The response callback and the row click listener both capture this list, so the adapter
        // position pos indexes the same entries.
        List<CustomCityData> cityList = new ArrayList<>();
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Built by string concatenation. For id "12", param is {"pid":"12"}, which URL-encodes to
        // %7B%22pid%22%3A%2212%22%7D. A null id becomes the text null.
        String param = "{\"pid\":\"" + id + "\"}";
        // Read at call time. It is empty when none is stored and is appended to the URL without
        // encoding.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/area/list?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params,
                    new MannbokResponseHandler<MaanbokAreaDataBean>(MaanbokAreaDataBean.class) {
                        @Override
                        public void onSuccess(MaanbokAreaDataBean result) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            LogUtils.e("initCityData onSuccess MaanbokAreaDataBean result=" + result);
                            // Each area is turned into a CustomCityData, with its id converted to
                            // a string through "" +, so list order follows the server's order.
                            for (int i = 0; i < result.getAreaList().size(); i++) {
                                CustomCityData data = new CustomCityData("" + result.getAreaList().get(i).getId(), result.getAreaList().get(i).getTitle());
                                cityList.add(data);
                            }
                            final MaanbokCityAdapter adapter = new MaanbokCityAdapter(CityActivity.this, cityList);
                            mCityRecyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MaanbokCityAdapter.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(View view, int pos) {
                                    // The tapped row is recorded before AreaActivity starts, so it
                                    // is already in cityBean when the result arrives.
                                    cityBean.setId( cityList.get(pos).getId() );
                                    cityBean.setName(cityList.get(pos).getName());
                                    Intent areaIntent = new Intent(CityActivity.this, AreaActivity.class);
                                    // Uses the same extra keys this activity reads in onCreate, so
                                    // AreaActivity receives the id and title the same way.
                                    areaIntent.putExtra("bundata", cityList.get(pos).getId());
                                    areaIntent.putExtra("TITLE", cityList.get(pos).getName());
                                    startActivityForResult(areaIntent, 1001);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            // A failure only logs the message, so the list stays empty and the
                            // user can only go back.
                            LogUtils.e("onFailure,result=" + errorMsg);

                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so URLEncoder.encode does not throw here in
            // practice.
            e.printStackTrace();
        }
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_left);
        mCityNameTv = (TextView) findViewById(R.id.cityname_tv);
        mImgBack.setVisibility(View.VISIBLE);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back image is made visible here because the shared header layout it belongs to may
        // hide it.
        mCityNameTv = (TextView) findViewById(R.id.cityname_tv);
        mCityRecyclerView = (RecyclerView) findViewById(R.id.city_recyclerview);
        //设置布局管理器
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityRecyclerView.addItemDecoration(new RecycleViewDividerForList(this, LinearLayoutManager.HORIZONTAL, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with non-null data finishes this screen. Any other result, such as
        // RESULT_CANCELED from pressing back in AreaActivity, keeps the list open for another
        // choice.
        if (resultCode == 1001 && data !=null) {
            area = data.getParcelableExtra("area");
            Intent intent = new Intent();
            intent.putExtra("city",cityBean);
            intent.putExtra("area",area);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity. Nulling the field
        // makes any later callback skip its own dismiss.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
