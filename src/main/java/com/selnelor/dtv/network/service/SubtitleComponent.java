/*
 * A subtitle track described only by its language string, set once at construction.
 */
package com.selnelor.dtv.network.service;

public class SubtitleComponent {
    private final String mLanguage;

    public SubtitleComponent(String language) {
        this.mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
