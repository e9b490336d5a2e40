package com.example.commoncodelibrary.model

/** A row of the free-versus-premium table: each column holds "free", "premium" or a label. */
class PremiumFeatureIntroPojo(val title: String, val isFree: String, val isPremium: String)
