/*
 * Shows a list of images, each row's image address taken from a string list and loaded by
 * SimpleDraweeView, with a time label beside it from item_dy. The label comes from a built-in
 * array indexed by the row's position, so images and labels line up only by order. Clicks go to an
 * optional OnItemClickListener with the row's content layout and current position.
 */
package com.bralerix.freepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralerix.freepaper.R;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mList;
    /**
     * Holds 150 fixed labels in the form "00:07", and entry n is shown on row n, so row 0 gets the
     * first entry and row 149 the last. The list passed in must have no more than 150 entries,
     * since a higher position has no label.
     */
    private String[] durations={"00:07","00:09","00:12","00:06","00:07","00:07","00:06","00:07","00:07","00:05",
            "00:07","00:06","00:07","00:07","00:07","00:07","00:07","00:08","00:07","00:07",
            "00:07","00:07","00:07","00:07","00:08","00:08","00:07","00:07","00:07","00:07",
            "00:07","00:03","00:02","00:02","00:02","00:02","00:02","00:02","00:04","00:02",
            "00:03","00:03","00:09","00:07","00:10","00:07","00:06","00:08","00:07","00:06",
            "00:09","00:09","00:10","00:06","00:07","00:07","00:08","00:11","00:11","00:12",
            "00:09","00:11","00:10","00:10","00:07","00:10","00:07","00:07","00:07","00:07",
            "00:07","00:08","00:07","00:13","00:11","00:08","00:06","00:05","00:07","00:05",
            "00:06","00:09","00:07","00:10","00:07","00:06","00:08","00:07","00:06","00:06",
            "00:02","00:06","00:09","00:07","00:10","00:07","00:06","00:08","00:07","00:06",
            "00:09","00:09","00:10","00:06","00:07","00:07","00:08","00:11","00:11","00:12",
            "00:09","00:11","00:10","00:10","00:07","00:10","00:07","00:07","00:07","00:07",
            "00:07","00:08","00:07","00:13","00:11","00:08","00:06","00:05","00:07","00:05",
            "00:06","00:09","00:07","00:10","00:07","00:06","00:08","00:07","00:06","00:06",
            "00:02","00:06","00:09","00:07","00:10","00:07","00:06","00:08","00:07","00:06"
    };

    public VideoListAdapter(Context context, List<String> list){
        this.mInflater= LayoutInflater.from(context);
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        View view = mInflater.inflate(R.layout.item_dy, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Each list entry is used as the image URI as it stands, with no trimming or query added.
        holder.imageView.setImageURI(mList.get(position));
        // The label is picked by position alone, not by the list entry. Reordering or replacing
        // the list would not move labels with their images.
        holder.tvDuration.setText(durations[position]);
        // The listener is checked at bind time. One registered later reaches only rows bound after
        // that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens rather than using the
                    // position captured at binding.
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
        public TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            llContent = itemView.findViewById(R.id.ll_content);
            tvDuration = itemView.findViewById(R.id.tv_duration);

        }
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        /**
         * Implemented by the host. view is the row's ll_content layout, and position is its layout
         * position at click time.
         */
        void onItemClick(View view,int position);
    }
}
