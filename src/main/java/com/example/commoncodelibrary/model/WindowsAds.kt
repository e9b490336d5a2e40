package com.example.commoncodelibrary.model

/** A house ad for one of the maker's desktop products, shown while offline. */
class WindowsAds(
    val id: Int,
    val name: String,
    val link: String,
    val bannerImageId: Int
)
