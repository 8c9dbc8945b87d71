/*
 * Parcelable handle that names a Batch by id and records at most one result into it. addResult
 * builds an entry and appends it to the results list of the matching Batch. It looks the batch up
 * in Batch.registry under the same class lock that Batch uses for registration. The name, finished
 * flag and id survive parceling, so a handle that was already finished stays finished after
 * transfer.
 */
package unity.batch;

import android.os.Parcel;
import android.os.Parcelable;

import com.unity3d.splash.services.core.log.DeviceLog;
import com.unity3d.splash.services.core.webview.bridge.CallbackStatus;

import java.util.ArrayList;
import java.util.Arrays;

public class BatchCall implements Parcelable {

    public boolean finished;
    public String batchName;
    public int batchId;

    public static final Creator CREATOR = new Creator() {
        @Override
        public BatchCall createFromParcel(Parcel parcel) {
            return new BatchCall(parcel);
        }

        @Override
        public BatchCall[] newArray(int size) {
            return new BatchCall[size];
        }
    };

    public BatchCall(Parcel parcel) {
        // Fields are read in the same order writeToParcel writes them: name, finished byte, then
        // id.
        this.batchName = parcel.readString();
        this.finished = parcel.readByte() != 0;
        this.batchId = parcel.readInt();
    }

    public BatchCall(String batchName, int batchId) {
        this.batchName = batchName;
        this.batchId = batchId;
    }
    
    /**
     * Only the first call with a non-empty batchName has an effect, and it sets finished before
     * the lookup, so a missing batch still uses up the call. The stored entry is
     * [CallbackStatus.ERROR, accResult, array of batchName followed by params]. For example, name
     * "load" with params 5 and "x" gives the array ["load", 5, "x"].
     */
    public void addResult(Enum accResult, Object... params) {
        CallbackStatus callbackStatus = CallbackStatus.ERROR;
        if (!this.finished) {
            if (!(this.batchName == null || this.batchName.length() == 0)) {
                this.finished = true;
                ArrayList resultList = new ArrayList();
                resultList.addAll(Arrays.asList(params));
                resultList.add(0, this.batchName);
                int batchId = this.batchId;
                Batch batch;
                synchronized (Batch.class) {
                    if (Batch.registry != null && Batch.registry.containsKey(batchId)) {
                        batch = (Batch) Batch.registry.get(batchId);
                    } else {
                        batch = null;
                    }
                }

                if (batch != null) {
                    ArrayList arr = new ArrayList();
                    arr.add(callbackStatus);
                    arr.add(accResult);
                    arr.add(resultList.toArray());
                    // results is created on first use; this check and the append run outside the
                    // class lock.
                    if (batch.results == null) {
                        batch.results = new ArrayList();
                    }

                    batch.results.add(arr);
                } else {
                    DeviceLog.c("Couldn't get batch with id: " + this.batchId);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 45678;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.batchName);
        parcel.writeByte((byte) (this.finished ? 1 : 0));
        parcel.writeInt(this.batchId);
    }
}
