/*
 * Searches write-off items in three tabs (activity, discount, commodity), each a
 * WriteOffSearchFragment shown in a ViewPager and given the store id from the intent. Each query
 * goes to all three fragments at once, either from the keyboard's search action or from the action
 * button. That button doubles as cancel: a text watcher labels it search while the input has text
 * and cancel when it is empty, and tapping it on cancel closes the screen. Header taps switch
 * pages, and the page listener keeps the header colours, underlines and input hint in step.
 * storeId must be read before initFragment, because each fragment's arguments copy it at creation.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.KeyBoardUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.writeOff.fragment.WriteOffSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class WriteOffSearchActivity extends BaseActivity {

    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_line_activity)
    View viewLineActivity;
    @BindView(R.id.view_line_discount)
    View viewLineDiscount;
    @BindView(R.id.view_line_commodity)
    View viewLineCommodity;

    /**
     * Parallel lists: entry i of each belongs to the same tab. Their order fixes page positions 0,
     * 1 and 2, which onPageSelected and onViewClicked rely on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * The empty default is overwritten in initView by the "storeId" extra, which is null if the
     * extra is absent.
     */
    private String storeId="";

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_search;
    }

    @Override
    public void initView() {
        // Read before initFragment below, since the fragment bundles capture this value.
        storeId = getIntent().getStringExtra("storeId");
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label follows the input's content: typing "abc" shows 搜索 (search), and
                // clearing it shows 取消 (cancel). Until the first edit the label is whatever the
                // layout sets.
                if (edSearchInput.getText().toString().length() > 0) {
                    tvBtn.setText("搜索");
                } else {
                    tvBtn.setText("取消");
                }
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, consuming it; other editor actions are
                // left to default handling.
                boolean isPerformSearch=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchData = WriteOffSearchActivity.this.edSearchInput.getText().toString();
                    // Every fragment receives the same query, not just the visible one, so
                    // switching tabs afterwards shows results for that query. The cast holds
                    // because initFragment adds only WriteOffSearchFragment instances.
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        ((WriteOffSearchFragment) mFragmentList.get(i)).searchData(searchData);
                    }
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    isPerformSearch=true;
                }
                return isPerformSearch;
            }
        });

        initFragment();
    }

    /**
     * Builds the three tab fragments in page order, then attaches the adapter and page listener.
     */
    private void initFragment() {
        WriteOffSearchFragment activityFragment = new WriteOffSearchFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment's "type" equals its page position: 0 here, 1 and 2 below.
        bundle1.putInt("type", 0);
        bundle1.putString("name", "活动");
        bundle1.putString("storeId", storeId);
        activityFragment.setArguments(bundle1);
        mFragmentList.add(activityFragment);
        mTitleList.add("活动");

        WriteOffSearchFragment discountFragment = new WriteOffSearchFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putString("name", "优惠");
        bundle2.putString("storeId", storeId);
        discountFragment.setArguments(bundle2);
        mFragmentList.add(discountFragment);
        mTitleList.add("优惠");

        WriteOffSearchFragment commodityFragment = new WriteOffSearchFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        bundle3.putString("name", "商品");
        bundle3.putString("storeId", storeId);
        commodityFragment.setArguments(bundle3);
        mFragmentList.add(commodityFragment);
        mTitleList.add("商品");


        // The adapter takes both lists, so fragments and titles must be added before this point.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        // With three pages, a limit of 2 keeps every page retained. From page 0, pages 1 and 2 are
        // within distance 2, so searchData reaches fragments that stay alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case paints the selected header blue and the other two gray, and shows only
                // its own underline. INVISIBLE keeps the hidden underlines' space, so the header
                // row does not shift. The first two tabs share the card-name hint; the commodity
                // tab uses the product-name hint.
                switch (position) {
                    case 0:
                        tvActivity.setTextColor(getResources().getColor(R.color.blue_2d8cf0));
                        tvDiscount.setTextColor(getResources().getColor(R.color.gray_999999));
                        tvCommodity.setTextColor(getResources().getColor(R.color.gray_999999));

                        viewLineActivity.setVisibility(View.VISIBLE);
                        viewLineDiscount.setVisibility(View.INVISIBLE);
                        viewLineCommodity.setVisibility(View.INVISIBLE);
                        edSearchInput.setHint("搜索卡券名称");
                        break;
                    case 1:
                        tvActivity.setTextColor(getResources().getColor(R.color.gray_999999));
                        tvDiscount.setTextColor(getResources().getColor(R.color.blue_2d8cf0));
                        tvCommodity.setTextColor(getResources().getColor(R.color.gray_999999));

                        viewLineActivity.setVisibility(View.INVISIBLE);
                        viewLineDiscount.setVisibility(View.VISIBLE);
                        viewLineCommodity.setVisibility(View.INVISIBLE);
                        edSearchInput.setHint("搜索卡券名称");
                        break;
                    case 2:
                        tvActivity.setTextColor(getResources().getColor(R.color.gray_999999));
                        tvDiscount.setTextColor(getResources().getColor(R.color.gray_999999));
                        tvCommodity.setTextColor(getResources().getColor(R.color.blue_2d8cf0));

                        viewLineActivity.setVisibility(View.INVISIBLE);
                        viewLineDiscount.setVisibility(View.INVISIBLE);
                        viewLineCommodity.setVisibility(View.VISIBLE);
                        edSearchInput.setHint("搜索商品名称");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_btn, R.id.tv_activity, R.id.tv_discount, R.id.tv_commodity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // The keyboard is hidden whether the tap cancels or searches.
                KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                // Uses the label set by the text watcher: cancel means the input is empty, so the
                // screen closes instead of running an empty search.
                if (tvBtn.getText().equals("取消")) {
                    finishAty();
                } else {
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        // Re-reading the input inside the loop yields the same text each pass, and
                        // the same query goes to all three fragments.
                        String searchData = edSearchInput.getText().toString();
                        ((WriteOffSearchFragment) mFragmentList.get(i)).searchData(searchData);
                    }
                }
                break;
            case R.id.tv_activity:
                // Changing the page fires onPageSelected, which restyles the headers and hint, so
                // header taps need no styling here.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_discount:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_commodity:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
