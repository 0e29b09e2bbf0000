/*
 * Declares an empty class with no fields or methods.
 */
package com.ralreto.jh.utils;

public class TinyOptionUtils {

}
