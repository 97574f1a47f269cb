/*
 * Rebuilds an ApiFeatureRequest from a Parcel by reading id-tagged fields in a loop and handing
 * them to its constructor, and creates typed arrays of it.
 */
package apifeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned value is the end bound for the read loop below and is passed back to the
      // final call after the loop.
      int validate = SafeParcelReader.F(parcel);
      ArrayList arrayList = null;
      String name = null;
      String sessionId = null;
      boolean isModuleServicesApiEnabled = false;

      while (parcel.dataPosition() < validate) {
         int readHeader = SafeParcelReader.y(parcel);
         // Ids 1 to 4 map to the feature list, the boolean, the session id and the name; any field
         // not present keeps its null or false starting value.
         switch (SafeParcelReader.getFieldId(readHeader)) {
            case 1:
               arrayList = SafeParcelReader.createTypedList(parcel, readHeader, Feature.CREATOR);
               break;
            case 2:
               isModuleServicesApiEnabled = SafeParcelReader.readBoolean(parcel, readHeader);
               break;
            case 3:
               sessionId = SafeParcelReader.createString(parcel, readHeader);
               break;
            case 4:
               name = SafeParcelReader.createString(parcel, readHeader);
               break;
            default:
               SafeParcelReader.E(parcel, readHeader);
         }
      }
      SafeParcelReader.t(parcel, validate);
      return new ApiFeatureRequest(arrayList, isModuleServicesApiEnabled, sessionId, name);
   }

   @Override
   public final Object[] newArray(int i) {
      return new ApiFeatureRequest[i];
   }
}
