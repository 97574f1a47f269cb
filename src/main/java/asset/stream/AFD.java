/*
 * AssetFileDescriptor whose every override is declared native, so its behaviour comes from native
 * code that must be linked at run time, or each call throws UnsatisfiedLinkError.
 */
package asset.stream;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class AFD extends AssetFileDescriptor {
  private final long s;

  public AFD(ParcelFileDescriptor fd, long offset, long length) {
    // The superclass receives start offset 0 and the given length, while the offset argument is
    // kept in s: new AFD(fd, 4096, 100) passes 0 and 100 up and stores 4096.
    super(fd, 0, length);

    this.s = offset;
  }

  @Override
  public native void close();

  @Override
  public native FileInputStream createInputStream();

  @Override
  public native FileOutputStream createOutputStream();

  @Override
  public native long getLength();

  @Override
  public native long getDeclaredLength();

  @Override
  public native FileDescriptor getFileDescriptor();

  @Override
  public native ParcelFileDescriptor getParcelFileDescriptor();

  @Override
  public native long getStartOffset();

  @Override
  public native Bundle getExtras();

  @Override
  public native int describeContents();

  @Override
  public native void writeToParcel(Parcel out, int flags);

  @Override
  public native String toString();
}
