/*
 * Teletext paging commands passed to TeletextControl.setCommand.
 */
package com.selnelor.dtv.play;

public enum EnCMDCode {
    NEXT_PAGE, PREVIOUS_PAGE, EXIT
}
