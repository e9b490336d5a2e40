/*
 * Serializable value pairing a language name with an int icon, with equality, hash and text form
 * derived from both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class LanguageListData implements Serializable {

    private final String languageName;
    private final int icon;

    /**
     * checkNotNullParameter throws for a null name, which keeps hashCode free of null checks; the
     * icon is neither checked nor range limited.
     */
    public LanguageListData(String languageName, int icon) {
        Intrinsics.checkNotNullParameter(languageName, "languageName");
        this.languageName = languageName;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getLanguageName() {
        return this.languageName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageListData)) {
            return false;
        }
        LanguageListData that = (LanguageListData) other;
        if (!Intrinsics.areEqual(this.languageName, that.languageName)) {
            return false;
        }
        // Two entries with the same name but different icons are unequal.
        return this.icon == that.icon;
    }

    @Override
    public int hashCode() {
        // For example, name "a" (hash 97) and icon 5 give 97 * 31 + 5 = 3012.
        int result = this.languageName.hashCode();
        return (result * 31) + Integer.hashCode(this.icon);
    }

    @Override
    public String toString() {
        return "LanguageListData(languageName=" + this.languageName + ", icon=" + this.icon + ")";
    }
}
