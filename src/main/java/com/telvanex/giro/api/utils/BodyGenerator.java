/*
 * Turns a RequestGenerator into an OkHttp JSON request body, the RequestBody type the services'
 * @Body parameters take.
 */
package com.telvanex.giro.api.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class BodyGenerator {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        public final RequestBody toRequestBody(RequestGenerator params) {

            // The JSON is built here by calling toString; a null params throws
            // NullPointerException.
            return RequestBody.create(MediaType.parse("application/json"), params.toString());
        }

    }


}
