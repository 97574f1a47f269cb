/*
 * A three-valued outcome in which NONE is separate from SUCCESS and FAILED.
 */
package result

enum class OperationResult {
    SUCCESS,
    FAILED,
    NONE
}
