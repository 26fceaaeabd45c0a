/*
 * One class implementing several unrelated single-method callback interfaces; each method works on
 * its own. readJson builds a Crashlytics model record from JSON, and c(boolean) changes feature
 * state. d turns a serialized AES-EAX key record into a key via its parameters, and e wraps a key
 * in KeyedMac. run calls t_2.w(), and onError drops failures.
 */
package com.dravirel.module.activities;

import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.t_2;

import com.facebook.internal.FeatureManager;
import com.google.android.material.tabs.TabLayout;
import com.google.crypto.tink.internal.m_2;
import com.google.crypto.tink.internal.n;
import com.google.crypto.tink.internal.p_2;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.internal.u;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.firebase.crashlytics.internal.model.a0_2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class MultiCallbackHandler implements com.google.android.material.tabs.d_2.b_2, FeatureManager.a_2, tasks.FailureListener,
        com.google.crypto.tink.internal.b_2.a_2, n.a_2, p_2.a_2, reportjson.ReportJsonTransform.ObjectParser, functions.Action {
    /**
     * Chooses the branch in c(boolean): 1 selects the feature flag holder, and any other value
     * selects the feature monitor.
     */
    public final int type;

    @Override
    public final Object readJson(JsonReader reader) throws IOException {
        com.google.firebase.encoders.json.d_2 encoder = reportjson.ReportJsonTransform.jsonEncoder;
        com.google.firebase.crashlytics.internal.model.n.a_2 builder = new com.google.firebase.crashlytics.internal.model.n.a_2();
        // Reads one JSON object whose known keys fill the builder in any order; a key absent from
        // the input is never set.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name":
                    {
                        builder.c(reader.nextString());
                        continue;
                    }
                case "size":
                    {
                        builder.d(reader.nextLong());
                        continue;
                    }
                case "uuid":
                    {
                        // The uuid arrives Base64 encoded, and flag 2 is Base64.NO_WRAP. The
                        // decoded bytes become a String in the charset returned by a0_2.a().
                        byte[] bs = Base64.decode(reader.nextString(), 2);
                        builder.e(new String(bs, a0_2.a()));
                        continue;
                    }
                case "baseAddress":
                    {
                        builder.b(reader.nextLong());
                        continue;
                    }
                default:
                    // The value of an unknown key, nested content included, is skipped so reading
                    // continues at the next name.
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return builder.a();
    }

    @Override
    public final void c(boolean enabled) {
        switch (type) {
            // Type 1 only ever sets FeatureFlagHolder.enabled to true; a false argument leaves it
            // unchanged.
            case 1:
                if (enabled) {
                    featurestate.FeatureFlagHolder.enabled = true;
                } else {
                    featurestate.FeatureFlagHolder state = featurestate.FeatureFlagHolder.INSTANCE;
                }
                return;
            default:
                // Other types act only on true, and only when ErrorGuard does not report
                // FeatureMonitor as disabled. A throwable raised while enabling goes to
                // ErrorGuard.handleThrowable instead of propagating.
                if (enabled) {
                    featuremonitor.FeatureMonitor monitor = featuremonitor.FeatureMonitor.INSTANCE;
                    if (!guard.ErrorGuard.isDisabled(featuremonitor.FeatureMonitor.class)) {
                        try {
                            featuremonitor.FeatureMonitor.enabled = true;
                            featuremonitor.FeatureMonitor.INSTANCE.enable();
                        } catch (Throwable e) {
                            guard.ErrorGuard.handleThrowable(e, featuremonitor.FeatureMonitor.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final androidx.work.j_2 d(u key) throws GeneralSecurityException {
        s_2 keyFormat = (s_2) key;
        m_2 parametersType = com.google.crypto.tink.aead.j_2.a_5;
        // Rejects any record whose f() type URL is not the AES-EAX key type, before its payload is
        // parsed.
        if (!keyFormat.f().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            // Parses the g() bytes as the key proto; a protobuf parse failure is rethrown below as
            // GeneralSecurityException.
            com.google.crypto.tink.proto.i_2 protoKey = com.google.crypto.tink.proto.i_2.L(keyFormat.g(), o_2.a());
            if (protoKey.J() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            int size = protoKey.H().size();
            // Key lengths of 16, 24 and 32 bytes are accepted. A 20-byte key, for example, throws
            // InvalidAlgorithmParameterException, which is a GeneralSecurityException.
            if (size != 16 && size != 24 && size != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(size)));
            }
            Integer integer = size;
            int ivSize = protoKey.I().G();
            // The IV size must be 12 or 16 bytes, and the tag size is fixed at 16 just below.
            if (ivSize != 12 && ivSize != 16) {
                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        Integer.valueOf(ivSize)));
            }
            Integer integer1 = ivSize;
            Integer integer2 = 16;
            com.google.crypto.tink.aead.i_2.a_2 variant = com.google.crypto.tink.aead.j_2.a(keyFormat.e());
            if (integer == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            if (integer1 == null) {
                throw new GeneralSecurityException("IV size is not set");
            }
            if (integer2 == null) {
                throw new GeneralSecurityException("Tag size is not set");
            }
            // The parameters combine key size, IV size, tag size and variant. The builder then
            // receives them together with the H() key bytes and keyFormat.b().
            com.google.crypto.tink.aead.i_2 parameters = new com.google.crypto.tink.aead.i_2(integer, integer1, integer2, variant);
            com.google.crypto.tink.aead.g_2.a_2 parametersBuilder = new com.google.crypto.tink.aead.g_2.a_2();
            parametersBuilder.a = parameters;
            byte[] keyBytes = protoKey.H().s();
            parametersBuilder.b = new keybytes.SecretKeyBytes(keybytes.ByteArrays.copyOf(keyBytes));
            parametersBuilder.c = keyFormat.b();
            return parametersBuilder.a();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    @Override
    public final void f(TabLayout.g_2 tab) {
        int startIndex = OnBoardingActivity.START_INDEX;
        // Each tab handed to this method receives an empty string through b().
        tab.b("");
    }

    public MultiCallbackHandler(int type) {
        this.type = type;
    }

    /**
     * Failures are dropped without any action.
     */
    @Override
    public final void onError(Exception e) {}

    @Override
    public final Object e(androidx.work.j_2 key) throws GeneralSecurityException {
        // The key is cast to mac.g_2, so any other key type throws ClassCastException.
        return new macimpl.KeyedMac((com.google.crypto.tink.mac.g_2) key);
    }

    @Override
    public final void run() {
        // Delegates entirely to t_2.w().
        t_2.w();
    }
}
