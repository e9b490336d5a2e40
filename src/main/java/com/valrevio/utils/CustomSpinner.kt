package com.valrevio.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

// The language picker of the translation screen
class CustomSpinner(context: Context, attrs: AttributeSet?) : Spinner(context, attrs)
