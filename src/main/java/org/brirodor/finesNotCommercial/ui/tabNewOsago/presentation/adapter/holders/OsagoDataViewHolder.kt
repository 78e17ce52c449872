/*
 * Fills one OSAGO data row of a RecyclerView and sends its clicks to callbacks passed in by the
 * adapter. bind sets texts and icons and wires the button listeners. It then hands the status
 * object to updateVisibility, which shows or hides views by the status id and visibility fields,
 * re-anchors the expiration-date label and sets the list button margin. Last, it turns parts of
 * the policy, description and help texts into clickable spans. These span steps must run after
 * their texts are assigned, because each one searches the text the view holds at that moment.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.R.color
import org.brirodor.finesNotCommercial.R.dimen
import org.brirodor.finesNotCommercial.R.string
import org.brirodor.finesNotCommercial.databinding.ItemOsagoDataBinding
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoItemUIEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.InsuranceExpiredStatus
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The holder keeps no state of its own besides the binding and these references, so every bind
 * fully rewrites texts, listeners and spans from the given item.
 */
class OsagoDataViewHolder (
    val binding: ItemOsagoDataBinding,
    val osagoAnalytics: OsagoAnalytics,
    val onClickOsago: () -> Unit,
    val onClickGetInsurance: (
        licenseNumber: String,
        status: String,
        expireDaysCount: Long
    ) -> Unit,
    val onClickHelp: (licenseNumber: String, autoId: Long?) -> Unit,
    val onClickAddManually: (licenseNumber: String, autoId: Long?) -> Unit,
    val onCopyButtonClick: (text: String) -> Unit,
    val onCheckFederalNumberClick: (licenseNumber: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Makes only the first occurrence of the federal-number string clickable inside the
     * description. If the link text starts at index 10 and is 8 characters long, the span covers
     * [10, 18). If the string is not found, the text is reassigned with no span, but link movement
     * is still enabled.
     */
    private fun applyFederalNumberSpannable(onLinkClick: () -> Unit) {
        val fullText = binding.tvDescriptionText.text
        val spannableText = SpannableString(fullText)

        // Resolves the string through the row's own context, while the policy variant uses the
        // application context.
        val linkText = binding.root.context.getString(string.osago_federal_number)
        val startIndex = fullText.indexOf(linkText)

        if (startIndex >= 0) {
            val endIndex = startIndex + linkText.length

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is looked up on every redraw, from the current activity if there
                    // is one and otherwise from the row's context.
                    val context = BaseApplicationContext.getCurrentActivity() ?: binding.root.context
                    val blueColor = ContextCompat.getColor(context, color.blue_btn_more)
                    ds.color = blueColor
                    // Blue with no underline, unlike the grey underlined help and policy links.
                    ds.isUnderlineText = false
                }
            }

            spannableText.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvDescriptionText.apply {
            text = spannableText
            // Without LinkMovementMethod, touches never reach ClickableSpan.onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Makes the whole help text one link. Empty text gets no span, because a span over [0, 0)
     * would be pointless.
     */
    private fun applySpannableForHelp(
        onLinkClick: () -> Unit
    ) {
        // toString drops any spans left by an earlier bind, so a rebind replaces the old link
        // instead of stacking a second one on top.
        val fullText = binding.helpText.text.toString()
        val spannableText = SpannableString(fullText)

        if (fullText.isNotEmpty()) {
            // The span runs from 0 to fullText.length, which covers every character.
            spannableText.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    onLinkClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    val context = BaseApplicationContext.getCurrentActivity() ?: binding.root.context
                    val grayColor = ContextCompat.getColor(context, color.gray_a4a4a4)

                    ds.color = grayColor
                    ds.isUnderlineText = true
                }

            }, 0, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.helpText.apply {
            text = spannableText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Same search-and-span approach as the federal-number link, but grey and underlined, and it
     * always calls onClickOsago.
     */
    private fun applySpannableForPolicy(
        onLinkClick: () -> Unit
    ) {
        val fullText = binding.tvOsagoPolicy.text
        val spannableText = SpannableString(fullText)

        val linkText = BaseApplicationContext.getApp().getString(R.string.osago_oferta)
        val startIndex = fullText.indexOf(linkText)

        if (startIndex >= 0) {
            val endIndex = startIndex + linkText.length

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    val context = BaseApplicationContext.getCurrentActivity() ?: binding.root.context
                    val grayColor = ContextCompat.getColor(context, color.gray_a4a4a4)

                    ds.color = grayColor
                    ds.isUnderlineText = true
                }
            }

            spannableText.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvOsagoPolicy.apply {
            text = spannableText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Chooses the view that tvExpirationDateName hangs below, based on the visibilities already
     * set. It must therefore run after they are assigned. For example, with a non-custom item, the
     * series hidden and the insurer name visible, the label goes below tvInsuranceName with a
     * padding_5 margin. For a custom item the margin is always padding_15.
     */
    private fun updateExpirationDateConstraints(isCustom: Boolean) {
        val layoutParams = binding.tvExpirationDateName.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            if (isCustom) {
                if (binding.tvInsuranceName.visibility == View.VISIBLE) {
                    it.topToBottom = binding.tvInsuranceName.id
                    it.topMargin = binding.root.context.resources.getDimensionPixelSize(dimen.padding_15)
                } else {
                    it.topToBottom = binding.linearLayout1.id
                    it.topMargin = binding.root.context.resources.getDimensionPixelSize(dimen.padding_15)
                }
            } else {
                if (binding.tvInsuranceSeries.visibility == View.VISIBLE) {
                    it.topToBottom = binding.tvInsuranceSeries.id
                    it.topMargin = 0
                } else if (binding.tvInsuranceName.visibility == View.VISIBLE) {
                    it.topToBottom = binding.tvInsuranceName.id
                    it.topMargin = binding.root.context.resources.getDimensionPixelSize(dimen.padding_5)
                } else {
                    it.topToBottom = binding.linearLayout1.id
                    it.topMargin = binding.root.context.resources.getDimensionPixelSize(dimen.padding_15)
                }
            }
            // Assigning the params back requests a new layout, so the new constraint takes effect.
            binding.tvExpirationDateName.layoutParams = it
        }
    }

    /**
     * The argument is a drawable resource id. Because bind calls this after updateVisibility, its
     * null check decides the final icon visibility over the status field.
     */
    private fun updateInsureIcon(osagoInsurerName: Int?) {
        if (osagoInsurerName != null) {
            binding.insurerIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(AppCompatResources.getDrawable(binding.root.context, osagoInsurerName))
            }
        } else {
            binding.insurerIcon.visibility = View.GONE
        }
    }

    /**
     * The three "no policy data" ids get the larger padding_15 gap above the list button; every
     * other id gets padding_5.
     */
    private fun updateListButtonMargin(insuranceExpiredStatus: InsuranceExpiredStatus) {
        val layoutParams = binding.listButton.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            when (insuranceExpiredStatus.id) {
                "not_found", "osago_limit", "not_checked" -> it.topMargin = binding.root.context.resources.getDimensionPixelSize(dimen.padding_15)
                else -> it.topMargin = binding.root.context.resources.getDimensionPixelSize(dimen.padding_5)
            }
            binding.listButton.layoutParams = it
        }
    }

    /**
     * Every visibility comes either from the status object's fields or from fixed rules for
     * particular ids. This means a recycled row never keeps the visibility left by an earlier
     * item.
     */
    private fun updateVisibility(insuranceExpiredStatus: InsuranceExpiredStatus, isCustom: Boolean) {
        binding.apply {
            linear2.visibility = View.VISIBLE
            insurerIcon.visibility = insuranceExpiredStatus.insurerIconVisibility

            when (insuranceExpiredStatus.id) {
                "osago_limit", "not_checked" -> tvInsuranceName.visibility = View.GONE
                else -> {
                    // This depends on bind having set tvInsuranceName.text first. A blank name
                    // stays hidden even when timeInfoVisibility would show it.
                    if (!tvInsuranceName.text.isNullOrBlank()) {
                        tvInsuranceName.visibility = insuranceExpiredStatus.timeInfoVisibility
                    } else {
                        tvInsuranceName.visibility = View.GONE
                    }
                }
            }

            // Custom items and the osago_limit and not_checked statuses never show the series, its
            // copy button or the RCA line.
            if (isCustom || insuranceExpiredStatus.id == "osago_limit" || insuranceExpiredStatus.id == "not_checked") {
                tvInsuranceSeries.visibility = View.GONE
                copyButton.visibility = View.GONE
                tvRcaData.visibility = View.GONE
            } else {
                tvInsuranceSeries.visibility = insuranceExpiredStatus.timeInfoVisibility
                copyButton.visibility = insuranceExpiredStatus.timeInfoVisibility
                tvRcaData.visibility = insuranceExpiredStatus.timeInfoVisibility
            }

            if (insuranceExpiredStatus.id == "osago_limit" || insuranceExpiredStatus.id == "not_checked") {
                tvDescriptionText.visibility = View.GONE
            } else {
                tvDescriptionText.visibility = View.VISIBLE
            }

            tvExpirationDateName.visibility = insuranceExpiredStatus.timeInfoVisibility
            tvExpirationDate.visibility = insuranceExpiredStatus.timeInfoVisibility

            listButton.visibility = insuranceExpiredStatus.mainButtonVisibility
            tvOsagoPolicy.visibility = insuranceExpiredStatus.mainButtonVisibility

            helpText.visibility = insuranceExpiredStatus.helpVisibility
            checkButton.visibility = insuranceExpiredStatus.checkButtonVisibility

            // This comes last so the constraint and margin logic reads the visibilities that were
            // just set.
            updateExpirationDateConstraints(isCustom)
            updateListButtonMargin(insuranceExpiredStatus)
        }
    }

    /**
     * The lint suppression covers the direct Context.getDrawable calls below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun bind(data: OsagoItemUIEntity) {
        with(binding) {
            tvNumber.text = data.title
            tvInsuranceName.text = data.insuranceName
            tvInsuranceSeries.text = data.insuranceSeries

            tvExpirationDateName.text = BaseApplicationContext.getApp().getString(string.osago_date_title)
            tvExpirationDate.text = data.expirationDate
            tvInsuranceStatus.text = data.insuranceStatus
            tvDescriptionText.text = data.descriptionText
            // This clears the link handling a recycled row may still carry. Only
            // applyFederalNumberSpannable, which runs for three ids, turns it back on.
            tvDescriptionText.movementMethod = null
            statusIcon.setImageDrawable(root.context.getDrawable(data.insuranceTypeIcon))
            linearInsuranceStatus.background = root.context.getDrawable(data.insuranceTypeBackground)
            // The status icon is hidden for the same three ids that later get the federal-number
            // link.
            statusIcon.visibility = if (data.insuranceExpiredStatus?.id == "not_found" || data.insuranceExpiredStatus?.id == "osago_limit" || data.insuranceExpiredStatus?.id == "not_checked") View.GONE else  View.VISIBLE
            tvRcaData.text = root.context.getString(string.osago_rca_text)

            listButton.text = if (data.isCustom) {
                root.context.getString(string.osago_main_button_text_custom)
            } else {
                root.context.getString(string.osago_main_button_text)
            }
            // Those three ids point the help link at manual adding instead of general help, which
            // matches the callback choice further down.
            helpText.text = if (data.insuranceExpiredStatus?.id == "not_found" || data.insuranceExpiredStatus?.id == "osago_limit" || data.insuranceExpiredStatus?.id == "not_checked") {
                root.context.getString(string.osago_add_policy_custom)
            } else {
                root.context.getString(string.osago_help_text_custom)
            }
            tvOsagoPolicy.text = root.context.getString(string.osago_oferta_list)
            checkButton.text = root.context.getString(string.osago_button_check_data)

            // Listeners are replaced on every bind, so each closure captures the current item and
            // not an earlier one.
            listButton.setOnClickListener {
                onClickGetInsurance(
                    data.licenseNumber, data.osagoPolicyStatus, data.expireDaysCount
                )

                osagoAnalytics.sendOsagoPurchaseInfo(
                    data
                )
            }

            checkButton.setOnClickListener {
                onCheckFederalNumberClick(data.licenseNumber)
            }

            copyButton.setOnClickListener {
               onCopyButtonClick(data.insuranceSeries)
            }

            // With a null status nothing is shown or hidden here. The views keep whatever state
            // the row last had.
            data.insuranceExpiredStatus?.let {
                updateVisibility(it, data.isCustom)
            }

            updateInsureIcon(data.osagoInsurerName)

            // Установка кликабельного текста
            applySpannableForPolicy(onClickOsago)

            // Writes the licence number and status to the debug log on every bind.
            Log.d("osago_error", "number = ${data.licenseNumber}, type = ${data.insuranceExpiredStatus}")
            when (data.insuranceExpiredStatus?.id) {
                "not_found", "osago_limit", "not_checked" -> applyFederalNumberSpannable{ onCheckFederalNumberClick(data.licenseNumber) }
            }

            // If help is not visible, helpText keeps the plain string set above with no span, but
            // any movement method left from an earlier bind stays on.
            if (data.insuranceExpiredStatus?.helpVisibility == View.VISIBLE) {
                when (data.insuranceExpiredStatus?.id) {
                    "not_found", "osago_limit", "not_checked" -> applySpannableForHelp { onClickAddManually(data.licenseNumber, data.autoId) }
                    else -> applySpannableForHelp { onClickHelp(data.licenseNumber, data.autoId) }
                }
            }
        }
    }


    /**
     * Sets the row to a start state before binding: alpha 0, shifted 20 px down and scaled to 95%.
     * Nothing in this method moves it back to its normal state.
     */
    fun bindWithAnimation(data: OsagoItemUIEntity) {
        itemView.alpha = 0f
        itemView.translationY = 20f
        itemView.scaleX = 0.95f
        itemView.scaleY = 0.95f

        bind(data)
    }
}
