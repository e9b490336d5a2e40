/*
 * When invoked with a coroutine scope, calls screen.shareContent() and ignores the scope.
 */
package com.valrevio.activities

import kotlinx.coroutines.CoroutineScope

internal class ClearTranslationAction(private val screen: TranslationScreen) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        screen.shareContent()
    }
}
