/*
 * EditText that always starts as a hidden-password text field, but on a fixed list of
 * manufacturers and devices tells the keyboard it is plain text without suggestions. The match is
 * made once at construction. Both getInputType and the EditorInfo built for the input connection
 * then report the substituted type.
 */
package com.dorrarex.uikit2.widget.input;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PasswordEditText extends AppCompatEditText {
    private static final List<String> forcedManufacturers = Collections.unmodifiableList(Arrays.asList("HTC"));
    private static final List<String> forcedDevices = Collections.unmodifiableList(Arrays.asList("ASUS ASUS_T00G"));

    private boolean forcePasswordInput;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forcePasswordInput = shouldForcePasswordInput();
        // Set after setInputType, because the password variation switches the view to a monospace
        // face.
        setTypeface(Typeface.DEFAULT);
    }

    // On these devices the reported input type is replaced by plain text without suggestions
    private boolean shouldForcePasswordInput() {
        // Both lists hold upper-case names, which are matched against the upper-cased build
        // values.
        return forcedManufacturers.contains(getDeviceManufacturer()) || forcedDevices.contains(
                getDeviceName());
    }

    private String getDeviceManufacturer() {
        return Build.MANUFACTURER.toUpperCase(Locale.US);
    }

    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Case-sensitive prefix test: maker Acme with model "Acme X1" gives "ACME X1", and model
        // "X1" also gives "ACME X1".
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase(Locale.US);
        } else {
            return (manufacturer + " " + model).toUpperCase(Locale.US);
        }
    }

    @Override
    public int getInputType() {
        if (forcePasswordInput) {
            return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT;
        }
        return super.getInputType();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection result = super.onCreateInputConnection(outAttrs);
        if (forcePasswordInput) {
            // Overwrites the type that super just wrote into outAttrs, so the keyboard sees the
            // replacement.
            outAttrs.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT;
        }
        return result;
    }
}
