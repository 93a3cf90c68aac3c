package com.app.gtabusiness.pojo;

import android.content.ContentValues;

/**
 * Reply of one web service call. data keeps the raw JSON text of the reply's "data" key,
 * obj what the parser for the request's tag built from it.
 */
public class Response {

    private int status;
    private String message;
    private String data;
    private Object obj;
    private String url;
    private String tag;
    private ContentValues params;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setParams(ContentValues params) {
        this.params = params;
    }
}
