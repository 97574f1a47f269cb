/*
 * Gives typed access to four child views: a search EditText, a RecyclerView list, a ProgressBar
 * and a TextView. It can also build their layout itself. inflate creates the view tree from a
 * layout resource, optionally adds it to a parent, then passes it to bind. bind looks up each
 * child by ID and throws a NullPointerException naming the first one missing. Callers that already
 * hold the tree call bind directly.
 */
package ui.fota.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.diabetes.minimedmobile.us.R;

public final class PackageVersionSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearchPackageVersion;

  @NonNull
  public final RecyclerView listViewPackageVersions;

  @NonNull
  public final ProgressBar progressBarRequestInProgress;

  @NonNull
  public final TextView textViewPumpSerialNumber;

  private PackageVersionSetupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearchPackageVersion, @NonNull RecyclerView listViewPackageVersions,
      @NonNull ProgressBar progressBarRequestInProgress,
      @NonNull TextView textViewPumpSerialNumber) {
    this.rootView = rootView;
    this.editTextSearchPackageVersion = editTextSearchPackageVersion;
    this.listViewPackageVersions = listViewPackageVersions;
    this.progressBarRequestInProgress = progressBarRequestInProgress;
    this.textViewPumpSerialNumber = textViewPumpSerialNumber;
  }

  /**
   * Returns the root that bind received, which is the inflated view when the binding came from
   * inflate.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow this order: edit text, list, progress bar, serial text. If both the progress
   * bar and the serial text were missing, only the progress bar's ID would be reported.
   */
  @NonNull
  public static PackageVersionSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_text_search_package_version;
      EditText editTextSearchPackageVersion = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchPackageVersion == null) {
        break missingId;
      }

      id = R.id.list_view_package_versions;
      RecyclerView listViewPackageVersions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listViewPackageVersions == null) {
        break missingId;
      }

      id = R.id.progress_bar_request_in_progress;
      ProgressBar progressBarRequestInProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRequestInProgress == null) {
        break missingId;
      }

      id = R.id.text_view_pump_serial_number;
      TextView textViewPumpSerialNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPumpSerialNumber == null) {
        break missingId;
      }

      return new PackageVersionSetupBinding((LinearLayout) rootView, editTextSearchPackageVersion,
          listViewPackageVersions, progressBarRequestInProgress, textViewPumpSerialNumber);
    }
    // id holds the ID assigned just before the break, so the message names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent and no attach, so the returned root has no parent. The caller must add it to
   * a hierarchy itself.
   */
  @NonNull
  public static PackageVersionSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageVersionSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters without
    // adding the view. That keeps the return value the inflated root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_bridarex_package_version_setup, parent, false);
    // attachToParent set to true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }
}
