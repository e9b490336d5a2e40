/*
 * Provides AES-CMAC through Tink's ChunkedMac interface and refuses construction when FIPS-only
 * mode is on. The constructor checks the compatibility flag once and stores the key. Each
 * createComputation or createVerification call builds a fresh ChunkedAesCmacImpl from that key, so
 * separate computations share nothing but the key.
 */
package app.crypto.cmac;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.ChunkedMacVerification;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;

public final class AesCmac implements ChunkedMac {

    private static final TinkFipsUtil.AlgorithmFipsCompatibility notFIPSModuleAlgorithm = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
    private final AesCmacKey key;

    public AesCmac(AesCmacKey key)throws GeneralSecurityException {
        // Construction throws unless notFIPSModuleAlgorithm.isCompatible() returns true, so no
        // instance holds the key otherwise.
        if (!AesCmac.notFIPSModuleAlgorithm.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        // The key is stored as given with no check of its own, so any problem with it surfaces
        // only when a computation or verification is created.
        this.key = key;

    }

    @Override
    public ChunkedMacComputation createComputation() throws GeneralSecurityException {
        return new ChunkedAesCmacImpl(key).createComputation();
    }

    @Override
    public ChunkedMacVerification createVerification(byte[] tag) throws GeneralSecurityException {
        // The expected tag goes to Tink's verification object, which checks it against the MAC of
        // the data later fed to it.
        return new ChunkedAesCmacImpl(key).createVerification(tag);
    }

}
