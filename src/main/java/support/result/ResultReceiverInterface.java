/*
 * A binder interface under a fixed descriptor string, with a receiving stub and a proxy. The stub
 * registers itself so in-process lookups return it directly. It answers interface queries with the
 * descriptor and turns transaction code 1 into a call to onReceiveResult on its owning
 * ResultReceiver. The proxy only holds a remote binder and hands it back from asBinder.
 */
package support.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    public abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {
        public static final int DEFAULT_VALUE = 0;

        public static class ResultReceiverProxy implements ResultReceiverInterface {
            public IBinder remote;

            public ResultReceiverProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public ResultReceiverStub() {
            // Registering under the descriptor lets queryLocalInterface return this stub instead
            // of a proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Rejects parcels whose interface token does not match the descriptor.
                    parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = parcel.readInt();
                    Bundle bundle = null;
                    // A non-zero flag means a Bundle follows; zero delivers a null Bundle.
                    if (parcel.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel);
                    }
                    // The cast holds only for LocalResultStub instances; any other subclass would
                    // throw ClassCastException here.
                    ResultReceiver.LocalResultStub localResultStub = (ResultReceiver.LocalResultStub) this;
                    localResultStub.outer.onReceiveResult(resultCode, bundle);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers descriptor queries so callers can check which interface this binder
                    // implements.
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                default:
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }
}
