/*
 * Replacement for the OkGo HTTP library: a POST request, written from the app's calls.
 * Body: upJson(..) sends the JSON (params then go in the query string); with files
 * (params(key, File) / addFileParams) a multipart form of the params and files; otherwise a
 * url-encoded form of the params. The upload reports upProgress to the callback.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    /**
     * Unlike the library, whose file params add each file to the list already under the key, this
     * stub replaces that list, so calling params(key, File) twice with one key sends only the last
     * file; addFileParams appends instead.
     */
    public PostRequest params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        list.addAll(files);
        return this;
    }

    @Override
    protected Request buildRequest(AbsCallback<?> callback) {
        Request.Builder builder = new Request.Builder().tag(tag);
        RequestBody body;
        if (json != null) {
            builder.url(urlWithParams());
            body = RequestBody.create(MEDIA_TYPE_JSON, json);
        } else if (!fileParams.isEmpty()) {
            builder.url(url);
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        } else {
            builder.url(url);
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        return builder.post(new ProgressRequestBody(body, callback)).build();
    }

    /**
     * 包装请求体，写出时回调上传进度
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final AbsCallback<?> callback;

        ProgressRequestBody(RequestBody delegate, AbsCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final OkGo.Progress progress = new OkGo.Progress(contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (progress.add(byteCount)) {
                        final long current = progress.currentSize;
                        final float fraction = progress.fraction();
                        final long speed = progress.speed();
                        OkGo.getInstance().runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.upProgress(current, progress.totalSize, fraction, speed);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
