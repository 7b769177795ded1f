/*
 * Defines a Binder contract through which a client reads an integer status and a song string from
 * another component, possibly in another process. On the serving side, Stub registers itself under
 * a descriptor string, and onTransact maps each incoming transaction code to getStatus or getSong,
 * writing the result into the reply parcel. On the client side, asInterface returns the local
 * object when it lives in the same process and otherwise wraps the binder in Proxy, which packs
 * each call into parcels and sends it. A fallback installed once through setDefaultImpl answers
 * for Proxy when a transaction is not handled.
 */
package com.galdario.radios;

import android.os.RemoteException;

public interface IServiceStatus extends android.os.IInterface
{
  /** Default implementation for IServiceStatus. */
  class Default implements IServiceStatus
  {
    /**
     * Answers with fixed values (zero status, null song, no binder) without any IPC.
     */
    @Override public int getStatus() throws RemoteException
    {
      return 0;
    }
    @Override public String getSong() throws RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  abstract class Stub extends android.os.Binder implements IServiceStatus
  {
    /**
     * Written as the interface token on every Proxy call and checked by enforceInterface on
     * receipt, so both sides must use the same string; it also keys the same-process lookup.
     */
    private static final String DESCRIPTOR = "com.galdario.radios.IServiceStatus";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an IServiceStatus interface,
     * generating a proxy if needed.
     */
    public static IServiceStatus asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // When caller and Stub share a process, this returns the Stub itself, so calls skip
      // parceling entirely.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IServiceStatus))) {
        return ((IServiceStatus)iin);
      }
      // Otherwise the binder is remote, and each call will be marshalled through Proxy.
      return new IServiceStatus.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query without the interface-token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getStatus:
        {
          // Throws if the caller's token differs from DESCRIPTOR, rejecting calls meant for
          // another interface.
          data.enforceInterface(descriptor);
          int _result = this.getStatus();
          // The no-exception header must come before the value, because Proxy calls readException
          // before reading the result.
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getSong:
        {
          data.enforceInterface(descriptor);
          String _result = this.getSong();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          // Codes this interface does not define fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements IServiceStatus
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public int getStatus() throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A false return means the call was not handled; only then, and only if a fallback
          // exists, is the fallback used instead of reading the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getStatus();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          // Both parcels are recycled in finally, so they go back to the pool even on early return
          // or exception.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getSong() throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSong, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSong();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static IServiceStatus sDefaultImpl;
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION; for example, getSong is the second user code,
     * and both sides must agree on this numbering.
     */
    static final int TRANSACTION_getStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getSong = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static boolean setDefaultImpl(IServiceStatus impl) {
      // Once a non-null fallback is stored, any further call throws, even one passing null.
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      // A null argument stores nothing and returns false, so a later call can still install a
      // fallback.
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static IServiceStatus getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }
  public int getStatus() throws RemoteException;
  public String getSong() throws RemoteException;
}
