/*
 * Loads the city list shipped with the app, sorts it by first pinyin letter and puts two fixed
 * rows in front, as the city picker does. It then checks the letter index that CityListAdapter
 * fills in. Each letter must point at the first row of its group, and only that row may show the
 * letter.
 */
package com.feng.citylist.adapter;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.example.feng.mybabyonline.R;
import com.feng.citylist.db.DatabaseHelper;
import com.feng.citylist.entity.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shipped cities, sorted as the city picker sorts them, are grouped by the first letter of their
 * pinyin: the letter index points at each group's first row, which alone shows the letter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityListAdapterTest {

    /**
     * Uppercased here, while the sort below compares the first pinyin characters as they are.
     */
    private static String initial(City city) {
        return city.getPinyin().substring(0, 1).toUpperCase();
    }

    @Test
    public void citiesAreGroupedByPinyinInitial() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper databaseHelper = new DatabaseHelper(app);
        List<City> cities = databaseHelper.getCities();
        databaseHelper.close();
        // Collections.sort is stable, so cities sharing a first letter keep their database order.
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
            }
        });
        List<City> all = new ArrayList<>();
        all.add(new City("热门", "0"));
        all.add(new City("全部", "1"));
        all.addAll(cities);
        Map<String, Integer> letterIndex = new HashMap<>();
        // The adapter's constructor fills letterIndex; the test only reads it afterwards.
        CityListAdapter adapter = new CityListAdapter(app, all, new ArrayList<City>(), letterIndex);

        // The two fixed rows are indexed under their own names at positions 0 and 1.
        assertEquals(0, (int) letterIndex.get("热门"));
        assertEquals(1, (int) letterIndex.get("全部"));
        assertEquals("北京", all.get(letterIndex.get("B")).getName());
        // 重 is read chong here, not zhong: the spelling comes with the data.
        int chongqing = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getName().equals("重庆")) {
                chongqing = i;
            }
        }
        // The city must sit inside the C group, that is at or after C's first row and before D's.
        assertTrue(letterIndex.get("C") <= chongqing && chongqing < letterIndex.get("D"));

        FrameLayout parent = new FrameLayout(app);
        // Starts at 2 to skip the two fixed rows, whose pinyin is not a letter.
        for (int i = 2; i < all.size(); i++) {
            String letter = initial(all.get(i));
            boolean first = letterIndex.get(letter) == i;
            assertTrue(letterIndex.get(letter) <= i);
            // With no view to reuse, every row is inflated fresh, so its letter visibility comes
            // from this position alone.
            View row = adapter.getView(i, null, parent);
            // The message names the city and letter, so a failure shows which row broke the rule.
            assertEquals(all.get(i).getName() + " " + letter, first ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.citylist_alpha_tv).getVisibility());
        }
    }
}
