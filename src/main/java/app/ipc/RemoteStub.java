/*
 * Server-side Binder base. The constructor attaches this object under the descriptor, and
 * onTransact routes each incoming call to dispatchTransaction, which subclasses override to read
 * the request and write the reply.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
   protected RemoteStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   protected boolean dispatchTransaction(int appReplyTransaction, Parcel replyInput, Parcel replyOutput, int options) throws RemoteException {
      throw null;
   }

   // Codes above the user range are offered to Binder first; user codes must carry the interface token.
   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if(code > 16777215) {
         return super.onTransact(code, data, reply, flags)?true:this.dispatchTransaction(code, data, reply, flags);
      } else {
         // Throws when the incoming parcel does not start with this interface's token.
         data.enforceInterface(this.getInterfaceDescriptor());
         return this.dispatchTransaction(code, data, reply, flags);
      }
   }
}
