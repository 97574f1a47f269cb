/*
 * Declares the fixed interface versions 1.0.0, 1.1.0, 1.2.0 and 2.0.0, each as a static field and
 * together as a list.
 */
package pump

import app.version2.InterfaceVersion

class SupportedVersions {
    companion object {
        @JvmField val V1_0_0 = InterfaceVersion(1,0,0)
        @JvmField val V1_1_0 = InterfaceVersion(1,1,0)
        @JvmField val V1_2_0 = InterfaceVersion(1,2,0)
        @JvmField val V2_0_0 = InterfaceVersion(2,0,0)

        /**
         * A new list is built on every read, in ascending version order.
         */
        val supportedVersions: List<InterfaceVersion>
            get() = listOf(V1_0_0, V1_1_0, V1_2_0, V2_0_0)
    }
}
