package com.selrono.twengix.http;

import com.google.gson.JsonElement;

/**
 * One reply of the backend: code 200 with its data, or another code with the reason in msg.
 */
public class NetWordResult {

    public int code;
    public String msg;
    public JsonElement data;

    public NetWordResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
