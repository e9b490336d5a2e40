package com.valrevio.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

// The text view that shows the text to translate and its translation
class CustomTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
