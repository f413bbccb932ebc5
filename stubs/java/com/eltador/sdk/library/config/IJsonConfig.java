/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * one JSON config file, loaded, read, changed and written back.
 */
package com.eltador.sdk.library.config;

public interface IJsonConfig {
    boolean loadObject(String path);

    Object get(String key, Object defValue, Object... paths);

    boolean put(String key, Object value, Object... paths);

    boolean commit();

    boolean drop();
}
