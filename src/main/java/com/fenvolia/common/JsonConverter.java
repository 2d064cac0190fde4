package com.fenvolia.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson. Transient and static fields are left out; HTML characters stay as they are, so
 * stored Tasker expressions such as %arr(<) keep their form.
 */
public class JsonConverter {
    private static final JsonConverter instance = new JsonConverter();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static JsonConverter getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
