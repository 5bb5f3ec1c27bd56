/*
 * Holds an event's detail text and its named items. getItemsContent returns the stored map itself,
 * so changes made by a caller, or to a map passed to setItemsContent, show through this object.
 */
package com.mimeren.dtv.epg;

import com.selnelor.dtv.epg.IExtendedDescription;

import java.util.HashMap;
import java.util.Map;

public class LocalExtendedDescription implements IExtendedDescription {
	private String mDetailDescription = "";
	private HashMap<String, String> mMap = new HashMap<String, String>();

	@Override
	public String getDetailDescription() {
		return mDetailDescription;
	}

	@Override
	public Map<String, String> getItemsContent() {
		return mMap;
	}

	public void setDetailDescription(String detailDescription) {
		this.mDetailDescription = detailDescription;
	}

	public void setItemsContent(HashMap<String, String> map) {
		this.mMap = map;
	}
}
