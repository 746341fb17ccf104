/*
 * Binds each path string of a list to an item_pic view and reports taps to one optional listener.
 * The list is kept as given, not copied, so changes to it show only after the adapter is notified.
 * Each bind sets the image and attaches a new click listener to the recycled item view.
 */
package com.bralerix.freepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralerix.freepaper.R;

import java.util.List;

/**
 * Shows picture paths as remote images loaded through SimpleDraweeView.
 */
public class WallAdapter extends RecyclerView.Adapter<WallAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<String> mList;

    public WallAdapter(Context context, List<String> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so that item_pic's layout params apply.
        return new ViewHolder(mInflater.inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The path string goes straight to Fresco as a URI.
        holder.imageView.setImageURI(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays correct after items move without a rebind.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
