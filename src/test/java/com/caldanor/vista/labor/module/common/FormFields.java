package com.caldanor.vista.labor.module.common;

import com.caldanor.vista.labor.standin.BackendStandIn;

/** Reads one form field of a request the stand-in logged, url-encoded or multipart. */
public final class FormFields {
    private FormFields() {
    }

    public static String field(BackendStandIn.Request request, String name) {
        String value = request.param(name);
        if (value != null) {
            return value;
        }
        String body = request.body;
        int at = body.indexOf("name=\"" + name + "\"\r\n");
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }
}
