/*
 * Lists MenuTagSelect entries in a ListView, where each entry is either a sort option shown by its
 * tag text or a distance option stored in metres and shown as km or m. Two separate indices
 * remember the last tapped row of each kind, and getView paints the matching row red and the rest
 * black. A tap updates the index for its kind and hands the entry and its position to
 * CallBack.getRightClassify. The colours follow on the next redraw, for example after freshData
 * calls notifyDataSetChanged.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * listview的适配器
 */

public class AdapterRight extends BaseAdapter {

    /**
     * listview数据源
     */
    private List<MenuTagSelect> list;
    private Context mContext;
    //回调接口
    private CallBack callBack;
    /**
     * Index of the tapped sort row; -1 means none, so no row matches.
     */
    private int selectPosition = -1;
    /**
     * Index of the tapped distance row, kept apart from selectPosition; -1 means none.
     */
    private int areaSelectPosition = -1;

    public int getAreaSelectPosition() {
        return areaSelectPosition;
    }

    public void setAreaSelectPosition(int areaSelectPosition) {
        this.areaSelectPosition = areaSelectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public AdapterRight(Context mContext, List<MenuTagSelect> list, CallBack callBack) {
        this.mContext = mContext;
        this.list = list;
        this.callBack = callBack;
    }




    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MenuTagSelect getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        final MenuTagSelect mContent = list.get(position);
        // Reuses the recycled row and its ViewHolder from the view tag when one is given, and
        // inflates a new row only otherwise.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item, null);
            mHolder.tvTag = (TextView) convertView.findViewById(R.id.cate_name);
            mHolder.right_img=(ImageView) convertView.findViewById(R.id.right_img);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        LogUtils.i("areaClickPosition="+areaSelectPosition);
        // Each entry is coloured only by the index that belongs to its own kind.
        if (mContent.isSort()) {
            if(selectPosition==position){
                mHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.red));
            }else{
                mHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.black));
            }

        }  else {
            //如果当前点击则改变颜色，否则显示原始颜色
            if(areaSelectPosition==position){
                mHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.red));
            }else{
                mHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.black));
            }

        }
        //设置listview的名称
        if (mContent.isSort()) {
            mHolder.tvTag.setText(mContent.getMenuSelectTag());
        } else {
            // An empty distance tag sets no text at all.
            if (!ExampleUtil.isEmpty(mContent.getMenuSelectTag())) {
                // The localized "all" string is shown as it is instead of being parsed as a
                // number.
                if (mContent.getMenuSelectTag().equals(mContext.getResources().getString(R.string.quanbu))) {
                    mHolder.tvTag.setText(mContext.getResources().getString(R.string.quanbu));
                } else {
                    // The tag is metres as text; a tag that is not a number makes Float.parseFloat
                    // throw NumberFormatException.
                    float distace=Float.parseFloat(mContent.getMenuSelectTag());
                   // Divides by 1000 and rounds away from zero to two decimals, starting from the
                   // float's string form: "1234" gives 1.234, rounded up to 1.24; "500" gives 0.5,
                   // kept as 0.50.
                   BigDecimal bd= new BigDecimal(String.valueOf(distace/1000)).setScale(2, BigDecimal.ROUND_UP);//保留两位小数，向上进位
                    double km =bd.doubleValue();
                    // From 1 km upward the double is printed directly, so 1.24 shows "1.24km" and
                    // 2.00 shows "2.0km".
                    if(km>=1){
                        mHolder.tvTag.setText(km+"km");
                    }else{
                        // Below 1 km the rounded value is scaled back and truncated: 0.50 becomes
                        // 500.0 and shows "500m".
                        double metres=km*1000;
                        LogUtils.e("distace*1000="+metres);
                        mHolder.tvTag.setText((int)metres+"m");
                    }

                }
            }
        }
        mHolder.tvTag.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only the index for the tapped row's kind changes, and no notify call is made
                // here.
                if (mContent.isSort()) {
                    selectPosition=position;
                } else {
                    areaSelectPosition=position;
                }
                if (callBack != null) {
                    //选择的数据
                    list.get(position).setClicked(true);
                    callBack.getRightClassify(list.get(position),position);
                }
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        TextView tvTag;
        ImageView right_img;
    }

    //数据更新
    public void freshData(List<MenuTagSelect> tagLists) {
        // Replaces the list reference and redraws every visible row, which also applies any
        // changed selection colours.
        this.list = tagLists;
        notifyDataSetChanged();
    }

    public interface CallBack {
        /**
         * 获取右侧选择的分类数据
         */
        void getRightClassify(MenuTagSelect seletData, int position);
    }
}
