/*
 * A RecyclerView adapter for a news list that chooses each row's layout from the item itself.
 * Items with at least one cover picture use the one-picture layout (type 1), and items without use
 * the text-only layout (type 2). While isEmpty is set, the list is a single 300dp "暂无数据"
 * placeholder row (type -1), whatever mData holds. onCreateViewHolder inflates the layout and
 * caches the child views in a small holder class, and onBindViewHolder fills them by testing the
 * holder's class. Row clicks go to OnDetailItemClickListener with the position, and taps on the
 * error layout's tv_error go to OnErrorItemClickListener. setEmpty only flips the flag, so the
 * caller must refresh the adapter afterwards for the change to show.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.menu.workerfamily.bean.WorkerFamilyInfoBean;

import java.util.List;

public class EFamilyNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * The list passed in by the caller, kept as the same reference, so changes the caller makes to
     * it appear once the adapter is refreshed.
     */
    private List<WorkerFamilyInfoBean.DataBean.ListBean> mData;
    private RequestManager glide;
    /**
     * When true, getItemCount and getItemViewType ignore mData, so the placeholder can show even
     * if mData is empty.
     */
    private boolean isEmpty = false;

    public EFamilyNewsAdapter(Context mContext, List<WorkerFamilyInfoBean.DataBean.ListBean> datas, RequestManager glide) {
        this.mData = datas;
        this.mContext = mContext;
        this.glide = glide;
    }

    /**
     * Optional; when null, row clicks do nothing.
     */
    private OnDetailItemClickListener mOnDetailItemClickListener;

    public void setOnItemClickListener(OnDetailItemClickListener onItemClickListener) {
        this.mOnDetailItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of the one-picture layout; onCreateViewHolder fills them for view type 1.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {

        TextView tv_type_2_info;
        TextView tv_writer;
        TextView tv_read_count;
        ImageView iv_type_2;
        View view_empty;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of the text-only layout; onCreateViewHolder fills them for view type 2.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder{

        TextView tv_type_3_info;
        TextView tv_writer;
        TextView tv_read_count;
        View view_empty;

        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }

    /**
     * Optional; when null, taps on tv_error do nothing.
     */
    private OnErrorItemClickListener mOnErrorItemClickListener;

    public void setOnErrorItemClickListener(OnErrorItemClickListener onItemClickListener) {
        this.mOnErrorItemClickListener = onItemClickListener;
    }

    /**
     * Holds the retry text view of the network error layout.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the message text view of the empty-data layout.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated with a null parent, so any layout params on the XML root are not applied
            // here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic_typeface, null);
            ViewHolderType2 viewHolder = new ViewHolderType2(view);
            viewHolder.tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            viewHolder.iv_type_2 = view.findViewById(R.id.iv_type_2);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view.findViewById(R.id.tv_writer);
            viewHolder.view_empty = view.findViewById(R.id.view_empty);
            return viewHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
            ViewHolderType5 viewHolder = new ViewHolderType5(view);
            viewHolder.tv_type_3_info = (TextView) view.findViewById(R.id.tv_type_3_info);
            viewHolder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = (TextView) view.findViewById(R.id.tv_writer);
            viewHolder.view_empty = view.findViewById(R.id.view_empty);
            return viewHolder;
        } else if (viewType == -2){
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // Gives the error view full width and a fixed height of 300dp, converted to pixels.
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType3 viewHolder = new ViewHolderType3(view);
            viewHolder.tv_error = view.findViewById(R.id.tv_error);
            return viewHolder;
        } else if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(view);
            viewHolder.tv_message = view.findViewById(R.id.tv_message);
            return viewHolder;
        } else {
            //默认返回空数据的布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(view);
            viewHolder.tv_message = view.findViewById(R.id.tv_message);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured at bind time and used for the last-row check and the click callback. A click
        // therefore reports the position the row had when it was last bound.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType2) {
            final ViewHolderType2 newHolder = (ViewHolderType2) holder;
            // Row data is read with the position argument, not the captured adapterPosition.
            newHolder.tv_type_2_info.setText(mData.get(position).getTitle());
            newHolder.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            newHolder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            List<String> coverPictures = mData.get(position).getCoverPictures();
            // Only the first cover picture is shown, with icon_activity_item_default as the
            // default image.
            if (coverPictures != null && !coverPictures.isEmpty())
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(coverPictures.get(0)), newHolder.iv_type_2, R.drawable.icon_activity_item_default, true);
            // The spacer view_empty appears only under the last row; with 5 items, only the row at
            // index 4 shows it.
            if (adapterPosition == mData.size() - 1) {
                newHolder.view_empty.setVisibility(View.VISIBLE);
            } else {
                newHolder.view_empty.setVisibility(View.GONE);
            }
            newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType5) {
            final ViewHolderType5 newHolder = (ViewHolderType5) holder;
            newHolder.tv_type_3_info.setText(mData.get(position).getTitle());
            newHolder.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            newHolder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            if (adapterPosition == mData.size() - 1) {
                newHolder.view_empty.setVisibility(View.VISIBLE);
            } else {
                newHolder.view_empty.setVisibility(View.GONE);
            }
            newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType3){
            ViewHolderType3 errorHolder = (ViewHolderType3) holder;
            // The listener is set on each bind; it forwards the tapped view so the host can
            // reload.
            errorHolder.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(view);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType4) {
            ViewHolderType4 emptyHolder = (ViewHolderType4) holder;
            // The empty row always shows the fixed text "暂无数据".
            emptyHolder.tv_message.setText("暂无数据");
        }
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as exactly one row.
        return isEmpty ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns before touching mData, so position 0 is valid even when the list is empty.
        if (isEmpty) return -1;
        List<String> coverPictures = mData.get(position).getCoverPictures();
        // A null or empty cover list gives 2 (text-only layout), and anything else gives 1
        // (one-picture layout).
        return coverPictures == null || coverPictures.isEmpty() ? 2 : 1;
    }

    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Changes only the flag; the row count and layout types change on the next adapter refresh.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
