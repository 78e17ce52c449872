/*
 * Screen for entering or editing a vehicle's OSAGO policy. The fragment forwards the insurance
 * company name and the two dates to OsagoHelpUpdateViewModel. It renders the view model's uiState
 * (suggestions, validation errors, loading) and reacts to its one-off events (auto-filled end
 * date, save result). initView wires listeners first and starts collecting state and events last.
 * A global-layout listener pads the bottom of the form while the keyboard is open; it is
 * registered on the root view and must be removed in onDestroyView.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.app.DatePickerDialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentUpdateOsagoBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.spans.EmailChipsSpan
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Фрагмент для добавления/редактирования данных ОСАГО
 */
class OsagoHelpUpdate : BaseFragment<FragmentUpdateOsagoBinding>() {

    /**
     * Koin supplies the view model. It holds the form logic; this fragment only forwards input and
     * renders the results.
     */
    private val viewModel: OsagoHelpUpdateViewModel by viewModel()

    /**
     * Kept in a field so onDestroyView can unregister the same instance it added.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Yields null once the fragment's view is gone, so callbacks that fire late can bail out
     * before touching binding.
     */
    private val mutableBinding: FragmentUpdateOsagoBinding? get() = view?.let { binding }

    /**
     * Strict parsing makes an impossible date such as 31.02.2024 throw instead of rolling over
     * into March. Every parse call below catches that exception.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        isLenient = false
    }

    /**
     * Argument keys shared by newInstance and the argument reads in setupAutoData and setupUI.
     */
    companion object {
        private const val AUTO_NUMBER = "AUTO_NUMBER"
        private const val AUTO_ID = "AUTO_ID"

        /**
         * Bundle.putLong cannot store null, so a missing autoId is saved as -1L. setupAutoData
         * uses the same -1L fallback when there are no arguments at all.
         */
        fun newInstance(autoNumber: String, autoId: Long?): OsagoHelpUpdate {
            return OsagoHelpUpdate().apply {
                arguments = Bundle().apply {
                    putString(AUTO_NUMBER, autoNumber)
                    putLong(AUTO_ID, autoId ?: -1L)
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Инициализация
    // ═══════════════════════════════════════════════════════════════════════════

    override fun initView() {
        // One analytics hit is sent each time the form is initialised.
        BaseApplicationContext.app.analyticsService.send("faq", "osago_add_step", "open_form")

        // Runs first, so the view model has the vehicle data before any text listener can forward
        // input to it.
        setupAutoData()
        setupUI()
        setupInsuranceCompanyInput()
        setupDatePickers()
        setupAddButton()
        setupKeyboardScrolling()

        // Подписка на состояние и события
        observeState()
        // Both collectors start last, after all views and listeners are configured.
        observeEvents()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Настройка начальных данных
    // ═══════════════════════════════════════════════════════════════════════════

    private fun setupAutoData() {
        val autoNumber = arguments?.getString(AUTO_NUMBER)
        val autoId = arguments?.getLong(AUTO_ID) ?: -1L
        viewModel.setAutoData(autoNumber, autoId)
    }

    /**
     * Sets up the back button and shows the vehicle number, split after its sixth character.
     */
    private fun setupUI() {
        // Панель с кнопкой "Назад"
        binding.actionBar.setOnBackClickListener { popOneFragments() }

        // Отображаем номер авто с форматированием
        val autoNumber = arguments?.getString(AUTO_NUMBER)
        // The check length > 5 guarantees at least six characters for substring(0, 6). For example
        // "A123BC77" becomes "A123BC 77", and a number of exactly six characters gets a trailing
        // space.
        if (autoNumber != null && autoNumber.length > 5) {
            val formatted = buildString {
                append(autoNumber.substring(0, 6))
                append(" ")
                append(autoNumber.substring(6))
            }
            binding.tvAutoNumber.text = formatted
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Настройка полей ввода
    // ═══════════════════════════════════════════════════════════════════════════

    private fun setupInsuranceCompanyInput() {
        // The suggestion strip is cleared and hidden before every edit. New suggestions come back
        // only through uiState and updateSuggestions.
        binding.layoutInsuranceCompany.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.tvSuggestions.text = ""
                binding.scrollSuggestions.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always receives a
                // non-null name.
                viewModel.onInsuranceCompanyChanged(s?.toString() ?: "")
            }
        })
    }

    /**
     * Each date field gets its input mask and a watcher that reports changes. A long press on the
     * field opens a calendar dialog instead.
     */
    private fun setupDatePickers() {
        // Маска ввода дат
        binding.layoutStartDate.addTextChangedListener(DateInputFormatter(binding.layoutStartDate.inputView))
        // The masks are registered before the change watchers below.
        binding.layoutEndDate.addTextChangedListener(DateInputFormatter(binding.layoutEndDate.inputView))

        // Отслеживание изменений для auto-fill
        binding.layoutStartDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends the field's own text rather than s, whatever the mask has produced.
                viewModel.onStartDateChanged(binding.layoutStartDate.text)
            }
        })

        binding.layoutEndDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This also fires when the AutoFillEndDate event writes into the field, so the
                // view model sees auto-filled dates as well.
                viewModel.onEndDateChanged(binding.layoutEndDate.text)
            }
        })

        // Диалоги выбора даты
        binding.layoutStartDate.inputView.setOnLongClickListener {
            Helper.hideKeyboard(activity)
            showStartDatePicker()
            // Returning true consumes the long press.
            true
        }

        binding.layoutEndDate.inputView.setOnLongClickListener {
            Helper.hideKeyboard(activity)
            showEndDatePicker()
            true
        }
    }

    private fun setupAddButton() {
        binding.addButton.setOnClickListener {
            Helper.hideKeyboard(activity)
            viewModel.validateAndSubmit()
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Клавиатура
    // ═══════════════════════════════════════════════════════════════════════════

    private fun setupKeyboardScrolling() {
        // Captured by the listener below. Unchanged heights return early, which also ignores the
        // extra layout pass caused by requestLayout.
        var lastKeyboardHeight = 0
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (mutableBinding == null) return@OnGlobalLayoutListener

            try {
                val rootView = binding.root
                val rootHeight = rootView.rootView.height
                val visibleFrame = Rect()
                binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                // Keyboard height is the window height below the visible frame. Example: root
                // 2400, visible bottom 1500 gives 900.
                val keyboardHeight = rootHeight - visibleFrame.bottom

                if (keyboardHeight == lastKeyboardHeight) return@OnGlobalLayoutListener

                lastKeyboardHeight = keyboardHeight

                val scrollView = binding.root

                // Heights of 200 or less are treated as no keyboard. Above that, the spacer grows
                // to the keyboard height plus 100 so the form can scroll past it.
                if (keyboardHeight > 200) {
                    binding.bottomSpace.layoutParams.height = keyboardHeight + 100
                    binding.bottomSpace.requestLayout()

                    // Posted so the measurement happens after the enlarged spacer has been laid
                    // out.
                    scrollView.post {
                        if (mutableBinding == null) return@post

                        val currentFocus = activity?.currentFocus ?: return@post
                        val fieldBottom = currentFocus.bottom
                        val buttonHeight = binding.addButton.height
                        val extraSpace = 50

                        // Scrolls just far enough to show the focused field and the add button
                        // above the keyboard. Example: fieldBottom 1400, button 150, extra 50,
                        // view height 2200, keyboard 900 gives 1600 - 1300 = 300.
                        val maxScrollY = fieldBottom + buttonHeight + extraSpace - (scrollView.height - keyboardHeight)
                        if (maxScrollY > 0) scrollView.smoothScrollTo(0, maxScrollY.coerceAtLeast(0))
                    }
                } else {
                    binding.bottomSpace.layoutParams.height = 0
                    binding.bottomSpace.requestLayout()
                }
            } catch (e: Exception) {
            }
        }

        // Removed again in onDestroyView.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Обработка состояния ViewModel
    // ═══════════════════════════════════════════════════════════════════════════

    private fun observeState() {
        // repeatOnLifecycle stops collecting below STARTED and restarts on return, and every
        // emission re-applies the whole state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    // Обновляем подсказки
                    updateSuggestions(state.suggestions)

                    // Ошибки валидации
                    state.insuranceCompanyError?.let {
                        binding.layoutInsuranceCompany.setErrorInHint(getErrorMessage(it))
                    }

                    state.startDateError?.let {
                        binding.layoutStartDate.setErrorInHint(getErrorMessage(it))
                    }

                    state.endDateError?.let {
                        binding.layoutEndDate.setErrorInHint(getErrorMessage(it))
                    }

                    // Состояние загрузки
                    binding.addButton.isEnabled = !state.isLoading

                    if (state.isLoading) {
                        // The dialog and the disabled button both follow isLoading, so the dialog
                        // is hidden again when loading ends.
                        WaitDialogFragment.show(getString(R.string.osago_loading_text), parentFragmentManager)
                    } else {
                        WaitDialogFragment.hide()
                    }
                }
            }
        }
    }

    /**
     * One-off events from the view model, collected under the same STARTED lifecycle rule as the
     * state.
     */
    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is OsagoHelpUpdateViewModel.Event.AutoFillEndDate -> {
                            binding.layoutEndDate.text = event.date
                        }

                        is OsagoHelpUpdateViewModel.Event.SaveSuccess -> {
                            WaitDialogFragment.hide()
                            // A successful save removes this screen and the one beneath it from
                            // the back stack.
                            popTwoFragments()
                        }

                        is OsagoHelpUpdateViewModel.Event.SaveError -> {
                            WaitDialogFragment.hide()
                            // Save failures are shown on the insurance company field, since there
                            // is no general error area.
                            binding.layoutInsuranceCompany.setError(getString(R.string.unknown_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * The when is exhaustive over ValidationError, so a new constant will not compile until it
     * gets a string here.
     */
    private fun getErrorMessage(error: OsagoHelpUpdateViewModel.ValidationError): String {
        return when (error) {
            OsagoHelpUpdateViewModel.ValidationError.INSURANCE_COMPANY_EMPTY ->
                getString(R.string.osago_error_insurance_company_empty)

            OsagoHelpUpdateViewModel.ValidationError.INSURANCE_COMPANY_INVALID ->
                getString(R.string.osago_error_insurance_company_invalid)

            OsagoHelpUpdateViewModel.ValidationError.START_DATE_EMPTY ->
                getString(R.string.osago_error_start_date_empty)

            OsagoHelpUpdateViewModel.ValidationError.START_DATE_INVALID ->
                getString(R.string.osago_error_start_date_invalid)

            OsagoHelpUpdateViewModel.ValidationError.END_DATE_EMPTY ->
                getString(R.string.osago_error_end_date_empty)

            OsagoHelpUpdateViewModel.ValidationError.END_DATE_INVALID ->
                getString(R.string.osago_error_end_date_invalid)

            OsagoHelpUpdateViewModel.ValidationError.END_DATE_BEFORE_START ->
                getString(R.string.osago_error_end_date_before_start)

            OsagoHelpUpdateViewModel.ValidationError.END_DATE_PAST ->
                getString(R.string.osago_error_end_date_past)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // UI методы
    // ═══════════════════════════════════════════════════════════════════════════

    private fun showEndDatePicker() {
        // The initial picker date is chosen in this order: the end date field, then the start date
        // plus one year, then today. Example: end blank and start 15.03.2024 opens at 15.03.2025.
        val calendar = Calendar.getInstance()

        // Пытаемся использовать дату окончания или начала
        val endDateStr = binding.layoutEndDate.text
        val startDateStr = binding.layoutStartDate.text

        if (endDateStr.isNotBlank()) {
            try {
                // On a parse error the calendar keeps today's date.
                calendar.time = dateFormat.parse(endDateStr) ?: Date()
            } catch (e: Exception) {
            }
        } else if (startDateStr.isNotBlank()) {
            try {
                calendar.time = dateFormat.parse(startDateStr) ?: Date()
                // Not reached if parsing throws, so a bad start date still opens at today.
                calendar.add(Calendar.YEAR, 1)
            } catch (e: Exception) {
            }
        }

        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val selectedCalendar = Calendar.getInstance().apply {
                    set(year, month, day)
                }
                // DatePickerDialog gives a 0-based month, the same as Calendar.set. Only the date
                // part is kept by the formatter.
                binding.layoutEndDate.text = dateFormat.format(selectedCalendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        dialog.show()
    }

    /**
     * Opens at the start date already in the field, or at today if it is blank or unparseable.
     */
    private fun showStartDatePicker() {
        val calendar = Calendar.getInstance()

        // Пытаемся использовать текущую дату в поле
        val currentDateStr = binding.layoutStartDate.text
        if (currentDateStr.isNotBlank()) {
            try {
                calendar.time = dateFormat.parse(currentDateStr) ?: Date()
            } catch (e: Exception) {
            }
        }

        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val selectedCalendar = Calendar.getInstance().apply {
                    set(year, month, day)
                }
                binding.layoutStartDate.text = dateFormat.format(selectedCalendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        dialog.show()
    }

    private fun popOneFragments() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Two pops close this screen and the screen that opened it, as used after a successful save.
     */
    private fun popTwoFragments() {
        requireActivity().supportFragmentManager.apply {
            popBackStack()
            popBackStack()
        }
    }

    /**
     * Does nothing if the host activity is not MainActivity.
     */
    override fun showFragment(fragment: Fragment) {
        (requireActivity() as? MainActivity)?.showFragment(fragment, true)
    }

    /**
     * The field is updated first, so onSuggestionSelected comes after any change notification that
     * setText produces.
     */
    private fun onSuggestionClicked(company: String) {
        binding.layoutInsuranceCompany.setText(company)
        viewModel.onSuggestionSelected(company)
    }

    /**
     * Builds one text in which every company is a tappable chip, with a narrow fixed gap between
     * chips.
     */
    private fun updateSuggestions(companies: List<String>) {
        if (companies.isEmpty()) {
            binding.scrollSuggestions.visibility = View.GONE
            // Returns without touching the text. The old spans were already cleared in
            // beforeTextChanged.
            return
        }

        binding.scrollSuggestions.visibility = View.VISIBLE

        // Companies are joined with single spaces so the offsets line up. Example ["Alfa","Beta"]
        // gives "Alfa Beta": chips at 0..4 and 5..9, separator at 4..5.
        val text = companies.joinToString(" ")
        val spannable = SpannableString(text)
        val spaceWidthPx = Helper.dpToPx(5).toFloat()

        var offset = 0
        companies.forEachIndexed { index, company ->
            val start = offset
            val end = offset + company.length

            // The chip span is given the view's current width.
            spannable.setSpan(
                EmailChipsSpan(binding.tvSuggestions.width),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onSuggestionClicked(company)
                    }
                },
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            offset = end

            // The last company has no separator after it, so offset does not step past the end of
            // the text.
            if (index < companies.size - 1) {
                spannable.setSpan(
                    SpaceSpan(spaceWidthPx),
                    offset, offset + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                offset++
            }
        }

        binding.tvSuggestions.text = spannable
        // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight hides the tap selection colour.
        binding.tvSuggestions.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSuggestions.highlightColor = Color.TRANSPARENT
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onDestroyView() {
        // Removed before super.onDestroyView while the binding can still be reached.
        // mutableBinding skips removal if the view is already gone.
        keyboardLayoutListener?.let { listener ->
            try {
                mutableBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            } catch (e: Exception) {
                // Ignore
            }
        }
        // Cleared so the next view gets a fresh listener from setupKeyboardScrolling.
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Вспомогательный класс для отступов в спанах
    // ═══════════════════════════════════════════════════════════════════════════

    private class SpaceSpan(private val width: Float) : ReplacementSpan() {
        /**
         * The fractional part is truncated, so 12.75f gives a 12-pixel gap.
         */
        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int = width.toInt()

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // Пустой пробел без отрисовки
        }
    }
}
