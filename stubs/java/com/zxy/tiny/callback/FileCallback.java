// Small working replacement for Tiny 0.0.x FileCallback (2-argument form).
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
