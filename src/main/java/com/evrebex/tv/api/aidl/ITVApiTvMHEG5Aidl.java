/*
 * Defines a Binder interface for asking whether an MHEG-5 application exists or is running,
 * resetting it, and passing it key codes. A server-side Stub and a client-side Proxy share one
 * wire format. A caller turns an IBinder into this interface with asInterface, which returns the
 * local object when it is in the same process and otherwise wraps the binder in a Proxy. Each
 * Proxy method writes the interface token and its arguments into a Parcel, calls transact with a
 * fixed code, then reads an exception marker and a boolean sent as an int. Stub.onTransact reads
 * the same layout in the same order and writes the reply, so both sides must agree on codes and
 * field order.
 */
package com.evrebex.tv.api.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITVApiTvMHEG5Aidl extends IInterface {
    /***
     * 确定当前是否存在MHEG-5的应用
     */
    public boolean eventTvMHEG5IsExist() throws RemoteException;

    /***
     * 确定MHEG-5中的App端运行与否
     */
    public boolean eventTvMHEG5IsOn() throws RemoteException;

    /***
     * 复位MHEG-5应用
     */
    public boolean eventTvMHEG5Reset(EnumResetLevel enumResetLevel) throws RemoteException;

    /***
     * 发送按键到MHEG5中去进行处理
     */
    public boolean eventTvMHEG5TransmitKeyEvent(int nKeyCode) throws RemoteException;

    /**
     * Server base class: a service subclasses it and implements the four methods, and the binder
     * framework delivers incoming calls to onTransact.
     */
    public static abstract class Stub extends Binder implements ITVApiTvMHEG5Aidl{
        /**
         * Transaction codes tell onTransact which method a transact call targets. Proxy and
         * onTransact must use the same numbers, and key events are 3 while reset is 4, which is
         * not declaration order. Renumbering one side alone would send calls to the wrong method.
         */
        static final int TRANSACTION_eventTvMHEG5IsExist = 1;
        static final int TRANSACTION_eventTvMHEG5IsOn = 2;
        static final int TRANSACTION_eventTvMHEG5TransmitKeyEvent = 3;
        static final int TRANSACTION_eventTvMHEG5Reset = 4;

        public Stub()
        {
            // Registering this object under DESCRIPTOR makes queryLocalInterface on this binder
            // return it, which lets asInterface skip the Proxy for in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }
        private static final String DESCRIPTOR = "com.evrebex.tv.api.aidl.ITVApiTvMHEG5Aidl";

        /**
         * A null binder gives null. A same-process Stub is returned as is, so its calls are plain
         * method calls with no parceling. Any other binder is wrapped in a new Proxy that marshals
         * every call.
         */
        public static ITVApiTvMHEG5Aidl asInterface(IBinder obj){
            if(obj == null){
                return null;
            }
            IInterface iin =  obj.queryLocalInterface(DESCRIPTOR);
            if(iin != null && iin instanceof ITVApiTvMHEG5Aidl){
                return (ITVApiTvMHEG5Aidl)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean bRet = true;
            EnumResetLevel enumResetLevel;
            switch (code)
            {
                // Framework query for the interface name; it is answered without enforceInterface
                // because this request carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_eventTvMHEG5IsExist:
                {
                    // Checks the token written by writeInterfaceToken. It must be read first
                    // because the token comes before any arguments in the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    bRet = this.eventTvMHEG5IsExist();
                    // The no-exception marker goes ahead of the result, because the Proxy calls
                    // readException before it reads the int.
                    reply.writeNoException();
                    // The boolean is sent as an int: true becomes 1 and false becomes 0, and the
                    // Proxy treats any nonzero value as true.
                    reply.writeInt(bRet ? 1 : 0);
                    return true;
                }
                case TRANSACTION_eventTvMHEG5IsOn:
                {
                    data.enforceInterface(DESCRIPTOR);
                    bRet = this.eventTvMHEG5IsOn();
                    reply.writeNoException();
                    reply.writeInt(bRet ? 1 : 0);
                    return true;
                }
                case TRANSACTION_eventTvMHEG5TransmitKeyEvent:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the single int the Proxy wrote after the token and passes the key code
                    // through unchanged.
                    int nKeyCode = data.readInt();
                    bRet = this.eventTvMHEG5TransmitKeyEvent(nKeyCode);
                    reply.writeNoException();
                    reply.writeInt(bRet ? 1 : 0);
                    return true;
                }
                case TRANSACTION_eventTvMHEG5Reset:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Presence flag: 0 means the caller passed null and nothing follows. A nonzero
                    // flag means an EnumResetLevel follows, rebuilt through its CREATOR. For
                    // example, a Proxy call with null sends the token then 0, and the
                    // implementation here receives null.
                    if(0!=data.readInt())
                    {
                        enumResetLevel = EnumResetLevel.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        enumResetLevel = null;
                    }
                    bRet = this.eventTvMHEG5Reset(enumResetLevel);
                    reply.writeNoException();
                    reply.writeInt(bRet ? 1 :0);
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling, which covers the framework's
            // own codes and returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that holds the remote binder. Each method obtains two pooled
         * Parcels and recycles both in finally, even when transact or readException throws.
         */
        private static class Proxy implements ITVApiTvMHEG5Aidl{
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public boolean eventTvMHEG5IsExist() throws RemoteException
            {
                boolean bRet = false;
                Parcel  _data  = Parcel.obtain();
                Parcel  _reply = Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the service's reply. It
                    // throws RemoteException if the binder call fails, for example when the remote
                    // process has died.
                    mRemote.transact(TRANSACTION_eventTvMHEG5IsExist, _data, _reply, 0);
                    //Service端的exception对应的writer方法为 reply.writeNoException();
                    _reply.readException();
                    // If readException rethrows a service-side exception, this line is skipped and
                    // the method throws instead of returning the default false.
                    bRet = _reply.readInt() != 0;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            @Override
            public boolean eventTvMHEG5IsOn() throws RemoteException
            {
                boolean bRet = false;
                Parcel  _data  = Parcel.obtain();
                Parcel  _reply = Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_eventTvMHEG5IsOn, _data, _reply, 0);
                    //Service端的exception对应的writer方法为 reply.writeNoException();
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

            @Override
            public boolean eventTvMHEG5TransmitKeyEvent(int nKeyCode) throws RemoteException
            {
                boolean bRet = false;
                Parcel  _data  = Parcel.obtain();
                Parcel  _reply = Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The key code is written after the token, matching the readInt order in
                    // onTransact.
                    _data.writeInt(nKeyCode);
                    mRemote.transact(TRANSACTION_eventTvMHEG5TransmitKeyEvent, _data, _reply, 0);
                    //Service端的exception对应的writer方法为 reply.writeNoException();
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

            @Override
            public boolean eventTvMHEG5Reset(EnumResetLevel enumResetLevel) throws RemoteException
            {
                boolean bRet = false;
                Parcel  _data  = Parcel.obtain();
                Parcel  _reply = Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is encoded as a lone 0 flag. A non-null value is encoded as 1 followed
                    // by the value's own fields, written with flags 0.
                    if(enumResetLevel != null)
                    {
                        _data.writeInt(1);
                        enumResetLevel.writeToParcel(_data, 0);
                    }
                    else
                    {
                        _data.writeInt(0);
                    }

                    mRemote.transact(TRANSACTION_eventTvMHEG5Reset, _data, _reply, 0);
                    //Service端的exception对应的writer方法为 reply.writeNoException();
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
