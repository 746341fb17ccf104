/*
 * Shows a list of WallInfo entries, each row an image from a drawable resource id plus a name,
 * inflated from item_class. The host passes the list at construction and may register an
 * OnItemClickListener, which each row's click calls with the row's content layout and its current
 * position.
 */
package com.bralerix.freepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.info.WallInfo;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This is the caller's list, held by reference. Nothing here notifies the adapter, so the
     * caller must do that after changing it.
     */
    private List<WallInfo> mList;

    public ClassAdapter(Context context, List<WallInfo> list){
        this.mInflater= LayoutInflater.from(context);
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        View view = mInflater.inflate(R.layout.item_class, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // getPicUrl is passed to setImageResource, so it must hold a drawable resource id, not a
        // web address.
        holder.imageView.setImageResource(mList.get(position).getPicUrl());
        holder.tvName.setText(mList.get(position).getWallName());
        // The listener is read at bind time. One set later reaches a row only once that row is
        // bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position when the click happens, rather than capturing
                    // position, keeps it right if rows have moved since binding.
                    int pos = holder.getLayoutPosition();
                    // The callback gets the inner ll_content layout, not the whole row view.
                    mOnItemClickListener.onItemClick(holder.llContent, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout llContent;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            llContent = itemView.findViewById(R.id.ll_content);
            tvName = itemView.findViewById(R.id.tv_album_name);

        }
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
