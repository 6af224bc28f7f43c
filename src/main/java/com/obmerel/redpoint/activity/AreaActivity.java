/*
 * Shows the areas under a parent entry, fetched from the remote service, and returns the tapped
 * area to the calling screen. onCreate reads the parent id and title from the intent and picks a
 * channel code from the stored city, then initView must run before setData, because setData writes
 * the title view and its response callback fills the recycler view. A tap on a row puts the chosen
 * area into the result with code 1001 and finishes. The loading dialog is shown before the request
 * and dismissed on success, on failure or in onDestroy.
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
import com.obmerel.redpoint.bean.MaanbokAreaDataBean;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citythreelist.CityAdapter;
import com.lljjcoder.widget.RecycleViewDividerForList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    private RecyclerView mCityRecyclerView;
    private ImageView mImgBack;
    private TextView mCityNameTv;
    private String parentID = "";//母选项的ID
    /**
     * Path segment of the area-list URL, fixed once in onCreate from the stored city.
     */
    private int channel;
    /**
     * A single instance reused across taps: each selection overwrites its name and id before it is
     * put into the result.
     */
    private CityInfoBean areaBean = new CityInfoBean();//选中是area的内容
    private String title = "";
    private DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        parentID = getIntent().getStringExtra("bundata");
        title =  getIntent().getStringExtra("TITLE");
        loading = new DialogLoading(this);
        // When nothing is stored the default "澳门" is returned, so a fresh install takes the 666666
        // branch.
        String city= SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"city " , "澳门");
        LogUtils.e("city======="+city);
        if (city.equals("澳门")){
            channel = 666666;
        }else{
            channel = 666001;
        }
        // initView has to come first: setData dereferences mCityNameTv immediately, and the
        // response callback dereferences mCityRecyclerView.
        initView();
        setData(parentID);
    }

    /**
     * 加载母选项下的区域数据
     */
    private void setData(String parentID) {
        // The dialog stays up until a callback dismisses it, or until the activity is destroyed.
        loading.show();
        mCityNameTv.setText(title);
        List<CityInfoBean> areaList = new ArrayList<>();
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The JSON is built by string concatenation, so a parent id of "12" gives {"pid":"12"}.
        String parms = "{\"pid\":\"" + parentID + "\"}";
        String loginToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The param value is URL-encoded, so {"pid":"12"} is sent as
            // %7B%22pid%22%3A%2212%22%7D. The token is appended as stored, and is an empty string
            // when none has been saved.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/area/list?version=1.0.0&param=" + URLEncoder.encode(parms, "UTF-8") + "&token=" + loginToken, params, new MannbokResponseHandler<MaanbokAreaDataBean>(MaanbokAreaDataBean.class) {
                @Override
                public void onSuccess(MaanbokAreaDataBean result) {
                    if (loading!=null&&loading.isShowing()){
                        loading.dismiss();
                    }
                    LogUtils.e("initDistrictData onSuccess MaanbokAreaDataBean result=" + result);
                    // Each returned item becomes a CityInfoBean, with its id turned into a string
                    // by concatenating it with "". An empty result leaves an empty list and an
                    // empty adapter.
                    for (int i = 0; i < result.getAreaList().size(); i++) {
                        CityInfoBean bean = new CityInfoBean("" + result.getAreaList().get(i).getId(), result.getAreaList().get(i).getTitle());
                        areaList.add(bean);
                    }
                    // A new adapter is built for every response, and the click listener below
                    // reads areaList by the clicked position.
                    CityAdapter adapter = new CityAdapter(AreaActivity.this, areaList);
                    mCityRecyclerView.setAdapter(adapter);
                    //设置Item的单击事件
                    adapter.setOnItemClickListener(new CityAdapter.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(View view, int position) {
                            areaBean.setName(areaList.get(position).getName());
                            areaBean.setId(areaList.get(position).getId());
                            Intent mIntent = new Intent();
                            mIntent.putExtra("area", areaBean);
                            // The caller receives result code 1001 and finds the CityInfoBean
                            // under the "area" extra.
                            setResult(1001, mIntent);
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (loading!=null&&loading.isShowing()){
                        loading.dismiss();
                    }
                    LogUtils.e("onFailure,result=" + errorMsg);
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required Java charset, so this branch should not run. If it did, no
            // request would be sent and the dialog would stay up until onDestroy.
            e.printStackTrace();
        }

    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_left);
        mCityNameTv = (TextView) findViewById(R.id.cityname_tv);
        mImgBack.setVisibility(View.VISIBLE);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCityRecyclerView = findViewById(R.id.city_recyclerview);
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a list divider between rows, using the same library as the city adapter.
        mCityRecyclerView.addItemDecoration(new RecycleViewDividerForList(this, 0, true));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing avoids a window left attached to a destroyed activity. Setting the field to
        // null makes the null checks in late network callbacks skip the dialog.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
