/*
 * Backs a BaseAdapter list of VipInfo plans, showing each plan's price, time and a discount label,
 * and highlighting the selected plan with its own background. Selection lives in a map from
 * position to flag, built for positions 0 to 3 with position 1 selected at start. setIsSelected
 * moves the selection and redraws. Row views are recycled through a holder stored in each view's
 * tag.
 */
package com.bralerix.freepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.bean.VipInfo;

import java.util.HashMap;
import java.util.List;

public class VipAdapter extends BaseAdapter {
    private Context mContext;
    private List<VipInfo> mList;

    public VipAdapter(Context context, List<VipInfo> list){
        this.mContext = context;
        this.mList = list;
        isselected = new HashMap<Integer, Boolean>();
        // Only keys 0 to 3 are created, so the list can hold at most four plans. Position 1 starts
        // selected.
        for(int i=0;i<4;i++){
            if(i==1){
                isselected.put(i,true);
            }else {
                isselected.put(i,false);
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = null;
        ViewHolder holder = null;
        // A view is inflated only when none is offered for reuse. Its looked-up children go into
        // the tag, so reuse skips the findViewById calls.
        if(convertView==null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vip, viewGroup, false);
            holder.rlBg = view.findViewById(R.id.rl_bg);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvTime = view.findViewById(R.id.tv_time);
            holder.tvDiscount = view.findViewById(R.id.tv_discount);
            view.setTag(holder);
        } else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(mList.get(i).getPrise());
        holder.tvTime.setText(mList.get(i).getTime());
        int discount = mList.get(i).getDiscount();
        // Codes 1 to 4 map to fixed discount labels. Any other code leaves whatever text the view
        // already had, which on a recycled row is the earlier row's label.
        switch (discount){
            case 1:
                holder.tvDiscount.setText("限时9折");
                break;
            case 2:
                holder.tvDiscount.setText("限时79折");
                break;
            case 3:
                holder.tvDiscount.setText("限时65折");
                break;
            case 4:
                holder.tvDiscount.setText("限时24折");
                break;
        }
        // The Boolean from the map is unboxed here, so a position with no key would throw rather
        // than count as unselected.
        if(getIsSelected().get(i)){
            holder.rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.input_over));
        }else {
            holder.rlBg.setBackground(mContext.getResources().getDrawable(R.drawable.login_input));
        }
        return view;
    }
    class ViewHolder{
        RelativeLayout rlBg;
        TextView tvTime;
        TextView tvName;
        TextView tvDiscount;
    }
    public HashMap<Integer, Boolean> isselected;

    public HashMap<Integer, Boolean> getIsSelected() {
        return isselected;
    }

    /**
     * Sets pos to true and every other key from 0 to 3 to false, keeping one plan selected when
     * pos is in range. A pos outside that range clears all four. From the start state,
     * setIsSelected(3) turns 1 off and 3 on.
     */
    public void setIsSelected(int pos) {
        for(int i=0;i<4;i++){
            if(pos==i){
                isselected.put(i,true);
            }else {
                isselected.put(i,false);
            }
        }
        notifyDataSetChanged();
    }
}
