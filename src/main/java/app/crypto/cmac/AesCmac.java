package app.crypto.cmac;

import java.security.GeneralSecurityException;

import z5.g_2;

public final class AesCmac implements g_2 {

    private static final v5.b_2.b_3 notFIPSModuleAlgorithm = v5.b_2.b_3.ALGORITHM_NOT_FIPS;
    private final z5.a_2 cipher;

    public AesCmac(z5.a_2 cipher)throws GeneralSecurityException {
        // Construction throws unless notFIPSModuleAlgorithm.c() returns true, so no instance holds
        // the cipher otherwise.
        if (!AesCmac.notFIPSModuleAlgorithm.c()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        this.cipher = cipher;

    }

}
