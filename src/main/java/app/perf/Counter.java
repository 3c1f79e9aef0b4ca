/*
 * Holds a named counter whose value lives in an AtomicLong, so threads can increment it without a
 * lock, and carries the name and the current value across a Parcel.
 */
package app.perf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter implements Parcelable {
    public final String name;
    public final AtomicLong count;

    public Counter(String name) {
        this.name = name;
        this.count = new AtomicLong(0);
    }
    public final long getCount() {
        return count.get();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor, which reads the name and then the
        // value; only a snapshot of the count is written, so later increments do not travel.
        parcel.writeString(this.name);
        parcel.writeLong(this.count.get());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Counter> CREATOR = new Parcelable.Creator<Counter>() {
        @Override
        public Counter createFromParcel(Parcel parcel) {
            return new Counter(parcel);
        }

        @Override
        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };

    public Counter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }

}
