// Stand-in for the helper library's com.common.android.ext view extensions (not served).
package com.common.android.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
}

fun CompoundButton.onCheckedChange(listener: (CompoundButton, Boolean) -> Any?) {
    setOnCheckedChangeListener { button, checked -> listener(button, checked) }
}
