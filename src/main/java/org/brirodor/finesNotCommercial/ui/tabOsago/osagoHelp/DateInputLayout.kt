/*
 * A composite date field: a vertical LinearLayout holding a Material TextInputLayout that wraps a
 * numeric TextInputEditText. Hint and mask come from XML attributes. From focus, emptiness and
 * error state, updateState picks whether the floating label or the inner hint shows the hint, mask
 * or error, and which colors apply. updateState runs on focus changes, setText, setError and
 * clearError, while typing clears any error through the internal watcher. Callers register
 * watchers on this layout rather than on the inner field, and isValidDate checks the text as a
 * real calendar date.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Locale
import org.brirodor.finesNotCommercial.AppResources

class DateInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    companion object {
        private const val COLOR_GRAY = 0xFFC1C1C1.toInt()
    }
    
    private val textInputLayout: TextInputLayout
    private val editText: TextInputEditText
    /**
     * Caller watchers. The internal watcher forwards only afterTextChanged to them, so their
     * beforeTextChanged and onTextChanged are never called.
     */
    private val textWatchers = mutableListOf<TextWatcher>()
    private var error: String? = null
    /**
     * Error visuals apply only when this is true and error is non-null.
     */
    private var hasError = false
    /**
     * Non-lenient parsing rejects out-of-range values such as 31.02.2024 instead of rolling them
     * into the next month.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        isLenient = false
    }
    private var hint: String = ""
    /**
     * Both stay empty when the view is built without attributes, because readAttributes runs only
     * for a non-null AttributeSet.
     */
    private var mask: String = ""

    init {
        orientation = VERTICAL
        
        // Создаем TextInputLayout
        textInputLayout = TextInputLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            
            // With no box drawn, the edit text's own underline remains, tinted through
            // backgroundTintList.
            boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
        }
        
        // Создаем поле ввода
        editText = TextInputEditText(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            inputType = InputType.TYPE_CLASS_NUMBER
            // Ten characters fit exactly dd.MM.yyyy.
            filters = arrayOf(InputFilter.LengthFilter(10))
            backgroundTintList = defaultColor()
        }
        
        textInputLayout.addView(editText)
        addView(textInputLayout)
        
        // Читаем атрибуты
        attrs?.let { readAttributes(it) }
        
        // Устанавливаем слушатели
        setupListeners()
    }

    private fun colorHint(): ColorStateList = ColorStateList.valueOf(
        ContextCompat.getColor(context, AppResources.color.text_hint)
    )
    private fun colorError(): ColorStateList = ColorStateList.valueOf(
        ContextCompat.getColor(context, AppResources.color.input_error_color)
    )

    /**
     * Order matters because the first matching entry wins: the negative attribute matches a
     * disabled view, the second entry an enabled one.
     */
    private fun defaultColor(): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
        intArrayOf(
            ContextCompat.getColor(context, AppResources.color.text_hint_disabled),
            ContextCompat.getColor(context, AppResources.color.text_hint)
        )
    )
    
    /**
     * The mask falls back to a default pattern when its attribute is absent. The label is emptied
     * so the hint first shows inside the field. The typed array is recycled in finally even if
     * reading fails.
     */
    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, 
            AppResources.styleable.DateInputLayout, 
            0, 0
        )
        
        try {
            // Получаем hint
            hint = typedArray.getString(AppResources.styleable.DateInputLayout_dateHint) ?: ""
            mask = typedArray.getString(AppResources.styleable.DateInputLayout_dateMask) ?: "ДД.ММ.ГГГГ"
            
            // Устанавливаем hint в EditText
            editText.hint = hint
            
            // Очищаем hint у TextInputLayout
            textInputLayout.hint = ""
            
        } finally {
            typedArray.recycle()
        }
    }
    
    private fun setupListeners() {
        // Слушатель изменения текста
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            // Because the error is cleared here, any keystroke after setError removes the error
            // state and restores normal colors.
            override fun afterTextChanged(s: Editable?) {
                // Если есть ошибка, очищаем её при вводе
                if (hasError) {
                    clearError()
                }
                
                // Вызываем все наши слушатели
                textWatchers.forEach { it.afterTextChanged(s) }
            }
        })
        
        // Слушатель фокуса
        editText.setOnFocusChangeListener { _, hasFocus ->
            updateState(hasFocus)
        }
    }
    
    /**
     * Six cases: with or without an error, the field is empty and focused, empty and unfocused, or
     * filled. Empty and focused: the label shows the hint or error and the inner hint shows the
     * mask. Empty and unfocused: the label is cleared and the inner hint shows the hint or error.
     * Filled: the label shows the hint or error and the text color marks the state.
     */
    private fun updateState(hasFocus: Boolean) {
        val isEmpty = editText.text.isNullOrBlank()
        val colorGray = ColorStateList.valueOf(COLOR_GRAY)

        if (hasError && error != null) {
            editText.backgroundTintList = colorError()

            when {
                isEmpty -> when {
                    hasFocus -> {
                        textInputLayout.hint = error
                        textInputLayout.setHintTextColor(colorError())
                        editText.hint = mask
                        editText.setHintTextColor(ColorStateList.valueOf(COLOR_GRAY))
                    }
                    else -> {
                        textInputLayout.hint = ""
                        editText.hint = error
                        editText.setHintTextColor(colorError())
                    }
                }
                else -> {
                    textInputLayout.hint = error
                    textInputLayout.setHintTextColor(colorError())
                    editText.hint = ""
                    editText.setTextColor(ContextCompat.getColor(context, AppResources.color.input_error_color))
                }
            }
        } else {
            editText.backgroundTintList = defaultColor()
            when {
                isEmpty -> when {
                    hasFocus -> {
                        textInputLayout.hint = hint
                        textInputLayout.setHintTextColor(colorGray)
                        editText.hint = mask
                        editText.setHintTextColor(colorGray)
                    }
                    else -> {
                        textInputLayout.hint = ""
                        editText.hint = hint
                        editText.setHintTextColor(colorGray)
                    }
                }
                else -> {
                    textInputLayout.hint = hint
                    textInputLayout.setHintTextColor(colorGray)
                    editText.hint = ""
                    editText.setTextColor(ContextCompat.getColor(context, AppResources.color.title_text))
                }
            }
        }
    }
    
    /**
     * Long clicks go to the inner field, so the layout itself never holds this listener.
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        // Делегируем установку слушателя EditText'у
        editText.setOnLongClickListener(l)
    }
    
    // Публичные методы
    fun addTextChangedListener(watcher: TextWatcher) {
        textWatchers.add(watcher)
    }
    
    fun removeTextChangedListener(watcher: TextWatcher) {
        textWatchers.remove(watcher)
    }
    
    fun getSelectionStart(): Int {
        return editText.selectionStart
    }
    
    /**
     * Positions outside 0..text length are ignored without any effect.
     */
    fun setSelection(position: Int) {
        val textLength = editText.text?.length ?: 0
        if (position in 0..textLength) {
            editText.setSelection(position)
        }
    }
    
    fun getText(): String {
        return editText.text?.toString() ?: ""
    }
    
    fun setText(text: String) {
        editText.setText(text)
        // Устанавливаем курсор в конец после установки текста
        editText.setSelection(text.length)
        // setText does not change focus, so the current focus state is passed on to refresh hints
        // and colors.
        updateState(editText.hasFocus())
    }
    
    fun isEmpty(): Boolean {
        return editText.text.isNullOrBlank()
    }
    
    /**
     * Example: "5.5.2024" fails the regex. "31.02.2024" passes it, but parse throws, so the result
     * is false. "28.02.2024" is valid.
     */
    fun isValidDate(): Boolean {
        val dateStr = getText()
        if (dateStr.isBlank()) return false
        
        // Проверяем формат ДД.ММ.ГГГГ
        if (!dateStr.matches(Regex("^\\d{2}\\.\\d{2}\\.\\d{4}\$"))) {
            return false
        }
        
        return try {
            val date = dateFormat.parse(dateStr)
            date != null
        } catch (e: Exception) {
            false
        }
    }
    
    fun setError(errorText: String) {
        error = errorText
        hasError = true
        updateState(editText.hasFocus())
    }
    
    fun clearError() {
        error = null
        hasError = false
        // Text and label colors are reset here because updateState's no-error branches for an
        // empty field do not set the text color.
        editText.setTextColor(ContextCompat.getColor(context, AppResources.color.title_text))
        textInputLayout.setHintTextColor(colorHint())
        updateState(editText.hasFocus())
    }
}
