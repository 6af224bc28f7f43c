package com.obmerel.redpoint.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.NoticeBean;
import com.obmerel.redpoint.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterNotice extends BaseRecyclerViewAdapter<NoticeBean.DataBeanX, AdapterNotice.DataViewHolder> {

    private Context context;
    private List<NoticeBean.DataBeanX> list;
    private OnClickLister onClickListener;
    private OnDeleteClickLister mDeleteClickListener;

    public AdapterNotice(Context context, List<NoticeBean.DataBeanX> list) {
        super(context, list, R.layout.item_notice);
        this.context = context;
        this.list = list;
    }

    @Override
    protected DataViewHolder createVH(View rootView) {

        return new DataViewHolder(rootView);
    }


    @Override
    protected void updateView(DataViewHolder holder, int position, List<Object> payloads) {

    }


    @Override
    public void onBindViewHolder(DataViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tv_delete.setTag(position);
        LogUtils.e("position=" + position);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeleteClickListener != null && getItemByPosition(position) != null && list.size() > 0) {
                    LogUtils.e("onDeleteClick list=" + list);
                    mDeleteClickListener.onDeleteClick(view, list.get(position).getType(), (int) view.getTag());
                }
            }
        });

        if (getItemByPosition(position).getData() == null) {
            return;
        }
        if (getItemByPosition(position).getData().size() <= 0) {
            return;
        }
        LogUtils.e("bean.getType()=" + getItemByPosition(position).getType());
        switch (getItemByPosition(position).getType()) {
            case 0:
                holder.title.setText(context.getResources().getString(R.string.notice_type_1));
                holder.message_type.setImageResource(R.mipmap.icon_message_notice);
                break;
            case 1:
                holder.title.setText(context.getResources().getString(R.string.notice_type_2));
                holder.message_type.setImageResource(R.mipmap.icon_order_notice);
                break;
            case 2:
                holder.title.setText(context.getResources().getString(R.string.notice_type_3));
                holder.message_type.setImageResource(R.mipmap.icon_pred_notice);
                break;
            case 3:
                holder.title.setText(context.getResources().getString(R.string.notice_type_4));
                holder.message_type.setImageResource(R.mipmap.icon_gift_notice);
                break;
            case 4:
                holder.title.setText(context.getResources().getString(R.string.notice_type_5));
                holder.message_type.setImageResource(R.mipmap.icon_invilid_notice);
                break;
            case 5:
                holder.title.setText(context.getResources().getString(R.string.feedback));
                holder.message_type.setImageResource(R.mipmap.icon_feedback_notice);
                break;
            default:
                break;
        }

        holder.content.setText(getItemByPosition(position).getData().get(0).getContent());

        String time = "" + getItemByPosition(position).getData().get(0).getCreateTime();

        holder.creattime.setText(getMyData(context, time));

        if (getItemByPosition(position).getUnReadCount() != 0) {
            holder.message_num.setText("" + getItemByPosition(position).getUnReadCount());
            holder.message_num.setVisibility(View.VISIBLE);
        } else {
            holder.message_num.setVisibility(View.GONE);
        }

        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view, getItemByPosition(position).getType(), position);
                    LogUtils.e("onClick position=" + position);
                }
            }
        });


    }


    /**
     * 删除点击事件监听
     *
     * @param listener
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    //删除点击事件监听
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int type, int position);
    }

    public interface OnClickLister {
        void onClick(View v, int type, int position);
    }

    public void setOnClickListener(OnClickLister onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView tv_delete, title, content, creattime,message_num;
        ImageView message_type;
        RelativeLayout item_view;

        public DataViewHolder(View itemView) {
            super(itemView);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            message_num = (TextView) itemView.findViewById(R.id.message_num);
            creattime = (TextView) itemView.findViewById(R.id.creattime);
            message_type = (ImageView) itemView.findViewById(R.id.message_type);
            item_view = (RelativeLayout) itemView.findViewById(R.id.item_view);

        }


    }


    //下拉刷新
    public void refresh(List<NoticeBean.DataBeanX> listBeans) {
        if (listBeans == null) {
            return;
        }
        list.clear();
        list.addAll(listBeans);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadMore(List<NoticeBean.DataBeanX> listBeans) {
        int size = list.size();
        list.addAll(size, listBeans);
        notifyItemRangeInserted(size, listBeans.size());
    }

    public List<NoticeBean.DataBeanX> getList() {
        return list;
    }


    public String getMyData(Context context, String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = Long.parseLong(time);
        Date date1 = new Date(millis);
        Date date2 = new Date(System.currentTimeMillis());
        String date1Str = fmt.format(date1);
        int year1 = Integer.parseInt(date1Str.substring(0, 4));
        int month1 = Integer.parseInt(date1Str.substring(5, 7));
        int day1 = Integer.parseInt(date1Str.substring(8, 10));
        int hours1 = Integer.parseInt(date1Str.substring(11, 13));
        int minute1 = Integer.parseInt(date1Str.substring(14, 16));
        String date2Str = fmt.format(date2);
        int year2 = Integer.parseInt(date2Str.substring(0, 4));
        int month2 = Integer.parseInt(date2Str.substring(5, 7));
        int day2 = Integer.parseInt(date2Str.substring(8, 10));
        int hours2 = Integer.parseInt(date2Str.substring(11, 13));
        int minute2 = Integer.parseInt(date2Str.substring(14, 16));
        if (year2 > year1) {
            LogUtils.e("year2 > year1");
            return year1 + "-" + date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
        } else if (month2 > month1) {
            return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
        } else {//同年同月
            if (day2 > day1) {//不同日
                LogUtils.e("day2 > day1");
                int day_value = day2 - day1;
                if (day_value > 2) {
                    return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                } else if (day_value == 2) {
                    return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                } else if (day_value == 1) {
                    return context.getResources().getString(R.string.date_yesterday) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                } else {
                    return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                }

            } else {//同日
                LogUtils.e("今天");
                return context.getResources().getString(R.string.date_toady) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);

            }
        }
    }

}
