/*
 * Builds a horizontal, bottom-aligned row of three text views, namely key, value and unit,
 * together with a delimiter, from an inflated layout styled by SplitTextView attributes. initViews
 * reads ids, colors, sizes and initial texts once at construction, and the three public setters
 * only replace text after that. The orientation and gravity setters are overridden to do nothing.
 */
package com.pririrex.minimed.ui.home.status;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;


public class SplitTextView extends LinearLayout {
    /**
     * Found once in initViews; because their ids may be replaced by styled ids, later access goes
     * through these fields rather than a lookup by the layout ids.
     */
    private TextView keyView;
    private TextView valueView;
    private TextView unitView;

    public SplitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initViews(context, attrs, style);
    }

    /**
     * Without attrs every default applies: white text, label-size text, no text, and the ids from
     * the layout. Layout and orientation are set through super because this class's own setters
     * ignore calls.
     */
    private void initViews(Context context, AttributeSet attrs, int style) {
        View.inflate(context, R.layout.view_split_text, this);
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.BOTTOM);

        String keyText = null;
        String valueText = null;
        String unitText = null;

        int keyId = R.id.key_text_view;
        int keyTextColorId = R.color.text_color_white;
        int keyTextSizeId = R.dimen.text_size_label;

        int valueId = R.id.value_text_view;
        int valueTextColorId = R.color.text_color_white;
        int valueTextSizeId = R.dimen.text_size_label;

        int unitTextSizeId = R.dimen.text_size_label;

        if (attrs != null) {
            // Each read keeps the default passed in when the attribute is absent; the indexes are
            // positions in the SplitTextView styleable, and the array is recycled once all values
            // are read.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SplitTextView, style, 0);
            keyId = typedArray.getResourceId(3, keyId);
            keyTextColorId = typedArray.getResourceId(1, keyTextColorId);
            keyTextSizeId = typedArray.getResourceId(2, keyTextSizeId);
            keyText = typedArray.getString(0);

            valueId = typedArray.getResourceId(10, valueId);
            valueTextColorId = typedArray.getResourceId(8, valueTextColorId);
            valueTextSizeId = typedArray.getResourceId(9, valueTextSizeId);
            valueText = typedArray.getString(7);

            unitTextSizeId = typedArray.getResourceId(5, unitTextSizeId);
            unitText = typedArray.getString(4);
            typedArray.recycle();
        }

        Resources resources = context.getResources();
        // Each child is looked up by its layout id before setId, so a styled id replaces it from
        // here on. Sizes are applied as raw pixels from getDimensionPixelSize.
        keyView = findViewById(R.id.key_text_view);
        keyView.setId(keyId);
        keyView.setTextColor(ContextCompat.getColor(context, keyTextColorId));
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(keyTextSizeId));
        keyView.setText(keyText);

        valueView = findViewById(R.id.value_text_view);
        valueView.setId(valueId);
        valueView.setTextColor(ContextCompat.getColor(context, valueTextColorId));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(valueTextSizeId));
        valueView.setText(valueText);

        unitView = findViewById(R.id.unit_end_text_view);
        unitView.setId(R.id.unit_end_text_view);
        // The unit uses the value's color, so only its size and text have attributes of their own.
        unitView.setTextColor(ContextCompat.getColor(context, valueTextColorId));
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(unitTextSizeId));
        unitView.setText(unitText);

        // The delimiter is drawn with a software layer
        View splitDivider = findViewById(R.id.split_text_delimiter);
        splitDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        splitDivider.invalidate();
    }

    /**
     * These setters change only text; the color, size and id stay as set at construction.
     */
    public void setKeyText(CharSequence text) { this.keyView.setText(text); }

    public void setValueText(CharSequence text) { this.valueView.setText(text); }

    public void setUnitText(CharSequence text) { this.unitView.setText(text); }

    // Orientation is fixed in initViews
    @Override
    public void setOrientation(int orientation) {

    }

    // Gravity is fixed in initViews
    @Override
    public void setGravity(int gravity) {

    }
}
