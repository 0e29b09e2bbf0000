// Small working replacement for Flexbox's FlexDirection constants: only the value the app uses.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
