/*
 * Starts an asynchronous IP lookup through the shared DataHandler's awsIpService and hands the
 * response to MessageCallback, which sets the app's IP address.
 */
package app.base;

import app.data.DataHandler;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public  class DataLoader {
  public static final void fetchData(DataLoader  loader) {
    Objects.requireNonNull(loader);
    DataHandler handler = DataHandler.instance;
    Intrinsics.checkNotNullExpressionValue(handler, "DataHandler.getInstance()");
    handler.awsIpService.getIp().enqueue(new MessageCallback());
  }
}
