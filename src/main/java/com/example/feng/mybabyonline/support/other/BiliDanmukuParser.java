/*
 * Turns the XML text in mDataSource into a Danmakus collection for the danmaku player. parse walks
 * the document with a pull parser. It builds one item for each d element from its comma-separated
 * p attribute and the element's text. It returns an empty collection when there is no data source.
 */
package com.example.feng.mybabyonline.support.other;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 解析B站格式的弹幕xml：每条弹幕是 &lt;d p="出现时间(秒),类型,字号,颜色,..."&gt;内容&lt;/d&gt;
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    private final DanmakuFactory danmakuFactory = new DanmakuFactory();

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null) {
            return danmakus;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The cast requires the data source to hold the whole XML as a String.
            parser.setInput(new StringReader((String) mDataSource.data()));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(parser.getName())) {
                    continue;
                }
                String[] values = parser.getAttributeValue(null, "p").split(",");
                int type = Integer.parseInt(values[1]);
                // 1、2、3都是从右向左滚动的弹幕
                if (type == 2 || type == 3) {
                    type = BaseDanmaku.TYPE_SCROLL_RL;
                }
                BaseDanmaku item = danmakuFactory.createDanmaku(type);
                // Seconds become milliseconds: "12.5" gives 12500.
                item.setTime((long) (Float.parseFloat(values[0]) * 1000));
                item.textSize = Float.parseFloat(values[2]);
                // The field is read as an RGB value and made fully opaque by setting the alpha
                // byte: 16777215 becomes 0xFFFFFFFF.
                item.textColor = (int) (0xff000000L | Long.parseLong(values[3]));
                item.text = parser.nextText();
                danmakus.addItem(item);
            }
        } catch (Exception e) {
            // A bad entry, such as a missing p attribute or a non-numeric field, ends parsing
            // here. The items added before it are still returned.
            e.printStackTrace();
        }
        return danmakus;
    }
}
