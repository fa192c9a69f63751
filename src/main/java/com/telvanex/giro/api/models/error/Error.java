/*
 * Describes an error by its code, name and message, with value equality over all three fields, so
 * two errors with the same texts are equal and hash alike.
 */
package com.telvanex.giro.api.models.error;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Modelo de error;
 *
 * @param code Codigo de error;
 * @param name Nombre del error;
 * @param message Mensaje del error;
 */
public final class Error implements Serializable {

  private String message;
  private String code;
  private String name;

  public final String getCode() {
    return this.code;
  }

  /**
   * The mask only decides whether message is replaced by "" before the checks. With bit 4 clear,
   * the caller's message is kept, and a null code, name or message makes Intrinsics throw.
   */
  public Error(String code, String name, String message, int mask) {
    // bit 4 of the mask selects the default (empty) message
    if ((mask & 4) != 0) {
      message = "";
    }

    Intrinsics.checkNotNullParameter(code, "code");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(message, "message");
    this.code = code;
    this.name = name;
    this.message = message;
  }

  public String toString() {
    return "Error(code=" + this.code + ", name=" + this.name + ", message=" + this.message + ")";
  }


  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof Error) {
        Error other = (Error)o;
        if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.message, other.message)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String code = this.code;
    // Builds (hash(code)*31 + hash(name))*31 + hash(message), with null fields counting as 0,
    // which keeps it consistent with equals.
    int result = (code != null ? code.hashCode() : 0) * 31;
    String name = this.name;
    result = (result + (name != null ? name.hashCode() : 0)) * 31;
    String message = this.message;
    return result + (message != null ? message.hashCode() : 0);
  }
}
