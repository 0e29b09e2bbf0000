// Small working replacement for Tiny 0.0.x FileBatchCallback (2-argument form).
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
