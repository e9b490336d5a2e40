/*
 * Gson fills these classes by field name and leaves any missing key null, hence every type is
 * nullable.
 */
package com.valrevio.remote

// One dictionary entry: its meanings, each with its definitions (read by Gson)
data class WordDefinition(val meanings: List<Meaning?>?) {
    data class Meaning(val definitions: List<Definition?>?)
    data class Definition(val definition: String?)
}
