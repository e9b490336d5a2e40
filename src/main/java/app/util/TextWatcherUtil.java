/*
 * Attaches text change callbacks to an EditText. Only onTextChanged has to be written; the other
 * two events default to doing nothing.
 */
package app.util;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class TextWatcherUtil {

    public static final TextWatcherUtil INSTANCE = new TextWatcherUtil();

    private TextWatcherUtil() {
    }

    /**
     * Each call adds another listener wrapped in a new TextWatcherAdapter, so attaching twice runs
     * both; nothing here removes them.
     */
    public final void addTextChangedCallback(EditText editText, TextChangedCallback customTextWatcher) {

        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(customTextWatcher, "customTextWatcher");

        editText.addTextChangedListener(new TextWatcherAdapter(customTextWatcher));
    }

    public static abstract class TextChangedCallback {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public abstract void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
