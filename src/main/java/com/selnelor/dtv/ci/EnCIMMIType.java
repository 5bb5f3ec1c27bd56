/*
 * Kind of MMI screen: none, a menu or an enquiry.
 */
package com.selnelor.dtv.ci;

public enum EnCIMMIType {
    NONE, MENU, ENQUIRY
}
