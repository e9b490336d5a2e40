/*
 * Retrofit builds this interface's implementation from the GET annotation.
 */
package com.valrevio.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

// The dictionary service: the entries for an English word
interface DictionaryApiService {
    /**
     * The word is URL-encoded into the path.
     */
    @GET("api/v2/entries/en/{word}")
    fun getWordDefinition(@Path("word") word: String): Call<List<WordDefinition?>?>
}
