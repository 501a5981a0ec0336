// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the danmaku (scrolling comment) renderer:
// the base of the parsers that turn a loaded data source into danmaku items. load keeps the source
// in mDataSource; getDanmakus parses once and keeps the result.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    private IDanmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
        }
        return mDanmakus;
    }

    protected abstract IDanmakus parse();
}
