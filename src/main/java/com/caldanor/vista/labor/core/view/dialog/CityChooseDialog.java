/*
 * Shows a full-screen sheet with city, subsidiary and all tabs over lists of UnionListBean
 * records, and reports a tapped row or the all tab through one of three listeners. show stores the
 * data, the node and the new dialog in static fields, looks up the views into static fields,
 * styles the starting tab from the node, wires the tab and row handlers and slides the sheet in.
 * Row taps, the all tab, a tap on the outer layout and a touch outside the window each run
 * slideToDown, whose end callback dismisses the dialog. isDismiss records that a slide-out has
 * begun. Because this state is static, the most recent show owns it, and setRefresh later changes
 * check flags in the stored lists.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.main.adapter.AllActivityCityAdapter;
import com.caldanor.vista.labor.module.main.fragment.activity.AllActivityFragment;
import com.caldanor.vista.labor.module.menu.union.bean.UnionListBean;

import java.util.List;

/**
 * 底部弹出dialog
 */

public class CityChooseDialog extends Dialog {

    /**
     * Node passed to show that picks the starting tab: -1 and 2 highlight the all tab, 0 the city
     * tab, 1 the subsidiary tab, and -2 shows the city list but leaves tab styling as the layout
     * sets it.
     */
    public static int mHasData = -1;
    /**
     * Set when a slide-out starts and cleared by show; onTouchEvent checks it so repeated outside
     * touches start only one slide-out.
     */
    private static boolean isDismiss = false;
    /** The isOutSideCancel passed to show; false keeps the sheet open on taps outside it. */
    private boolean outSideCancel;

    /**
     * Adapter for the list on screen; show and every city or subsidiary tab tap replace it, and
     * setRefresh notifies whichever one is current.
     */
    public static AllActivityCityAdapter allActivityCityAdapter;

    /**
     * City rows from show; tab taps and setRefresh read them later, so changes to the caller's
     * list show on the next rebuild.
     */
    public static List<UnionListBean.DataBean> mDataBeans;
    /**
     * Subsidiary rows from show; null hides ll_check, while an empty list keeps it shown.
     */
    public static List<UnionListBean.DataBean> mDataBeansCompany;

    /**
     * Dialog from the latest show; the static animation helpers and every handler act on this
     * field, so a second show redirects them all.
     */
    private static CityChooseDialog dialog;
    /**
     * The instance setters write these static fields, so a listener set once stays in force for
     * later dialogs until replaced.
     */
    private static OnItemClickListener mOnItemClickListener;
    private static OnCompanyItemClickListener mOnCompanyItemClickListener;
    private static OnAllItemClickListener mOnAllItemClickListener;

    /**
     * View references looked up again by each show, so they always point into the latest dialog's
     * layout.
     */
    public static RelativeLayout rl_company;
    public static RelativeLayout rl_city;
    public static RelativeLayout rl_all;

    public static TextView tv_status_city;
    public static View view_line_city;

    public static TextView tv_status_company;
    public static View view_line_company;

    public static TextView tv_status_all;
    public static View view_line_all;

    public static RecyclerView recyclerView;

    public CityChooseDialog(Context context) {
        super(context);
    }

