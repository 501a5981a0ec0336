/*
 * Runs FRefreshManager against a real FRefreshLayout inside a Robolectric activity, using a fixed
 * screen size so that 40 rows overflow the list. The listeners only count calls. Pending
 * main-looper work is run with idle before each count is checked. The test checks that a second
 * refresh call during a refresh is ignored. It also checks how many load-more requests scrolling
 * to the bottom produces in the normal, failed and no-more states.
 */
package com.example.frecyclerviewlibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class FRefreshManagerTest {
    /**
     * Counters bumped by the listeners. JUnit makes a new test instance per test, so they start at
     * zero.
     */
    private int refreshes;
    private int loadMores;

    @Test
    public void autoRefreshCallsTheRefreshListenerAndScrollingToTheEndLoadsMoreOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FRefreshLayout layout = new FRefreshLayout(activity);
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final BaseAdapterTest.StringAdapter adapter = new BaseAdapterTest.StringAdapter();
        final FRefreshManager<String> manager = new FRefreshManager<String>(activity, adapter, layout)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshes++;
                    }
                })
                .setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMores++;
                    }
                })
                .build();

        layout.autoRefresh();
        // Called while the first refresh is still running, so the count below stays at 1.
        layout.autoRefresh(); // already refreshing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes);

        List<String> page = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            page.add("item " + i);
        }
        // The refresh is completed before the page arrives, and setting 40 items alone must not
        // ask for more.
        manager.refreshComplete();
        adapter.setNewData(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loadMores);

        layout.getRecyclerview().scrollBy(0, 100000);
        // A second scroll to the bottom while the first request is still pending asks for nothing,
        // so the count stays at 1.
        layout.getRecyclerview().scrollBy(0, 100000);
        assertEquals(1, loadMores);

        // a failed page may be asked for again
        adapter.showLoadMoreFaild();
        layout.getRecyclerview().scrollBy(0, 100000);
        assertEquals(2, loadMores);

        // no more pages: scrolling asks for nothing
        adapter.showLoadMoreNone();
        // Scrolling up and back down reaches the bottom afresh, yet in the no-more state the count
        // stays at 2.
        layout.getRecyclerview().scrollBy(0, -500);
        layout.getRecyclerview().scrollBy(0, 100000);
        assertEquals(2, loadMores);
    }
}
