package app.gallery

import com.google.mlkit.vision.text.Text

/** The text read from a photo and its language; languageName is the language's display name. */
data class DetectedLanguage(
    val text: Text,
    val language: String,
    val languageName: String,
    val isSuccess: Boolean
)
