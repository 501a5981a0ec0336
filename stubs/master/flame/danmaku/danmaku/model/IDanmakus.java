// Stand-in for DanmakuFlameMaster (master.flame.danmaku), the danmaku (scrolling comment) renderer:
// a set of danmaku items.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    int size();

    BaseDanmaku last();
}
