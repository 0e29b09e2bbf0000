// Plain stand-in for the Hyphenate (Easemob) chat SDK: the checked error of blocking calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
