/*
 * An audio track described only by its language string, set once at construction.
 */
package com.selnelor.dtv.network.service;

public class AudioComponent {
    private final String mLanguage;

    public AudioComponent(String language) {
        this.mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
