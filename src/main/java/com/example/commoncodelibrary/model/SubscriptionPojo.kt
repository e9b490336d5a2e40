package com.example.commoncodelibrary.model

/** A feature row of the upgrade list; isPremium marks a premium-only feature. */
class SubscriptionPojo(val icon: Int, val title: String, val subTitle: String, val isPremium: Boolean)
