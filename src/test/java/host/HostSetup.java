package host;

import keystore.AndroidKeyStoreStandIn;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** The host's part that a device has and this JVM lacks: Android's key store (surefire's listener). */
public class HostSetup extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreStandIn.install();
    }
}
