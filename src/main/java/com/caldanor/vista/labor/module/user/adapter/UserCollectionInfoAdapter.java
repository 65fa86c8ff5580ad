/*
 * RecyclerView adapter for collected info items, with layouts chosen by how many cover pictures an
 * item has. getItemViewType returns 0 for three or more covers, 1 for one or two, and 2 for none.
 * When setEmpty(true) is in force, the list is replaced by a single row of type -1.
 * onCreateViewHolder inflates the matching layout and caches its child views in the holder.
 * onBindViewHolder dispatches on the holder class to fill the title, time, writer, read count and
 * visited styling. Taps on content rows go to OnDetailItemClickListener, and taps on the error
 * text go to OnErrorItemClickListener.
 */
package com.caldanor.vista.labor.module.user.adapter;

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
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.user.bean.MyCollectInfoBean;

import java.util.List;

public class UserCollectionInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holder for view type 0, the three-picture layout. Its fields are filled in
     * onCreateViewHolder, not in the constructor.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_writer;
        TextView tv_time;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 1, the single-picture layout. iv_play is toggled according to the
     * item's content type.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_writer;
        ImageView iv_voice;
        ImageView iv_play;
        TextView tv_time;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type -2, the error layout; only its tv_error text is wired, to the error
     * listener.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 2, the layout without pictures.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_read_count;
        TextView tv_writer;
        TextView tv_time;

        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type -1 and for any other unmatched type. It shows the empty-state message.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    /**
     * May stay null; row taps are then ignored, because each click handler checks for null.
     */
    private OnDetailItemClickListener mOnDetailItemClickListener;

    public void setOnItemClickListener(OnDetailItemClickListener mOnDetailItemClickListener) {
        this.mOnDetailItemClickListener = mOnDetailItemClickListener;
    }

    //错误页面的点击事件
    private OnErrorItemClickListener mOnErrorItemClickListener;

    public void setOnErrorItemClickListener(OnErrorItemClickListener mOnErrorItemClickListener) {
        this.mOnErrorItemClickListener = mOnErrorItemClickListener;
    }

    /**
     * Kept as the list reference passed in, so the owner's later changes to it are what
     * getItemCount and onBindViewHolder read.
     */
    private List<MyCollectInfoBean.DataBean.ListBean> mData;

    private Context mContext;
    private RequestManager glide;

    /**
     * When true, mData is ignored: the adapter reports one row, and that row is the empty state.
     */
    private boolean isEmpty = false;

    public UserCollectionInfoAdapter(Context context, List<MyCollectInfoBean.DataBean.ListBean> data, RequestManager glide) {
        mData = data;
        mContext = context;
        this.glide = glide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflated with a null parent, so the root layout attributes from the XML are not
            // applied to the row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic_typeface, null);
            ViewHolderType1 viewHolder = new ViewHolderType1(view);
            viewHolder.tv_type_1_info = view.findViewById(R.id.tv_type_1_info);
            viewHolder.iv_type_1_1 = view.findViewById(R.id.iv_type_1_1);
            viewHolder.iv_type_1_2 = view.findViewById(R.id.iv_type_1_2);
            viewHolder.iv_type_1_3 = view.findViewById(R.id.iv_type_1_3);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view.findViewById(R.id.tv_writer);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);

            return viewHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic_typeface, null);
            ViewHolderType2 viewHolder = new ViewHolderType2(view);
            viewHolder.tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            viewHolder.iv_type_2 = view.findViewById(R.id.iv_type_2);

            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view.findViewById(R.id.tv_writer);
            viewHolder.iv_voice = view.findViewById(R.id.iv_voice);
            viewHolder.iv_play = view.findViewById(R.id.iv_play);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            return viewHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
            ViewHolderType5 viewHolder = new ViewHolderType5(view);
            viewHolder.tv_type_3_info = view.findViewById(R.id.tv_type_3_info);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_writer = view.findViewById(R.id.tv_writer);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);

            return viewHolder;
        } else if (viewType == -2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net_typeface, null);
            // -1 is MATCH_PARENT for the width. The height is fixed at 300dp, converted to pixels
            // by ScreenUtils.dip2px. Explicit params are needed because the null-parent inflate
            // supplies none.
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType3 viewHolder = new ViewHolderType3(view);
            viewHolder.tv_error = view.findViewById(R.id.tv_error);
            return viewHolder;
        } else if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty_typeface, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(view);
            viewHolder.tv_message = view.findViewById(R.id.tv_message);
            return viewHolder;
        } else {
            // Fallback for any type not matched above, using the same 300dp empty-state layout as
            // type -1.
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty_typeface, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(view);
            viewHolder.tv_message = view.findViewById(R.id.tv_message);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position taken at bind time is the one the click listeners below report.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 viewHolderType1 = (ViewHolderType1) holder;
            viewHolderType1.tv_type_1_info.setText(mData.get(position).getTitle());
            viewHolderType1.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            // Visited items get Utils.setVisited styling on the title; unvisited ones get
            // setNoVisit with black_141414.
            boolean isReadLater = DBVisitUtils.queryVisited(mData.get(position).getId());
            if (isReadLater) {
                //已阅读
                Utils.setVisited(mContext, viewHolderType1.tv_type_1_info);
            } else {
                //未阅读
                Utils.setNoVisit(mContext, viewHolderType1.tv_type_1_info, R.color.black_141414);
            }
            // The writer line prefers the labor name and falls back to the author when the labor
            // name is empty.
            if (TextUtil.isEmpty(mData.get(position).getLaborName())) {
                viewHolderType1.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            } else {
                viewHolderType1.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            }
            viewHolderType1.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));

            // With exactly two covers, the third view is made INVISIBLE so it still takes up
            // space. Otherwise the first three covers are loaded and the third view is made
            // VISIBLE again, since a recycled holder may have it hidden.
            List<String> coverPictures = mData.get(position).getCoverPictures();
            if (coverPictures != null && coverPictures.size() == 2) {
                GlideShowUtils.GlidePicture(glide, coverPictures.get(0), viewHolderType1.iv_type_1_1
                        , R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, coverPictures.get(1), viewHolderType1.iv_type_1_2
                        , R.drawable.icon_activity_item_default, true);
                viewHolderType1.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else if (coverPictures != null) {
                GlideShowUtils.GlidePicture(glide, coverPictures.get(0), viewHolderType1.iv_type_1_1
                        , R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, coverPictures.get(1), viewHolderType1.iv_type_1_2
                        , R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, coverPictures.get(2), viewHolderType1.iv_type_1_3
                        , R.drawable.icon_activity_item_default, true);
                viewHolderType1.iv_type_1_3.setVisibility(View.VISIBLE);
            }

            viewHolderType1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType2) {
            ViewHolderType2 viewHolderType2 = (ViewHolderType2) holder;
            viewHolderType2.tv_type_2_info.setText(mData.get(position).getTitle());
            viewHolderType2.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));

            boolean isReadLater = DBVisitUtils.queryVisited(mData.get(position).getId());
            if (isReadLater) {
                //已阅读
                Utils.setVisited(mContext, viewHolderType2.tv_type_2_info);
            } else {
                //未阅读
                Utils.setNoVisit(mContext, viewHolderType2.tv_type_2_info, R.color.black_141414);
            }
            if (TextUtil.isEmpty(mData.get(position).getLaborName())) {
                viewHolderType2.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            } else {
                viewHolderType2.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            }
            viewHolderType2.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));

            List<String> coverPictures = mData.get(position).getCoverPictures();
            // The first cover is loaded only when the list is non-null and non-empty.
            if (!(coverPictures == null || coverPictures.isEmpty())) {
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(coverPictures.get(0)), viewHolderType2.iv_type_2
                        , R.drawable.icon_activity_item_default, true);
            }

            String contentType = mData.get(position).getContentType();
            // "img" hides the play icon and "video" shows it; any other content type leaves its
            // visibility as it was.
            if ("img".equals(contentType)) {
                viewHolderType2.iv_play.setVisibility(View.GONE);
            } else if ("video".equals(contentType)) {
                viewHolderType2.iv_play.setVisibility(View.VISIBLE);
            }

            viewHolderType2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType5) {
            // Text-only row: no picture loading, only title, time, visited style, writer and read
            // count.
            ViewHolderType5 viewHolderType3 = (ViewHolderType5) holder;
            viewHolderType3.tv_type_3_info.setText(mData.get(position).getTitle());
            viewHolderType3.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            boolean isReadLater = DBVisitUtils.queryVisited(mData.get(position).getId());
            if (isReadLater) {
                //已阅读
                Utils.setVisited(mContext, viewHolderType3.tv_type_3_info);
            } else {
                //未阅读
                Utils.setNoVisit(mContext, viewHolderType3.tv_type_3_info, R.color.black_141414);
            }
            if (TextUtil.isEmpty(mData.get(position).getLaborName())) {
                viewHolderType3.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            } else {
                viewHolderType3.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            }
            viewHolderType3.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));

            viewHolderType3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType3) {
            // The error row binds no data; it only forwards taps on tv_error so the owner can
            // retry.
            ViewHolderType3 viewHolderType3 = (ViewHolderType3) holder;
            viewHolderType3.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(v);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType4) {
            ViewHolderType4 viewHolderType3 = (ViewHolderType4) holder;
            // The empty row always shows the fixed text "暂无数据".
            viewHolderType3.tv_message.setText("暂无数据");
        }
    }

    @Override
    public int getItemCount() {
        // In the empty state the count is 1, whatever mData holds.
        if (isEmpty) {
            return 1;
        } else {
            return mData.size();
        }

    }


    @Override
    public int getItemViewType(int position) {
        // The empty check runs before mData is read, so position 0 is valid even when the list is
        // empty. For example, covers of size 3 give 0, size 1 gives 1, and null or size 0 gives 2.
        if (isEmpty) {
            return -1;
        }
        List<String> coverPictures = mData.get(position).getCoverPictures();
        if (coverPictures != null && coverPictures.size() > 0) {
            if (coverPictures.size() >= 3) {
                return 0;
            }
            return 1;
        }
        return 2;
    }

    /**
     * Receives the tapped row view and the adapter position captured at bind time.
     */
    public interface OnDetailItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Receives the tapped error text view.
     */
    public interface OnErrorItemClickListener {
        public void onItemClick(View view);
    }

    /**
     * Changes both the item count and the view types. As with any RecyclerView adapter, the owner
     * must notify a data change afterwards for the list to pick up the new count.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
