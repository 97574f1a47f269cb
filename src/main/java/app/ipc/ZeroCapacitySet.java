/*
 * A CapacitySet whose constructor passes 0 to its superclass.
 */
package app.ipc;

import app.collections.CapacitySet;

public final class ZeroCapacitySet extends CapacitySet {
   protected ZeroCapacitySet() {
      super(0x0);
   }
}
