/*
 * Binds live-room entries into RecyclerView rows showing a cover image, a title, a description
 * stripped of HTML tags, an animated live badge and a viewer count; tapping a row opens the room's
 * web URL in AtyLiveWebview. The list given to the constructor is held and edited in place by
 * replaceAll, addData, removeData, refresh and loadMore, each followed by a notify call so
 * RecyclerView redraws. Images load through Glide with disk caching. Private helpers also turn a
 * millisecond timestamp string into date text and render rich content into a LinearLayout as
 * scaled images, a WebView or a TextView.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiveWebview;
import com.obmerel.redpoint.bean.MaanbokLivingListBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterLivingList extends RecyclerView.Adapter<AdapterLivingList.ViewHolder> {
    private Context mContext;
    private List<MaanbokLivingListBean.RoomListBean> mData;

    /**
     * The list is kept by reference, so the caller's list changes whenever this adapter's editing
     * methods run.
     */
    public AdapterLivingList(Context context, List<MaanbokLivingListBean.RoomListBean> data) {
        this.mContext = context;
        this.mData = data;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    //新增刷新
    public void replaceAll(ArrayList<MaanbokLivingListBean.RoomListBean> data) {
        // Clears first and refills only when data is non-null and non-empty, so passing null or an
        // empty list leaves the adapter empty.
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    //新增
    public void addData(int position, ArrayList<MaanbokLivingListBean.RoomListBean> data) {
        // position must lie between 0 and the current size; notifying only the inserted range lets
        // RecyclerView add those rows without rebinding the rest.
        this.mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    //删除
    public void removeData(int position) {
        // position must be a valid index; later rows shift up by one, which is why the click
        // handler reads the live adapter position instead of the bound one.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AdapterLivingList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 绑定item
        View newsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false);
        return new AdapterLivingList.ViewHolder(newsView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据
        final RequestOptions options = new RequestOptions()
                // 设置缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        String imgUrl = mData.get(position).getImageUrl();
        if (!ExampleUtil.isEmpty(mData.get(position).getImageUrl())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .into(holder.iv_living_bg);
        holder.tv_title.setText(mData.get(position).getName());

        //内容需要做处理
        holder.tv_content.setText(getText(mData.get(position).getDescription()));


        // Loads the bundled drawable as an animated GIF so the live badge plays instead of showing
        // a single still frame.
        Glide.with(mContext).asGif().load(R.drawable.icon_living2).into(holder.iv_gif);
        holder.tv_view_number.setText(mData.get(position).getViewNumber() + "人" + mContext.getResources().getString(R.string.watch));
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at click time because the position captured
                // at bind time goes stale after addData or removeData; NO_POSITION means the row
                // is being removed or not yet laid out, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                AtyLiveWebview.actionStart(mContext, mData.get(position).getWebUrl(), "", null);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the whole contents and redraws every row; it accepts any List, where replaceAll
     * takes an ArrayList.
     */
    public void refresh(List<MaanbokLivingListBean.RoomListBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end but redraws every row, not only the new range.
     */
    public void loadMore(List<MaanbokLivingListBean.RoomListBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 标准 item布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_living_bg;
        private TextView tv_title;
        private TextView tv_content;
        private RelativeLayout ll_item;
        private ImageView iv_gif;
        private TextView tv_view_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_living_bg = itemView.findViewById(R.id.iv_living_bg);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_gif = itemView.findViewById(R.id.iv_gif);
            tv_view_number = itemView.findViewById(R.id.tv_view_number);
        }
    }


    /**
     * Treats createTime as epoch milliseconds and formats it with FORMAT_SHORT_CN2; a non-numeric
     * or null string throws inside the try and the method returns an empty string.
     */
    private String changeTime2(String createTime) {
        String _time = "";
        try {
            Date date = new Date(Long.valueOf(createTime));
            _time = DateUtils.format(date, DateUtils.FORMAT_SHORT_CN2);
            Logs.e("交接班:", "time！！！！！！！！！" + _time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _time;
    }

    /**
     * 富文本处理
     *
     * @param richContent
     */
    private void initPicture(String richContent, LinearLayout linearLayout) {
        // Chooses a renderer by the content's first characters: text starting with "<table" goes
        // to a WebView, other markup is split into image tags, and anything not starting with "<"
        // becomes one indented TextView. Empty content adds nothing.
        if (!ExampleUtil.isEmpty(richContent)) {
            if (richContent.startsWith("<")) {
                if (richContent.startsWith("<table")) {
                    initWebView(richContent, linearLayout);
                } else {
                    // Splitting on "/>" yields one piece per self-closing tag, so two img tags in
                    // a row give two pieces, each with its own src attribute.
                    String imgContent[] = richContent.split("/>");
                    if (imgContent.length > 0) {

                        for (final String img : imgContent) {
                            String imgurl = "";
                            if (img.contains("src=")) {
                                // start + 5 skips the four characters of src= plus the opening
                                // quote; for <img src="a/b.jpg" start is 5, so the URL runs from
                                // index 10 up to the last ".jpg" and gets the extension back as
                                // "a/b.jpg". A piece with neither extension leaves imgurl empty.
                                if (img.contains(".jpg")) {
                                    int end = img.lastIndexOf(".jpg");
                                    int start = img.indexOf("src=");
                                    imgurl = img.substring(start + 5, end) + ".jpg";
                                } else if (img.contains(".png")) {
                                    int end = img.lastIndexOf(".png");
                                    int start = img.indexOf("src=");
                                    imgurl = img.substring(start + 5, end) + ".png";
                                }

                                LogUtils.e("imgurl===" + imgurl);
                                final ImageView imageView = new ImageView(mContext);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // SIZE_ORIGINAL keeps the full bitmap size so its real aspect
                                // ratio can be measured when it arrives; RGB_565 uses two bytes
                                // per pixel instead of four.
                                RequestOptions options = new RequestOptions().

                                        placeholder(R.drawable.icon_occupation_large_xx)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).
                                                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.drawable.icon_occupation_large_xx);

                                Glide.with(mContext).asBitmap().
                                        load(imgurl)
                                        .apply(options)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                LogUtils.e("onResourceReady resource=" + resource.toString());
                                                // Sizes the view to the screen width while keeping
                                                // the bitmap's ratio: an 800x400 bitmap on a
                                                // 1080-pixel-wide screen has percent 2.0 and gets a
                                                // height of 540.
                                                int screenWidth = getScreenWidth(mContext);

                                                double width = resource.getWidth();
                                                double height = resource.getHeight();
                                                double percent = width / height;
                                                // 按屏幕宽度等比缩放
                                                width = screenWidth;
                                                int layoutHeight = (int) (width / percent);
                                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                LogUtils.e("图片尺寸percent=" + percent + "  width=" + width + "  height=" + height + "  screenWidth=" + screenWidth + "  layoutHeight=" + layoutHeight);
                                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
                                                imageView.setLayoutParams(param);

                                                imageView.setImageBitmap(resource);
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });
                                // The view is added at once with wrap-content size and resized
                                // later when its bitmap loads, so the images keep the order of
                                // their tags.
                                linearLayout.addView(imageView);
                            } else {
                                // A piece with no src= hands the whole content, not just this
                                // piece, to initWebView, which removes every view added to the
                                // layout so far.
                                initWebView(richContent, linearLayout);
                            }
                        }


                    }

                }

            } else {
                // Plain text path: the margins are given in dp and converted to pixels by
                // DensityUtil.
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = DensityUtil.dp2px(15);
                param.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(param);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(richContent)) {
                    textView.setText(richContent);
                }
                linearLayout.addView(textView);
            }

        }
    }

    private void initWebView(String richContent, LinearLayout linearLayout) {
        // Empties the layout first so the WebView or TextView becomes its only child.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        if (!ExampleUtil.isEmpty(richContent)) {
            if (richContent.startsWith("<")) {
                WebView webView = new WebView(mContext);
                webView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // A null base URL with the wrapped body renders the markup as a local page decoded
                // as UTF-8.
                webView.loadDataWithBaseURL(null, getHtmlData(richContent), "text/html", "utf-8", null);
                linearLayout.addView(webView);
            } else {
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(Color.parseColor("#848FA1"));
                textView.setTextSize(12);

                if (!ExampleUtil.isEmpty(richContent)) {
                    textView.setText(richContent);

                }

                linearLayout.addView(textView);

            }
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta sizes the page to the device width, and the img rule caps each image
        // at the page width so wide pictures shrink instead of scrolling sideways.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=2.0\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Width in physical pixels from the current display metrics, used as the target width when
     * scaling rich-content images.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Ids equal positions, so an item's id changes when rows are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public static String getText(String richText) {
        String str = richText;
        // The pattern lazily matches any tag from "<" to the nearest ">". Once at least one tag is
        // found, all tags are deleted and every space too, so "<p>Hi there</p>" becomes "Hithere";
        // with no tags the text comes back unchanged, spaces included. Repeated passes give the
        // same result because the matcher's input never changes.
        Matcher tagMatcher = Pattern.compile("(<.+?>)|(</.+?>)").matcher(richText);
        while (tagMatcher.find()) {
            str = tagMatcher.replaceAll("").replace(" ", "");
        }
        return str;
    }
}
