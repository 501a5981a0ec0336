package com.garroto.media.util.codec;

/**
 * 数据渲染类接口
 *
 */
public interface VideoRender extends DataProcess {
    /**
     * 暂停播放
     */
    public void pause();

    /**
     * 恢复播放
     */
    public void play();

    /**
     * 设置播放速率,仅针对录像或者留言回放
     *
     * @param speed
     */
    public void setSpeed(float speed);

    /**
     * 获取当前播放位置,仅针对录像回放
     *
     * @return 返回播放位置,单位毫秒,直播则是已经播放的视频时长
     */
    public int getCurrentPosition();

    /**
     * 获取视频实际高度
     *
     * @return 如果尚未开始解码,则返回0
     */
    public int getVideoHeight();

    /**
     * 获取视频实际宽度
     *
     * @return 如果尚未开始解码,则返回0
     */
    public int getVideoWidth();

    /**
     * 设置修正渲染时间刻度,仅针对录像回放
     *
     * @param fix true是1倍速或大于1倍速播放,需要修正渲染时间避免渲染消耗掉的时间加到播放时间,反之false,其他解码器实现的参数必须是false，避免容错场景抖动
     */
    public void setFixRenderTime(boolean fix);
}
