/*
 * Checks whether a manufacturer string exactly matches the single OnePlus entry; the match is
 * case-sensitive, so "oneplus" returns false.
 */
package app.devicestatus

class OnePlusManufacturers {
    companion object {
        /**
         * The 'OnePlus' manufacturers
         */
        private val manufacturers = listOf("OnePlus")

        fun isOnePlus(manufacturer: String): Boolean {
            return getManufacturers().contains(manufacturer)
        }

        private fun getManufacturers(): List<String> {
            return manufacturers
        }
    }
}
