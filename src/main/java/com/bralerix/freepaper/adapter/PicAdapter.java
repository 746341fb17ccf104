/*
 * Shows remote pictures from PicInfo links as small thumbnails loaded through Fresco's
 * SimpleDraweeView. The whole list can be replaced with setData, which redraws every row. A
 * registered OnItemClickListener receives each clicked row's content layout and current position.
 */
package com.bralerix.freepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralerix.freepaper.R;
import com.bralerix.freepaper.info.PicInfo;

import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<PicInfo> mList;

    public PicAdapter(Context context, List<PicInfo> list){
        this.mInflater= LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row rebinds with no
     * per-item change animation.
     */
    public void setData(List<PicInfo> list){
        this.mList = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The link is trimmed of surrounding whitespace, then given a query asking the server for
        // a copy 200 pixels wide at quality 70, so rows load a reduced thumbnail rather than the
        // full picture.
        holder.imageView.setImageURI(mList.get(position).getPicLink().trim() + "?x-oss-process=image/resize,w_200/quality,q_70");
        // Presence of the listener is checked at bind time, so it must be set before rows bind to
        // reach them.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so it reflects any moves made after the row
                    // was bound.
                    int pos = holder.getLayoutPosition();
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
        public SimpleDraweeView imageView;
        public RelativeLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            llContent = itemView.findViewById(R.id.ll_content);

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
