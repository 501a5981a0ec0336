// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the danmaku (scrolling comment) renderer:
// makes the loader for a data format. The bili loader reads the whole stream (Bilibili's XML) and
// hands its text to the parser as the data source.
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        // Only bili is made; the library also makes an acfun loader, null in this stub.
        if (!TAG_BILI.equalsIgnoreCase(tag)) {
            return null;
        }
        return new ILoader() {
            private IDataSource<String> source;

            @Override
            public void load(InputStream in) throws IllegalDataException {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    final String text = out.toString("UTF-8");
                    source = () -> text;
                } catch (IOException e) {
                    throw new IllegalDataException(e);
                }
            }

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }
        };
    }
}
