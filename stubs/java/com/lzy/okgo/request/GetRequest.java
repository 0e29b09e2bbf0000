// Small working replacement for OkGo 2.x GetRequest: params go into the query string.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(urlWithQuery()).get().tag(tag).build();
    }
}
