package translation

// The language pair a translation model is needed for
class TranslationRequest(val sourceLanguage: String, val targetLanguage: String)
