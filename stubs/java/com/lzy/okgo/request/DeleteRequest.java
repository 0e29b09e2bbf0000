// Small working replacement for OkGo 2.x DeleteRequest: params go into a form body.
package com.lzy.okgo.request;

import okhttp3.Request;

public class DeleteRequest extends BaseRequest<DeleteRequest> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).delete(buildBody(false)).tag(tag).build();
    }
}
