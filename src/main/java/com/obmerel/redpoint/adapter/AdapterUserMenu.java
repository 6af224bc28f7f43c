/*
 * Shows a set of UserMenu entries as icon-and-label rows and turns a tap on a row into navigation.
 * Each tap works out a channel id from the city saved in shared preferences. It then switches on
 * the entry's own id, not its position, to open an activity or web page and to upload a
 * page-source log tagged with that channel id. The entry with id 7 is handled elsewhere: it is
 * forwarded to the OnItemClickListener given in the constructor or set later. The list passed in
 * is kept by reference and refilled in place by refresh.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokAuthentication;
import com.obmerel.redpoint.activity.AtyMaanbokCollection;
import com.obmerel.redpoint.activity.AtyMannBokAddressList;
import com.obmerel.redpoint.activity.AtyUserMine;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.bean.UserMenu;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import java.util.List;

public class AdapterUserMenu extends RecyclerView.Adapter<AdapterUserMenu.ViewHolder> {
    /**
     * The caller's list object itself, so refresh changes the caller's list as well.
     */
    private List<UserMenu> mData;
    private OnItemClickListener clickListener;
    private Context mContext;
    /**
     * itemClickListener may be null; the id-7 branch checks for that before calling it.
     */
    public AdapterUserMenu(Context context, List<UserMenu> itemList,OnItemClickListener itemClickListener) {
        mContext = context;
        this.mData=itemList;
        this.clickListener=itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    //1.创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_text, parent, false);
        return new ViewHolder(view);
    }
    //2.绑定数据
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getIamgeRescoure yields a drawable resource id, which setImageResource expects.
        holder.iv_icon.setImageResource(mData.get(position).getIamgeRescoure());
        holder.tv_name.setText(mData.get(position).getName());
        // A fresh listener is set on every bind, replacing the one left by the row's previous use,
        // and it captures this bind's position.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int channelId;
                // The channel id is recomputed on each tap, and the default value is the same
                // string the check below compares against, so a city never saved falls into the
                // first branch.
                String mCityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
                if (mCityName.equals("澳门")) {
                    channelId = 666666;//用户在澳门
                } else {
                    channelId = 666001;//用户在内地
                }
                // Dispatch is by the entry's id, so menu order can change freely; ids outside 0 to
                // 7 make a tap do nothing.
                switch (mData.get(position).getId()){
                    case 0:
                        AtyMannBokAddressList.actionStart(mContext, 1);
                        //统计用户点击进入
                        AppRpApplication.uploadLog("page_source", "", "进入地址管理页面", "我的页面", channelId + "");
                        break;
                    case 1:
                        AtyMaanbokAuthentication.actionStart(mContext,false);
                        //统计用户点击进入
                        AppRpApplication.uploadLog("page_source", "", "进入实名认证页面", "我的页面", channelId + "");
                        break;
                    case 2:
                        AtyMaanbokCollection.actionStart(mContext);
                        //统计用户点击进入
                        AppRpApplication.uploadLog("page_source", "", "进入我的收藏页面", "我的页面", channelId + "");
                        break;
                    case 3:
                        // Built as web base URL + path + "?channelId=" + id, e.g. with channelId
                        // 666001 the path ends "evaluation/list?channelId=666001".
                        AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/evaluation/list?channelId=" + channelId, "", null);
                        //统计用户点击进入
                        AppRpApplication.uploadLog("page_source", "", "进入我的评论页面", "我的页面", channelId + "");
                        break;
                    case 4:
                        AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() + "pages/set/about/detail?channelId=" + channelId, "", null);
                        //统计用户点击进入
                        AppRpApplication.uploadLog("page_source", "", "进入帮助与客服页面", "我的页面", channelId + "");
                        break;
                    // This entry opens its screen without uploading a page-source log.
                    case 5:
                        AtyUserMine.actionStart(mContext);
                        break;
                    case 6:
                        // The selected language picks the page suffix; any value other than 1 or 2
                        // falls through to the "-en" page.
                        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(AppRpApplication.getAppContext());
                        Logs.e("initView","selectLanguage="+selectLanguage);
                        String webUrl = "";
                        if (selectLanguage == 2) {
                            webUrl = ApiConstants.getWebUrl() + "apphtml-cooperate";
                        } else if (selectLanguage == 1) {//中文
                            webUrl = ApiConstants.getWebUrl() + "apphtml-cooperate-zh-cn";
                        } else {//英文
                            webUrl = ApiConstants.getWebUrl() + "apphtml-cooperate-en";
                        }
                        AtyWebview.actionStart(mContext,webUrl, "", null);
                        //统计用户点击进入
                        AppRpApplication.uploadLog("page_source", "", "进入我要合作页面", "我的页面", channelId + "");
                        break;
                    case 7:
                        // Id 7 is not handled in the adapter: it only notifies the listener, and
                        // with no listener the tap does nothing.
                        if (clickListener!=null){
                         clickListener.onItemClick();
                        }
                        break;
                }
            }
        });
    }
    //3.返回数据长度
    @Override
    public int getItemCount() {
        return mData.size();
    }

    //自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_icon;
        public final TextView tv_name;
        public final LinearLayout ll_item;
        public ViewHolder(View view){
            super(view);
            iv_icon=view.findViewById(R.id.iv_icon);
            tv_name=view.findViewById(R.id.tv_name);
            ll_item=view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Clears and refills the held list, then redraws everything. listBeans must be a different
     * object from the held list, because clearing first would also empty it.
     */
    public void refresh(List<UserMenu> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick();
    }
}
