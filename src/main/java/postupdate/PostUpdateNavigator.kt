package postupdate

import app.navigation2.AppNavigator

internal class PostUpdateNavigator : AppNavigator() {

    fun goHome() {
        navigateHome()
    }

    fun openPostUpdate() {
        navigate(PostUpdateActions.createAction())
    }

    fun scheduleDismiss() {
        // goBack is handed to addCallback instead of being called directly here.
        addCallback { goBack() }
    }
}
