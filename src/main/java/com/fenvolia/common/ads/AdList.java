/*
 * Holds parsed ads plus a header line. They are built from a JSON object with a "header" string
 * and an "ads" array, whose objects carry "desc", "name", "package" and "icon" strings.
 */
package com.fenvolia.common.ads;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdList extends ArrayList<Ad> {

	public static AdList fromJson(String jsonString) {
		AdList result = new AdList();
		// Any JSON error ends parsing quietly and the partial list is returned. For example, a
		// missing "icon" in the third entry leaves two ads, because the ad is only added after all
		// four fields are read.
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			result.setHeader(jsonObject.getString("header"));
			
			JSONArray ads = jsonObject.getJSONArray("ads");
			JSONObject ad;
			Ad adObject;
			for (int i = 0; i < ads.length(); i++) {
				ad = ads.getJSONObject(i);
				adObject = new Ad();
				adObject.setDescription(ad.getString("desc"));
				adObject.setName(ad.getString("name"));
				adObject.setPackageName(ad.getString("package"));
				adObject.setIconUrl(ad.getString("icon"));
				result.add(adObject);
			}
		} catch (JSONException e) {
		}
		return result;
	}

	private String header;

	/**
	 * @return the header
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * @param header
	 *            the header to set
	 */
	public void setHeader(String header) {
		this.header = header;
	}

}
