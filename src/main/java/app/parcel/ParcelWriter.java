/*
 * Writes fields into an Android Parcel as tagged entries, each starting with an int that holds a
 * field tag in its low bits and a payload size in its upper 16 bits. Fixed-size values (int,
 * boolean, float, long) put their size straight into the tag. Variable-size values write a marked
 * tag and a zero length slot, then the payload, then go back and patch the slot through
 * writeLengthBack. beginHeader and endHeader wrap a whole object the same way, so every field must
 * be written between those two calls.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {

    /**
     * Opens an object-level entry with the fixed header tag and returns the position just past its
     * length slot. That value must be handed to endHeader after the last field, or the stored
     * length stays 0.
     */
    public static int beginHeader(Parcel out) {
        return writeLengthPlaceholder(out, 20293);
    }

    /**
     * Patches the header length so that it covers every byte written since beginHeader, nested
     * entries included.
     */
    public static void endHeader(Parcel out, int position) {
        writeLengthBack(out, position);
    }

    /**
     * Stored as a 4-byte int, 1 or 0, with size 4 in the tag.
     */
    public static void writeBoolean(Parcel out, int tag, boolean value) {
        writeTag(out, 4, tag);
        out.writeInt(value ? 1 : 0);
    }

    /**
     * For a null value with writeNull false, nothing is written and the field is absent; with
     * writeNull true, a tag with size 0 marks an explicit null. Every nullable writer below
     * follows the same rule.
     */
    public static void writeBundle(Parcel out, int tag, Bundle value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        out.writeBundle(value);
        writeLengthBack(out, position);
    }

    public static void writeFloat(Parcel out, int tag, float value) {
        writeTag(out, 4, tag);
        out.writeFloat(value);
    }

    public static void writeStrongBinder(Parcel out, int tag, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        out.writeStrongBinder(value);
        writeLengthBack(out, position);
    }

    public static void writeInt(Parcel out, int tag, int value) {
        writeTag(out, 4, tag);
        out.writeInt(value);
    }

    public static void writeIntArray(Parcel out, int tag, int[] array, boolean writeNull) {
        if (array == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        out.writeIntArray(array);
        writeLengthBack(out, position);
    }

    public static void writeLong(Parcel out, int tag, long value) {
        writeTag(out, 8, tag);
        out.writeLong(value);
    }

    /**
     * Unlike the other nullable writers, a non-null Long uses a fixed 8-byte tag rather than a
     * length slot.
     */
    public static void writeLongObject(Parcel out, int tag, Long value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        writeTag(out, 8, tag);
        out.writeLong(value);
    }

    public static void writeParcel(Parcel out, int tag, Parcel value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        // Copies all bytes of value, from offset 0 to its dataSize, whatever value's current data
        // position is.
        out.appendFrom(value, 0, value.dataSize());
        writeLengthBack(out, position);
    }

    public static void writeParcelable(Parcel out, int tag, Parcelable value, int parcelableFlags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        value.writeToParcel(out, parcelableFlags);
        writeLengthBack(out, position);
    }

    public static void writeString(Parcel out, int tag, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        out.writeString(value);
        writeLengthBack(out, position);
    }

    public static void writeStringArray(Parcel out, int tag, String[] array, boolean writeNull) {
        if (array == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        out.writeStringArray(array);
        writeLengthBack(out, position);
    }

    public static void writeStringList(Parcel out, int tag, List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        out.writeStringList(list);
        writeLengthBack(out, position);
    }

    /**
     * The payload is the element count followed by each element, where a null element is a single
     * int 0 and any other element goes through writeParcelableItem.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int tag, T[] array, int parcelableFlags, boolean writeNull) {
        if (array == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        int length = array.length;
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = array[i];
            if (parcelable == null) {
                out.writeInt(0);
            } else {
                writeParcelableItem(out, parcelable, parcelableFlags);
            }
        }

        writeLengthBack(out, position);
    }

    /**
     * Same layout as writeParcelableArray, but every element is written with flags 0 because this
     * method takes no flags parameter.
     */
    public static <T extends Parcelable> void writeParcelableList(Parcel out, int tag, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeTag(out, 0, tag);
            }
            return;
        }

        int position = writeLengthPlaceholder(out, tag);
        int size = list.size();
        out.writeInt(size);

        for (int i = 0; i < size; i++) {
            Parcelable parcelable = list.get(i);
            if (parcelable == null) {
                out.writeInt(0);
            } else {
                writeParcelableItem(out, parcelable, 0);
            }
        }

        writeLengthBack(out, position);
    }

    /**
     * Forces the upper 16 bits to all ones instead of a size, and the following int, written as 0,
     * is the length slot. The return value points just past that slot. Tags must fit in the low 16
     * bits, since higher bits are overwritten here and in writeTag.
     */
    private static int writeLengthPlaceholder(Parcel out, int tag) {
        tag |= 0xFFFF0000;
        out.writeInt(tag);
        out.writeInt(0);

        return out.dataPosition();
    }

    /**
     * Example: tag at 100, slot at 104, so writeLengthPlaceholder returned 108; if the payload
     * ends at 140, 32 is written at 104 and the position goes back to 140 so writing resumes after
     * the payload.
     */
    private static void writeLengthBack(Parcel out, int position) {
        int currentPosition = out.dataPosition();
        out.setDataPosition(position - 4);
        out.writeInt(currentPosition - position);
        out.setDataPosition(currentPosition);
    }

    /**
     * The size goes into the upper 16 bits; for example, tag 3 with size 4 becomes 0x00040003.
     */
    private static void writeTag(Parcel out, int size, int tag) {
        tag |= (size << 16);
        out.writeInt(tag);
    }

    /**
     * Prefixes each item with its byte length, measured from just after the prefix to the end of
     * writeToParcel's output. For a non-null item this prefix takes the place of the 0 written for
     * null items.
     */
    private static void writeParcelableItem(Parcel out, Parcelable parcelable, int parcelableFlags) {
        int parcelReferencePosition = out.dataPosition();
        // A placeholder for the parcelable length.
        out.writeInt(1);

        int parcelablePosition = out.dataPosition();
        parcelable.writeToParcel(out, parcelableFlags);
        int currentPosition = out.dataPosition();

        // Back to the placeholder and write a real length.
        out.setDataPosition(parcelReferencePosition);
        out.writeInt(currentPosition - parcelablePosition);

        // Back to the actual position.
        out.setDataPosition(currentPosition);
    }
}
