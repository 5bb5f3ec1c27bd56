/*
 * Carries one input source across binder. The constructor that takes a Parcel reads id, name,
 * category and status in exactly the order writeToParcel writes them, so any field added must be
 * added at the same place in both.
 */
package com.evrebex.tv.api.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One input source of the TV: its id, the name shown for it, its category and its status.
 */
public class EntityInputSource implements Parcelable {
    public int id;
    public String name;
    public EnumInputSourceCategory category;
    public EnumInputStatus status;

    public EntityInputSource(int id, String name, EnumInputSourceCategory category, EnumInputStatus status) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.status = status;
    }

    protected EntityInputSource(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // readTypedObject answers null when the writer wrote a null marker, so a missing category
        // or status survives the trip.
        category = in.readTypedObject(EnumInputSourceCategory.CREATOR);
        status = in.readTypedObject(EnumInputStatus.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // writeTypedObject writes a presence flag before the enum's own parcel form, which lets
        // category and status be null.
        dest.writeTypedObject(category, flags);
        dest.writeTypedObject(status, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EntityInputSource> CREATOR = new Creator<EntityInputSource>() {
        @Override
        public EntityInputSource createFromParcel(Parcel in) {
            return new EntityInputSource(in);
        }

        @Override
        public EntityInputSource[] newArray(int size) {
            return new EntityInputSource[size];
        }
    };
}
