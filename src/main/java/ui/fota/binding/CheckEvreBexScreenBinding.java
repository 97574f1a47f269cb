/*
 * Looks up eleven required child views by id inside a layout whose root is a LinearLayout, and
 * hands them out as typed final fields. A caller passes the root view to bind, which tries each id
 * in a fixed order. It either builds a binding that holds every view, or throws as soon as one id
 * has no matching child. The instance has no mutable state: the views are fixed at construction,
 * and getRoot returns the same root that was passed in.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once bind has returned.
 */
public final class CheckEvreBexScreenBinding implements ViewBinding {
  /**
   * The root passed to bind, kept privately and exposed through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails with ClassCastException, and only after all
   * child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCheckEvreBexScreenNext;

  @NonNull
  public final ImageView imageViewCheckEvreBexScreenIcon;

  @NonNull
  public final ScrollView scrollViewCheckEvreBexScreen;

  @NonNull
  public final TextView textViewCheckEvreBexScreenContent1;

  @NonNull
  public final TextView textViewCheckEvreBexScreenContent2;

  @NonNull
  public final TextView textViewCheckEvreBexScreenSection1;

  @NonNull
  public final TextView textViewCheckEvreBexScreenSection2;

  @NonNull
  public final TextView textViewCheckEvreBexScreenSection3;

  @NonNull
  public final TextView textViewCheckEvreBexScreenSection4;

  @NonNull
  public final TextView textViewCheckEvreBexScreenTitle;

  @NonNull
  public final FotaToolbar toolbarCheckEvreBexScreen;

  private CheckEvreBexScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCheckEvreBexScreenNext,
      @NonNull ImageView imageViewCheckEvreBexScreenIcon,
      @NonNull ScrollView scrollViewCheckEvreBexScreen,
      @NonNull TextView textViewCheckEvreBexScreenContent1,
      @NonNull TextView textViewCheckEvreBexScreenContent2,
      @NonNull TextView textViewCheckEvreBexScreenSection1,
      @NonNull TextView textViewCheckEvreBexScreenSection2,
      @NonNull TextView textViewCheckEvreBexScreenSection3,
      @NonNull TextView textViewCheckEvreBexScreenSection4,
      @NonNull TextView textViewCheckEvreBexScreenTitle,
      @NonNull FotaToolbar toolbarCheckEvreBexScreen) {
    this.rootView = rootView;
    this.buttonCheckEvreBexScreenNext = buttonCheckEvreBexScreenNext;
    this.imageViewCheckEvreBexScreenIcon = imageViewCheckEvreBexScreenIcon;
    this.scrollViewCheckEvreBexScreen = scrollViewCheckEvreBexScreen;
    this.textViewCheckEvreBexScreenContent1 = textViewCheckEvreBexScreenContent1;
    this.textViewCheckEvreBexScreenContent2 = textViewCheckEvreBexScreenContent2;
    this.textViewCheckEvreBexScreenSection1 = textViewCheckEvreBexScreenSection1;
    this.textViewCheckEvreBexScreenSection2 = textViewCheckEvreBexScreenSection2;
    this.textViewCheckEvreBexScreenSection3 = textViewCheckEvreBexScreenSection3;
    this.textViewCheckEvreBexScreenSection4 = textViewCheckEvreBexScreenSection4;
    this.textViewCheckEvreBexScreenTitle = textViewCheckEvreBexScreenTitle;
    this.toolbarCheckEvreBexScreen = toolbarCheckEvreBexScreen;
  }

  /**
   * Checks ids in this order: button, icon, scroll view, the two content texts, the four section
   * texts, title, toolbar. Each result is cast to its field type, so a child with the right id but
   * a different view class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static CheckEvreBexScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed, and the exception can name it.
    int id;
    // Any break jumps past the return to the throw below; the block's last statement returns, so
    // the throw is reached only through a break.
    missingId: {
      id = R.id.button_check_pump_update_screen_next;
      MaterialButton buttonCheckEvreBexScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      // The first missing view stops the search, so only one id is ever reported even if several
      // are absent. For example, with both the icon and the title gone, the message names the
      // icon, because it is checked second.
      if (buttonCheckEvreBexScreenNext == null) {
        break missingId;
      }

      id = R.id.image_view_check_pump_update_screen_icon;
      ImageView imageViewCheckEvreBexScreenIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckEvreBexScreenIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view_check_pump_update_screen;
      ScrollView scrollViewCheckEvreBexScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCheckEvreBexScreen == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_content_1;
      TextView textViewCheckEvreBexScreenContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenContent1 == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_content_2;
      TextView textViewCheckEvreBexScreenContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenContent2 == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_section_1;
      TextView textViewCheckEvreBexScreenSection1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenSection1 == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_section_2;
      TextView textViewCheckEvreBexScreenSection2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenSection2 == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_section_3;
      TextView textViewCheckEvreBexScreenSection3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenSection3 == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_section_4;
      TextView textViewCheckEvreBexScreenSection4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenSection4 == null) {
        break missingId;
      }

      id = R.id.text_view_check_pump_update_screen_title;
      TextView textViewCheckEvreBexScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckEvreBexScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_check_pump_update_screen;
      FotaToolbar toolbarCheckEvreBexScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCheckEvreBexScreen == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new CheckEvreBexScreenBinding((LinearLayout) rootView,
          buttonCheckEvreBexScreenNext, imageViewCheckEvreBexScreenIcon,
          scrollViewCheckEvreBexScreen, textViewCheckEvreBexScreenContent1,
          textViewCheckEvreBexScreenContent2, textViewCheckEvreBexScreenSection1,
          textViewCheckEvreBexScreenSection2, textViewCheckEvreBexScreenSection3,
          textViewCheckEvreBexScreenSection4, textViewCheckEvreBexScreenTitle,
          toolbarCheckEvreBexScreen);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; this needs the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind, typed as LinearLayout rather than plain View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
