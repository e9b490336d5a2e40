/*
 * Adapts a TextChangedCallback to Android's TextWatcher, passing each of the three text events and
 * their arguments straight to the callback.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextWatcherAdapter implements TextWatcher {
    final TextWatcherUtil.TextChangedCallback callback;

    /**
     * Package-private, so it is created through TextWatcherUtil, which rejects a null callback
     * first.
     */
    TextWatcherAdapter(TextWatcherUtil.TextChangedCallback textChangedCallback) {
        this.callback = textChangedCallback;
    }

    public void afterTextChanged(Editable s) {
        this.callback.afterTextChanged(s);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.callback.beforeTextChanged(s, start, count, after);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.callback.onTextChanged(s, start, before, count);
    }
}
