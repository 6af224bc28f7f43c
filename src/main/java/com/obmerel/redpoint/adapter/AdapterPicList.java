/*
 * Lists pictures: each row shows a bean's image name and its image, loaded with Glide from a fixed
 * host prefix plus the bean's path, with a placeholder while loading. Rows are inflated from
 * item_merdetail with the constructor's context. Tapping a picture hands its position and the
 * whole list to the CallBack given to the constructor, so the caller decides what a selection
 * does.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.PicListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterPicList extends RecyclerView.Adapter<AdapterPicList.AdressListViewHolder> {
    private List<PicListBean> list;
    private Context mContext;
    private CallBack callBack;

    public AdapterPicList(Context mContext,List<PicListBean> list,CallBack callBack) {
        this.mContext = mContext;
        this.list = list;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public AdressListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_merdetail,
                viewGroup, false);
        return new AdressListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdressListViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getImgName());
        // An empty image path skips the load, so a recycled row keeps the image it showed before.
        // A null path throws here.
        if (!list.get(position).getImageurl().equals("")){
            Glide.with(mContext).load("https://images.example/"+list.get(position).getImageurl()).apply(new RequestOptions()
                    .placeholder(R.drawable.icon_occupation_small)).into(holder.ivImg);
        }
        // The listener captures the position of this bind and is replaced on every bind, so a
        // recycled row reports the position it was last bound to.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.selectImg(position,list);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner holder that caches the picture and name views of one row.
     */
    class AdressListViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public TextView tvName;

        public AdressListViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.imageView_food);
            tvName = (TextView) itemView.findViewById(R.id.textView_name);
        }
    }

    /**
     * Implemented by the owner to react to a picture tap; the list passed is the adapter's own
     * list object.
     */
    public interface CallBack {
        void selectImg(int position,List<PicListBean> list);
    }
}
