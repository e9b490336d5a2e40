package com.valrevio.activities

import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.tasks.await
import translation.TranslationRequest

/**
 * Does nothing but ensure a model exists for the request.
 */
suspend fun TranslationScreen.translationScreenLoad(request: TranslationRequest) {
    ensureModelFor(request)
}

// Downloads the translation model for the request's language pair when it is missing.
suspend fun ensureModelFor(request: TranslationRequest) {
    val options = TranslatorOptions.Builder()
        .setSourceLanguage(request.sourceLanguage)
        .setTargetLanguage(request.targetLanguage)
        .build()
    Translation.getClient(options).downloadModelIfNeeded().await()
}
