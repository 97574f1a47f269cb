package app.text

object TextUtils2 {
    /**
     * Null counts as empty; a whitespace-only string is not empty.
     */
    @JvmStatic
    fun isNullOrEmpty(s: String?): Boolean {
        return s == null || s.isEmpty()
    }

    @JvmStatic
    fun isNotNullOrEmpty(s: String?): Boolean {
        return !isNullOrEmpty(s)
    }
}
