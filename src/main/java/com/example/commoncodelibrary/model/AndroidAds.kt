package com.example.commoncodelibrary.model

/** A house ad for one of the maker's Android apps: its store links and banner image. */
class AndroidAds(
    val id: Int,
    val name: String,
    val marketUri: String,
    val playStoreUri: String,
    val bannerImageId: Int
)
