/*
 * Abstract list adapter. Subclasses map an index letter to a list position and decide whether
 * letters with no match are hidden.
 */
package com.ralreto.jh.adapter;

import android.widget.BaseAdapter;

public abstract class LetterBaseAdapter extends BaseAdapter {
    /**
     * '+' and '#' are reserved keys that subclasses can use for the header and footer.
     */
    protected final static char HEADER = '+';
    protected final static char FOOTER = '#';

    public abstract int getIndex(char letter);

    public abstract boolean hideLetterNotMatch();
}
