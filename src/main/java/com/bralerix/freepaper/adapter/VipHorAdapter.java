/*
 * Shows VipHorInfo items, each an image from a drawable resource id plus a name. The list can be
 * replaced through setData, and rows have no click handling.
 */
package com.bralerix.freepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.bean.VipHorInfo;

import java.util.List;

public class VipHorAdapter extends RecyclerView.Adapter<VipHorAdapter.VideoHolder>{
    private Context mContext;
    private List<VipHorInfo> mDatas;

    public VipHorAdapter(Context context, List<VipHorInfo> list){
        this.mContext = context;
        this.mDatas = list;
    }

    /**
     * Replacing the list rebinds every row, and passing null empties the view.
     */
    public void setData(List<VipHorInfo> list){
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and onBindViewHolder never reads it.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_hor,null,false);
        VideoHolder holder = new VideoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final VipHorInfo info = mDatas.get(position);
        holder.tvName.setText(info.getName());
        // getPic must hold a drawable resource id, since it is given to setImageResource.
        holder.ivVipHor.setImageResource(info.getPic());
    }

    class VideoHolder extends RecyclerView.ViewHolder{
        ImageView ivVipHor;
        TextView tvName;
        public VideoHolder(View itemView) {
            super(itemView);
            ivVipHor = itemView.findViewById(R.id.iv_vip_hor);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
