package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.nl.translate.ApertiumTranslator;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for ML Kit's RemoteModelManager (common): the downloaded translation models are the
 * languages Debian's Apertium can translate from or into.
 */
public class RemoteModelManager {

    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private RemoteModelManager() {
    }

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public <T> Task<Set<T>> getDownloadedModels(Class<T> modelType) {
        return MLTaskExecutor.scheduleCallable(() -> {
            Set<T> models = new LinkedHashSet<>();
            // Any other model type gives an empty set here, where ML Kit lists the downloaded
            // models of that type.
            if (modelType == TranslateRemoteModel.class) {
                for (String language : ApertiumTranslator.languages()) {
                    models.add(modelType.cast(new TranslateRemoteModel.Builder(language).build()));
                }
            }
            return models;
        });
    }
}
