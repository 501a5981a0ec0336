/*
 * Feeds BiliDanmukuParser an inline XML document through an IDataSource and checks that each d
 * element becomes one danmaku, taking its text, size and colour from that element.
 */
package com.example.feng.mybabyonline.support.other;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.IDataSource;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiliDanmukuParserTest {

    @Test
    public void eachDElementBecomesOneDanmaku() {
        // In each p attribute the third field becomes the text size and the fourth the colour:
        // 16711680 is 0xff0000, which the parser returns with full alpha as 0xffff0000, and the
        // &amp; entity must come back as a plain ampersand.
        final String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i><chatid>1</chatid>"
                + "<d p=\"1.5,1,25,16777215,1500000000,0,abc,1\">宝宝好可爱</d>"
                + "<d p=\"3,5,18,16711680,1500000001,0,abd,2\">第二条 &amp; 最后</d></i>";
        BiliDanmukuParser parser = new BiliDanmukuParser();
        parser.load(new IDataSource<String>() {
            @Override
            public String data() {
                return xml;
            }
        });

        IDanmakus danmakus = parser.getDanmakus();
        assertEquals(2, danmakus.size());
        BaseDanmaku last = danmakus.last();
        assertEquals("第二条 & 最后", last.text.toString());
        assertEquals(18f, last.textSize, 0f);
        assertEquals(0xffff0000, last.textColor);
    }
}
