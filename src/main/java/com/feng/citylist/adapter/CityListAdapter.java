/*
 * Backs a three-type list: row 0 inflates a grid of hot cities, row 1 a fixed "all cities" row,
 * and every later row a city name with an optional letter heading. The constructor writes the
 * first row of each heading into the caller's letterIndex map. That map is the constructor's only
 * output besides the stored lists. The constructor and getView both go through getLetter, so the
 * headings and the index keys agree. Clicks from both the grid and the city rows go to one
 * OnItemClickListener, which can be replaced at any time because every click reads the field.
 */
package com.feng.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.feng.citylist.entity.City;

import java.util.List;
import java.util.Map;

/**
 * 城市列表：第0行是热门城市，第1行是"全部城市"，之后是按拼音排好序的城市，
 * 每个首字母的第一行显示这个字母。letterIndex记下每个字母（以及"热门"、"全部"）所在的行
 */
public class CityListAdapter extends BaseAdapter {
    private static final int TYPE_HOT = 0;
    private static final int TYPE_TOTAL = 1;
    private static final int TYPE_CITY = 2;
    private static final int HOT_COLUMNS = 3;

    private Context context;
    private LayoutInflater inflater;
    private List<City> allCities;
    private List<City> hotCities;
    private OnItemClickListener onItemClickListener;

    /**
     * The lists are kept by reference. letterIndex is filled in place, and a key is added only if
     * absent, so with sorted input each key points at the first row of its group: pinyins "0",
     * "1", "anshan", "aomen", "beijing" give 热门→0, 全部→1, A→2, B→4. Keys already in a reused map
     * keep their old rows.
     */
    public CityListAdapter(Context context, List<City> allCities, List<City> hotCities, Map<String, Integer> letterIndex) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.allCities = allCities;
        this.hotCities = hotCities;
        for (int i = 0; i < allCities.size(); i++) {
            String letter = getLetter(allCities.get(i).getPinyin());
            if (!letterIndex.containsKey(letter)) {
                letterIndex.put(letter, i);
            }
        }
    }

    /**
     * 拼音的首字母（大写）；"0"是热门，"1"是全部，其它为"#"
     */
    private String getLetter(String pinyin) {
        if ("0".equals(pinyin)) {
            return "热门";
        }
        if ("1".equals(pinyin)) {
            return "全部";
        }
        // Expects a non-blank pinyin. The first character is upper-cased, and anything outside A–Z
        // maps to "#": " chengdu" gives "C" and "3c" gives "#".
        String letter = pinyin.trim().substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    public int getCount() {
        return allCities.size();
    }

    @Override
    public City getItem(int position) {
        return allCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 get their own types and every row from 2 on is TYPE_CITY, for example 5→2.
        // Together with the count of 3, this makes the ListView recycle a view only into a row of
        // the same kind.
        return position < TYPE_CITY ? position : TYPE_CITY;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_HOT:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citylist_item_hot, parent, false);
                    // Hot cities are added only when the view is first inflated, so a recycled hot
                    // row keeps the cities it was built with and rebinding never appends
                    // duplicates.
                    fillHotCities((LinearLayout) convertView.findViewById(R.id.citylist_hot_container));
                }
                return convertView;
            case TYPE_TOTAL:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citylist_item_total, parent, false);
                }
                return convertView;
            default:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.citylist_item_city, parent, false);
                }
                TextView alphaTv = convertView.findViewById(R.id.citylist_alpha_tv);
                TextView nameTv = convertView.findViewById(R.id.citylist_name_tv);
                String letter = getLetter(allCities.get(position).getPinyin());
                // The heading shows only when this row's letter differs from the previous row's.
                // City rows start at position 2, so position - 1 is always valid, and for position
                // 2 the previous row is the 全部 marker, so the first city always gets its heading.
                boolean isFirst = !letter.equals(getLetter(allCities.get(position - 1).getPinyin()));
                alphaTv.setVisibility(isFirst ? View.VISIBLE : View.GONE);
                alphaTv.setText(letter);
                nameTv.setText(allCities.get(position).getName());
                // A fresh listener is set on each bind because convertView may have come from
                // another position; it captures this bind's position.
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onListClick(v, position);
                        }
                    }
                });
                return convertView;
        }
    }

    /**
     * 热门城市每行三个
     */
    private void fillHotCities(LinearLayout container) {
        LinearLayout row = null;
        for (int i = 0; i < hotCities.size(); i++) {
            // A new row starts every three cities, so seven hot cities give rows of 3, 3 and 1.
            // Each row has weightSum 3 and each cell weight 1, so the single cell in the last row
            // keeps one third of the width instead of stretching.
            if (i % HOT_COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(HOT_COLUMNS);
                container.addView(row);
            }
            // Passing row as the parent with attach false lets the layout's own attributes
            // resolve; the params are then replaced by width 0 and weight 1.
            TextView cityTv = (TextView) inflater.inflate(R.layout.citylist_item_hot_city, row, false);
            cityTv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cityTv.setText(hotCities.get(i).getName());
            // The callback reports the index within hotCities, not a list row.
            final int index = i;
            cityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onHotClick(v, index);
                    }
                }
            });
            row.addView(cityTv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 点击热门城市，position是在热门城市中的位置
         */
        void onHotClick(View v, int position);

        /**
         * 点击列表中的城市，position是在列表中的位置
         */
        void onListClick(View v, int position);
    }
}
