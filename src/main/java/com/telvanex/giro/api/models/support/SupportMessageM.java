/*
 * Gson body for a support message whose subject and content start empty and can be replaced only
 * with non-null text.
 */
package com.telvanex.giro.api.models.support;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SupportMessageM implements Serializable {

    /**
     * Subject  String
     */
    @SerializedName("subject")
    private String subject = "";
    /**
     * Content of message
     */
    @SerializedName("content")
    private String content = "";
    @SerializedName("questions")
    private String questions;

    //region SETTERS
    
    public final void setSubject(String subject) {
        // The Kotlin check throws on null before the assignment, so a setter call can never leave
        // subject null.
        Intrinsics.checkNotNullParameter(subject, "<set-?>");
        this.subject = subject;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }
    //endregion
}
