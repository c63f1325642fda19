// Stands in for okhttputils' PostFormBuilder: a form POST, sent as multipart when a file is added.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall() {
            @Override
            protected Request createRequest() {
                RequestBody body;
                if (files.isEmpty()) {
                    FormEncodingBuilder form = new FormEncodingBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getValue() != null) {
                            form.add(e.getKey(), e.getValue());
                        }
                    }
                    body = form.build();
                } else {
                    MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getValue() != null) {
                            multipart.addFormDataPart(e.getKey(), e.getValue());
                        }
                    }
                    for (Object[] f : files) {
                        String filename = (String) f[1];
                        String type = URLConnection.guessContentTypeFromName(filename);
                        multipart.addFormDataPart((String) f[0], filename, RequestBody.create(
                                MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
                    }
                    body = multipart.build();
                }
                return new Request.Builder().url(url).post(body).build();
            }
        };
    }
}
