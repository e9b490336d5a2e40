/*
 * Wraps an EncryptedSharedPreferences file whose keys and values are encrypted under a master key
 * held in the Android key store under the given alias. The constructor creates or loads that key
 * and opens the file. When the key store refuses the key, it deletes the key entry and the file
 * and starts again empty. Getters read typed values with a default, and each putter writes one
 * value with apply. Checked exceptions from the crypto and key store calls escape unchecked
 * through sneakyThrow.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.security.KeyStore;
import java.security.KeyStoreException;

import kotlin.jvm.internal.Intrinsics;

public final class SecurePreferences {
    /**
     * The key from the first createMasterKey call in the constructor.
     */
    private final MasterKey masterKey;
    /**
     * Set by the constructor before it returns, so it is not null on any constructed object; the
     * putters still check it for null.
     */
    private SharedPreferences sharedPreferences;

    public SecurePreferences(Context context, String sharedPrefName, String keyAlias) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter((Object) sharedPrefName, "sharedPrefName");
        Intrinsics.checkNotNullParameter((Object) keyAlias, "keyAlias");
        // The key must exist before the file can be opened with it.
        this.masterKey = createMasterKey(context, keyAlias);
        // Other checked exceptions of the crypto library are rethrown unchanged.
        try {
            // A KeyStoreException means the stored key can no longer be used, e.g. after the key store
            // was reset: as for an invalidated key, the key is dropped and made anew, and with it the
            // file, whose values that key alone could read.
            try {
                this.sharedPreferences = EncryptedSharedPreferences.create(context.getApplicationContext(), sharedPrefName, this.masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (KeyStoreException e) {
                Log.d("TAG", "e: " + e.getMessage() + " ");
                deleteKeystoreEntry(keyAlias);
                context.getApplicationContext().deleteSharedPreferences(sharedPrefName);
                this.sharedPreferences = EncryptedSharedPreferences.create(context.getApplicationContext(), sharedPrefName, createMasterKey(context, keyAlias), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes the alias from the Android key store. A KeyStoreException is ignored, and other
     * failures escape unchecked.
     */
    private final void deleteKeystoreEntry(String keyAlias) {
        try {
            try {
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                // The key store must be loaded before any entry can be touched; this provider
                // takes no load parameter.
                instance.load(null);
                instance.deleteEntry(keyAlias);
            } catch (KeyStoreException ignored) {
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds or loads the AES-256-GCM master key under keyAlias. The first attempt states that no
     * user authentication is needed. If the key has been permanently invalidated, the alias is
     * deleted and the key is rebuilt with the builder's other settings left at their defaults.
     */
    private final MasterKey createMasterKey(Context context, String keyAlias) {
        try {
            MasterKey build;
            try {
                if (false) {
                    throw (KeyPermanentlyInvalidatedException) null;
                }
                build = new MasterKey.Builder(context, keyAlias).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).setUserAuthenticationRequired(false).build();
                Intrinsics.checkNotNull(build);
            } catch (KeyPermanentlyInvalidatedException ignored) {
                // The old key can no longer be used: drop it and create a new one.
                deleteKeystoreEntry(keyAlias);
                build = new MasterKey.Builder(context, keyAlias).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                Intrinsics.checkNotNull(build);
            }
            return build;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only this getter also rejects a null key.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter((Object) key, "key");
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences2);
        return sharedPreferences2.getBoolean(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is absent. Like the other reads, it throws
     * ClassCastException if the stored value has a different type.
     */
    public final int getInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences2);
        return sharedPreferences2.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences2);
        return sharedPreferences2.getLong(key, defaultValue);
    }

    /**
     * Returns defaultValue, which may be null, when the key is absent.
     */
    public final String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences2);
        return sharedPreferences2.getString(key, defaultValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter((Object) key, "key");
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean(key, value);
                if (putBoolean != null) {
                    putBoolean.apply();
                }
            }
        }
    }

    /**
     * Takes a boxed Float, so a null value fails the check below with a NullPointerException
     * before anything is written; the unboxed float is what gets stored.
     */
    public final void putFloat(String key, Float value) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            if (edit != null) {
                Intrinsics.checkNotNull(value);
                SharedPreferences.Editor putFloat = edit.putFloat(key, value);
                if (putFloat != null) {
                    putFloat.apply();
                }
            }
        }
    }

    public final void putInt(String key, int value) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            if (edit != null) {
                SharedPreferences.Editor putInt = edit.putInt(key, value);
                if (putInt != null) {
                    putInt.apply();
                }
            }
        }
    }

    /**
     * AppUpdateHelper stores its prompt timestamp, in milliseconds, through this method.
     */
    public final void putLong(String key, long value) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            if (edit != null) {
                SharedPreferences.Editor putLong = edit.putLong(key, value);
                if (putLong != null) {
                    putLong.apply();
                }
            }
        }
    }

    /**
     * A null value is allowed; the Editor treats it as removing the key.
     */
    public final void putString(String key, String value) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString(key, value);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without a throws clause. The cast to T is erased,
     * and T is inferred as an unchecked type at each call. The RuntimeException return type only
     * lets callers write throw sneakyThrow(e), so the compiler sees the path end; the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
