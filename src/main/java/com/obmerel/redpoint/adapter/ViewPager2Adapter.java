/*
 * Feeds a ViewPager2 with one page per media path. A path is shown as a video when its extension
 * is mp4, 3gp or avi, and as a rounded image otherwise. getFileType supplies the extension that
 * onBindViewHolder checks against accTypes. For video pages the bind sets up the VideoView at
 * once, then fetches a poster frame on a worker thread and posts it back to the page's main
 * thread, which also wires the play button and the completion listener. Relative paths get a fixed
 * storage host prepended, and http is rewritten to https for both kinds.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ViewPager2Adapter extends RecyclerView.Adapter<ViewPager2Adapter.ViewHolder> {
    private List<String> mData;
    private Context context;
    private LayoutInflater mInflater;
    private ViewPager2 viewPager2;
    /**
     * 视频文件常用格式
     */
    public static final List<String> accTypes = Arrays.asList("mp4","3gp","avi");

    public ViewPager2Adapter(Context context,List<String> list, ViewPager2 viewPager2){
        this.mInflater = LayoutInflater.from(context);
        this.mData = list;
        this.viewPager2 = viewPager2;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_goodsdetail_viewpager2,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_occupation_large);
        CornerTransform transform = new CornerTransform(context, CornerTransform.dip2px(context, 5));
        transform.setExceptCorner(false, false, false, false);
        String imgPath = mData.get(position);
        // Entries must not be null, because the extension is read before any empty check. A path
        // without a dot gives null, which accTypes does not contain, so it is shown as an image.
        String fileType=getFileType(imgPath);

        if (accTypes.contains(fileType)){
            holder.show_imgs.setVisibility(View.GONE);
            // Each bind sets both containers' visibility, so a recycled page switches correctly
            // between image and video.
            holder.rl_video.setVisibility(View.VISIBLE);
            VideoView videoView=holder.video_view;
            //设置界面有控制条
            videoView.setMediaController(new MediaController(context));
            //指定要播放的视频
            String videoUrl=imgPath;
            if (!ExampleUtil.isEmpty(mData.get(position))){
                videoUrl=mData.get(position);
                if (!mData.get(position).startsWith("http")){
                    videoUrl="https://redpoint.oss-accelerate.aliyuncs.com/"+mData.get(position);
                }
                if (videoUrl.startsWith("http")){
                    //android9.0不支持http
                    videoUrl=videoUrl.replace("http://","https://");
                }
            }
            videoView.setVideoPath(videoUrl);

            // The first frame is fetched off the main thread, since the path may be remote. The play
            // button and listeners are set only when the fetch succeeds, back on the main thread and
            // only while the holder still shows this page. The retriever is released either way.
            final String frameUrl = videoUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // 根据文件路径获取缩略图
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            // The overload that takes a header map lets the retriever open a
                            // network URL, while the one-argument form expects a local file path.
                            retriever.setDataSource(frameUrl, new HashMap<String, String>());
                        } else {
                            retriever.setDataSource(frameUrl);
                        }
                        // 获得第一帧图片
                        Bitmap bitmap = retriever.getFrameAtTime();

                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The layout position, not the adapter one: the detail screen
                                // notifies a data change when a video page shows, which leaves the
                                // adapter position unknown until the next layout.
                                if (holder.getLayoutPosition() != position) {
                                    return;
                                }
                                holder.iv_first_frame.setVisibility(View.VISIBLE);
                                holder.iv_first_frame.setImageBitmap(bitmap);
                                holder.iv_play.setVisibility(View.VISIBLE);
                                // Tapping hides the play button and the poster, then starts the
                                // VideoView prepared during the bind.
                                holder.iv_play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.iv_play.setVisibility(View.GONE);
                                        holder.iv_first_frame.setVisibility(View.GONE);
                                        videoView.start();
                                    }
                                });

                                // When playback ends the poster and play button come back, so
                                // another tap can start the video again.
                                holder.video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        holder.iv_play.setVisibility(View.VISIBLE);
                                        holder.iv_first_frame.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                    } catch (RuntimeException ex) {
                        // A path the retriever cannot open leaves the page without a poster.
                        ex.printStackTrace();
                    } finally {
                        try {
                            // This runs in finally, so a failed fetch still releases the
                            // retriever.
                            retriever.release();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();

        }else {
            holder.show_imgs.setVisibility(View.VISIBLE);
            holder.rl_video.setVisibility(View.GONE);
            // imgUrl stays null for an empty path, and the second isEmpty check then skips the
            // load.
            String imgUrl=null;
            if (!ExampleUtil.isEmpty(mData.get(position))){
                imgUrl=mData.get(position);
                if (!mData.get(position).startsWith("http")){
                    imgUrl="https://redpoint.oss-accelerate.aliyuncs.com/"+mData.get(position);
                }
            }
            if (!ExampleUtil.isEmpty(mData.get(position))){
                //android9.0不支持http
                if (imgUrl.startsWith("http")){
                    imgUrl=imgUrl.replace("http://","https://");
                }
                // The rounded-corner transform is applied only to image pages; video posters are
                // set as plain bitmaps.
                Glide.with(context).load(imgUrl).apply(requestOptions)
                        .transform(transform).into(holder.show_imgs);
            }
        }



    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Holds the image view used for pictures and the video container with its poster, play button
     * and VideoView, which onBindViewHolder toggles between.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView show_imgs;
        ImageView iv_first_frame;
        ImageView iv_play;
        VideoView video_view;
        RelativeLayout rl_video;
        ViewHolder(View itemView) {
            super(itemView);
            show_imgs = (ImageView)itemView.findViewById(R.id.show_imgs);
            iv_first_frame = (ImageView)itemView.findViewById(R.id.iv_first_frame);
            iv_play = (ImageView)itemView.findViewById(R.id.iv_play);
            video_view = (VideoView)itemView.findViewById(R.id.video_view);
            rl_video = (RelativeLayout)itemView.findViewById(R.id.rl_video);
        }
    }

    /**
     * 获取文件扩展名
     *
     * @return 文件扩展名
     */
    public static String getFileType(String fileName) {
        // Takes the text after the last dot anywhere in the string, so photo.jpg gives jpg and
        // a.b/c gives b/c.
        int index = fileName.lastIndexOf(".");
        if (index == -1) {
            return null;
        }

        return fileName.substring(index+1);
    }
}
