// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which the
// registry does not serve: the interface every view-binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
