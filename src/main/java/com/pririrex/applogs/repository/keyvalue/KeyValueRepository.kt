/*
 * Saves typed settings as strings in a key-value table, one row per fixed key, through the DAO
 * taken from the database. Each setter turns its value into text and passes it to the DAO's add.
 * Each getter reads the row for the same key and converts the text back, returning null when no
 * row exists. A getter and its setter must use the same key and matching conversions, or saved
 * values will not read back.
 */
package com.pririrex.applogs.repository.keyvalue

import com.pririrex.applogs.repository.db.AppLogsDatabase
import com.pririrex.applogs.repository.db.dao.keyvalue.KeyValueRecordDao
import com.pririrex.applogs.repository.db.dao.keyvalue.KeyValueRecordEntity

internal class KeyValueRepository(dbInstance: AppLogsDatabase) {

    private val dao: KeyValueRecordDao = dbInstance.keyValueRecordDao()

    fun getAutoCleaningInterval(): Long? {
        val result = dao.get(KEY_AUTO_CLEARING_INTERVAL)

        // Gives null when the row is missing, but a stored value that is not a valid Long makes
        // toLong throw NumberFormatException instead of returning null.
        return result?.value?.toLong()
    }

    fun getAutoUploadingInterval(): Long? {
        val result = dao.get(KEY_AUTO_UPLOADING_INTERVAL)

        return result?.value?.toLong()
    }

    fun getLastUploadedRecordId(): Long? {
        val result = dao.get(KEY_LAST_UPLOADED_ID)

        return result?.value?.toLong()
    }

    fun getLogDateTimeFormat(): String? {
        val result = dao.get(KEY_LOG_DATE_TIME_FORMAT)

        return result?.value
    }

    fun getLogRecordLifeTime(): Long? {
        val result = dao.get(KEY_LOG_RECORD_LIFE_TIME)

        return result?.value?.toLong()
    }

    fun getMaxLogRecordLength(): Int? {
        val result = dao.get(KEY_MAX_LOG_RECORD_LENGTH)

        // toInt throws for text outside Int range, for example "3000000000", even though it is a
        // valid number.
        return result?.value?.toInt()
    }

    fun getPublicKey(): String? = dao.get(KEY_RSA_PUBLIC_KEY)?.value

    fun isAutoUploadingEnabled(): Boolean? {
        val result = dao.get(KEY_AUTO_UPLOADING_ENABLED)

        // toBoolean returns true only for "true" in any letter case, so any other stored text
        // reads back as false, not null.
        return result?.value?.toBoolean()
    }

    fun setAutoCleaningInterval(time: Long) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_AUTO_CLEARING_INTERVAL,
                value = time.toString()
            )
        )
    }

    fun setAutoUploadingInterval(time: Long) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_AUTO_UPLOADING_INTERVAL,
                value = time.toString()
            )
        )
    }

    fun setIsAutoUploadingEnabled(value: Boolean) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_AUTO_UPLOADING_ENABLED,
                value = value.toString()
            )
        )
    }

    fun setLastUploadedRecordId(id: Long) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_LAST_UPLOADED_ID,
                value = id.toString()
            )
        )
    }

    fun setLogDateTimeFormat(format: String) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_LOG_DATE_TIME_FORMAT,
                value = format
            )
        )
    }

    fun setLogRecordLifeTime(time: Long) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_LOG_RECORD_LIFE_TIME,
                value = time.toString()
            )
        )
    }

    fun setMaxLogRecordLength(length: Int) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_MAX_LOG_RECORD_LENGTH,
                value = length.toString()
            )
        )
    }

    /**
     * The key is stored as given, with no format check, and getPublicKey returns it unchanged.
     */
    fun setPublicKey(publicKey: String) {
        dao.add(
            KeyValueRecordEntity(
                id = KEY_RSA_PUBLIC_KEY,
                value = publicKey
            )
        )
    }

    /**
     * These strings act only as row ids. Changing one makes its getter return null for values
     * already saved under the old id.
     */
    private companion object {
        private const val KEY_AUTO_CLEARING_INTERVAL =
            "3028cd37-0331-4044-a059-b98f84d5d5fc"
        private const val KEY_AUTO_UPLOADING_ENABLED =
            "18423229-b371-47b9-9ccb-c802e63d6522"
        private const val KEY_AUTO_UPLOADING_INTERVAL =
            "b0ee215c-f21b-4e9c-9f11-c2f8c3d52f03"
        private const val KEY_LAST_UPLOADED_ID =
            "f289d015-a543-4a18-968d-263ab6966427"
        private const val KEY_LOG_DATE_TIME_FORMAT =
            "e04ff841-b631-40bb-a791-dcfcfe4d9000"
        private const val KEY_LOG_RECORD_LIFE_TIME =
            "38c59cc3-78fa-44ec-8a5a-c1050a7a19c7"
        private const val KEY_MAX_LOG_RECORD_LENGTH =
            "9cf6932b-1306-4144-9719-15218f5750e2"
        private const val KEY_RSA_PUBLIC_KEY =
            "bbcb9846-afb9-4579-8170-d5029de17de6"
    }
}
