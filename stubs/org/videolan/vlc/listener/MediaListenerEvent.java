// Stand-in for the VLC video view library (org.videolan.vlc): the events a player sends.
package org.videolan.vlc.listener;

public interface MediaListenerEvent {

    void eventBuffing(float buffing, boolean show);

    void eventStop(boolean isPlayError);

    void eventError(int error, boolean show);

    void eventPlay(boolean isPlaying);

    void eventPlayInit(boolean openClose);
}
