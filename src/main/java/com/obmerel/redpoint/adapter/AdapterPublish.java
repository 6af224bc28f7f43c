/*
 * Shows a list of image paths as removable thumbnails in a RecyclerView, one row per string.
 * onBindViewHolder loads each path with Glide and wires two taps: a tap on the thumbnail goes to
 * CallBack.selectImg, and a tap on the delete icon removes the entry. The list is the caller's own
 * object, so a removal edits it in place before CallBack.deleteImg reports the index. refresh
 * swaps in a different list.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterPublish extends RecyclerView.Adapter<AdapterPublish.AdressListViewHolder> {

    private Context mContext;
    private List<String> list;
    private CallBack callBack;

    public AdapterPublish(Context context, List<String> imgList, CallBack callBack) {
        this.mContext = context;
        this.list = imgList;
        this.callBack=callBack;
    }

    @Override
    public AdressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_added_photo_video, parent, false);
        return new AdressListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdressListViewHolder holder, final int position) {
        // An empty string marks a slot with no image; the else branch cancels any Glide request
        // and clears the drawable so a recycled row does not keep a previous thumbnail.
        if (!list.get(position).equals("")) {
            Glide.with(mContext).load(list.get(position)).apply(new RequestOptions().placeholder(R.drawable.icon_occupation_small)).into(holder.show_img);
        } else {
            Glide.with(mContext).clear(holder.show_img);
            holder.show_img.setImageDrawable(null);
        }
        holder.show_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             // position is the value captured when this row was bound, and the whole list is
             // passed so the receiver can see every path.
             callBack.selectImg(position,list);
            }
        });
        holder.delete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound one, because earlier
                // deletions shift later rows; NO_POSITION means the row is no longer tied to data,
                // and the tap is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                list.remove(current);
                notifyDataSetChanged();
                // Called after the list has shrunk, so the index names the removed entry's old
                // slot.
                callBack.deleteImg(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AdressListViewHolder extends RecyclerView.ViewHolder {
        public ImageView show_img,delete_img;
        public AdressListViewHolder(View itemView) {
            super(itemView);
            show_img = (ImageView) itemView.findViewById(R.id.show_img);
            delete_img=(ImageView) itemView.findViewById(R.id.delete_img);
        }
    }

    public interface CallBack{
        void selectImg(int postion,List<String> list);
        void deleteImg(int position);
    }

    /**
     * A null list is ignored and the current one is kept.
     */
    public void refresh(List<String> imgList) {
        if (imgList != null) {
            list = imgList;
            LogUtils.e("refresh="+list.toString());
            notifyDataSetChanged();
        }


    }
}
