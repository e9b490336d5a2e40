/*
 * Sets the two flag image views from the drawable resource ids passed at construction; it touches
 * views, so it must run on the main thread.
 */
package com.valrevio.activities

import kotlinx.coroutines.CoroutineScope

internal class SetFlagImages(private val screen: TranslationScreen, private val firstFlag: Int, private val secondFlag: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        screen.binding.firstFlagImage.setImageResource(firstFlag)
        screen.binding.secondFlagImage.setImageResource(secondFlag)
    }
}
