package com.valrevio.activities

import translation.TranslationRequest

/**
 * Does nothing but ensure a model exists for the request.
 */
suspend fun TranslationScreen.translationScreenLoad(f: TranslationRequest) {
    ensureModelFor(f)
}
