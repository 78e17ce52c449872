/*
 * Sheet for acting on a fine: archive it as paid, delete it as not mine, or remove the car or
 * driver-licence requisites behind it. newInstance packs whether the requisites are a car and a
 * spaced display name into arguments. initView reads them back, wires a radio group that shows at
 * most one explanation block, and builds a description with an inline icon and a bold name. Button
 * clicks go to the parent fragment's OnFineActionListener, taken in onCreate, and then play a
 * slide-out that hides the sheet when it ends.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FinesActionSheetBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.ui.other.spans.CenteredImageSpan
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class FineActionSheetDialogFragment : BaseDialogFragment<FinesActionSheetBinding>() {

    companion object {

        private const val KEY_IS_AUTO = "KEY_IS_AUTO"
        private const val KEY_NAME = "KEY_NAME"

        fun newInstance(reqs: ReqsData): FineActionSheetDialogFragment {
            val bundle = Bundle().apply {
                putBoolean(KEY_IS_AUTO, reqs.isAuto())
                putString(KEY_NAME, reqs.run { if (isAuto()) registrationFull.orEmpty() else driverLicense.orEmpty() }
                    .let {
                        // Names longer than 4 characters get a space after the 4th and then after
                        // the 2nd character, e.g. "1234567890" becomes "1234 567890" and then "12
                        // 34 567890"; shorter or empty names are kept as they are.
                        if (it.length > 4) {
                            (it.substring(0, 4) + " " + it.substring(4))
                                .let { spaced -> spaced.substring(0, 2) + " " + spaced.substring(2) }
                        } else it
                    }
                )
            }

            return FineActionSheetDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getDialogTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar

    /**
     * Stays null when there is no parent fragment, so the buttons then only dismiss.
     */
    private var mListener: OnFineActionListener? = null

    private var isAuto = false

    /**
     * Stays empty if arguments are missing; initReqsText's span offsets depend on it matching the
     * name passed in newInstance.
     */
    private var reqsName = ""

    /**
     * Any exception from starting the close animation is swallowed, so an outside touch never
     * crashes; the sheet may then stay open.
     */
    override fun handleOutsideTouch() {
        try {
            dismissWithAnimation()
        } catch (e: Exception) {
        }
    }

    override fun initView() {
        arguments?.let {
            isAuto = it.getBoolean(KEY_IS_AUTO, false)
            reqsName = it.getString(KEY_NAME, "")
        }

        binding.apply {
            // region Buttons Auto & Driver
            btnClose.setOnClickListener {
                try {
                    dismissWithAnimation()
                } catch (e: Exception) {

                }
            }

            bottomSheet.setOnClickListener {
                try {
                    dismissWithAnimation()
                } catch (e: Exception) {

                }
            }

            // Runs before any radio choice, so the sheet opens with no explanation block visible.
            hideAllDesc()

            rbGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbFinePayed -> {
                        hideAllDesc()
                        layoutFinePayed.visible()
                    }
                    R.id.rbFineNotMine -> {
                        hideAllDesc()
                        layoutFineNotMine.visible()
                    }
                    R.id.rbOther -> {
                        hideAllDesc()
                        layoutOther.visible()
                    }
                    else -> {
                        hideAllDesc()
                    }
                }
            }

            // initReqsText must run after arguments are read above, since it measures reqsName.
            if (isAuto) {
                initReqsText(R.string.fines_action_sheet_auto_not_mine_desc, R.mipmap.ic_reqs_car)
                btnRemoveReqs.setText(R.string.delete_auto)
                tvNotMineDesc2.setText(R.string.fines_action_sheet_auto_not_mine_desc_2)
                tvNotMineDesc3.setText(R.string.fines_action_sheet_auto_not_mine_desc_3)
            } else {
                initReqsText(R.string.fines_action_sheet_driver_not_mine_desc, R.mipmap.ic_reqs_driver)
                btnRemoveReqs.setText(R.string.delete_driver)
                tvNotMineDesc2.setText(R.string.fines_action_sheet_driver_not_mine_desc_2)
                tvNotMineDesc3.setText(R.string.fines_action_sheet_driver_not_mine_desc_3)
            }
            // endregion

            // region Payed Fine
            btnMoveToPayed.setOnClickListener {
                // The listener runs before the slide-out starts, and the sheet is hidden only when
                // the animation ends, so the callback runs while the sheet is still attached.
                mListener?.onArchiveFine()

                try {
                    dismissWithAnimation()
                } catch (e: Exception) { }
            }
            // endregion

            // region Not Mine
            btnDeleteFine.setOnClickListener {
                mListener?.onDeleteFine()

                try {
                    dismissWithAnimation()
                } catch (e: Exception) { }
            }

            // Same action as btnDeleteFine, from a second button.
            btnDeleteFine2.setOnClickListener {
                mListener?.onDeleteFine()

                try {
                    dismissWithAnimation()
                } catch (e: Exception) { }
            }

            btnRemoveReqs.setOnClickListener {
                mListener?.onDeleteReqs()

                try {
                    dismissWithAnimation()
                } catch (e: Exception) { }
            }
            // endregion
        }
    }

    private fun hideAllDesc() {
        binding.apply {
            layoutFinePayed.gone()
            layoutFineNotMine.gone()
            layoutOther.gone()
        }
    }

    /**
     * Draws the drawable onto a bitmap at its intrinsic size; the !! throws if the resource cannot
     * be loaded.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    // The dot placed before the name is replaced by the icon, the name itself is bold
    private fun initReqsText(@StringRes messageRes: Int, @DrawableRes image: Int) {
        // The icon is sized from the text line height: a 40 px line gives (40 * 1.1).toInt() = 44,
        // so a 44×44 icon.
        val imageHeight = binding.tvNotMineDesc.paint.fontMetrics.let { it.bottom - it.top }

        val app = BaseApplicationContext.app

        // Spaces become no-break spaces one for one, so the name keeps its length and the line
        // never wraps inside the name.
        val message = app.getString(messageRes, "\n.\u00A0${reqsName.replace(" ", "\u00A0")}")

        val spannableStringBuilder = SpannableStringBuilder(message)

        val bitmap = getBitmapFromVectorDrawable(app, image)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (imageHeight * 1.1).toInt(),(imageHeight * 1.1).toInt(), false)

        val imageSpan = CenteredImageSpan(app, scaledBitmap)
        // The offsets count back from the end and hit the dot only when exactly one character
        // follows the placeholder in the string resource. For "Text %1$s." and name "12 34" (n =
        // 5), L = 14: the dot is at 14-5-3 = 6, the no-break space at 7, and the bold range is [8,
        // 13).
        spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length - reqsName.length - 3, spannableStringBuilder.length - reqsName.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val bold = StyleSpan(Typeface.BOLD)
        // message and the builder have the same length, so both offset bases agree.
        spannableStringBuilder.setSpan(bold, message.length - reqsName.length - 1, message.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvNotMineDesc.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A null parent casts to null without error; a parent that doesn't implement the
            // interface is reported and makes creation fail.
            mListener = parentFragment as OnFineActionListener?
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)

            throw ClassCastException(
                "Calling fragment must implement " +
                        "FineActionSheetDialogFragment.OnFineActionListener interface"
            )
        }
    }

    /**
     * Plays the slide-in each time the fragment starts, including when it returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()

        with(binding.contentLayout) {
            startAnimation(AnimationUtils.loadAnimation(binding.root.context, R.anim.slide_top_in))
        }
    }

    /**
     * The sheet closes (hide) only when the slide-out ends, so the dialog stays attached while the
     * animation plays; a sheet already gone with its screen (an archived fine's screen closes
     * itself) is left alone.
     */
    private fun dismissWithAnimation() {
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.slide_top_out)

        // Only the end of the animation is acted on; start and repeat are ignored.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                hide()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        with(binding.contentLayout) {
            startAnimation(animation)
        }
    }

    /**
     * Implemented by the parent fragment; each button click calls at most one method, before the
     * sheet is dismissed.
     */
    interface OnFineActionListener {
        fun onArchiveFine()

        fun onDeleteFine()

        fun onDeleteReqs()
    }
}
