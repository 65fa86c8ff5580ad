/*
 * Presents a privacy-policy dialog that cannot be dismissed, whose body is a ViewPager of web
 * fragments; here it holds a single page built from a fixed URL and title. Two indicator views
 * swap backgrounds as pages are selected. The agree button only notifies its listener, while the
 * decline button dismisses the dialog and then notifies its own listener, so the host decides what
 * each choice does. Back, outside taps and cancel are all blocked, and onResume sizes the window
 * to a fraction of the screen.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.web.fragment.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class WebDialog  extends DialogFragment{
    /**
     * Both listeners are optional, and each click checks for null, so an unset listener makes its
     * button do nothing beyond that button's own dismiss.
     */
    public onFinishListener mOnFinishListener;
    public onAgreeListener mOnAgreeListener;

    public void setOnFinishListener(onFinishListener mOnFinishListener) {
        this.mOnFinishListener = mOnFinishListener;
    }

    public void setOnAgreeListener(onAgreeListener mOnAgreeListener) {
        this.mOnAgreeListener = mOnAgreeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_web, container);
        final View view_1 = view.findViewById(R.id.view_1);
        final View view_2 = view.findViewById(R.id.view_2);
        final ViewPager pager = view.findViewById(R.id.viewPager);
        List<Fragment> fragmentList = getFragments();
        List<String> titleList = getTitle();
        // Uses the child fragment manager because the page fragments live inside this fragment;
        // the title list is built one-to-one with the fragment list.
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives view_1 the sh_all_gray_50_4 background and view_2 the
                // sh_all_gray_50_3 one, and any other position swaps them.
                if (position == 0) {
                    view_1.setBackgroundResource(R.drawable.sh_all_gray_50_4);
                    view_2.setBackgroundResource(R.drawable.sh_all_gray_50_3);
                } else {
                    view_1.setBackgroundResource(R.drawable.sh_all_gray_50_3);
                    view_2.setBackgroundResource(R.drawable.sh_all_gray_50_4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TextView tv_i_know = view.findViewById(R.id.tv_i_know);
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing does not dismiss, so the listener must close the dialog itself or it
                // stays up.
                if(mOnAgreeListener != null){
                    mOnAgreeListener.agree();
                }
            }
        });

        final TextView tv_i_not_agree = view.findViewById(R.id.tv_i_not_agree);
        tv_i_not_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so finish sees it already
                // going away.
                dismiss();
                if(mOnFinishListener != null){
                    mOnFinishListener.finish();
                }
            }
        });

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps it from closing the dialog or reaching the host;
                // every other key is passed on by returning false.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Zero saturation on a hardware-layer paint renders the whole dialog window in grayscale; this
     * requires the dialog to exist.
     */
    private void setGray() {
        Paint ptMain = new Paint();
        ColorMatrix cmMain = new ColorMatrix();
        cmMain.setSaturation(0);
        ptMain.setColorFilter(new ColorMatrixColorFilter(cmMain));
        getDialog().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, ptMain);
    }

    /**
     * Saturation 1 is the identity matrix, so this restores normal colors.
     */
    private void setDefault() {
        Paint ptMain = new Paint();
        ColorMatrix cmMain = new ColorMatrix();
        cmMain.setSaturation(1);
        ptMain.setColorFilter(new ColorMatrixColorFilter(cmMain));
        getDialog().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, ptMain);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 调整dialog的宽高
         */
        getDialog().getWindow().setLayout((int) (ScreenUtils.getWindowWH(getActivity())[0] * 0.85)
                ,(int) (ScreenUtils.getWindowWH(getActivity())[1] * 0.75));
    }

    private List<Fragment> getFragments(){
        List<Fragment> fragments = new ArrayList<>();
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        // Handed to the fragment as arguments under the keys url and title.
        bundle.putString("url","https://app.example/#/privacy-tips");
        bundle.putString("title","隐私政策");
        webFragment.setArguments(bundle);
        fragments.add(webFragment);

        return fragments;
    }

    private List<String> getTitle(){
        List<String> titleList = new ArrayList<>();
        titleList.add("隐私政策");
        return titleList;
    }

    public interface onFinishListener{
        public void finish();
    }

    public interface onAgreeListener{
        public void agree();
    }
}
