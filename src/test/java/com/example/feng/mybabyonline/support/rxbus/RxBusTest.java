/*
 * Checks that RxBus delivers a post only to subscribers of the same code, and that a disposed
 * subscription stops receiving.
 */
package com.example.feng.mybabyonline.support.rxbus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;

public class RxBusTest {

    @Test
    public void subscribersGetOnlyTheEventsOfTheirCode() {
        final List<String> cities = new ArrayList<>();
        final List<String> babies = new ArrayList<>();
        // Both subscriptions ask for String, the type every post in this test carries.
        Disposable city = RxBus.getDefault().toObservableWithCode(5, String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                cities.add(s);
            }
        });
        Disposable baby = RxBus.getDefault().toObservableWithCode(12, String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                babies.add(s);
            }
        });

        RxBus.getDefault().postWithCode(5, "北京");
        RxBus.getDefault().postWithCode(12, "切换了");
        // Code 4 has no subscriber, so this post reaches neither list.
        RxBus.getDefault().postWithCode(4, "更新了");
        city.dispose();
        // Posted after city is disposed, so cities stays at its one event; a still-live
        // subscription would have added "上海".
        RxBus.getDefault().postWithCode(5, "上海");
        baby.dispose();

        assertEquals(Arrays.asList("北京"), cities);
        assertEquals(Arrays.asList("切换了"), babies);
    }
}
