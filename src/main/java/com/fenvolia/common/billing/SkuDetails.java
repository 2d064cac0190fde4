/*
 * Parses one product listing JSON string into fields and keeps the raw text for toString.
 */
package com.fenvolia.common.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
    String json;
	String sku;
    String productId;
    String type;
    String price;
    double priceAmountMicros;
    String priceCurrencyCode;
    String title;
    String description;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        // sku holds the passed item type, not the product id.
        sku = itemType;
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        // optString yields an empty string for a missing key, so only malformed JSON makes the
        // constructor throw.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
        // Micros divided by one million give currency units, e.g. 1990000 becomes 1.99; a missing
        // key gives 0.
        priceAmountMicros = ((double)o.optLong("price_amount_micros")/1000000);
        priceCurrencyCode = o.optString("price_currency_code");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
