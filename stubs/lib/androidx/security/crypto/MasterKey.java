// Stand-in for androidx.security.crypto.MasterKey (Google-only). The phone keeps this key in the
// Android Keystore; here a random AES-256 key is kept in its own private preferences file, apart
// from the data it protects.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class MasterKey {
    public enum KeyScheme { AES256_GCM }

    final SecretKey key;

    MasterKey(SecretKey key) {
        this.key = key;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setKeyScheme(KeyScheme scheme) {
            return this;
        }

        public MasterKey build() {
            SharedPreferences store = context.getSharedPreferences("__androidx_security_crypto_master_key__", Context.MODE_PRIVATE);
            String encoded = store.getString("_androidx_security_master_key_", null);
            if (encoded == null) {
                byte[] fresh = new byte[32];
                new SecureRandom().nextBytes(fresh);
                encoded = Base64.encodeToString(fresh, Base64.NO_WRAP);
                store.edit().putString("_androidx_security_master_key_", encoded).commit();
            }
            return new MasterKey(new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES"));
        }
    }
}
