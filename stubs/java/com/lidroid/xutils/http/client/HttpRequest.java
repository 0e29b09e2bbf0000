// Small working replacement for xUtils 2.x HttpRequest: only the HttpMethod enum the app uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
