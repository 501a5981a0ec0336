/*
 * Checks how BaseAdapter lays out rows and its load-more row, driving it the way RecyclerView
 * would but without one. bind creates a holder for a position's view type and binds it, and
 * StringAdapter records each data bind. The first test follows data positions behind one header
 * and one footer through a removal and an append. The second walks the load-more states, checking
 * the text row each one shows and whether another load is allowed.
 */
package com.example.frecyclerviewlibrary;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdapterTest {
    /**
     * Gives each string a view type equal to its length, so a row's type shows which item it
     * holds, and records every bind as "data@position".
     */
    static class StringAdapter extends BaseAdapter<String> {
        final List<String> bound = new ArrayList<>();

        @Override
        public int getItemType(int position) {
            return mData.get(position).length();
        }

        @Override
        public BaseViewHolder<String> initViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(parent, android.R.layout.simple_list_item_1) {
                @Override
                public void setData(String data, int position) {
                    // The recorded position is the data index, not the adapter position: adapter
                    // row 2, behind one header, records "bb@1".
                    bound.add(data + "@" + position);
                }
            };
        }
    }

    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private BaseViewHolder bind(StringAdapter adapter, int position) {
        // The holder is built for the type reported at this position, so header, footer and
        // load-more rows get their own views, as they would in RecyclerView.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void headersComeBeforeDataAndFootersAfter() {
        StringAdapter adapter = new StringAdapter();
        View header = new View(RuntimeEnvironment.getApplication());
        View footer = new View(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "bb", "ccc")));

        // One header, three strings and one footer make 1 + 3 + 1 = 5 rows.
        assertEquals(5, adapter.getItemCount());
        assertEquals(header, bind(adapter, 0).itemView);
        // data rows get the subclass's item type and their data position
        assertEquals(2, adapter.getItemViewType(2));
        bind(adapter, 2);
        assertEquals(Arrays.asList("bb@1"), adapter.bound);
        assertEquals(footer, bind(adapter, 4).itemView);

        // remove takes a data index, so "a" goes. With the header in front, "dddd" then sits at
        // adapter position 3, and its type is its length, 4.
        adapter.remove(0);
        adapter.addData("dddd");
        assertEquals(Arrays.asList("bb", "ccc", "dddd"), adapter.getData());
        assertEquals(4, adapter.getItemViewType(3));
    }

    @Test
    public void loadMoreStatesShowTheirRowAndAllowLoadingAgainOnlyWhenIdleOrFailed() {
        StringAdapter adapter = new StringAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        assertTrue(adapter.isLoadMoreEnable());

        adapter.showLoadMoreLoding();
        // The loading state adds one row after the two strings, at adapter position 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals("正在加载...", ((TextView) bind(adapter, 2).itemView).getText().toString());
        assertFalse(adapter.isLoadMoreEnable());

        adapter.showLoadMoreFaild();
        assertEquals("加载失败", ((TextView) bind(adapter, 2).itemView).getText().toString());
        assertTrue(adapter.isLoadMoreEnable());

        // The cast picks the list overload. The load-more rows below are still found at position
        // 2, so the data stays at two items.
        adapter.addData((List<String>) null);
        adapter.showLoadMoreNone();
        assertEquals("没有更多了", ((TextView) bind(adapter, 2).itemView).getText().toString());
        assertFalse(adapter.isLoadMoreEnable());

        adapter.showLoadMoreEnd();
        // The end state drops the extra row and keeps loading disabled.
        assertEquals(2, adapter.getItemCount());
        assertFalse(adapter.isLoadMoreEnable());

        // new data starts the paging over
        adapter.setNewData(new ArrayList<>(Arrays.asList("c")));
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.isLoadMoreEnable());
    }
}
