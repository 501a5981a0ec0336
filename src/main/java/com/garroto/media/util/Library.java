/*
 * Loads three native libraries when the class is first used, and starts or stops the DTC, audio
 * and video native layers.
 */
package com.garroto.media.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garroto.media.util.codec.AudioDecoder;
import com.garroto.media.util.codec.VideoDecoder;

public class Library {
    private EventHandler mEventHandler;

    public Library() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
    }

    static {
        // DTC declares native methods but loads nothing itself, so these loads must happen before
        // its calls.
        System.loadLibrary("DTC");
        System.loadLibrary("AGSVideo");
        System.loadLibrary("AGSMedia");
    }

    public void startup() {
        DTC.Startup();
        AudioDecoder.Startup();
        VideoDecoder.Startup();
    }

    public void cleanup() {
        // Teardown runs in the reverse order of startup().
        VideoDecoder.Cleanup();
        AudioDecoder.Cleanup();
        DTC.Cleanup();
    }

    private class EventHandler extends Handler {
        private Library mLibrary;

        public EventHandler(Library library, Looper looper) {
            super(looper);
            mLibrary = library;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    }
}
