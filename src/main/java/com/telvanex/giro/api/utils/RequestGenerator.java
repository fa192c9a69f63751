/*
 * Serializes a Serializable request object to JSON through Gson, with custom serializers for the
 * card, transaction, emisor, receptor and user models. BodyGenerator calls toString to get the
 * text it sends. The object is kept by reference and encoded on each call, so changes made after
 * construction appear in the output.
 */
package com.telvanex.giro.api.utils;

import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.receptor.Receptor;
import com.telvanex.giro.api.models.transaction.TransactionM;
import com.telvanex.giro.api.models.user.UserM;
import com.telvanex.giro.api.serializer.CardSerialize;
import com.telvanex.giro.api.serializer.EmisorSerialize;
import com.telvanex.giro.api.serializer.ReceptorSerialize;
import com.telvanex.giro.api.serializer.TransactionSerialize;
import com.telvanex.giro.api.serializer.UserSerialize;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public final class RequestGenerator {

    private final Serializable request;

    public RequestGenerator(Serializable params) {
        request = params;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call. Each adapter matches only its exact registered class,
        // and pretty printing adds whitespace to each body.
        Gson gson = new GsonBuilder().
                registerTypeAdapter(CardM.class, new CardSerialize()).
                registerTypeAdapter(TransactionM.class, new TransactionSerialize()).
                registerTypeAdapter(Emisor.class, new EmisorSerialize()).
                registerTypeAdapter(Receptor.class, new ReceptorSerialize()).
                registerTypeAdapter(UserM.class, new UserSerialize()).
                setPrettyPrinting().
                create();
        // A null request yields the text "null".
        return gson.toJson(this.request);
    }

}
