/*
 * Runs the media layer on a Library that is started before each test and cleaned up after it, with
 * a TestChannel that serves queued replies. Listeners append to the events list, and idleUntil
 * runs the main looper until a given event appears. One test streams into a VideoPlayer and sends
 * audio until the stream closes. One checks how VideoPlayer's layout follows orientation changes.
 * One uploads a missing file and then a real one.
 */
package com.garroto.media;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garroto.media.bean.ResInfo;
import com.garroto.media.ui.VideoPlayer;
import com.garroto.media.util.Library;
import com.garroto.media.util.UploadFile;
import com.garroto.media.util.UploadFileList;
import com.garroto.media.widget.TSTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live stream in a VideoPlayer, talk back and upload on the native stand-ins (target/native on java.library.path).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamTest {
    /**
     * The queued replies are what the code under test receives. xpath(i, expr) evaluates an
     * expression against sent message i, as read in the assertions.
     */
    private final TestChannel channel = new TestChannel();
    private final List<String> events = new ArrayList<>();
    private Library library;

    @Before
    public void setUp() {
        library = new Library();
        library.startup();
    }

    @After
    public void tearDown() {
        library.cleanup();
    }

    /**
     * Runs at most 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 s. It returns
     * silently when time runs out, so the assertions that follow report the failure.
     */
    private void idleUntil(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void liveStreamPlaysInAVideoPlayerTalksBackAndEndsWhenClosed() throws Exception {
        // The reply is queued before the player is created and attached to the view.
        channel.replies.add(TestChannel.reply("C_RES_StartStream_PullMode", "0", "<Param IP=\"127.0.0.1\" Port=\"9919\" Token=\"tk\"/>"));
        MediaPlayer player = new MediaPlayer(RuntimeEnvironment.getApplication(), channel, new ResInfo("PU-1", C.IV, 0));
        player.registerInfoListener((mp, what, extra) -> events.add("info " + what));
        player.registerErrorListener((mp, what, extra) -> events.add("error " + what));
        player.registerCompletionListener(mp -> events.add("completion"));

        VideoPlayer view = new VideoPlayer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.attachMediaPlayer(player);
        // the host gives no surface: hand the view one, as TextureView would
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        MediaPlayer.DataProduceThread stream = player.getCurrentDataThread();
        int sent = -1;
        // sendAudioFrame returns nonzero until the stream accepts audio. It is retried every 10
        // ms, up to 500 times, with 320 zero bytes.
        for (int i = 0; i < 500 && sent != 0; i++) {
            Thread.sleep(10);
            sent = stream.sendAudioFrame(new byte[320], (short) 1);
        }
        assertEquals(0, sent);
        // The first message on the channel carries the OptID of the queued reply.
        assertEquals("C_RES_StartStream_PullMode", channel.xpath(0, "//Res/@OptID"));

        // Closing the audio ends the stream; the wait lasts until the completion listener fires.
        stream.closeAudio();
        idleUntil("completion");
        assertEquals(View.VISIBLE, view.findViewById(R.id.waiting).getVisibility());
        view.unattachMediaPlayer();
        assertNull(player.getCurrentDataThread());
        // Exactly one info event with code 4, then completion, and no error event.
        assertEquals(Arrays.asList("info 4", "completion"), events);
    }

    @Test
    public void videoPlayerMadeInCodeFillsTheScreenInLandscapeAndGetsItsSizesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        VideoPlayer view = new VideoPlayer(activity);
        // 300x200 is the portrait size the last assertion expects back.
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        TSTextureView render = view.findViewById(R.id.tv_video_display);
        // The video size is set directly on the render view, so no stream is needed.
        render.setVideoSize(640, 360);

        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.getResources().updateConfiguration(config, null);
        view.onConfigurationChanged(config);
        // Landscape switches the player's width to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        // the surface grows twice on the way to full screen
        view.onSurfaceTextureSizeChanged(null, 470, 300);
        view.onSurfaceTextureSizeChanged(null, 470, 320);

        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.getResources().updateConfiguration(config, null);
        view.onConfigurationChanged(config);
        view.onSurfaceTextureSizeChanged(null, 300, 200);
        assertEquals(Arrays.asList(300, 200, 640, 360), Arrays.asList(view.getLayoutParams().width,
                view.getLayoutParams().height, render.getVideoWidth(), render.getVideoHeight()));
    }

    @Test
    public void uploadListGoesOnAfterAFailedFile() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File good = new File(dir, "good.jpg");
        try (FileOutputStream out = new FileOutputStream(good)) {
            out.write(new byte[250000]);
        }
        // The two replies serve only the good file: the missing file uses none, as the final
        // empty-queue check shows.
        channel.replies.add(TestChannel.reply("C_SCHEDULER_RequestTokenPair", "0",
                "<Param IP=\"127.0.0.1\" Port=\"9921\" Token1=\"t1\" Token2=\"t2\"/>"));
        channel.replies.add(TestChannel.reply("C_CSS_UploadFile", "0", "<Param ID=\"F-1\" Length=\"250000\"/>"));
        List<UploadFile.UploadFileContext> contexts = new ArrayList<>();
        // Context i belongs to file i in list order. The Reason array has an empty second entry,
        // and the request below counts one Reason element.
        for (int i = 0; i < 2; i++) {
            contexts.add(new UploadFile.UploadFileContext());
            contexts.get(i).mRequest.mReason = new String[] {"alarm", ""};
        }
        // The missing file comes first, so the list must go on to the good one after its error.
        UploadFileList list = new UploadFileList(channel, Arrays.asList(new File(dir, "missing.jpg").getPath(), good.getPath()), contexts);
        list.setUploadFileListener(new UploadFile.OnUploadFileListener() {
            public void onUploadFileStart(UploadFile upload, File file) {
                events.add("start " + file.getName());
            }

            public void onUploadFileProgress(UploadFile upload, File file, UploadFile.UploadFileContext ctx, int read, int total) {
                events.add(read + "/" + total);
            }

            public void onUploadFileError(UploadFile upload, File file, UploadFile.UploadFileContext ctx, int error) {
                events.add("error " + file.getName());
            }

            public void onUploadFileCompleted(UploadFile upload, File file, UploadFile.UploadFileContext ctx) {
                events.add("completed " + file.getName());
            }
        });

        list.open();
        idleUntil("completed good.jpg");
        list.close();

        // the start comes through one handler more than the progress, so it may follow the first chunk
        assertTrue(events.remove("start good.jpg"));
        assertEquals(Arrays.asList("error missing.jpg", "102388/250000", "204776/250000", "250000/250000", "completed good.jpg"), events);
        assertEquals("F-1 250000", contexts.get(1).mResponse.mID + " " + contexts.get(1).mResponse.mLength);
        // Message 1 names the file and reserve day 30 and carries the IP, port and Token1 from the
        // token-pair reply.
        assertEquals("good.jpg 30 127.0.0.1 9921 t1 1", channel.xpath(1, "concat(//Param/@Name, ' ', //Param/@ReserveDay, ' ', "
                + "//Param/@IP, ' ', //Param/@Port, ' ', //Param/@Token, ' ', count(//Reason))"));
        assertTrue(channel.replies.isEmpty());
    }
}
