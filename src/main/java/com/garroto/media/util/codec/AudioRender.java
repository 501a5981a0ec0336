/*
 * An audio DataProcess that can also be muted with pause and resumed with play.
 */
package com.garroto.media.util.codec;

public interface AudioRender extends DataProcess {
    public void pause();

    public void play();
}
