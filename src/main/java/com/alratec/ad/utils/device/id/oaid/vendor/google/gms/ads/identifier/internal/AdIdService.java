/*
 * Binder interface for a service that returns an advertising ID string and a tracking-limited
 * flag, both tied to one descriptor string. Stub.onTransact unpacks transaction codes 1 and 2 from
 * incoming parcels, calls the subclass's implementations and writes the results back. Proxy does
 * the reverse: it packs each call into a parcel and sends it through the remote binder.
 * asInterface chooses between the two, so callers code against AdIdService whether or not the
 * service lives in their process.
 */
package com.alratec.ad.utils.device.id.oaid.vendor.google.gms.ads.identifier.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    public static abstract class Stub extends Binder implements AdIdService {
        /**
         * Returns null for a null binder, the binder's own local object when it already implements
         * this interface under the descriptor, and otherwise a Proxy that sends every call across
         * the binder.
         */
        public static AdIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (localInterface != null && (localInterface instanceof AdIdService)) {
                return (AdIdService) localInterface;
            }
            return new Proxy(binder);
        }

        public static AdIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 takes no arguments; enforceInterface rejects a parcel whose interface token
            // is not this descriptor before anything is read.
            if (code == 1) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                String advertisingId = getAdvertisingId();
                reply.writeNoException();
                reply.writeString(advertisingId);
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean argument arrives as an int, where any nonzero value counts as true,
                // and the answer goes back as 1 or 0.
                boolean isTrackingLimited = isTrackingLimited(data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(isTrackingLimited ? 1 : 0);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                return true;
            }
        }

        private static class Proxy implements AdIdService {
            /**
             * Fallback used only when transact returns false, read through Stub.getDefaultImpl.
             */
            public static AdIdService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getAdvertisingId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The reply is read when the transaction went through or no fallback is set;
                    // readException rethrows an exception the service wrote in place of a result.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getAdvertisingId();
                } finally {
                    // Both parcels go back to the Parcel pool on every path, including a thrown
                    // RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTrackingLimited(boolean enabled) throws RemoteException {
                boolean flag;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = true;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    if (enabled) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    data.writeInt(flag ? 1 : 0);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Only a reply int of 0 gives false; 1, or any other nonzero value, leaves
                        // result at true.
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isTrackingLimited(enabled);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getAdvertisingId() throws RemoteException;

    boolean isTrackingLimited(boolean enabled) throws RemoteException;
}
