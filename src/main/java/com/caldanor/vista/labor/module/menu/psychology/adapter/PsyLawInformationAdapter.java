/*
 * Renders article items in one of three row layouts, chosen by how many cover pictures each item
 * has, and reports row taps to an optional listener. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout and caches its child views in a holder, and
 * onBindViewHolder fills in the title, time, writer, visit count and pictures. Each title is
 * styled by whether DBVisitUtils has a visit recorded for the item's id. The data list and the
 * Glide RequestManager come from the caller and are used as given, so the caller must notify this
 * adapter after changing the list.
 */
package com.caldanor.vista.labor.module.menu.psychology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.menu.psychology.bean.PsyLawInformationBean;

import java.util.List;

public class PsyLawInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, and getItemCount reads its size directly.
     */
    private List<PsyLawInformationBean.DataBean.ListBean> mData;
    private Context mContext;
    /**
     * May stay null, and each click handler checks for that before calling it.
     */
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private RequestManager glide;

    public PsyLawInformationAdapter(Context context, List<PsyLawInformationBean.DataBean.ListBean> data, RequestManager glide) {
        this.mData = data;
        this.mContext = context;
        this.glide = glide;
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnDetailItemClickListener onItemClickListener) {
        this.mOnDetailItemClickListener = onItemClickListener;
    }

    /**
     * Type 0 uses the three-picture layout, type 1 the one-picture layout, and type 2 or any other
     * value the text-only layout. Each branch looks up only the views its holder class declares.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view1 = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_main_news_item_three_pic_typeface, null);
            ViewHolderType1 viewHolder = new ViewHolderType1(view1);
            viewHolder.tv_type_1_info = view1.findViewById(R.id.tv_type_1_info);
            viewHolder.iv_type_1_1 = view1.findViewById(R.id.iv_type_1_1);
            viewHolder.iv_type_1_2 = view1.findViewById(R.id.iv_type_1_2);
            viewHolder.iv_type_1_3 = view1.findViewById(R.id.iv_type_1_3);
            viewHolder.tv_read_count = view1.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view1.findViewById(R.id.tv_writer);
            viewHolder.tv_time = view1.findViewById(R.id.tv_time);
            return viewHolder;
        } else if (viewType == 1) {
            View view2 = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_main_news_item_one_pic_typeface, null);
            ViewHolderType2 viewHolder = new ViewHolderType2(view2);
            viewHolder.tv_type_2_info = view2.findViewById(R.id.tv_type_2_info);
            viewHolder.iv_type_2 = view2.findViewById(R.id.iv_type_2);
            viewHolder.tv_read_count = view2.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view2.findViewById(R.id.tv_writer);
            viewHolder.iv_voice = view2.findViewById(R.id.iv_voice);
            viewHolder.iv_play = view2.findViewById(R.id.iv_play);
            viewHolder.tv_time = view2.findViewById(R.id.tv_time);
            return viewHolder;
        } else if (viewType == 2) {
            View view3 = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
            ViewHolderType3 viewHolder = new ViewHolderType3(view3);
            viewHolder.tv_type_3_info = view3.findViewById(R.id.tv_type_3_info);
            viewHolder.tv_read_count = view3.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view3.findViewById(R.id.tv_writer);
            viewHolder.tv_time = view3.findViewById(R.id.tv_time);
            return viewHolder;
        } else {
            View view3 = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
            ViewHolderType3 viewHolder = new ViewHolderType3(view3);
            viewHolder.tv_type_3_info = view3.findViewById(R.id.tv_type_3_info);
            viewHolder.tv_read_count = view3.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view3.findViewById(R.id.tv_writer);
            viewHolder.tv_time = view3.findViewById(R.id.tv_time);
            return viewHolder;
        }
    }

    /**
     * Callback for row taps. It receives the tapped item view and the position the row had when it
     * was bound.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Dispatches on holder class rather than viewType. Every branch sets the title, time, visit
     * styling, writer and visit count the same way, then adds the pictures its layout has.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured once here and used by the click listeners below, so a tap reports the position
        // this row had when it was last bound.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 viewHolder1 = (ViewHolderType1) holder;
            viewHolder1.tv_type_1_info.setText(mData.get(position).getTitle());
            viewHolder1.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            // Read and unread styling are both applied explicitly because holders are recycled and
            // would otherwise keep the previous item's title style.
            boolean visited = DBVisitUtils.queryVisited(mData.get(position).getId());
            if (visited) {
                Utils.setVisited(mContext, viewHolder1.tv_type_1_info);
            } else {
                Utils.setNoVisit(mContext, viewHolder1.tv_type_1_info, R.color.black_141414);
            }
            // A non-empty labor name is shown in preference to the author. An empty labor name
            // falls back to the author.
            if (TextUtil.isEmpty(mData.get(position).getLaborName())){
                viewHolder1.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            }else {
                viewHolder1.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            }
            viewHolder1.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Items bound here have three or more pictures (type 0), so the else branch loads
            // indexes 0 to 2 and ignores any further pictures.
            List<String> imgArray = mData.get(position).getCoverPictures();
            if (imgArray.size() == 2) {
                GlideShowUtils.GlidePicture(glide, imgArray.get(0), viewHolder1.iv_type_1_1, R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, imgArray.get(1), viewHolder1.iv_type_1_2, R.drawable.icon_activity_item_default, true);
                // INVISIBLE keeps the third slot's space in the row. The else branch sets VISIBLE
                // again so a recycled holder shows the slot.
                viewHolder1.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, imgArray.get(0), viewHolder1.iv_type_1_1, R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, imgArray.get(1), viewHolder1.iv_type_1_2, R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, imgArray.get(2),viewHolder1. iv_type_1_3, R.drawable.icon_activity_item_default, true);
                viewHolder1.iv_type_1_3.setVisibility(View.VISIBLE);
            }
            viewHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里其实是getAdapterPosition()的结果
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v,adapterPosition);
                    }
                }
            });

        } else if (holder instanceof ViewHolderType2) {
            ViewHolderType2 viewHolder2 = (ViewHolderType2) holder;
            viewHolder2.tv_type_2_info.setText(mData.get(position).getTitle());
            viewHolder2.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            boolean visited = DBVisitUtils.queryVisited(mData.get(position).getId());
            if (visited) {
                Utils.setVisited(mContext, viewHolder2.tv_type_2_info);
            } else {
                Utils.setNoVisit(mContext, viewHolder2.tv_type_2_info, R.color.black_141414);

            }
            if (TextUtil.isEmpty(mData.get(position).getLaborName())){
                viewHolder2.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            }else {
                viewHolder2.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            }
            viewHolder2.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Type 1 items have one or two pictures, so index 0 always exists. Only that first
            // picture is shown.
            List<String> imgArray = mData.get(position).getCoverPictures();
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(imgArray.get(0)), viewHolder2.iv_type_2,
                    R.drawable.icon_activity_item_default, true);
            // The play icon shows for video and hides for img. Any other content type leaves
            // whatever visibility the recycled holder already had.
            String id = mData.get(position).getContentType();
            if ("img".equals(id)) {
                viewHolder2.iv_play.setVisibility(View.GONE);
            } else if ("video".equals(id)) {
                viewHolder2.iv_play.setVisibility(View.VISIBLE);
            }
            viewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                    mOnDetailItemClickListener.onItemClick(v,adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType3) {
            // Text-only rows have no pictures to load, so only the shared text fields and the
            // click listener are set.
            ViewHolderType3 viewHolder3 = (ViewHolderType3) holder;
            viewHolder3.tv_type_3_info.setText( mData.get(position).getTitle());
            viewHolder3.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            boolean visited = DBVisitUtils.queryVisited(mData.get(position).getId());
            if (visited) {
                Utils.setVisited(mContext, viewHolder3.tv_type_3_info);
            } else {
                Utils.setNoVisit(mContext, viewHolder3.tv_type_3_info, R.color.black_141414);

            }
            if (TextUtil.isEmpty(mData.get(position).getLaborName())){
                viewHolder3.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            }else {
                viewHolder3.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            }
            viewHolder3.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            viewHolder3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                     mOnDetailItemClickListener.onItemClick(v,adapterPosition);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Picks the layout from the cover picture count. For example, 5 pictures give type 0, 2 give
     * type 1, and a null or empty list gives type 2.
     */
    @Override
    public int getItemViewType(int position) {
        List<String> imgArray = mData.get(position).getCoverPictures();
        if (imgArray != null && imgArray.size() > 0) {
            if (imgArray.size() >= 3) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }

    }

    /**
     * Holder for the three-picture layout. Its fields are filled in onCreateViewHolder, not in the
     * constructor.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_writer;
        TextView tv_read_count;
        TextView tv_time;


        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the one-picture layout, including the play overlay that is toggled by content
     * type.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2;
        ImageView iv_voice;
        ImageView iv_play;
        TextView tv_writer;
        TextView tv_read_count;
        TextView tv_time;


        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the text-only layout, used for items without cover pictures.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_writer;
        TextView tv_read_count;
        TextView tv_time;


        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }


}
