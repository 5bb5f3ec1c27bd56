package com.evrebex.tv.api.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * Parcelable form shared by the enums of this package: a constant crosses a binder as its ordinal,
 * so both ends must hold the same constants in the same order.
 */
interface ParcelableEnum extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(((Enum<?>) this).ordinal());
    }

    static <E extends Enum<E> & ParcelableEnum> Creator<E> creator(final Class<E> type) {
        return new Creator<E>() {
            @Override
            public E createFromParcel(Parcel source) {
                return type.getEnumConstants()[source.readInt()];
            }

            @SuppressWarnings("unchecked")
            @Override
            public E[] newArray(int size) {
                return (E[]) Array.newInstance(type, size);
            }
        };
    }
}
