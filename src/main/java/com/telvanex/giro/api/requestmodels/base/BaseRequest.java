/*
 * Wraps any serializable payload in one private field; the no-argument constructor leaves that
 * payload null.
 */
package com.telvanex.giro.api.requestmodels.base;

import java.io.Serializable;

public final class BaseRequest implements Serializable {

    private Serializable request;

    public BaseRequest() {
        this(null);
    }

    public BaseRequest(Serializable request) {
        this.request = request;
    }

}
