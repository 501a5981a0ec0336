/*
 * Uploads several files one after another, pairing each file name with the context at the same
 * index. open begins the first UploadFile; when any upload ends, whether by error or completion,
 * the callback forwards the event to the outer listener and starts the next entry. A failed file
 * therefore does not stop the rest. Once the list is exhausted, List.get throws, and that
 * exception is caught and logged, which ends the chain.
 */
package com.garroto.media.util;

import android.util.Log;

import com.garroto.media.Channel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFileList implements UploadFile.OnUploadFileListener {
    private static final String TAG = UploadFileList.class.getSimpleName();
    private Channel mChannel;
    private List<String> mFileNames;
    private List<UploadFile.UploadFileContext> mContexts;
    private List<UploadFile> mUploadFiles;
    private int mCurrentUploadFileOffset = 0;
    private UploadFile mCurrentUploadFile;
    private UploadFile.OnUploadFileListener mUploadFileListener;
    private File mCurrentFile;

    public UploadFileList(Channel channel, List<String> fileNames, List<UploadFile.UploadFileContext> contexts) {
        mUploadFiles = new ArrayList<>();
        mFileNames = fileNames;
        mContexts = contexts;
        mChannel = channel;

        // contexts must have at least as many entries as fileNames, or get throws here. Each
        // UploadFile is built on the constructing thread, so its callbacks arrive on this thread's
        // looper, or on the main looper.
        for (int i = 0; i < fileNames.size(); i++) {
            UploadFile uploadFile = new UploadFile(channel, fileNames.get(i), contexts.get(i));
            mUploadFiles.add(uploadFile);
        }
    }

    public void setUploadFileListener(UploadFile.OnUploadFileListener listener) {
        this.mUploadFileListener = listener;
    }

    @Override
    public void onUploadFileStart(UploadFile mediaUploadFile, File file) {
        if (mUploadFileListener != null) {
            mUploadFileListener.onUploadFileStart(mediaUploadFile, file);
        }
    }

    @Override
    public void onUploadFileProgress(UploadFile mediaUploadFile, File file, UploadFile.UploadFileContext ctx, int readBytes, int totalBytes) {
        if (mUploadFileListener != null) {
            mUploadFileListener.onUploadFileProgress(mediaUploadFile, file, ctx, readBytes, totalBytes);
        }
    }

    @Override
    public void onUploadFileError(UploadFile mediaUploadFile, File file, UploadFile.UploadFileContext ctx, int error) {
        if (mUploadFileListener != null) {
            mUploadFileListener.onUploadFileError(mediaUploadFile, file, ctx, error);
        }

        try {
            // The offset is post-incremented. After open it is 1, so the first finished upload
            // starts index 1. With three files, the third finishing calls get(3), which throws and
            // is logged below.
            mCurrentUploadFile = mUploadFiles.get(mCurrentUploadFileOffset++);
            if (mCurrentUploadFile != null) {
                mCurrentUploadFile.setUploadFileListener(this);
                mCurrentUploadFile.start();
            }
        } catch (Exception e) {
            Log.d("UploadFileList", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onUploadFileCompleted(UploadFile mediaUploadFile, File file, UploadFile.UploadFileContext ctx) {
        if (mUploadFileListener != null) {
            mUploadFileListener.onUploadFileCompleted(mediaUploadFile, file, ctx);
        }

        try {
            mCurrentUploadFile = mUploadFiles.get(mCurrentUploadFileOffset++);
            if (mCurrentUploadFile != null) {
                mCurrentUploadFile.setUploadFileListener(this);
                mCurrentUploadFile.start();
            }
        } catch (Exception e) {
            Log.d("UploadFileList", Log.getStackTraceString(e));
        }
    }

    public void open() {
        mCurrentUploadFileOffset = 0;
        try {
            mCurrentUploadFile = mUploadFiles.get(mCurrentUploadFileOffset++);
            if (mCurrentUploadFile != null) {
                mCurrentUploadFile.setUploadFileListener(this);
                // The first file is begun with open; every later file is begun with start from the
                // callbacks.
                mCurrentUploadFile.open();
            }
        } catch (Exception e) {
            Log.d("UploadFileList", Log.getStackTraceString(e));
        }
    }

    public void close() {
        // Only the upload in progress is closed. Clearing the field makes a second close do
        // nothing, and the offset is left unchanged.
        if (mCurrentUploadFile != null) {
            mCurrentUploadFile.close();
        }
        mCurrentUploadFile = null;
    }
}
