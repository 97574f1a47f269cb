/*
 * Maps ViewState to page indices 0, 1 and 2 and publishes RefreshSignal only once, the first time
 * index 1 is set.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import app.firmware.events.RefreshSignal

class PageIndexLiveData : MutableLiveData<Int?>() {

    private var firstValuePending = true

    fun setState(state: ViewState) {
        // postValue may be called from any thread, and LiveData delivers the value through
        // setValue on the main thread, where the signal check runs.
        postValue(
            when (state) {
                ViewState.LOADING -> 0
                ViewState.ERROR -> 1
                ViewState.CONTENT -> 2
            }
        )
    }

    override fun setValue(value: Int?) {
        super.setValue(value)
        // Index 1 is the error page
        if (firstValuePending && value != null && value == 1) {
            firstValuePending = false
            RefreshSignal.publish()
        }
    }
}
