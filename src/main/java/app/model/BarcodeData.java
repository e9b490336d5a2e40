/*
 * Serializable value holding a title and a data string, with equality, hash and text form derived
 * from both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BarcodeData implements Serializable {

    private final String data;
    private final String title;

    /**
     * The arguments come title first, then data. checkNotNullParameter throws if either is null,
     * so hashCode can call hashCode on both without a null check.
     */
    public BarcodeData(String title, String data) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(data, "data");
        this.title = title;
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarcodeData)) {
            return false;
        }
        BarcodeData that = (BarcodeData) other;
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, title "a" (hash 97) and data "b" (hash 98) give 97 * 31 + 98 = 3105.
        int result = this.title.hashCode();
        return (result * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "BarcodeData(title=" + this.title + ", data=" + this.data + ")";
    }
}
