/*
 * Drives the home-page news list in a RecyclerView, switching between article rows and single
 * placeholder rows. getItemViewType picks the row kind: the isEmpty and isNoNet flags replace the
 * list with one placeholder row, and otherwise the number of cover pictures selects a
 * three-picture, one-picture or text-only layout. onCreateViewHolder inflates the chosen layout
 * and stores its child views in the matching holder class. onBindViewHolder fills those views from
 * mData, styles visited titles through DBVisitUtils and passes taps to the two listener
 * interfaces. The flag setters only change state, so callers must notify the adapter afterwards
 * for the list to redraw.
 */
package com.caldanor.vista.labor.module.main.adapter;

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
import com.caldanor.vista.labor.module.main.bean.NewsInformationBean;

import java.util.List;

/**
 * @description : //首页资讯列表
 */
public class MainNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes appear here
     * once the adapter is notified.
     */
    private List<NewsInformationBean.DataBean.ListBean> mData;
    private Context mContext;
    /**
     * When true, getItemCount reports one row and getItemViewType returns -1, whatever mData
     * holds; it is checked before isNoNet.
     */
    private boolean isEmpty = false;
    /**
     * When true and isEmpty is false, the list shows one network-error row of type -2.
     */
    private boolean isNoNet = false;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private OnErrorItemClickListener mOnErrorItemClickListener;
    /**
     * Shared Glide request manager that GlideShowUtils uses for every cover picture.
     */
    private RequestManager glide;

    /**
     * Stores the context used for inflation, dp conversion and the visited-title styling.
     */
    public MainNewsAdapter(Context context, List<NewsInformationBean.DataBean.ListBean> mData, RequestManager glide) {
        this.mData = mData;
        this.mContext = context;
        this.glide = glide;
    }

    /**
     * A null listener is allowed; taps on article rows are then ignored.
     */
    public void setOnItemClickListener(OnDetailItemClickListener mOnDetailItemClickListener) {
        this.mOnDetailItemClickListener = mOnDetailItemClickListener;
    }

    /**
     * Receives taps on the error row's tv_error view; a null listener makes those taps do nothing.
     */
    public void setOnErrorItemClickListener(OnErrorItemClickListener mOnErrorItemClickListener) {
        this.mOnErrorItemClickListener = mOnErrorItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is the three-picture row. Inflating with a null parent drops the root layout
        // params from the XML, so the RecyclerView applies its defaults.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic_typeface, null);
            viewHolder = new ViewHolderType1(view);
            ((ViewHolderType1) viewHolder).tv_type_1_info = (TextView) view.findViewById(R.id.tv_type_1_info);
            ((ViewHolderType1) viewHolder).iv_type_1_1 = (ImageView) view.findViewById(R.id.iv_type_1_1);
            ((ViewHolderType1) viewHolder).iv_type_1_2 = (ImageView) view.findViewById(R.id.iv_type_1_2);
            ((ViewHolderType1) viewHolder).iv_type_1_3 = (ImageView) view.findViewById(R.id.iv_type_1_3);
            ((ViewHolderType1) viewHolder).tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            ((ViewHolderType1) viewHolder).tv_writer = (TextView) view.findViewById(R.id.tv_writer);
            ((ViewHolderType1) viewHolder).tv_time = (TextView)view.findViewById(R.id.tv_time);

            ((ViewHolderType1) viewHolder).view_empty = view.findViewById(R.id.view_empty);
        } else if (viewType == 1) {
            // Type 1 is the one-picture row, used for one or two cover pictures.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic_typeface, null);
            viewHolder = new ViewHolderType2(view);
            ((ViewHolderType2) viewHolder).tv_type_2_info = (TextView) view.findViewById(R.id.tv_type_2_info);
            ((ViewHolderType2) viewHolder).iv_type_2 = (ImageView) view.findViewById(R.id.iv_type_2);
            ((ViewHolderType2) viewHolder).tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            ((ViewHolderType2) viewHolder).tv_writer = (TextView) view.findViewById(R.id.tv_writer);

            ((ViewHolderType2) viewHolder).iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
            ((ViewHolderType2) viewHolder).iv_play = (ImageView) view.findViewById(R.id.iv_play);

            ((ViewHolderType2) viewHolder).view_empty = view.findViewById(R.id.view_empty);
            ((ViewHolderType2) viewHolder).tv_time = (TextView) view.findViewById(R.id.tv_time);
        } else if (viewType == -2) {
            // Type -2 is the network-error row. The explicit params give it full width and a fixed
            // 300dp height, because inflating with a null parent leaves it with no size of its
            // own.
            view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net_typeface, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300f)));
            viewHolder = new ViewHolderType3(view);
            ((ViewHolderType3) viewHolder).tv_error = view.findViewById(R.id.tv_error);

        } else if (viewType == -1) {
            // Type -1 is the empty-list row, sized like the error row at 300dp.
            view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300f)));
            viewHolder = new ViewHolderType4(view);
            ((ViewHolderType4) viewHolder).tv_message = view.findViewById(R.id.tv_message);
        }else if (viewType == 2) {
            // Type 2 is the text-only row, used when the item has no cover pictures.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic_typeface, null);
            viewHolder = new ViewHolderType5(view);
            ((ViewHolderType5) viewHolder).tv_type_3_info= (TextView) view.findViewById(R.id.tv_type_3_info);
            ((ViewHolderType5) viewHolder).tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            ((ViewHolderType5) viewHolder).tv_writer = (TextView) view.findViewById(R.id.tv_writer);

            ((ViewHolderType5) viewHolder).view_empty = view.findViewById(R.id.view_empty);
            ((ViewHolderType5) viewHolder).tv_time = (TextView) view.findViewById(R.id.tv_time);
        }else {
            // Any other type value also gets the empty-list row, so every branch assigns a holder
            // before the return.
            view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300f)));
            viewHolder = new ViewHolderType4(view);
            ((ViewHolderType4) viewHolder).tv_message = view.findViewById(R.id.tv_message);
        }
        return viewHolder;
    }
    /**
     * Keeps the holder most recently bound. Each bind overwrites it, so getViewHolder returns
     * whichever row was bound last, not a particular position.
     */
    private RecyclerView.ViewHolder viewHolder;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        // The position is captured once per bind. The click listeners below report this value, so
        // it stays as it was until the row is bound again.
        final int adapterPosition = viewHolder.getAdapterPosition();
        if (viewHolder instanceof ViewHolderType1) {//三图
            ((ViewHolderType1) viewHolder).tv_type_1_info.setText(mData.get(position).getTitle());
            // Titles whose id DBVisitUtils records as visited get the visited style; all others
            // get the not-visited style with the black_141414 color.
            if (DBVisitUtils.queryVisited(mData.get(position).getId())) {
                Utils.setVisited(mContext, ((ViewHolderType1) viewHolder).tv_type_1_info);
            } else {
                Utils.setNoVisit(mContext, ((ViewHolderType1) viewHolder).tv_type_1_info, R.color.black_141414);
            }
            ((ViewHolderType1) viewHolder).tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            // The forwarded source takes priority in both branches. For example, laborName "A"
            // with forwardLaborName "B" shows "转自B" ("forwarded from B"). laborName shows only
            // when there is no forwarded name, and the author only when both are empty.
            if (TextUtil.isEmpty(mData.get(position).getLaborName())) {
                if (!TextUtil.isEmpty(mData.get(position).getForwardLaborName()))
                    ((ViewHolderType1) viewHolder).tv_writer.setText("转自" + mData.get(position).getForwardLaborName());
                else
                    ((ViewHolderType1) viewHolder).tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            } else {
                if (!TextUtil.isEmpty(mData.get(position).getForwardLaborName()))
                    ((ViewHolderType1) viewHolder).tv_writer.setText("转自" + mData.get(position).getForwardLaborName());
                else
                    ((ViewHolderType1) viewHolder).tv_writer.setText(mData.get(position).getLaborName());
            }
            ((ViewHolderType1) viewHolder).tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // getItemViewType sends only lists with three or more pictures to this holder, so the
            // else branch loads the first three and ignores the rest. The third image is made
            // visible there.
            List<String> strings = mData.get(position).getCoverPictures();
            if (strings!=null&&strings.size()>0){
                if (strings.size()==2){
                    GlideShowUtils.GlidePicture(glide,strings.get(0),((ViewHolderType1) viewHolder).iv_type_1_1,R.drawable.icon_activity_item_default,true);
                    GlideShowUtils.GlidePicture(glide,strings.get(1),((ViewHolderType1) viewHolder).iv_type_1_2,R.drawable.icon_activity_item_default,true);
                    ( (ViewHolderType1) viewHolder).iv_type_1_3.setVisibility(View.INVISIBLE);
                }else {
                    GlideShowUtils.GlidePicture(glide,strings.get(0),((ViewHolderType1) viewHolder).iv_type_1_1,R.drawable.icon_activity_item_default,true);
                    GlideShowUtils.GlidePicture(glide,strings.get(1),((ViewHolderType1) viewHolder).iv_type_1_2,R.drawable.icon_activity_item_default,true);
                    GlideShowUtils.GlidePicture(glide,strings.get(2),((ViewHolderType1) viewHolder).iv_type_1_3,R.drawable.icon_activity_item_default,true);
                    ( (ViewHolderType1) viewHolder).iv_type_1_3.setVisibility(View.VISIBLE);
                }
            }
            // The trailing spacer shows only on the final row; with 10 items that is position 9.
            if (adapterPosition == mData.size() - 1)
                ((ViewHolderType1) viewHolder).view_empty.setVisibility(View.VISIBLE);
            else
                ((ViewHolderType1) viewHolder).view_empty.setVisibility(View.GONE);
            // A new listener is set on every bind so that it reports the position captured for the
            // current item.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null)
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                }
            });
        } else if (viewHolder instanceof ViewHolderType2) {//一图
            ((ViewHolderType2) viewHolder).tv_type_2_info.setText(mData.get(position).getTitle());
            ((ViewHolderType2) viewHolder).tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            if (DBVisitUtils.queryVisited(mData.get(position).getId())) {
                Utils.setVisited(mContext, ((ViewHolderType2) viewHolder).tv_type_2_info);
            } else {
                Utils.setNoVisit(mContext, ((ViewHolderType2) viewHolder).tv_type_2_info, R.color.black_141414);
            }
            if (TextUtil.isEmpty(mData.get(position).getLaborName())) {
                if (!TextUtil.isEmpty(mData.get(position).getForwardLaborName()))
                    ((ViewHolderType2) viewHolder).tv_writer.setText("转自" + mData.get(position).getForwardLaborName());
                else
                    ((ViewHolderType2) viewHolder).tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            } else {
                if (!TextUtil.isEmpty(mData.get(position).getForwardLaborName()))
                    ((ViewHolderType2) viewHolder).tv_writer.setText("转自" + mData.get(position).getForwardLaborName());
                else
                    ((ViewHolderType2) viewHolder).tv_writer.setText(mData.get(position).getLaborName());
            }
            ((ViewHolderType2) viewHolder).tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // This layout shows only the first cover picture, for items with one or two pictures.
            List<String> strings = mData.get(position).getCoverPictures();
            if (strings !=null &&!strings.isEmpty()){
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(strings.get(0)),((ViewHolderType2) viewHolder).iv_type_2,R.drawable.icon_activity_item_default,true );
            }
            // "img" hides the play icon and "video" shows it; any other content type leaves
            // iv_play as it is.
            String contenType=mData.get(position).getContentType();
            if ("img".equals(contenType)){
                ((ViewHolderType2) viewHolder).iv_play.setVisibility(View.GONE);
            }else if ("video".equals(contenType)){
                ((ViewHolderType2) viewHolder).iv_play.setVisibility(View.VISIBLE);
            }
            // As with the three-picture row, only the last position shows the bottom spacer.
            if (adapterPosition == mData.size() - 1)
                ((ViewHolderType2) viewHolder).view_empty.setVisibility(View.VISIBLE);
            else
                ((ViewHolderType2) viewHolder).view_empty.setVisibility(View.GONE);
            // Forwards taps with the position captured at bind time; nothing happens while no
            // listener is set.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null)
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                }
            });
        } else if (viewHolder instanceof ViewHolderType5) {//无图
            ((ViewHolderType5) viewHolder).tv_type_3_info.setText(mData.get(position).getTitle());
            ((ViewHolderType5) viewHolder).tv_time.setText(TextUtil.isEmptyConvert(mData.get(position).getPublishedTime()));
            // Same visited check as the picture rows, keyed by the item id.
            if (DBVisitUtils.queryVisited(mData.get(position).getId())) {
                Utils.setVisited(mContext, ((ViewHolderType5) viewHolder).tv_type_3_info);
            } else {
                Utils.setNoVisit(mContext, ((ViewHolderType5) viewHolder).tv_type_3_info, R.color.black_141414);
            }
            // Same writer precedence as the picture rows: forwarded name, then labor name, then
            // author.
            if (TextUtil.isEmpty(mData.get(position).getLaborName())) {
                if (!TextUtil.isEmpty(mData.get(position).getForwardLaborName()))
                    ((ViewHolderType5) viewHolder).tv_writer.setText("转自" + mData.get(position).getForwardLaborName());
                else
                    ((ViewHolderType5) viewHolder).tv_writer.setText(TextUtil.isEmptyConvert(mData.get(position).getAuthor()));
            } else {
                if (!TextUtil.isEmpty(mData.get(position).getForwardLaborName()))
                    ((ViewHolderType5) viewHolder).tv_writer.setText("转自" + mData.get(position).getForwardLaborName());
                else
                    ((ViewHolderType5) viewHolder).tv_writer.setText(mData.get(position).getLaborName());
            }
            ((ViewHolderType5) viewHolder).tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Bottom spacer only on the final row.
            if (adapterPosition == mData.size() - 1)
                ((ViewHolderType5) viewHolder).view_empty.setVisibility(View.VISIBLE);
            else
                ((ViewHolderType5) viewHolder).view_empty.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null)
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                }
            });
        } else if (viewHolder instanceof ViewHolderType3) {//网络异常
            ((ViewHolderType3) viewHolder).tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null)
                        mOnErrorItemClickListener.onItemClick(view);
                }
            });
        }else if (viewHolder instanceof ViewHolderType4){
            ((ViewHolderType4) viewHolder).tv_message.setText("暂无数据");
        }

    }

    @Override
    public int getItemCount() {
        // A placeholder state always reports exactly one row, even when mData is empty. The
        // isEmpty check comes first, so it wins when both flags are set.
        if (isEmpty) {
            return 1;
        } else if (isNoNet) {
            return 1;
        } else
            return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder flags must agree with getItemCount, since each returns a single-row
        // type. For example, 3 or more pictures give 0, 1 or 2 pictures give 1, and a null or
        // empty list gives 2.
        if (isEmpty) {
            return -1;
        } else if (isNoNet) {
            return -2;
        }else {
            // Reached only with neither flag set, so mData must be non-null and position within
            // its bounds.
            List<String> strings = mData.get(position).getCoverPictures();
            if (strings !=null &&strings.size()>0){
                if (strings.size()>=3)
                    return 0;
                else
                    return 1;
            }else {
                return 2;
            }
        }
    }

    /**
     * Only stores the flag; call notifyDataSetChanged afterwards or the list keeps its old rows
     * and types.
     */
    public void setEmpty(boolean stutes) {
        isEmpty = stutes;
    }

    /**
     * Only stores the flag. isEmpty still overrides it in getItemCount and getItemViewType.
     */
    public void setIsNoNet(boolean stutes) {
        isNoNet = stutes;
    }

    /**
     * Holder for type 0. Its fields are filled by onCreateViewHolder, not by the constructor.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        ImageView iv_type_1_1, iv_type_1_2, iv_type_1_3;
        TextView tv_read_count, tv_writer;
        TextView tv_time;
        View view_empty;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for type -1 and for any unrecognized type; binding sets its message to "暂无数据" ("no
     * data yet").
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;
        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for type 1. Its views are looked up once in onCreateViewHolder and reused across
     * binds.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2,iv_voice,iv_play;
        TextView tv_read_count, tv_writer;
        TextView tv_time;
        View view_empty;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type -2; only its tv_error view takes a click listener.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for type 2; its title field takes the tv_type_3_info name of the text-only layout.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_read_count, tv_writer;
        TextView tv_time;
        View view_empty;
        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }
    /**
     * Returns the holder stored by the last onBindViewHolder call, or null before any bind.
     */
    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }


    /**
     * postion is the adapter position captured when the row was bound.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Called with the tapped tv_error view; carries no position, since the error state has only
     * one row.
     */
    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

}
