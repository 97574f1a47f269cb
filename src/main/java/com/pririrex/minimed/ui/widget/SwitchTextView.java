package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * SwitchTextView shows a text, an info icon and a switch inside a linear layout.
 * The child views are {@code com.pririrex.minimed.ui.widget.TextViewEx},
 * {@code com.pririrex.minimed.ui.widget.ImageViewEx} and {@code com.pririrex.minimed.ui.widget.SwitchEx}
 */
public class SwitchTextView extends LinearLayout {
  private TextViewEx textView;
  private ImageViewEx infoView;
  private SwitchEx switchView;

  public SwitchTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context, attrs);
  }

  /**
   * Inflate and attach to SwitchTextView
   * <p>
   * <ul>
   *   <li> grab {@code TextViewEx} reference by its id </li>
   *   <li> grab {@code ImageViewEx} reference by its id </li>
   *   <li> grab {@code SwitchEx} reference by its id </li>
   * </ul>
   *
   * @param context for inflation
   * @param attrs to obtain styled attributes
   */
  private void initialize(Context context, AttributeSet attrs) {
    // With this as root the children are attached and this is returned, so the lookups search this
    // layout.
    View view = inflate(context, R.layout.switch_text_view, this);
    textView = view.findViewById(R.id.text_view);
    infoView = view.findViewById(R.id.info_view);
    switchView = view.findViewById(R.id.switch_view);

    Resources.Theme theme = context.getTheme();
    TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.SwitchTextView, 0, 0);

    try {
      CharSequence text = a.getText(1);
      // -1 marks an unset size; only a positive size overrides the layout's text size, in pixels.
      int textSize = a.getDimensionPixelSize(0, -1);

      // A missing id attribute defaults to 0, which replaces the id the child had in the layout.
      int textViewId = a.getResourceId(6, 0);
      int infoViewId = a.getResourceId(4, 0);
      int switchViewId = a.getResourceId(5, 0);

      boolean showInfoIcon = a.getBoolean(3, false);
      // Defaults to a single line when not set.
      int max_lines = a.getInt(2, 1);
      textView.setId(textViewId);
      infoView.setId(infoViewId);
      switchView.setId(switchViewId);
      textView.setText(text);
      if (textSize > 0) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      }
      textView.setMaxLines(max_lines);
      infoView.setVisibility(showInfoIcon ? VISIBLE : GONE);
    } finally {
      // Runs even if a setter above throws.
      a.recycle();
    }
  }

  /**
   * Limit the width of the text to 0.7 of the parent view
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Read after super.onMeasure so the parent width is current, e.g. a 400 px parent gives a 280
    // px limit.
    int maxWidth = Math.round(((View) textView.getParent()).getMeasuredWidth() * 0.7f);
    textView.setMaxWidth(maxWidth);
  }


  /**
   * Sets the checked state of this switch.
   *
   * @param checked true to check the switch, false to uncheck it
   */
  public void setChecked(boolean checked) {
    // Goes through the switch, so a registered change listener fires when the state changes.
    switchView.setChecked(checked);
  }

  /**
   * Register a callback to be invoked when a compound button (switch view) is checked.
   *
   * @param listener a interface definition for the callback to be invoked
   */
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    switchView.setOnCheckedChangeListener(listener);
  }

  /**
   * Register a callback to be invoked when the info icon is touched
   *
   * @param listener a interface definition for the info icon to be invoked
   */
  public void setOnInfoClickListener(OnClickListener listener) {
    infoView.setOnClickListener(listener);
  }

  /**
   * Set the text value on the linear layout.
   *
   * @param text to be set.
   */
  public void setText(CharSequence text) {
    textView.setText(text);
  }
}
