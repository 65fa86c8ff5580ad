/*
 * Lets the user pick an address on a map and returns it to the caller. The camera starts at the
 * lat and lng passed in the intent; if either is zero, the device's own location is tracked
 * instead. An asynchronous POI search runs on the typed keyword within the region code from the
 * intent. Whenever the camera stops moving, the search reruns within 1000 m of the map center.
 * Tapping a result returns its coordinates and snippet with result code 10005, but only when its
 * adcode equals that region code. onCreate must build poiSearch through doSearch before
 * onCameraChangeFinish can reuse it.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.member.adapter.AddressPoiResultAdapter;
import com.caldanor.vista.labor.module.menu.member.bean.PoiResultBean;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseActivity
    implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, PoiSearchV2.OnPoiSearchListener {
  @BindView(R.id.mapView)
  MapView mapView;

  private AMap aMap;
  private MarkerOptions markerOption;
  private Marker marker;

  /**
   * Zero means no coordinate was passed, so a real position lying exactly on latitude 0 or
   * longitude 0 is treated as absent.
   */
  private double mLat = LAT_LNG_VALUE, mLng = LAT_LNG_VALUE;
  private static final float LAT_LNG_VALUE = 0;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  private String addressStr;

  /**
   * Raw page of the latest successful search; showData is rebuilt from it.
   */
  private ArrayList<PoiItemV2> poiItems;// poi数据
  private PoiSearchV2.Query poiQuery;
  private PoiSearchV2 poiSearch;
  private AddressPoiResultAdapter poiResultAdapter;
  @BindView(R.id.poiRecyclerView)
  RecyclerView poiRecyclerView;
  @BindView(R.id.etSearchContent)
  EditText etSearchContent;
  @BindView(R.id.tvSearchCancel)
  TextView tvSearchCancel;
  @BindView(R.id.ivCloseText)
  ImageView ivCloseText;
  private String keyword = "";

  /**
   * Backing list held by the adapter; it is changed in place and followed by notifyDataSetChanged,
   * so it must never be reassigned.
   */
  private List<PoiResultBean> showData = new ArrayList<>();
  @BindView(R.id.tvPoiNoResult)
  TextView tvPoiNoResult;
  /**
   * Region code from the caller; used as the search city and compared with each chosen POI's
   * adcode.
   */
  private String mLocationCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //设置map是否展示隐私政策
    AMapLocationClient.updatePrivacyShow(mContext,true,true);
    //设置map是否同意隐私政策
    AMapLocationClient.updatePrivacyAgree(mContext,true);

    // MapView needs its onCreate before getMap, and the lifecycle overrides below forward resume,
    // pause and destroy the same way.
    mapView.onCreate(savedInstanceState);
    aMap = mapView.getMap();
    aMap.getUiSettings().setZoomControlsEnabled(false);
    mLat = getIntent().getDoubleExtra("lat", LAT_LNG_VALUE);
    mLng = getIntent().getDoubleExtra("lng", LAT_LNG_VALUE);
    mLocationCode = getIntent().getStringExtra("locationCode");
    addressStr = getIntent().getStringExtra("address");
    // For example, lat 40.8 and lng 111.7 put the camera there at zoom 18, tilt 30 and bearing 30
    // with a marker; lat 0 falls to the else branch and enables location tracking.
    if (mLat != LAT_LNG_VALUE && mLng != LAT_LNG_VALUE) {
      LatLng latLng = new LatLng(mLat, mLng);
      aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
      aMap.setMyLocationEnabled(false);
      addMarkersToMap(latLng);
    } else {
      MyLocationStyle style = new MyLocationStyle();
      // 10 * 60 * 1000 = 600000 ms, so the location updates every ten minutes.
      style.interval(10 * 60 * 1000);
      aMap.setMyLocationStyle(style);
      aMap.setMyLocationEnabled(true);
    }

    if (addressStr != null && !addressStr.isEmpty()) {
    }
    tvTitle.setText("地址选择");
    poiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    poiResultAdapter = new AddressPoiResultAdapter(R.layout.item_address_poi_result, showData);
    poiResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every flag is cleared first so that at most one row is shown as selected.
        for (int i = 0; i < showData.size(); i++) {
          showData.get(i).setSelected(false);
        }
        showData.get(position).setSelected(true);
        poiResultAdapter.notifyDataSetChanged();

        PoiItemV2 poiItem = showData.get(position).getItem();
        // A mismatched row stays highlighted, but nothing is returned and the screen stays open.
        if (!poiItem.getAdCode().equals(mLocationCode)) {
          ToastUtils.getInstance().toast("所选地址与所在旗县不匹配，请重新选择!");
          return;
        }
        Intent intent = new Intent();
        // The extra keys match those read in onCreate, so the caller can pass this result straight
        // back in to reopen at the chosen spot.
        intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
        intent.putExtra("lng", poiItem.getLatLonPoint().getLongitude());
        intent.putExtra("address", poiItem.getSnippet());
        setResult(10005, intent);
        finishAty();
      }
    });
    // Row clicks take the same path as child-view clicks: select the row, check the adcode, then
    // return the result.
    poiResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < showData.size(); i++) {
          showData.get(i).setSelected(false);
        }
        showData.get(position).setSelected(true);
        poiResultAdapter.notifyDataSetChanged();

        PoiItemV2 poiItem = showData.get(position).getItem();
        //判断所选地址的行政区编码是否与所在旗县一致
        if (!poiItem.getAdCode().equals(mLocationCode)) {
          ToastUtils.getInstance().toast("所选地址与所在旗县不匹配，请重新选择!");
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
        intent.putExtra("lng", poiItem.getLatLonPoint().getLongitude());
        intent.putExtra("address", poiItem.getSnippet());
        setResult(10005, intent);
        finishAty();
      }
    });
    poiRecyclerView.setAdapter(poiResultAdapter);

    aMap.setOnMyLocationChangeListener(this);
    aMap.setOnCameraChangeListener(this);
    initClick();
    setListener();
    doSearch();
  }

  private void doSearch() {
    keyword = etSearchContent.getText().toString().trim();
    // Arguments are keyword, an empty type and mLocationCode as the city, so an empty keyword
    // still searches within that region.
    poiQuery = new PoiSearchV2.Query(keyword, "", mLocationCode);

    poiQuery.setPageNum(1);
    poiQuery.setPageSize(20);             //设置每页最多返回多少条poiItem

    try {
      // Each call replaces poiSearch, and the new object has no bound, so text searches cover the
      // whole region until the camera next stops.
      poiSearch = new PoiSearchV2(AddressSelectActivity.this, poiQuery);
    } catch (AMapException e) {
      e.printStackTrace();
    }
    poiSearch.setOnPoiSearchListener(this);
    // Results arrive later in onPoiSearched, which drops them unless their query equals the
    // current poiQuery.
    poiSearch.searchPOIAsyn();
    hideKeyboard(etSearchContent);
  }

  private void hideKeyboard(View v) {
    if (v == null) return;
    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  private void setListener() {
    etSearchContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit starts a new search, including the clear done by ivCloseText; there is no
        // delay between keystrokes.
        doSearch();
      }
    });
  }


  private void initClick() {
    tvSearchCancel.setOnClickListener(v -> {
      if (!TextUtil.isFastClick(tvSearchCancel.getId())) return;
    });

    ivCloseText.setOnClickListener(v -> {
      // Setting empty text fires afterTextChanged, which reruns the search with an empty keyword.
      etSearchContent.setText("");
    });
  }


  @Override
  public int initLayout() {
    return R.layout.activity_address_select;
  }

  @Override
  public void initView() {
  }

  @OnClick({R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finishAty();
        break;
    }
  }

  @Override
  public void onMyLocationChange(Location location) {
    // addMarkersToMap only creates the first marker, so later location fixes leave the marker
    // where the camera keeps it.
    addMarkersToMap(new LatLng(location.getLatitude(), location.getLongitude()));

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
    if (marker != null) {
      marker.setPosition(cameraPosition.target);
    }
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    if (marker != null) {
      marker.setPosition(cameraPosition.target);
    }
    LatLonPoint lp = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

    // The map center becomes the current point, replacing the coordinates from the intent.
    mLat = cameraPosition.target.latitude;
    mLng = cameraPosition.target.longitude;

    // Reuses the current query and keyword but limits results to a 1000 m radius around the new
    // center.
    poiSearch.setBound(new PoiSearchV2.SearchBound(lp, 1000));
    poiSearch.searchPOIAsyn();
  }


  private void addMarkersToMap(LatLng latLng) {
    // The options are rebuilt on each call but only used when no marker exists yet.
    markerOption = new MarkerOptions()
        .icon(BitmapDescriptorFactory
            .fromResource(R.drawable.icon_filter_location))
        .position(latLng)
        .draggable(true);
    if (marker == null) {
      marker = aMap.addMarker(markerOption);
    }
  }

  @Override
  public void onPoiSearched(PoiResultV2 poiResult, int i) {
    // Only code 1000 fills the list; every other path hides it and shows the no-result text.
    if (i == 1000) {
      if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
        if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条
          poiItems = poiResult.getPois();// 取得第一页的数据
          // 当搜索不到POID数据时会返回空
          if (poiItems != null && poiItems.size() > 0) {
            // Results replace the old list only when non-empty; on an empty page the old rows stay
            // in showData but hidden.
            showData.clear();
            for (PoiItemV2 poiItem : poiItems) {
              showData.add(new PoiResultBean(false, poiItem));
            }
            poiResultAdapter.notifyDataSetChanged();

            poiRecyclerView.setVisibility(View.VISIBLE);
            tvPoiNoResult.setVisibility(View.GONE);
          } else {// 没有查询到数据
            poiRecyclerView.setVisibility(View.GONE);
            tvPoiNoResult.setVisibility(View.VISIBLE);
          }
        } else {
          poiRecyclerView.setVisibility(View.GONE);
          tvPoiNoResult.setVisibility(View.VISIBLE);
        }
      } else {
        poiRecyclerView.setVisibility(View.GONE);
        tvPoiNoResult.setVisibility(View.VISIBLE);
      }
    } else {
      poiRecyclerView.setVisibility(View.GONE);
      tvPoiNoResult.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

  }

}
