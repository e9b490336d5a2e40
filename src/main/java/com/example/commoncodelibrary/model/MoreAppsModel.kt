package com.example.commoncodelibrary.model

/**
 * One "More apps" card. mainTitle is the section header, or "null" for none; appType 1 is a Play
 * package name in link, 2 and 3 a web page; an empty videolink means no tutorial.
 */
class MoreAppsModel(
    val mainTitle: String,
    val name: String,
    val imageView: Int,
    val desc: String,
    val link: String,
    val appType: Int,
    val videolink: String
)