    public CityChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setItemClickListener(final OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setCompanyItemClickListener(final OnCompanyItemClickListener onCompanyItemClickListener) {
        this.mOnCompanyItemClickListener = onCompanyItemClickListener;
    }

    public void setAllItemClickListener(final OnAllItemClickListener onAllItemClickListener) {
        this.mOnAllItemClickListener = onAllItemClickListener;
    }

    /**
     * mData feeds the city tab, mDataCompany the subsidiary tab, labor goes to every adapter and
     * mNode picks the starting tab. Listener setters may be called before or after this, because
     * handlers read the static fields at click time.
     */
    public static CityChooseDialog show(Context context, AllActivityFragment allActivityFragment, boolean isOutSideCancel, List<UnionListBean.DataBean> mData, List<UnionListBean.DataBean> mDataCompany, String labor, int mNode) {

        mDataBeans = mData;
        mDataBeansCompany = mDataCompany;
        mHasData = mNode;

        dialog = new CityChooseDialog(context);

        dialog.setContentView(R.layout.dialog_city_choose);

        // The back key cannot cancel the sheet. Because onTouchEvent is overridden without calling
        // the superclass, the platform's immediate cancel on outside touch does not run even when
        // isOutSideCancel is true; the animated close runs instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(isOutSideCancel);
        dialog.outSideCancel = isOutSideCancel;

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // The window fills the screen and sits at the bottom; a null background removes the
        // theme's window background so only the layout draws.
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);

        tv_status_city = dialog.findViewById(R.id.tv_status_city);
        view_line_city = dialog.findViewById(R.id.view_line_city);

        tv_status_company = dialog.findViewById(R.id.tv_status_company);
        view_line_company = dialog.findViewById(R.id.view_line_company);

        tv_status_all = dialog.findViewById(R.id.tv_status_all);
        view_line_all = dialog.findViewById(R.id.view_line_all);

        rl_city = dialog.findViewById(R.id.rl_city);
        rl_company = dialog.findViewById(R.id.rl_company);
        rl_all = dialog.findViewById(R.id.rl_all);

        recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        //如果子公司为空则不显示选择子公司的视图
        if (mDataBeansCompany == null) {
            // Only null hides it; an empty subsidiary list keeps it, and choosing that tab then
            // shows an empty list.
            dialog.findViewById(R.id.ll_check).setVisibility(View.GONE);
        }
        // Node -1: the all tab is active and the list is hidden, with no adapter made.
        if (mHasData == -1) {

            recyclerView.setVisibility(View.GONE);

            tv_status_city.setTextColor(context.getResources().getColor(R.color.black_141414));
            tv_status_company.setTextColor(context.getResources().getColor(R.color.black_141414));
            tv_status_all.setTextColor(context.getResources().getColor(R.color.red_f13232));

            tv_status_city.getPaint().setFakeBoldText(false);
            tv_status_company.getPaint().setFakeBoldText(false);
            tv_status_all.getPaint().setFakeBoldText(true);

            view_line_city.setVisibility(View.INVISIBLE);
            view_line_company.setVisibility(View.INVISIBLE);
            view_line_all.setVisibility(View.VISIBLE);

        } else if (mHasData == -2) {

            // Node -2: the city list is shown and rows report type 0, but tab colours, bold text
            // and underlines stay as the layout sets them.
            recyclerView.setVisibility(View.VISIBLE);

            allActivityCityAdapter = new AllActivityCityAdapter(R.layout.adapter_all_city, mDataBeans, labor);
            recyclerView.setAdapter(allActivityCityAdapter);

            allActivityCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, 0);//类型 0 市级 1 子公司
                    }
                    slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                    isDismiss = true;
                }
            });

        } else if (mHasData == 0) {

            // Node 0: city tab styled active, city rows report type 0.
            recyclerView.setVisibility(View.VISIBLE);

            allActivityCityAdapter = new AllActivityCityAdapter(R.layout.adapter_all_city, mDataBeans, labor);
            recyclerView.setAdapter(allActivityCityAdapter);

            tv_status_city.setTextColor(context.getResources().getColor(R.color.red_f13232));
            tv_status_company.setTextColor(context.getResources().getColor(R.color.black_141414));
            tv_status_all.setTextColor(context.getResources().getColor(R.color.black_141414));

            tv_status_city.getPaint().setFakeBoldText(true);
            tv_status_company.getPaint().setFakeBoldText(false);
            tv_status_all.getPaint().setFakeBoldText(false);

            view_line_city.setVisibility(View.VISIBLE);
            view_line_company.setVisibility(View.INVISIBLE);
            view_line_all.setVisibility(View.INVISIBLE);

            allActivityCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, 0);//类型 0 市级 1 子公司
                    }
                    slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                    isDismiss = true;
                }
            });

        } else if (mHasData == 1) {

            // Node 1: subsidiary rows go to mOnItemClickListener with type 1, unlike rows shown
            // after a later subsidiary tab tap, which go to mOnCompanyItemClickListener.
            recyclerView.setVisibility(View.VISIBLE);

            allActivityCityAdapter = new AllActivityCityAdapter(R.layout.adapter_all_city, mDataBeansCompany, labor);
            recyclerView.setAdapter(allActivityCityAdapter);

            tv_status_city.setTextColor(context.getResources().getColor(R.color.black_141414));
            tv_status_company.setTextColor(context.getResources().getColor(R.color.red_f13232));
            tv_status_all.setTextColor(context.getResources().getColor(R.color.black_141414));

            tv_status_city.getPaint().setFakeBoldText(false);
            tv_status_company.getPaint().setFakeBoldText(true);
            tv_status_all.getPaint().setFakeBoldText(false);

            view_line_city.setVisibility(View.INVISIBLE);
            view_line_company.setVisibility(View.VISIBLE);
            view_line_all.setVisibility(View.INVISIBLE);

            allActivityCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, 1);//类型 0 市级 1 子公司
                    }
                    slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                    isDismiss = true;
                }
            });

        } else if (mHasData == 2) {

            // Node 2 styles the all tab like -1 but leaves the list's visibility and adapter as
            // they are.
            tv_status_city.setTextColor(context.getResources().getColor(R.color.black_141414));
            tv_status_company.setTextColor(context.getResources().getColor(R.color.black_141414));
            tv_status_all.setTextColor(context.getResources().getColor(R.color.red_f13232));

            tv_status_city.getPaint().setFakeBoldText(false);
            tv_status_company.getPaint().setFakeBoldText(false);
            tv_status_all.getPaint().setFakeBoldText(true);

            view_line_city.setVisibility(View.INVISIBLE);
            view_line_company.setVisibility(View.INVISIBLE);
            view_line_all.setVisibility(View.VISIBLE);

        }

        // The same layout is the target of both slide animations, so tapping it or closing from
        // elsewhere moves the whole sheet.
        RelativeLayout outMost = dialog.findViewById(R.id.bootom_dialog_layout);

        // Tapping the outer layout closes the sheet when isOutSideCancel is true; the close is
        // animated and dismiss runs when the slide ends.
        outMost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With outSideCancel false, taps on the outer layout are ignored and only a row or
                // the all tab can close the sheet.
                if (!dialog.outSideCancel) {
                    return;
                }
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                isDismiss = true;
            }
        });

        //选择市级数据
        rl_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tab tap builds a fresh adapter from the stored list, so check flags set by
                // setRefresh show up, and it wires the row handler again.
                recyclerView.setVisibility(View.VISIBLE);

                tv_status_city.setTextColor(context.getResources().getColor(R.color.red_f13232));
                tv_status_company.setTextColor(context.getResources().getColor(R.color.black_141414));
                tv_status_all.setTextColor(context.getResources().getColor(R.color.black_141414));

                tv_status_city.getPaint().setFakeBoldText(true);
                tv_status_company.getPaint().setFakeBoldText(false);
                tv_status_all.getPaint().setFakeBoldText(false);

                view_line_city.setVisibility(View.VISIBLE);
                view_line_company.setVisibility(View.INVISIBLE);
                view_line_all.setVisibility(View.INVISIBLE);

                allActivityCityAdapter = new AllActivityCityAdapter(R.layout.adapter_all_city, mDataBeans, labor);
                recyclerView.setAdapter(allActivityCityAdapter);

                allActivityCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position, 0); //类型 0 市级 1 子公司
                        }
                        slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                        isDismiss = true;
                    }
                });
            }
        });

        //选择子公司数据
        rl_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recyclerView.setVisibility(View.VISIBLE);

                tv_status_city.setTextColor(context.getResources().getColor(R.color.black_141414));
                tv_status_company.setTextColor(context.getResources().getColor(R.color.red_f13232));
                tv_status_all.setTextColor(context.getResources().getColor(R.color.black_141414));

                tv_status_city.getPaint().setFakeBoldText(false);
                tv_status_company.getPaint().setFakeBoldText(true);
                tv_status_all.getPaint().setFakeBoldText(false);

                view_line_city.setVisibility(View.INVISIBLE);
                view_line_company.setVisibility(View.VISIBLE);
                view_line_all.setVisibility(View.INVISIBLE);

                // Subsidiary rows chosen through this tab report via mOnCompanyItemClickListener
                // with type 1.
                allActivityCityAdapter = new AllActivityCityAdapter(R.layout.adapter_all_city, mDataBeansCompany, labor);
                recyclerView.setAdapter(allActivityCityAdapter);

                allActivityCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mOnCompanyItemClickListener != null) {
                            mOnCompanyItemClickListener.onItemClick(view, position, 1);//类型 0 市级 1 子公司
                        }
                        slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                        isDismiss = true;
                    }
                });
            }
        });

        //全部数据
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The all tab has no rows to pick: it hides the list, reports position 0 and type
                // 0, then slides the sheet out.
                recyclerView.setVisibility(View.GONE);

                tv_status_city.setTextColor(context.getResources().getColor(R.color.black_141414));
                tv_status_company.setTextColor(context.getResources().getColor(R.color.black_141414));
                tv_status_all.setTextColor(context.getResources().getColor(R.color.red_f13232));

                tv_status_city.getPaint().setFakeBoldText(false);
                tv_status_company.getPaint().setFakeBoldText(false);
                tv_status_all.getPaint().setFakeBoldText(true);

                view_line_city.setVisibility(View.INVISIBLE);
                view_line_company.setVisibility(View.INVISIBLE);
                view_line_all.setVisibility(View.VISIBLE);

                if (mOnAllItemClickListener != null) {
                    mOnAllItemClickListener.onItemClick(view, 0, 0); //类型 0 市级 1 子公司
                }
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                isDismiss = true;
            }
        });

        // The dialog is shown before the slide starts, and isDismiss is cleared so a flag left by
        // an earlier dialog cannot block outside touches on this one.
        dialog.show();
        isDismiss = false; //初始化
        slideToUp(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));

        return dialog;

    }

    /**
     * Same grayscale filter as the instance version, applied to the window of the latest static
     * dialog.
     */
    private static void setGray() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private static void setDefault() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * All three listeners share one signature; the all tab always passes position 0 and type 0.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion, int type);
    }

    public interface OnCompanyItemClickListener {
        void onItemClick(View view, int postion, int type);
    }

    public interface OnAllItemClickListener {
        void onItemClick(View view, int postion, int type);
    }

    // 点击dialog外消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Starts at most one slide-out per opening and returns false so the touch is never
        // consumed here.
        if (outSideCancel && isOutOfBounds(getContext(), event) && !isDismiss) {
            slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
            isDismiss = true;
        }

        return false;
    }

    /**
     * Coordinates are relative to the window, and the scaled slop widens its bounds on every side.
     * Example: slop 16 and a decor width of 1080 px: x = 1090 counts as inside (1090 ≤ 1096), x =
     * 1100 as outside, x = -10 as inside and x = -20 as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /*
     * 底部隐藏弹框向上展示动画
     */
    public static void slideToUp(View view) {
        // Moves the view horizontally, from one of its own widths to the right to its laid-out
        // position over 300 ms, with Y unchanged; fillAfter keeps the end position.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(300);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list is disabled while the sheet moves and enabled again when the slide
                // ends.
                recyclerView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recyclerView.setEnabled(true);
            }
        });
    }

    /*
     * 底部显示弹框向下隐藏动画
     */
    public static void slideToDown(View view) {
        // Moves the view from its laid-out position to one of its own widths to the right over 200
        // ms; fillAfter keeps it off-screen until the end callback dismisses the dialog.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(200);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);

        view.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list stays disabled, because the dialog is dismissed when this slide ends.
                recyclerView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses the static dialog, which is the one from the latest show.
                dialog.dismiss();
            }
        });
    }

    //刷新数据
    public void setRefresh(int position, int type) {
        // Type 0 marks a city row and any other type a subsidiary row; one row ends up checked.
        // Example: position 2, type 0, every mDataBeans entry is unchecked, then entry 2 is
        // checked. position must lie within the chosen list.
        if (type == 0) {
            for (int i = 0; i < mDataBeans.size(); i++) {
                mDataBeans.get(i).setCheck(false);
            }
            mDataBeans.get(position).setCheck(true);
        } else {
            for (int i = 0; i < mDataBeansCompany.size(); i++) {
                mDataBeansCompany.get(i).setCheck(false);
            }
            mDataBeansCompany.get(position).setCheck(true);
        }
        // Needs an adapter made by a show with node -2, 0 or 1 or by a tab tap; it redraws
        // whichever list that adapter holds.
        allActivityCityAdapter.notifyDataSetChanged();
    }

}
