/*
 * A teletext stream described only by its language string, set once at construction.
 */
package com.selnelor.dtv.network.service;

public class TeletextComponent {
    private final String mLanguage;

    public TeletextComponent(String language) {
        this.mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
