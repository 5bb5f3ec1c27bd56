/*
 * Teletext of the current service: the chosen stream, paging commands, availability and
 * visibility, showing or hiding, and the preferred language.
 */
package com.selnelor.dtv.play;

import com.selnelor.dtv.network.service.TeletextComponent;

public abstract class TeletextControl {
    public abstract TeletextComponent getCurrentTTX();

    public abstract int setCommand(EnCMDCode command);

    public abstract boolean isTTXVisible();

    public abstract boolean isTTXAvailable();

    public abstract int showTTX(boolean isShow);

    public abstract int setTTXLanguage(String ttxLang);
}
