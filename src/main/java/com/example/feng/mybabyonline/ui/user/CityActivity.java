/*
 * Lets the user pick a city from an alphabetical list, a hot-city block or a typed name, then
 * posts the chosen name on RxBus with code 5 and closes. initData builds allCities (two pinned
 * entries, then the sorted CitiesData list) and hotCities, and hands both, with letterIndex, to
 * CityListAdapter. It also adds a floating letter overlay to the window. Scrolling the list or
 * touching the side letter bar shows the overlay with the current letter or name, and a shared
 * Handler hides it one second after the last update by running OverlayThread. onDestroy cancels
 * that pending hide and removes the overlay window.
 */
package com.example.feng.mybabyonline.ui.user;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.db.CitiesData;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.uilibrary.utils.MyCommonUtil;
import com.feng.citylist.adapter.CityListAdapter;
import com.feng.citylist.db.DatabaseHelper;
import com.feng.citylist.entity.City;
import com.feng.citylist.utils.DensityUtil;
import com.feng.citylist.utils.PingYinUtil;
import com.feng.citylist.view.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CityActivity extends BaseActivity implements LetterListView.OnTouchingLetterChangedListener,AbsListView.OnScrollListener{
    /**
     * Indexed by list position in onListClick and onScroll, so its order must match the list the
     * adapter was built from.
     */
    List<City> allCities = new ArrayList<>();
    //适配器
    CityListAdapter cityListAdapter;
    //内蒙地区
    String[] InnerMongoliaCities ={"呼和浩特","包头市","乌海市","集宁市","通辽市","赤峰市","东胜市","临河市","锡林浩特","海拉尔","乌兰浩特","阿拉善左旗"};
    // 本地数据库对象
    private DatabaseHelper databaseHelper;
    /**
     * The sorted rows from getCityList, which initCity appends to allCities after the two pinned
     * entries.
     */
    List<City> citiesData;
    List<City> hotCities = new ArrayList<>();
    /**
     * Maps a letter to a row position and is handed to CityListAdapter. This class only reads it,
     * in onTouchingLetterChanged.
     */
    Map<String,Integer>letterIndex=new HashMap<>();
    /**
     * isOverlayReady turns true in initOverlay. isScroll becomes true on a touch scroll or fling
     * and is cleared only when a letter on the side bar is touched.
     */
    boolean isOverlayReady,isScroll;
    TextView letterOverlay;
    OverlayThread overlayThread;
    Handler handler;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.city_edit)
    EditText cityEdit;
    @BindView(R.id.city_container)
    ListView cityContainer;
    @BindView(R.id.letter_container)
    LetterListView letterContainer;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.activity_select_city);
        databaseHelper = new DatabaseHelper(this);
        databaseHelper.setWriteAheadLoggingEnabled(false);
        handler = new Handler();
        initCity();
        // false selects the InnerMongoliaCities block as the hot cities.
        initHotCity(false);
        // setupView hands allCities and hotCities to the adapter, so both lists are filled first.
        setupView();
        initOverlay();
    }

    @Override
    protected void setupInjector() {

    }

    private void initCity(){
        // The two pinned rows take positions 0 and 1, ahead of every real city.
        City pinned = new City("热门","0");
        allCities.add(pinned);
        pinned = new City("全部","1");
        allCities.add(pinned);
        // 查询所有城市
        citiesData = getCityList();
        allCities.addAll(citiesData);

    }
    
    /**
     * Appends to hotCities without clearing it, so a second call adds the entries again.
     */
    public void initHotCity(boolean isCommon){
        if (isCommon) {
            City city = new City("北京", "0");
            hotCities.add(city);
            city = new City("上海", "0");
            hotCities.add(city);
            city = new City("广州", "0");
            hotCities.add(city);
            city = new City("深圳", "0");
            hotCities.add(city);
            city = new City("武汉", "0");
            hotCities.add(city);
            city = new City("天津", "0");
            hotCities.add(city);
            city = new City("西安", "0");
            hotCities.add(city);
            city = new City("南京", "0");
            hotCities.add(city);
            city = new City("杭州", "0");
            hotCities.add(city);
            city = new City("成都", "0");
            hotCities.add(city);
            city = new City("重庆", "0");
            hotCities.add(city);
        }else {
            // Each name in InnerMongoliaCities becomes a City in array order, 12 in all.
            for (String city:InnerMongoliaCities){
                City c1 = new City(city, "0");
                hotCities.add(c1);
            }
        }
    }
    /**
     * 所有城市查询总表
     */
    private ArrayList<City> getCityList() {
        ArrayList<City> datalist = new ArrayList<City>();
        CitiesData data = new CitiesData();
        Log.e("datalist===",data.datalist().size()+"");
        Log.e("datalist===",data.datalist().get(0)+"");

        // The list returned by CitiesData replaces the empty one made above and is sorted in
        // place.
        datalist = data.datalist();
        // Collections.sort is stable, so cities whose pinyin starts with the same letter keep the
        // order CitiesData gave them.
        Collections.sort(datalist, comparator);
        return datalist;

    }
    /**
     * 城市排序
     */
    Comparator comparator = new Comparator<City>() {
        @Override
        public int compare(City lhs, City rhs) {
            // Only the first character of each pinyin is compared. For example, "beijing" and
            // "baotou" tie on "b", while "shanghai" sorts after both.
            String a = (lhs.getPinyin()).substring(0, 1);
            String b = (rhs.getPinyin()).substring(0, 1);
            int flag = a.compareTo(b);
            if (flag == 0) {
                return a.compareTo(b);
            } else {
                return flag;
            }
        }
    };

    private void setupView(){
        // Both the list's scroll events and the letter bar report to this activity, and they drive
        // the overlay.
        cityContainer.setOnScrollListener(this);
        letterContainer.setOnTouchingLetterChangedListener(this);
        cityListAdapter = new CityListAdapter(this, allCities, hotCities, letterIndex);
        cityContainer.setAdapter(cityListAdapter);
        cityListAdapter.setOnItemClickListener(new CityListAdapter.OnItemClickListener() {
            @Override
            public void onHotClick(View v,int position) {
                // Hot-city clicks index hotCities and list clicks index allCities; either way the
                // city name is posted with RxBus code 5 and the screen closes.
                RxBus.getDefault().postWithCode(5, hotCities.get(position).getName());
                finishActivity();
            }

            @Override
            public void onListClick(View v,int position) {
                RxBus.getDefault().postWithCode(5, allCities.get(position).getName());
                finishActivity();
            }
        });

    }

    private void initOverlay() {
        overlayThread = new OverlayThread();
        // Until initOverlay runs, the flag is false and onScroll leaves the overlay alone.
        isOverlayReady = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the view is added straight to the window, not to the
        // layout.
        letterOverlay = (TextView) inflater.inflate(R.layout.v_letter_overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        // A square of 65 dp, converted to pixels for the window parameters.
        int width = DensityUtil.dp2px(this,65);
        // Not focusable and not touchable, so the overlay never takes input and touches reach the
        // list beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width,width,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(letterOverlay, lp);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Cancels a pending hide so OverlayThread cannot run after letterOverlay is set to
            // null below.
            handler.removeCallbacks(overlayThread);
        }
        if (letterOverlay != null) {
            WindowManager windowManager = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            // A view added through WindowManager is not part of the activity's layout, so it is
            // removed here by hand, synchronously.
            windowManager.removeViewImmediate(letterOverlay);
            letterOverlay = null;
        }
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch scrolls and flings mark the list as user-scrolled; the idle state does not
        // clear the flag.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL||scrollState == SCROLL_STATE_FLING) {
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips scroll callbacks while isScroll is false, as it is after a letter-bar jump, until
        // the user drags or flings the list again.
        if (!isScroll) {
            return;
        }

        if (isOverlayReady) {

            String name = allCities.get(firstVisibleItem).getName();
            String pinyin=allCities.get(firstVisibleItem).getPinyin();
            String showValue;
            //热门和全部字母特殊处理
            if (firstVisibleItem < 4) {
                showValue = name;
            }else{
                showValue = PingYinUtil.converterToFirstSpell(pinyin).substring(0, 1).toUpperCase();
            }
            //判断是否为字母
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(showValue).matches()){
                letterOverlay.setTextSize(40);
            }else{
                letterOverlay.setTextSize(20);
            }

            letterOverlay.setText(showValue);
            letterOverlay.setVisibility(View.VISIBLE);

            // Removing and then re-posting restarts the one-second timer, so the overlay hides one
            // second after the last update rather than the first.
            handler.removeCallbacks(overlayThread);
            // 延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);
        }
    }
    @Override
    public void onTouchingLetterChanged(String s) {
        // Clears isScroll so the jump made by setSelection does not also update the overlay
        // through onScroll.
        isScroll = false;
        //滚动到相应的位置
        int position =  -1;
        // A letter missing from letterIndex does nothing: the list does not jump and no overlay is
        // shown.
        if(letterIndex.get(s)!=null){
            position = letterIndex.get(s);
            cityContainer.setSelection(position);
            //判断是否为字母
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(s).matches()){
                letterOverlay.setTextSize(40);
            }else{
                letterOverlay.setTextSize(20);
            }

            letterOverlay.setText(s);
            letterOverlay.setVisibility(View.VISIBLE);

            handler.removeCallbacks(overlayThread);
            // 延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);

        }
    }


    /**
     * A plain Runnable run on the main Handler, not a separate thread; it hides the overlay with
     * GONE.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            letterOverlay.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                // Empty input shows a message and keeps the screen open. Otherwise the typed text
                // is posted with code 5, the same as a list pick.
                if (MyCommonUtil.isEmpty(cityEdit)) {
                    showSnackBar("您没有输入任何东西");
                    return;
                }
                RxBus.getDefault().postWithCode(5, MyCommonUtil.getTextString(cityEdit));
                finishActivity();
                break;
        }
    }


}
