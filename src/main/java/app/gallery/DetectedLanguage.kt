package app.gallery

import com.google.mlkit.vision.text.Text

/** The text read from a photo and its language; translation holds the language's display name. */
data class DetectedLanguage(
    val text: Text,
    val language: String,
    val translation: String,
    val isSuccess: Boolean
)
