/*
 * Lets the user pick a province and then hands off to CityActivity for the city and area,
 * returning all three to the caller. onCreate chooses a service channel from the stored city and
 * sets up the list. setData posts a request for top-level areas and fills the list from the
 * response. Tapping a row records the province in provinceBean and starts CityActivity for a
 * result. onActivityResult merges that province with the returned city and area and finishes with
 * RESULT_OK.
 */
package com.obmerel.redpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class ProvinceActivity extends BaseActivity {
    /**
     * Used as the request code when starting CityActivity, and checked against it in
     * onActivityResult.
     */
    public static final int RESULT_DATA = 1001;
    private TextView mCityNameTv;
    private RecyclerView mCityRecyclerView;
    private int channel;
    private DialogLoading loading;
    /**
     * Filled when a row is tapped and read later in onActivityResult, so it holds the province the
     * user last chose.
     */
    private CityInfoBean provinceBean = new CityInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        loading = new DialogLoading(this);
        LogUtils.e("city=======" + city);
        // The channel segment of the request URL depends on whether the stored city equals the
        // default value.
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        initView();
        setData();
    }

    /**
     * The loading dialog is shown before the request and dismissed in both callbacks.
     */
    private void setData() {
        loading.show();
        List<CustomCityData> cityData = new ArrayList<>();
        HBaseRequestParams httpRequestParams = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The param query value is JSON asking for areas with pid 0, meaning top-level
            // entries. It is URL-encoded because it contains braces and quotes, and the user token
            // is appended as a query parameter.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/" + "area/list"
                            + "?version=" + "1.0.0" + "&param=" + URLEncoder.encode("{\"pid\":\"0\"}", "UTF-8")
                            + "&token=" + token
                    , httpRequestParams, new MannbokResponseHandler<MaanbokAreaDataBean>(MaanbokAreaDataBean.class) {
                        @Override
                        public void onSuccess(MaanbokAreaDataBean result) {
                            // The null check covers a response that arrives after onDestroy has
                            // already cleared the dialog.
                            if (loading != null) {
                                if (loading.isShowing()) {
                                    loading.dismiss();
                                }
                            }
                            LogUtils.e("initProvinceData onSuccess MaanbokAreaDataBean result=" + result);
                            for (int i = 0; i < result.getAreaList().size(); i++) {
                                // Each area's numeric id is turned into a string, because
                                // CustomCityData stores ids as strings.
                                CustomCityData cityBean = new CustomCityData("" + result.getAreaList().get(i).getId(), result.getAreaList().get(i).getTitle());
                                cityData.add(cityBean);
                            }
                            MaanbokCityAdapter adapter = new MaanbokCityAdapter(ProvinceActivity.this, cityData);
                            mCityRecyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MaanbokCityAdapter.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(View view, int position) {
                                    provinceBean.setId(cityData.get(position).getId());
                                    provinceBean.setName(cityData.get(position).getName());
                                    Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                                    // The chosen province id and name are passed to CityActivity
                                    // so it can load the cities under that province.
                                    intent.putExtra("bundata", cityData.get(position).getId());
                                    intent.putExtra("TITLE", cityData.get(position).getName());
                                    startActivityForResult(intent, RESULT_DATA);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (loading != null) {
                                if (loading.isShowing()) {
                                    loading.dismiss();
                                }
                            }
                            LogUtils.e("onFailure,result=" + errorMsg);
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mCityNameTv = (TextView) findViewById(R.id.cityname_tv);
        mCityNameTv.setText("选择省份");
        mCityRecyclerView = (RecyclerView) findViewById(R.id.city_recyclerview);
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityRecyclerView.addItemDecoration(new RecycleViewDividerForList(this, LinearLayoutManager.HORIZONTAL, true));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When CityActivity closes without data, for example when the user presses back, nothing
        // happens and this screen stays open for another choice.
        if (requestCode == RESULT_DATA && data != null) {
            CityInfoBean areaBean = data.getParcelableExtra("area");
            CityInfoBean cityBean = data.getParcelableExtra("city");
            Intent intent = new Intent();
            intent.putExtra("province", provinceBean);
            intent.putExtra("city", cityBean);
            intent.putExtra("area", areaBean);
            //设置返回数据
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the field set to null, so a late network callback skips the
        // dismiss.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
