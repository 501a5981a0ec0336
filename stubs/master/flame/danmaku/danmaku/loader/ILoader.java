// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the danmaku (scrolling comment) renderer:
// reads danmaku data from a stream into a data source.
package master.flame.danmaku.danmaku.loader;

import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;

public interface ILoader {

    void load(InputStream in) throws IllegalDataException;

    IDataSource<?> getDataSource();
}
