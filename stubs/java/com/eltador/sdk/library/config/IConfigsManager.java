/*
 * Stand-in for the maker's shared library com.eltador.sdk.library (not served by any registry):
 * what a config owner gives the OTA assistant.
 */
package com.eltador.sdk.library.config;

public interface IConfigsManager {
    /**
     * The OTA key of a config type, or null for a type without one.
     */
    String normalKey2otaKey(Integer normalKey);

    /**
     * The config type of an OTA key, or null for an unknown key.
     */
    Integer otaKey2normalKey(String otaKey);

    /**
     * Applies a recorded value of a config type; true when it was saved.
     */
    boolean recoverUserModifyConfig(int key, String value);
}
