/*
 * Binds live-stream preview rooms to rows that show a rounded cover image, title, tag-stripped
 * description, start time, reminder count and a button that books or cancels a reminder. Tapping a
 * row opens the room's web page in AtyLiveWebview; tapping the button needs a logged-in user,
 * otherwise the login screen opens. The button calls previewLive, which posts to the service,
 * restyles that button on success and posts FRESH_PREVIEW_LIVING_STATE on EventBus. replaceAll,
 * refresh, loadMore, addData and removeData all edit the list object the constructor received.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiveWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.MaanbokPreviewLivingListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.NiceImageView;
import com.obmerel.redpoint.util.NotificationsUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chb.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdapterPreviewLivingList extends RecyclerView.Adapter<AdapterPreviewLivingList.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself, held by reference; every mutator below changes it in place before
     * notifying RecyclerView.
     */
    private List<MaanbokPreviewLivingListBean.RoomListBean> mData;
    private PreViewLivingCallBack preViewLivingCallBack;

    public AdapterPreviewLivingList(Context mContext, List<MaanbokPreviewLivingListBean.RoomListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void replaceAll(ArrayList<MaanbokPreviewLivingListBean.RoomListBean> datas) {
        // Clearing first means a null or empty argument leaves no rows, and the full notify
        // rebinds everything.
        mData.clear();
        if (datas != null && datas.size() > 0) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setPreViewLivingCallBack(PreViewLivingCallBack preViewLivingCallBack) {
        this.preViewLivingCallBack = preViewLivingCallBack;
    }

    /**
     * Inserts before the given index, which must lie from 0 to size; for example with 10 rows,
     * addData(10, a list of 3) appends rows 10 to 12 and animates only those.
     */
    public void addData(int position, ArrayList<MaanbokPreviewLivingListBean.RoomListBean> datas) {
        mData.addAll(position, datas);
        this.notifyItemRangeInserted(position, datas.size());
    }

    /**
     * The index must point at an existing row; later rows shift down by one and RecyclerView
     * animates only this removal.
     */
    public void removeData(int position) {
        mData.remove(position);
        this.notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preview_live_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The placeholder shows while loading, and DiskCacheStrategy.ALL keeps both the source and
        // the transformed image on disk, so scrolling back does not download again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        String imgUrl = mData.get(i).getImageUrl();
        if (!ExampleUtil.isEmpty(mData.get(i).getImageUrl())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }

        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time instead of the bound index, so rows
                // inserted or removed since binding do not open the wrong room; NO_POSITION means
                // the row is being removed.
                int i = viewHolder.getAdapterPosition();
                if (i == RecyclerView.NO_POSITION) {
                    return;
                }
                AtyLiveWebview.actionStart(mContext,mData.get(i).getWebUrl(),"",null);
            }
        });
        LogUtils.e("imgUrl=" + imgUrl);
        // The options apply in order, adding GlideRoundTransform(10) on top of the placeholder and
        // cache settings.
        Glide.with(mContext).load(imgUrl).apply(options)
                .apply(new RequestOptions().transform(new GlideRoundTransform(10))).into(viewHolder.iv_living_bg);
        viewHolder.tv_title.setText(mData.get(i).getName());
        // Description HTML is flattened by getText; rows without a description use GONE so the
        // empty text view takes no space.
        if (!ExampleUtil.isEmpty(mData.get(i).getDescription())) {
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setText(getText(mData.get(i).getDescription()));
        } else {
            viewHolder.tv_content.setVisibility(View.GONE);
        }
        // The start time is shown as stored, followed by the kaibo string.
        viewHolder.tv_preview_time.setText(mData.get(i).getStartTime() + mContext.getResources().getString(R.string.kaibo));
        viewHolder.tv_preview_number.setText(mData.get(i).getReminderNumber() + "");

        //预约 取消预约
        if (mData.get(i).getIsReminder() == 0) {
            viewHolder.tv_preview.setBackgroundResource(R.drawable.bg_round_20_darkblue);
            viewHolder.tv_preview.setText(mContext.getResources().getString(R.string.reservation));
            viewHolder.tv_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Booking needs a logged-in user and, on KitKat or later, goes through
                    // NotificationsUtils first; the request is sent only from its onNext callback.
                    if (UserManager.getInstance().isLogin()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            NotificationsUtils.OpenNotificationSetting(mContext, new NotificationsUtils.OnNotificationLitener() {
                                @Override
                                public void onNext() {
                                    LogUtils.e("已开启通知权限");
                                    // Passes the tapped view so the success handler restyles this
                                    // same button.
                                    previewLive(0, mData.get(i).getLiveId(), (TextView) view);
                                }
                            });
                        }
                    } else {
                        LoginAndRegisterActivity.actionStart(mContext, "");
                    }
                }
            });
        } else if (mData.get(i).getIsReminder() == 1) {
            // isReminder 1 offers cancellation, which sends previewLive with type 1 without the
            // notification step.
            viewHolder.tv_preview.setBackgroundResource(R.drawable.bg_cacel_remind);
            viewHolder.tv_preview.setText(mContext.getResources().getString(R.string.cancel));
            viewHolder.tv_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.getInstance().isLogin()) {
                        previewLive(1, mData.get(i).getLiveId(), (TextView) view);
                    } else {
                        LoginAndRegisterActivity.actionStart(mContext, "");
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's views once per inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView iv_living_bg;
        private TextView tv_preview_time, tv_title, tv_content, tv_preview_number, tv_preview;
        private LinearLayout ll_item;

        public ViewHolder(View v) {
            super(v);
            iv_living_bg = (NiceImageView) v.findViewById(R.id.iv_living_bg);
            tv_preview_time = (TextView) v.findViewById(R.id.tv_preview_time);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_preview_number = (TextView) v.findViewById(R.id.tv_preview_number);
            tv_preview = (TextView) v.findViewById(R.id.tv_preview);
            ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
        }
    }

    /**
     * Replaces the content with listBeans; unlike replaceAll, a null argument throws from addAll.
     */
    public void refresh(List<MaanbokPreviewLivingListBean.RoomListBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends and rebinds every row, rather than notifying only the inserted range as addData
     * does.
     */
    public void loadMore(List<MaanbokPreviewLivingListBean.RoomListBean> listBeans) {
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }


    /**
     * 根据时间戳换算日期时间
     *
     * @param time   时间戳
     * @param islong
     * @return
     */
    private String changeTime(String time, boolean islong) {
        // The time string is parsed as epoch milliseconds and islong picks FORMAT_LONG3 over
        // FORMAT_SHORT; a string that is not a number is caught, and the empty string is returned.
        String dateString = "";
        try {
            //设置日期格式
            if (islong) {
                dateString = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG3);
            } else {
                dateString = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
            }
            Logs.e("交接班:", "time！！！！！！！！！" + dateString + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Display width in pixels from the context's resources, used to size inline images.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * type 0 books a reminder and any other value cancels one; the outcome is shown on the button
     * passed in.
     */
    private void previewLive(int type, int liveId, final TextView view) {
        final int[] shopId = new int[1];
        HBaseRequestParams requestParams = new HBaseRequestParams(1);
        // The token is read from shared preferences on every call and sent as a query parameter;
        // with nothing stored it is empty.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        String reminder = "";
        if (type == 0) {
            reminder = "reminder";
        } else {
            reminder = "cancelReminder";
        }
        // The key "city " is used as written, trailing space included; the default applies when
        // nothing is stored under it.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        // The shop id in the request path depends on the stored city. Any value other than the
        // default "澳门" uses the second id.
        if (city.equals("澳门")) {
            shopId[0] = 666666;
        } else {
            shopId[0] = 666001;
        }
        // action is final in effect, so the callback can read it to tell a booking from a
        // cancellation.
        String action = reminder;
        try {
            // For example type 0, liveId 12 and the default city give the base URL plus
            // api/product/666666/live/reminder?id=12&version=1.0.0&token= followed by the token;
            // requestParams forms the body.
            APPRestClient
                    .post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + shopId[0] + "/live/" + reminder + "?id=" + liveId
                            + "&version=" + "1.0.0" + "&token=" + token, requestParams, new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Headers headers, String string) {
                            LogUtils.e("onSuccess,s=" + string);
                            try {
                                // getString throws when a key is missing; the catch below swallows
                                // that and leaves the button unchanged.
                                JSONObject jsonObject = new JSONObject(string);
                                String errorCode = jsonObject.getString("errorCode");
                                String errorMsg = jsonObject.getString("errorMessage");
                                String data = jsonObject.getString("data");
                                // Only errorCode "000" with data "1" counts as done; "000" with
                                // any other data changes nothing and shows nothing, while any
                                // other code shows errorMessage.
                                if (errorCode.equals("000")) {
                                    if (data.equals("1")) {
                                        if (action.equals("reminder")) {
                                            //预约
                                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.appointment_suc));
                                            // Only the button is restyled here; the bean's
                                            // isReminder is not changed.
                                            view.setBackgroundResource(R.drawable.bg_cacel_remind);
                                            view.setText(mContext.getResources().getString(R.string.cancel));
                                        } else {
                                            //取消预约
                                            ToastUtils.showShortToast(errorMsg);
                                            ToastUtils.showShortToast("取消成功");
                                            view.setBackgroundResource(R.drawable.bg_round_20_darkblue);
                                            view.setText(mContext.getResources().getString(R.string.reservation));

                                        }
                                        // Posted after a booking or a cancellation succeeds, so
                                        // subscribers can reload preview states.
                                        EventBus.getDefault().post(BaseEvent.FRESH_PREVIEW_LIVING_STATE);
                                    }
                                } else {
                                    ToastUtils.showShortToast(errorMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Headers headers, String string, Throwable throwable) {
                            // Network and HTTP failures are only logged, and the button keeps its
                            // state.
                            LogUtils.e("onFailure,s=" + string);
                        }
                    }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds content views into layoutContent: text not starting with "<" becomes one TextView,
     * content starting with "<table" becomes a WebView, and other HTML is split so that each
     * fragment holding src= becomes an ImageView.
     */
    private void initPicture(final String content, LinearLayout layoutContent) {
        if (!ExampleUtil.isEmpty(content)) {
            //判断是否是富文本
            if (content.startsWith("<")) {
                if (content.startsWith("<table")) {
                    initWebView(content, layoutContent);
                } else {
                    // Splitting at "/>" gives each self-closing tag its own fragment; two img
                    // tags, for example, give two fragments plus any trailing text.
                    String[] fragments = content.split("/>");
                    if (fragments.length > 0) {
                        for (String fragment : fragments) {//循环 每行数据
                            if (fragment.contains("src=")) {
                                String imgurl = "";
                                int srcIndex = fragment.indexOf("src=");
                                if (fragment.contains(".jpg")) {
                                    // srcIndex + 5 skips the five characters of src=" and the cut
                                    // ends at the last ".jpg", which is added back; for example
                                    // <img src="pics/a.jpg" gives pics/a.jpg. A fragment with src=
                                    // but neither extension leaves the URL empty.
                                    imgurl = fragment.substring(srcIndex + 5, fragment.lastIndexOf(".jpg")) + ".jpg";//图片地址
                                } else if (fragment.contains(".png")) {
                                    imgurl = fragment.substring(srcIndex + 5, fragment.lastIndexOf(".png")) + ".png";//图片地址
                                }
                                LogUtils.e("imgurl===" + imgurl);
                                final ImageView iv = new ImageView(mContext);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.icon_occupation_large_xx)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.drawable.icon_occupation_large_xx);
                                Glide.with(mContext).asBitmap()
                                        .load(imgurl).apply(options).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        LogUtils.e("onResourceReady resource=" + resource.toString());
                                        // The height keeps the image's aspect against 57% of the
                                        // screen width: on a 1080-pixel screen that width is 615,
                                        // and a 1200 by 800 image (percent 1.5) gets layoutHeight
                                        // 410.
                                        int screenWidth = (int) (getScreenWidth(mContext) * 0.57);
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        double percent = width / (height * 1.0);
                                        int layoutHeight = (int) (screenWidth / percent);
                                        // FIT_XY stretches the bitmap to the match-parent width
                                        // and the computed height.
                                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                        LogUtils.e("图片尺寸percent=" + percent + "  width=" + (double) screenWidth + "  height=" + (double) height + "  screenWidth=" + screenWidth + "  layoutHeight=" + layoutHeight);
                                        //按图片比例设置高度，宽度充满父布局
                                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
                                        iv.setLayoutParams(params1);
                                        iv.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                                // The view is added before its image arrives, so images stay in
                                // fragment order even if downloads finish out of order.
                                layoutContent.addView(iv);
                            } else {
                                // A fragment without src= hands the whole content to initWebView,
                                // which clears layoutContent first, so image views added for
                                // earlier fragments are removed.
                                initWebView(content, layoutContent);
                            }
                        }
                    }
                }

            } else {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Plain text gets a 15dp left margin and a 10dp bottom margin, converted to pixels
                // by DensityUtil.
                tvlp.leftMargin = DensityUtil.dp2px(15);
                tvlp.bottomMargin = DensityUtil.dp2px(10);
                tv.setLayoutParams(tvlp);
                tv.setTextColor(Color.parseColor("#FF2E3845"));
                tv.setTextSize(13);
                if (!ExampleUtil.isEmpty(content)) {
                    tv.setText(content);
                }
                layoutContent.addView(tv);
            }

        }
    }

    private void initWebView(final String content, LinearLayout layoutContent) {
        //移除所有数据
        if (layoutContent.getChildCount() > 0) {
            layoutContent.removeAllViews();
        }
        // HTML goes to a WebView wrapped by getHtmlData; plain text becomes a 12sp TextView.
        if (!ExampleUtil.isEmpty(content)) {
            if (content.startsWith("<")) {
                WebView web = new WebView(mContext);
                web.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                web.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
                layoutContent.addView(web);
            } else {
                TextView tv = new TextView(mContext);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setTextColor(Color.parseColor("#FF2E3845"));
                tv.setTextSize(12);
                if (!ExampleUtil.isEmpty(content)) {
                    tv.setText(content);
                }
                layoutContent.addView(tv);
            }
        }
    }

    //格式富文本
    private String getHtmlData(String bodyHTML) {
        // The viewport and the img rule cap images at the page width, so wide pictures do not
        // scroll sideways.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=2.0\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Takes a live id and a type; stored by setPreViewLivingCallBack.
     */
    public interface PreViewLivingCallBack {
        void onPreViewLisen(int id, int type);
    }

    /**
     * Removes every tag and then every space; for example "<p>Hot pot night</p>" becomes
     * "Hotpotnight". Text with no tag is returned unchanged, spaces kept, and a tag broken across
     * lines is not matched because "." excludes line breaks.
     */
    public static String getText(String richText) {
        String regEx = "(<.+?>)|(</.+?>)";
        Pattern pattern = Pattern.compile(regEx);

        Matcher matcher = pattern.matcher(richText);
        while (matcher.find()) {
            //用空字符串替换掉富文本中的标签
            richText = matcher.replaceAll("").replace(" ","");
        }

        return richText;
    }
}
