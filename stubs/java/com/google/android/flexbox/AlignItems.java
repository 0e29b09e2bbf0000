// Small working replacement for Flexbox's AlignItems constants: only the value the app uses.
package com.google.android.flexbox;

public interface AlignItems {
    int FLEX_START = 0;
}
