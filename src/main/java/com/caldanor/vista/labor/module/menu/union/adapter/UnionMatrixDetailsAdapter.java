/*
 * Shows a list of union information articles in three row layouts, chosen by how many cover
 * pictures each item has. getItemViewType picks the layout, onCreateViewHolder inflates it and
 * caches its child views in the matching holder, and onBindViewHolder fills in the title, time,
 * author and read count. It also styles the title by whether the item id is recorded as visited,
 * loads covers through Glide and wires a click handler. Clicks go to the listener registered
 * through setOnItemClickLitener, together with the position captured at bind time.
 */
package com.caldanor.vista.labor.module.menu.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.menu.union.bean.UnionInformationListBean;

import java.util.List;

public class UnionMatrixDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in; getItemCount and every bind read it directly, so changes to
     * it must be followed by the usual RecyclerView notify calls.
     */
    private List<UnionInformationListBean.DataBean.ListBean> mData;
    private Context mContext;
    private RequestManager glide;

    public UnionMatrixDetailsAdapter(Context mContext, List<UnionInformationListBean.DataBean.ListBean> mData, RequestManager glide) {
        this.mData = mData;
        this.mContext = mContext;
        this.glide = glide;
    }

    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnDetailItemClickListener mOnDetailItemClickListener;

    public void setOnItemClickLitener(OnDetailItemClickListener mOnDetailItemClickListener) {
        this.mOnDetailItemClickListener = mOnDetailItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the three-picture layout, 1 the single-picture layout and 2 the text-only
        // layout, matching what getItemViewType returns.
        if (viewType == 0) {
            // Inflated without a parent, so the layout_ attributes on the XML root are not applied
            // to the row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic_typeface, null);
            ViewHolderType1 holder = new ViewHolderType1(view);
            holder.tv_type_1_info = (TextView) view.findViewById(R.id.tv_type_1_info);
            holder.iv_type_1_1 = (ImageView) view.findViewById(R.id.iv_type_1_1);
            holder.iv_type_1_2 = (ImageView) view.findViewById(R.id.iv_type_1_2);
            holder.iv_type_1_3 = (ImageView) view.findViewById(R.id.iv_type_1_3);
            holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            holder.tv_writer = (TextView) view.findViewById(R.id.tv_writer);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic_typeface, null);
            ViewHolderType2 holder = new ViewHolderType2(view);
            holder.tv_type_2_info = (TextView) view.findViewById(R.id.tv_type_2_info);
            holder.iv_type_2 = (ImageView) view.findViewById(R.id.iv_type_2);
            holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            holder.tv_writer = (TextView) view.findViewById(R.id.tv_writer);
            holder.iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
            holder.iv_play = (ImageView) view.findViewById(R.id.iv_play);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
            ViewHolderType3 holder = new ViewHolderType3(view);
            holder.tv_type_3_info = (TextView) view.findViewById(R.id.tv_type_3_info);
            holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            holder.tv_writer = (TextView) view.findViewById(R.id.tv_writer);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            return holder;
        }
        // Any other view type falls back to the text-only layout, built the same way as type 2.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
        ViewHolderType3 holder = new ViewHolderType3(view);
        holder.tv_type_3_info = (TextView) view.findViewById(R.id.tv_type_3_info);
        holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
        holder.tv_writer = (TextView) view.findViewById(R.id.tv_writer);
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Captured once per bind and used by the click handlers below, so a click reports the
        // position the row had when it was last bound.
        final int adapterPosition = viewholder.getAdapterPosition();

        if (viewholder instanceof ViewHolderType1) {
            ViewHolderType1 holder = (ViewHolderType1) viewholder;
            holder.tv_type_1_info.setText(TextUtil.isEmptyConvert(mData.get(position).getTitle()));
            holder.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));

            // The visited lookup uses the item id; visited titles get the visited style, and
            // others get the unvisited style in the given colour.
            if (DBVisitUtils.queryVisited(mData.get(position).getId())) {
                Utils.setVisited(mContext, holder.tv_type_1_info);
            } else {
                Utils.setNoVisit(mContext, holder.tv_type_1_info, R.color.black_141414);
            }
            holder.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            holder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            List<String> images = mData.get(position).getCoverPictures();
            // getItemViewType returns type 0 only for three or more covers, so the else branch
            // loads indexes 0 to 2 and shows the third view. With five covers, the fourth and
            // fifth are not shown.
            if (images.size() == 2) {
                GlideShowUtils.GlidePicture(glide, images.get(0),
                        holder.iv_type_1_1, R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, images.get(1),
                        holder.iv_type_1_2, R.drawable.icon_activity_item_default, true);
                holder.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, images.get(0),
                        holder.iv_type_1_1, R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, images.get(1),
                        holder.iv_type_1_2, R.drawable.icon_activity_item_default, true);
                GlideShowUtils.GlidePicture(glide, images.get(2),
                        holder.iv_type_1_3, R.drawable.icon_activity_item_default, true);
                holder.iv_type_1_3.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the old one on every bind, so a recycled row never reports
            // the position of the item it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null)
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                }
            });
        } else if (viewholder instanceof ViewHolderType2) {
            ViewHolderType2 holder = (ViewHolderType2) viewholder;
            holder.tv_type_2_info.setText(TextUtil.isEmptyConvert(mData.get(position).getTitle()));
            holder.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));

            if (DBVisitUtils.queryVisited(mData.get(position).getId())) {
                Utils.setVisited(mContext, holder.tv_type_2_info);
            } else {
                Utils.setNoVisit(mContext, holder.tv_type_2_info, R.color.black_141414);
            }
            holder.tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getLaborName()));
            holder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));

            List<String> images = mData.get(position).getCoverPictures();
            // Type 1 rows have one or two covers, so only the first is loaded into the single
            // image view.
            if (images != null && images.size() > 0) {
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(images.get(0)),
                        holder.iv_type_2, R.drawable.icon_activity_item_default, true);
            }

            // Content type "img" hides the play badge and "video" shows it; any other value leaves
            // the badge as it was.
            String type = mData.get(position).getContentType();

            if ("img".equals(type)) {
                holder.iv_play.setVisibility(View.GONE);
            } else if ("video".equals(type)) {
                holder.iv_play.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null)
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                }
            });
        } else if (viewholder instanceof ViewHolderType3) {
            ViewHolderType3 holder = (ViewHolderType3) viewholder;
            holder.tv_type_3_info.setText(mData.get(position).getTitle());
            holder.tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            // Same visited styling as the other two layouts, applied to the text-only title.
            if (DBVisitUtils.queryVisited(mData.get(position).getId())) {
                Utils.setVisited(mContext, holder.tv_type_3_info);
            } else {
                Utils.setNoVisit(mContext, holder.tv_type_3_info, R.color.black_141414);
            }
            holder.tv_writer.setText(mData.get(position).getLaborName());
            holder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null)
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because its size is read here without a check.
        return mData.size();
    }

    /**
     * Holds the three-picture layout's views; its fields are filled in by onCreateViewHolder, not
     * by this constructor.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {

        TextView tv_type_1_info;
        TextView tv_writer;
        TextView tv_read_count;
        TextView tv_time;

        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the single-picture layout's views, including the play badge that is toggled by content
     * type.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {

        ImageView iv_type_2;
        ImageView iv_voice;
        TextView tv_type_2_info;
        TextView tv_writer;
        TextView tv_read_count;
        TextView tv_time;
        ImageView iv_play;

        public ViewHolderType2(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the text-only layout's views, used for items without covers and for unknown view
     * types.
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

    /**
     * Decides the layout from the cover count alone. For example, five covers give 0, two covers
     * give 1, and a null or empty list gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        List<String> images = mData.get(position).getCoverPictures();
        if (images != null && images.size() > 0) {
            if (images.size() >= 3) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    /**
     * Called with the clicked row view and the position captured when that row was last bound.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int pos);
    }

}
