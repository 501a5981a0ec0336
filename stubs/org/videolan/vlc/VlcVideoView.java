// Stand-in for the VLC video view library (org.videolan.vlc): a TextureView that plays nothing (no
// VLC decoder here). It keeps the player's state (path, prepared, playing, position measured on the
// clock while playing; the duration stays 0 as nothing is decoded) and sends the listener the events
// a player would, on the main thread.
package org.videolan.vlc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;

import org.videolan.vlc.listener.MediaListenerEvent;

public class VlcVideoView extends TextureView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaListenerEvent listener;
    private String path;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long position;
    private long playingSince;

    public VlcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaListenerEvent(MediaListenerEvent listener) {
        this.listener = listener;
    }

    public void startPlay(String path) {
        this.path = path;
        prepared = true;
        playing = false;
        position = 0;
        send(l -> l.eventPlayInit(true));
        start();
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        send(l -> {
            l.eventBuffing(100, false);
            l.eventPlay(true);
        });
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        send(l -> l.eventPlay(false));
    }

    public void seekTo(long pos) {
        position = pos;
        playingSince = SystemClock.uptimeMillis();
    }

    public void onStop() {
        if (!prepared) {
            return;
        }
        position = getCurrentPosition();
        prepared = false;
        playing = false;
        send(l -> l.eventStop(false));
    }

    public void onDestory() {
        onStop();
        listener = null;
        path = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepare() {
        return prepared;
    }

    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    private interface Event {
        void sendTo(MediaListenerEvent listener);
    }

    /**
     * Sends the event to the listener set now, on the main thread as a player would.
     */
    private void send(final Event event) {
        final MediaListenerEvent l = listener;
        if (l != null) {
            handler.post(() -> event.sendTo(l));
        }
    }
}
