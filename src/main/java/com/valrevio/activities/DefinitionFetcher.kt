/*
 * Fetches a same-language dictionary page for the word and passes its first list entry's text, or
 * a not-found string, to the screen on the main dispatcher.
 */
package com.valrevio.activities

import app.gallery.AppStore
import com.valrevio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import java.io.IOException

// Looks the word up on Glosbe and shows the first definition, or a fallback text.
internal class DefinitionFetcher(private val lang: String, private val word: String, private val screen: TranslationScreen) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Jsoup's get() blocks on the network, so this must run off the main thread.
            val doc = Jsoup.connect("https://glosbe.com/$lang/$lang/$word").get()
            val text = doc.select("ul.list-disc > li").firstOrNull()?.text().orEmpty()
            withContext(AppStore.mainDispatcher()) {
                screen.showDefinition(text.ifEmpty { screen.getString(R.string.no_definition_found) })
            }
        } catch (ignore: IOException) {
            // Exceptions other than IOException are not caught here and reach the caller.
            withContext(AppStore.mainDispatcher()) {
                screen.showDefinition(screen.getString(R.string.no_definition_found))
            }
        }
    }
}
