/*
 * Replacement for the OkGo HTTP library: a callback that writes the response body to
 * destFileDir/destFileName (the folder is made when missing), reports downloadProgress on the
 * main thread and gives the written File to onSuccess; written from the app's calls.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        final OkGo.Progress progress = new OkGo.Progress(body.contentLength());
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                if (progress.add(len)) {
                    final long current = progress.currentSize;
                    final float fraction = progress.fraction();
                    final long speed = progress.speed();
                    OkGo.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(current, progress.totalSize, fraction, speed);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            response.close();
        }
        return file;
    }
}
