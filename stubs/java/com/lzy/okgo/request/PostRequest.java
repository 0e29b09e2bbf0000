// Small working replacement for OkGo 2.x PostRequest: form-urlencoded body, multipart when files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest addFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.addAll(files);
        }
        return this;
    }

    public PostRequest isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).post(buildBody(multipart)).tag(tag).build();
    }
}
