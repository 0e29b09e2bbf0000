// Small working replacement for Flexbox's FlexWrap constants: only the value the app uses.
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
