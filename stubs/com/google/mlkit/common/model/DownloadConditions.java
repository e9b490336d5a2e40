package com.google.mlkit.common.model;

/**
 * Stands in for ML Kit's DownloadConditions (common): the conditions a model download waits for;
 * the Apertium pairs are on this machine already, so none applies.
 */
public class DownloadConditions {

    private DownloadConditions() {
    }

    /**
     * This Builder has no requireWifi, requireCharging or requireDeviceIdle, all of which ML Kit's
     * Builder offers.
     */
    public static class Builder {

        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
