/*
 * A Parcelable result target that crosses process boundaries as a binder. Writing it creates, on
 * first use, a local stub pointing back at this object, so incoming transactions call
 * onReceiveResult. Reading it reuses a stub that lives in this process, or otherwise wraps the
 * binder in a proxy. Subclasses override onReceiveResult to act on results.
 */
package support.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public ResultReceiverInterface receiver;

    public class LocalResultStub extends ResultReceiverInterface.ResultReceiverStub {
        ResultReceiver outer;
    }

    public ResultReceiver(Parcel parcel) {
        ResultReceiverInterface resultReceiverInterface;
        IBinder binder = parcel.readStrongBinder();
        if (binder == null) {
            resultReceiverInterface = null;
        } else {
            // A non-null local interface is found only when the binder lives in this process and
            // was attached under this descriptor.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiverInterface = (localInterface == null || !(localInterface instanceof ResultReceiverInterface)) ? new ResultReceiverInterface.ResultReceiverStub.ResultReceiverProxy(binder) : (ResultReceiverInterface) localInterface;
        }
        this.receiver = resultReceiverInterface;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Does nothing by default; subclasses override it to receive results.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Synchronized so that concurrent writes create a single stub and always send the same
        // binder.
        synchronized (this) {
            if (this.receiver == null) {
                LocalResultStub localResultStub = new LocalResultStub();
                localResultStub.outer = this;
                this.receiver = localResultStub;
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
