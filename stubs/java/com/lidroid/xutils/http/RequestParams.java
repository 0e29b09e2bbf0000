// Small working replacement for xUtils 2.x RequestParams: string and file body parameters.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    /** Repeated names are all sent; a null value goes out as an empty string. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value == null ? "" : value});
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** Pairs of {name, value}. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
