/*
 * Client-side base for a Binder interface. A subclass gets a request from obtainRequest, which
 * writes the interface token first, then writes its arguments and passes the parcel to one of the
 * three transact helpers. Every helper recycles the request parcel, so callers must not reuse it
 * after the call.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   protected RemoteProxy(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   protected final Parcel obtainRequest() {
      Parcel ipcData = Parcel.obtain();
      ipcData.writeInterfaceToken(this.descriptor);
      return ipcData;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   // Always sends transaction code 2; the reply parcel is returned to the caller, who must recycle it.
   protected final Parcel transactForReply(int lastTransaction, Parcel ipcData) throws RemoteException {
      Parcel ipcReply = Parcel.obtain();

      Parcel result;
      try {
         this.remote.transact(2, ipcData, ipcReply, 0);
         // Rethrows an exception the remote side wrote into the reply; on a RuntimeException the
         // reply is recycled before the exception propagates.
         ipcReply.readException();
         result = ipcReply;
      } catch (RuntimeException e) {
         ipcReply.recycle();
         throw e;
      } finally {
         ipcData.recycle();
      }

      return result;
   }

   /**
    * Sends the caller's code and waits for the reply; readException rethrows a remote exception,
    * and both parcels are recycled either way.
    */
   protected final void transactVoid(int lastTransaction, Parcel ipcData) throws RemoteException {
      Parcel ipcReply = Parcel.obtain();

      try {
         this.remote.transact(lastTransaction, ipcData, ipcReply, 0);
         ipcReply.readException();
      } finally {
         ipcData.recycle();
         ipcReply.recycle();
      }

   }

   // Always sends transaction code 1 as a one-way call.
   protected final void transactOneWay(int lastTransaction, Parcel ipcData) throws RemoteException {
      try {
         this.remote.transact(1, ipcData, null, 1);
      } finally {
         ipcData.recycle();
      }

   }
}
