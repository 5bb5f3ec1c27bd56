/*
 * Long event text plus named items as a key-to-text map.
 */
package com.selnelor.dtv.epg;

import java.util.Map;

public interface IExtendedDescription {
    String getDetailDescription();

    Map<String, String> getItemsContent();
}
