// Stand-in for com.zhy:okhttputils' request builders (no registry serves it): a URL, form params
// and file parts; GET puts the params in the query, POST sends a form, multipart when it has files.
package com.zhy.http.okhttp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    private final boolean post;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestCall build() {
        if (!post) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(new Request.Builder().url(query.build()).build());
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                // Every file part is sent as application/octet-stream, whatever its file name. The
                // okhttputils library instead guesses the media type from the name and falls back
                // to octet-stream.
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create((File) file[2], MediaType.get("application/octet-stream")));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
