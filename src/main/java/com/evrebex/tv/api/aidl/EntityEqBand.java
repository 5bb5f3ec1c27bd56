/*
 * Carries one equaliser band's level and the range it may be set within across binder;
 * writeToParcel writes value then range, and CREATOR reads them back in the same order.
 */
package com.evrebex.tv.api.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Level of one equaliser band and the range (plus or minus) it may be set within.
 */
public class EntityEqBand implements Parcelable {
    public int value;
    public int range;

    public EntityEqBand(int value, int range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeInt(range);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EntityEqBand> CREATOR = new Creator<EntityEqBand>() {
        @Override
        public EntityEqBand createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the first readInt becomes
            // value and the second becomes range.
            return new EntityEqBand(in.readInt(), in.readInt());
        }

        @Override
        public EntityEqBand[] newArray(int size) {
            return new EntityEqBand[size];
        }
    };
}
