/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry).
 */
package com.eltador.sdk.library.utils;

public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * The int that the text holds; any other text throws NumberFormatException.
     */
    public static int getInteger(String value) {
        return Integer.parseInt(value);
    }
}
