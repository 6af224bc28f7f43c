/*
 * Lists saved people by name and masked ID card number, and lets the user delete an entry or, when
 * isNeedChoose is set, pick one. Binding fills each row from the shared mData list. The delete
 * icon asks for confirmation through DialogUtil and then calls delSubscriber. delSubscriber posts
 * the delete request and, when the reply reports success, posts BaseEvent.FRESH_ID_CARD on
 * EventBus instead of changing mData. Picking a row posts a FreshPayRealInfoEvent with that row's
 * data and finishes the hosting Activity.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokAddressInfo;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.FreshPayRealInfoEvent;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMaanbokAuthentucation extends RecyclerView.Adapter<AdapterMaanbokAuthentucation.ViewHolder> {

    private Context mContext;
    private List<MaanbokAddressInfo.AddrListBean> mData;
    /**
     * Fixed for the adapter's lifetime. When it is false, rows get no selection listener, so
     * tapping a row body does nothing.
     */
    private boolean isNeedChoose;

    /**
     * When isNeedChoose is true, mContext must be an Activity, because selecting a row casts it in
     * order to finish the screen.
     */
    public AdapterMaanbokAuthentucation(Context mContext, List<MaanbokAddressInfo.AddrListBean> mData, boolean isNeedChoose) {
        this.mContext = mContext;
        this.mData = mData;
        this.isNeedChoose = isNeedChoose;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * Null or empty input leaves an empty list. Passing the adapter's own list instance back
     * empties it, because the list is cleared first.
     */
    public void replaceAll(ArrayList<MaanbokAddressInfo.AddrListBean> items) {
        mData.clear();
        if (items != null && items.size() > 0) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 将item插入到指定的列表位置并刷新列表
     */
    public void addData(int position, ArrayList<MaanbokAddressInfo.AddrListBean> list) {
        // position must lie in 0..size. Only the inserted range is announced, and later rows shift
        // down.
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * 移除指定position的Item并刷新列表
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AdapterMaanbokAuthentucation.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authentucation, parent, false);
        return new AdapterMaanbokAuthentucation.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterMaanbokAuthentucation.ViewHolder viewHolder, final int position) {
        viewHolder.tv_person_name.setText(mData.get(position).getName());
        // settingID masks the ID number before it is shown. A null ID number throws there.
        viewHolder.tv_card_num.setText(settingID(mData.get(position).getIdcard()));
        viewHolder.iv_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so shifts after binding are respected. The
                // confirm callback deletes the item at this captured position.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DialogUtil.showOption(mContext, "",
                        mContext.getResources().getString(R.string.is_del_authentucation)
                        , mContext.getResources().getString(R.string.queren), mContext.getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                            @Override
                            public void onConfirm() {
                                delSubscriber(mData.get(position).getId() + "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }
        });
        if (isNeedChoose) {
            viewHolder.rl_realnamed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Sends the chosen name, the ID number and the id as a String, then closes the
                    // screen. The cast throws ClassCastException if mContext is not an Activity.
                    EventBus.getDefault().post(new FreshPayRealInfoEvent(mData.get(position).getName(), mData.get(position).getIdcard(),
                            mData.get(position).getId() + ""));
                    ((Activity) mContext).finish();
                }
            });
        }
    }

    private void delSubscriber(String caId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The JSON parameter is built by concatenation and is URL-encoded as UTF-8 when it is
        // added to the query string.
        String param = "{\"caId\":\"" + caId + "\"}";
        // The preference key is read exactly as written, including its trailing space. If it is
        // missing, the default city applies and selects shop 666666. Any other stored city selects
        // 666001.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        int shopId = 666001;
        if (city.equals("澳门"))
            shopId = 666666;
        // The token is appended to the URL as it is, so the empty default sends an empty token.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()
                    + "api/common/" + shopId + "/subscriber/del?version=1.0.0&param="
                    + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                    LogUtils.e("onFailure,清空我的足迹失败=" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String responseString) {
                    LogUtils.e("onSuccess,清空我的足迹成功=" + responseString);
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // Success needs both errorCode "000" and data.state "0". Any other result
                        // shows the top-level errorMessage. data is read before errorCode, so a
                        // reply without a data object throws JSONException, which is only printed
                        // and shows no toast.
                        if (errorCode.equals("000")) {
                            String state = data.getString("state");
                            String msg = data.getString("msg");
                            if (state.equals("0")) {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.success));
                                // This adapter's own list is not changed here. The row disappears
                                // only when whatever handles FRESH_ID_CARD reloads the data.
                                EventBus.getDefault().post(BaseEvent.FRESH_ID_CARD);

                            } else {
                                ToastUtils.showShortToast(errorMessage);
                            }
                        } else {
                            ToastUtils.showShortToast(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, "");

        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows above it are inserted or removed.
        return position;
    }

    /**
     * newList must not be null, because addAll throws on null.
     */
    public void refresh(List<MaanbokAddressInfo.AddrListBean> newList) {
        mData.clear();
        mData.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Items are appended at the end, but every row is redrawn, not just the new range.
     */
    public void loadMore(List<MaanbokAddressInfo.AddrListBean> moreList) {
        mData.addAll(moreList);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views, which are looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_right_icon;
        private TextView tv_person_name;
        private TextView tv_card_num;
        private RelativeLayout rl_realnamed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_right_icon = itemView.findViewById(R.id.iv_right_icon);
            tv_person_name = itemView.findViewById(R.id.tv_person_name);
            tv_card_num = itemView.findViewById(R.id.tv_card_num);
            rl_realnamed = itemView.findViewById(R.id.rl_realnamed);
        }
    }

    /**
     * Returns the current display width in pixels from the context's resources.
     */
    public static int getScreenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Adds two leading spaces and draws the icon over index 0. firstChar is one character long, so
     * the span covers 0..1 and index 1 stays as the gap. An empty remark makes substring throw
     * StringIndexOutOfBoundsException, and a null remark throws NullPointerException.
     */
    private void getTextView(TextView tvProductRemark, String remark, int imgRes) {
        Drawable drawable;
        SpannableStringBuilder spannableString = new SpannableStringBuilder("  " + remark);
        String firstChar = remark.substring(0, 1);
        drawable = mContext.getResources().getDrawable(imgRes);
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue());
        MyImageSpan myImageSpan = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(myImageSpan, 0, firstChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.insert(2, "");
        tvProductRemark.setText(spannableString);
    }


    /**
     * Adds three leading spaces. The self-support icon, in its MOP version only for exactly "MOP",
     * goes over 0..1. The cross-border icon goes over 2..3, because firstChar is one character
     * long. A space is inserted at 3 after it. Example: "Tea" becomes icon, space, icon, space,
     * "Tea". An empty remark throws from substring.
     */
    private void getTextView2(TextView tvProductRemark, String remark, String currency) {
        Drawable drawable;
        Drawable drawable2;
        SpannableStringBuilder spannableString = new SpannableStringBuilder("   " + remark);
        String firstChar = remark.substring(0, 1);
        if (currency.equals("MOP")) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        // Bounds must be set before the span draws the drawable. The minimum width and height keep
        // each icon at its own size.
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue());
        drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(),
                new BigDecimal(drawable2.getMinimumHeight()).intValue());
        MyImageSpan myImageSpan = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        MyImageSpan myImageSpan2 = new MyImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(myImageSpan, 0, firstChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myImageSpan2, 2, firstChar.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.insert(3, " ");
        tvProductRemark.setText(spannableString);
    }


    /**
     * Masks each run of 3 digits, 11 digits and 4 word characters, where a word character is a
     * digit, a letter or an underscore. The 11 middle digits are replaced by asterisks. Example:
     * "123456789012345678" becomes "123", then asterisks, then "5678". Input with no match is
     * returned unchanged, and a null idCard throws.
     */
    public static String settingID(String idCard) {
      return   idCard.replaceAll("(\\d{3})\\d{11}(\\w{4})", "$1***********$2");
    }
}
