/*
 * Defines a Binder interface for Canadian V-Chip ratings: reading and setting the English and
 * French rating levels, reading the rating of the current signal in each language, and resetting
 * them. As in the other AIDL-style interfaces, asInterface hands back a local Stub or a Proxy, and
 * the Proxy and Stub.onTransact exchange Parcels under seven shared transaction codes. Getters
 * return a parcelable enum that may be null, encoded as a presence int followed by the value when
 * it is present. Setters and reset send a nullable parcelable the same way and receive a boolean
 * as an int. Every call starts with the interface token and every reply starts with the exception
 * marker, so the order of writes on one side must mirror the order of reads on the other.
 */
package com.evrebex.tv.api.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ITVApiVChipCanadaRatingAidl extends IInterface {

    /**
     * 获取英文级别设置。
     */
    public EnumVChipCanadaEnglishRating eventVChipGetCanadaEnglishRatingSetting() throws RemoteException;

    /**
     * 设置当前英文级别。
     */
    public boolean eventVChipSetCanadaEnglishRatingSetting(
            EnumVChipCanadaEnglishRating enumVChipCanadaEnglishRating)
            throws RemoteException;

    /*
     * 获取当前信号的英文等级
     */
    public  EnumVChipCanadaEnglishRating eventVChipGetCurrentSignalCanadaEnglishRatingLevel() throws RemoteException;

    /**
     * 获取法文级别设置。
     */
    public EnumVChipCanadaFrenchRating eventVChipGetCanadaFrenchRatingSetting() throws RemoteException;

    /**
     * 设置当前法文级别。
     */
    public boolean eventVChipSetCanadaFrenchRatingSetting(
            EnumVChipCanadaFrenchRating enumVChipCanadaFrenchRating)
            throws RemoteException;

    /*
     * 获取当前信号的法文等级
     */
    public  EnumVChipCanadaFrenchRating eventVChipGetCurrentSignalCanadaFrenchRatingLevel() throws RemoteException;


    /**
     * 加拿大电视评级功能复位
     */
    public boolean eventVChipCanadaRatingReset(EnumResetLevel level) throws RemoteException;

/**
 * Server base class: a service subclasses it and implements the seven methods, and incoming
 * transactions are dispatched to them by onTransact.
 */
public abstract class   Stub extends Binder implements ITVApiVChipCanadaRatingAidl{
        /**
         * Codes 1 to 7 follow the declaration order of the methods. The Proxy sends them and
         * onTransact switches on them, so a change on one side alone would route calls to the
         * wrong handler.
         */
        static final int TRANSACTION_eventVChipGetCanadaEnglishRatingSetting = 1;
        static final int TRANSACTION_eventVChipSetCanadaEnglishRatingSetting = 2;
        static final int TRANSACTION_eventVChipGetCurrentSignalCanadaEnglishRatingLevel = 3;
        static final int TRANSACTION_eventVChipGetCanadaFrenchRatingSetting = 4;
        static final int TRANSACTION_eventVChipSetCanadaFrenchRatingSetting = 5;
        static final int TRANSACTION_eventVChipGetCurrentSignalCanadaFrenchRatingLevel = 6;
        static final int TRANSACTION_eventVChipCanadaRatingReset = 7;

        public Stub() {
            // Registering this object under DESCRIPTOR makes same-process lookups through
            // queryLocalInterface return the Stub itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The Proxy writes it as its interface token.
         * enforceInterface rejects a call whose token differs.
         */
        private static final String DESCRIPTOR = "com.evrebex.tv.api.aidl.ITVApiVChipCanadaRatingAidl";

        /**
         * A null binder gives null. A local object that implements this interface is returned
         * directly with no parceling, and any other binder is wrapped in a Proxy.
         */
        public static ITVApiVChipCanadaRatingAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITVApiVChipCanadaRatingAidl) {
                return (ITVApiVChipCanadaRatingAidl) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The locals are reused across cases. Each case reads the token, then its arguments, in
         * exactly the order the matching Proxy method writes them.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            EnumVChipCanadaEnglishRating englishLevel;
            EnumVChipCanadaFrenchRating frenchLevel;
            EnumResetLevel enumResetLevel;
            boolean ret;

            switch (code) {
                // Framework query for the interface name, answered without a token check because
                // the request carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_eventVChipGetCanadaEnglishRatingSetting: {
                    // The token check comes first because the token leads the data parcel.
                    data.enforceInterface(DESCRIPTOR);
                    englishLevel = this.eventVChipGetCanadaEnglishRatingSetting();
                    // The exception marker is written before the value so the Proxy's
                    // readException consumes it first.
                    reply.writeNoException();
                    // Presence flag for a nullable return: a null setting is sent as a single 0,
                    // and a value is sent as 1 followed by its parcel fields. The Proxy then
                    // rebuilds it with the English CREATOR.
                    if (englishLevel != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE is the standard flag that marks the object
                        // as being written as a method result.
                        englishLevel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }

                case TRANSACTION_eventVChipSetCanadaEnglishRatingSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    // A nonzero flag means the Proxy wrote an English rating after it. A zero flag
                    // means the caller passed null, and that null reaches the implementation
                    // unchanged.
                    if (0 != data.readInt()) {
                        englishLevel = EnumVChipCanadaEnglishRating.CREATOR.createFromParcel(data);
                    } else {
                        englishLevel = null;
                    }

                    ret = this.eventVChipSetCanadaEnglishRatingSetting(englishLevel);
                    reply.writeNoException();
                    // The boolean result is sent as 1 or 0.
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }

                case TRANSACTION_eventVChipGetCurrentSignalCanadaEnglishRatingLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    // The current signal's English rating uses the same null-aware encoding as the
                    // stored setting.
                    englishLevel = this.eventVChipGetCurrentSignalCanadaEnglishRatingLevel();
                    reply.writeNoException();
                    if (englishLevel != null) {
                        reply.writeInt(1);
                        englishLevel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }

                // The French cases repeat the English pattern with the French enum and its own
                // CREATOR. Reading a French value with the English CREATOR would misparse the
                // parcel.
                case TRANSACTION_eventVChipGetCanadaFrenchRatingSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    frenchLevel = this.eventVChipGetCanadaFrenchRatingSetting();
                    reply.writeNoException();
                    if (frenchLevel != null) {
                        reply.writeInt(1);
                        frenchLevel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }

                case TRANSACTION_eventVChipSetCanadaFrenchRatingSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 produces a null French setting, which is passed to the
                    // implementation as is.
                    if (0 != data.readInt()) {
                        frenchLevel = EnumVChipCanadaFrenchRating.CREATOR.createFromParcel(data);
                    } else {
                        frenchLevel = null;
                    }

                    ret = this.eventVChipSetCanadaFrenchRatingSetting(frenchLevel);
                    reply.writeNoException();
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }

                case TRANSACTION_eventVChipGetCurrentSignalCanadaFrenchRatingLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    // The current signal's French rating is returned with the same presence flag
                    // as the other getters.
                    frenchLevel = this.eventVChipGetCurrentSignalCanadaFrenchRatingLevel();
                    reply.writeNoException();
                    if (frenchLevel != null) {
                        reply.writeInt(1);
                        frenchLevel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_eventVChipCanadaRatingReset: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reset level is optional on the wire: 0 means null, and nonzero means an
                    // EnumResetLevel follows.
                    if(0!=data.readInt())
                    {
                        enumResetLevel = EnumResetLevel.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        enumResetLevel = null;
                    }
                    ret = this.eventVChipCanadaRatingReset(enumResetLevel);
                    reply.writeNoException();
                    // The reset result is returned as 1 or 0.
                    reply.writeInt(ret ? 1 :0);

                    return true;
                }

            }

            // Codes outside 1 to 7 and the interface query fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that holds the remote binder. Every method obtains two pooled
         * Parcels and recycles both in finally, so they are released even on failure.
         */
        private static class Proxy implements ITVApiVChipCanadaRatingAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Reads the exception marker, then the presence flag. A nonzero flag rebuilds the
             * rating from the reply, and 0 yields null, so callers must handle a null setting.
             */
            public EnumVChipCanadaEnglishRating eventVChipGetCanadaEnglishRatingSetting() throws RemoteException {
                EnumVChipCanadaEnglishRating _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking round trip that waits for the reply. A failed
                    // call, such as a dead remote process, surfaces as RemoteException.
                    this.mRemote.transact(TRANSACTION_eventVChipGetCanadaEnglishRatingSetting, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = EnumVChipCanadaEnglishRating.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the rating, null included, behind a presence flag and returns the service's
             * boolean. Any nonzero reply int counts as true.
             */
            public boolean eventVChipSetCanadaEnglishRatingSetting(EnumVChipCanadaEnglishRating enumVChipCanadaEnglishRating) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is sent as a lone 0. A value is sent as 1 followed by its own fields
                    // with flags 0, matching the readInt and CREATOR order in onTransact.
                    if (enumVChipCanadaEnglishRating != null) {
                        _data.writeInt(1);
                        enumVChipCanadaEnglishRating.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_eventVChipSetCanadaEnglishRatingSetting, _data, _reply, 0);
                    _reply.readException();
                    // If readException rethrows a service-side exception, this line is skipped and
                    // the default false is never returned.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Fetches the rating of the current signal. The result can be null when the service
             * sends a 0 flag.
             */
            public EnumVChipCanadaEnglishRating eventVChipGetCurrentSignalCanadaEnglishRatingLevel() throws RemoteException {
                EnumVChipCanadaEnglishRating _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_eventVChipGetCurrentSignalCanadaEnglishRatingLevel, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = EnumVChipCanadaEnglishRating.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * French counterpart of the English getter. It decodes with the French CREATOR and can
             * return null.
             */
            public EnumVChipCanadaFrenchRating eventVChipGetCanadaFrenchRatingSetting() throws RemoteException {
                EnumVChipCanadaFrenchRating _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_eventVChipGetCanadaFrenchRatingSetting, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = EnumVChipCanadaFrenchRating.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * French counterpart of the English setter, with the same 1-or-0 presence flag ahead
             * of the value.
             */
            public boolean eventVChipSetCanadaFrenchRatingSetting(EnumVChipCanadaFrenchRating enumVChipCanadaFrenchRating) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (enumVChipCanadaFrenchRating != null) {
                        _data.writeInt(1);
                        enumVChipCanadaFrenchRating.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_eventVChipSetCanadaFrenchRatingSetting, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Reads the current signal's French rating with the same flag-then-value decoding as
             * the other getters.
             */
            public EnumVChipCanadaFrenchRating eventVChipGetCurrentSignalCanadaFrenchRatingLevel() throws RemoteException {
                EnumVChipCanadaFrenchRating _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_eventVChipGetCurrentSignalCanadaFrenchRatingLevel, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = EnumVChipCanadaFrenchRating.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends an optional reset level and returns the service's boolean. Passing null is
             * allowed and is encoded as a 0 flag.
             */
            public boolean eventVChipCanadaRatingReset(EnumResetLevel enumResetLevel) throws RemoteException {
                boolean bRet = false;

                Parcel  _data = Parcel.obtain();
                Parcel  _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(enumResetLevel != null)
                    {
                        _data.writeInt(1);
                        enumResetLevel.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }

                    // Blocks until the reset reply arrives. The exception marker is then read
                    // before the result int.
                    mRemote.transact(TRANSACTION_eventVChipCanadaRatingReset, _data, _reply, 0);
                    _reply.readException();
                    bRet = _reply.readInt() != 0;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }

                return bRet;
            }
        }
    }
}
