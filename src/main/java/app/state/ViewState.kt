/*
 * Screen states that PageIndexLiveData maps to indices 0, 1 and 2.
 */
package app.state

enum class ViewState {
    LOADING,
    ERROR,
    CONTENT
}
