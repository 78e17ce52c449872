/*
 * A custom action bar layout shows a title, an optional subtitle with an icon, and optional back
 * and function controls that can each be text or an icon. XML attributes are read once into
 * private fields, and initView then applies them to the inflated binding. The public setters
 * update both the fields and the views, so state set in code overrides state set in XML. Click
 * handlers are stored in fields and looked up only when a button is tapped, so they can be set
 * before or after the buttons are shown.
 */
package org.brirodor.finesNotCommercial.ui_core.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import org.brirodor.finesNotCommercial.ui_core.R
import org.brirodor.finesNotCommercial.ui_core.databinding.ViewActionBarBinding
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.setVisibility
import org.brirodor.finesNotCommercial.ui_core.extention.visible

class ActionBarView : LinearLayout {

    /**
     * Colors read from XML default to 0, and every apply step treats 0 as "not set", so a fully
     * transparent color (0x00000000) can never be applied.
     */
    private var title: String = ""
    private var titleColor: Int? = null
    private var subTitle: String = ""
    private var subTitleColor: Int? = null
    private var subTitleIcon: Int? = null
    private var subTitleIconTint: Int? = null
    private var backText: String? = null
    private var functionText: String? = null
    /**
     * Holds a font resource ID, or 0 when none is given; initView applies it only when it is
     * greater than 0.
     */
    private var functionTextFont: Int = 0
    private var functionIcon: Int? = null
    private var backIcon: Int? = null
    private var functionTint: Int? = null
    private var backTint: Int? = null
    private var isEnableBottomBorder: Boolean = true
    private var bottomBorderTint: Int? = null
    private var background: Int? = null

    /**
     * The layout is inflated as a property initializer, which runs before any secondary
     * constructor body, so readAttributes and initView always find a binding.
     */
    private var binding: ViewActionBarBinding? = ViewActionBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This constructor never calls readAttributes, so initView does not run and every view keeps
     * its layout default until a setter is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs = attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs = attrs, defStyle = defStyleAttr)
    }

    /**
     * Runs only from readAttributes, after all fields are filled. A back or function button is
     * shown only when its XML text is not null or its icon ID is greater than 0.
     */
    private fun initView() {
        binding?.apply {
            background?.let { if (it != 0) rootLayout.setBackgroundColor(it) }
            setTitle(title)
            setSubTitle(subTitle)
            backText?.let {
                btnBackText.visible()
                btnBackText.text = it
                backTint?.let { if (it != 0) btnBackText.setTextColor(it) }
                // The click listener reads onBackClick at click time, so a handler set later
                // through setOnBackClickListener still takes effect.
                btnBackText.setOnClickListener { onBackClick?.invoke() }
            }
            backIcon?.let { if (it > 0) {
                btnBack.visible()
                btnBack.setImageResource(it)
                backTint?.let { if (it != 0) btnBack.setColorFilter(it) }
                btnBack.setOnClickListener { onBackClick?.invoke() }
            } }
            functionText?.let {
                btnFunctionText.visible()
                btnFunctionText.text = it
                functionTint?.let { if (it != 0) btnFunctionText.setTextColor(it) }
                btnFunctionText.setOnClickListener { onFunctionClick?.invoke() }
            }
            // The font is applied even when no function text is given, so it is already in place
            // if setFunctionText is called later.
            if (functionTextFont > 0) {
                btnFunctionText.typeface = ResourcesCompat.getFont(context, functionTextFont)
            }
            functionIcon?.let { if (it > 0) {
                btnFunction.visible()
                btnFunction.setImageResource(it)
                functionTint?.let { if (it != 0) btnFunction.setColorFilter(it) }
                btnFunction.setOnClickListener { onFunctionClick?.invoke() }
            } }
            bottomBorderTint?.let { if (it != 0) actionBarBottomDivider.setBackgroundColor(it) }
            actionBarBottomDivider.setVisibility(isEnableBottomBorder)
        }
    }

    /**
     * These fields have initializers, but they still run before the constructor bodies, so
     * readAttributes cannot overwrite a handler.
     */
    private var onBackClick: (() -> Unit)? = null
    private var onFunctionClick: (() -> Unit)? = null

    private fun readAttributes(attrs: AttributeSet, defStyle: Int = 0) {
        // The TypedArray is recycled only after initView has run, because the fields are read from
        // it first.
        context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.ActionBarView,
            defStyle,
            0
        )?.apply {
            title = getString(R.styleable.ActionBarView_title).orEmpty()
            // getColor returns 0 when the attribute is missing, which marks the color as unset.
            titleColor = getColor(R.styleable.ActionBarView_titleTextColor, 0)
            subTitle = getString(R.styleable.ActionBarView_subTitle).orEmpty()
            subTitleColor = getColor(R.styleable.ActionBarView_subTitleTextColor, 0)
            subTitleIcon = getResourceId(R.styleable.ActionBarView_subTitleIcon, 0)
            subTitleIconTint = getColor(R.styleable.ActionBarView_subTitleIconTint, 0)
            // getString returns null when the attribute is missing, which leaves the back text
            // button in its layout state.
            backText = getString(R.styleable.ActionBarView_backText)
            functionText = getString(R.styleable.ActionBarView_functionText)
            functionTextFont = getResourceId(R.styleable.ActionBarView_functionTextFont, 0)
            functionIcon = getResourceId(R.styleable.ActionBarView_functionIcon, 0)
            backIcon = getResourceId(R.styleable.ActionBarView_backIcon, 0)
            backTint = getColor(R.styleable.ActionBarView_backTint, 0)
            functionTint = getColor(R.styleable.ActionBarView_functionTint, 0)
            isEnableBottomBorder = getBoolean(R.styleable.ActionBarView_enableBottomBorder, true)
            bottomBorderTint = getColor(R.styleable.ActionBarView_bottomBorderTint, 0)
            background = getColor(R.styleable.ActionBarView_android_background, 0)

            initView()
            recycle()
        }
    }

    /**
     * This shows the icon button but does not hide a back text button that is already visible.
     */
    fun setBackIcon(icon: Int) {
        backIcon = icon
        binding?.btnBack?.apply {
            visible()
            setImageResource(icon)
            backTint?.let { if (it != 0) setColorFilter(it) }
            setOnClickListener { onBackClick?.invoke() }
        }
    }

    /**
     * Back text and the back icon are exclusive here: setting the text hides the icon button.
     */
    fun setBackText(value: String) {
        backText = value
        binding?.btnBackText?.apply {
            visible()
            text = value
            backTint?.let { if (it != 0) setTextColor(it) }
            setOnClickListener { onBackClick?.invoke() }
        }
        binding?.btnBack?.gone()
    }

    /**
     * Passing 0 stores 0 but leaves the current colors unchanged. Buttons set afterwards are then
     * not tinted at all.
     */
    fun setBackTintColor(color: Int) {
        backTint = color
        if (backTint != 0) {
            binding?.btnBackText?.setTextColor(backTint ?: return)
            binding?.btnBack?.setColorFilter(backTint ?: return)
        }
    }

    /**
     * Mirrors setBackText in reverse: showing the function icon hides the function text button.
     */
    fun setFunctionIcon(icon: Int) {
        functionIcon = icon
        binding?.btnFunction?.apply {
            visible()
            setImageResource(icon)
            functionTint?.let { if(it != 0 ) setColorFilter(it) }
            setOnClickListener { onFunctionClick?.invoke() }
        }
        binding?.btnFunctionText?.gone()
    }

    fun setFunctionText(value: String) {
        functionText = value
        binding?.btnFunctionText?.apply {
            visible()
            text = value
            functionTint?.let { if(it != 0 ) setTextColor(it) }
            setOnClickListener { onFunctionClick?.invoke() }
        }
        binding?.btnFunction?.gone()
    }

    /**
     * As with setBackTintColor, 0 clears the stored tint without recoloring the views that are
     * already shown.
     */
    fun setFunctionTintColor(color: Int) {
        functionTint = color
        if(functionTint != 0 ) {
            binding?.btnFunctionText?.setTextColor(functionTint ?: return)
            binding?.btnFunction?.setColorFilter(functionTint ?: return)
        }

    }

    fun setOnBackClickListener(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }

    fun setOnFunctionClickListener(onFunctionClick: (() -> Unit)?) {
        this.onFunctionClick = onFunctionClick
    }

    /**
     * The subtitle string is not stored in a field. Null and "" both hide the subtitle text and
     * its icon.
     */
    fun setSubTitle(subTitle: String?) {
        binding?.apply {
            if (subTitle?.isNotEmpty() == true) {
                tvSubTitle.apply {
                    visible()
                    text = subTitle
                    subTitleColor?.let { if(it != 0 ) setTextColor(it) }
                }
                // The icon appears only together with non-empty subtitle text, and only when an
                // icon resource was given in XML.
                subTitleIcon?.let {
                    if (it != 0) {
                        ivSubTitle.apply {
                            visible()
                            setImageResource(it)
                            subTitleIconTint?.let { if(it != 0 ) setColorFilter(it) }
                        }
                    }
                }
            } else {
                tvSubTitle.gone()
                ivSubTitle.gone()
            }
        }
    }

    /**
     * The title color comes only from XML; titleColor has no setter, so it stays null when the
     * single-argument constructor is used.
     */
    fun setTitle(title: String) {
        this.title = title
        binding?.tvTitle?.text = title

        titleColor?.let { if(it != 0 ) binding?.tvTitle?.setTextColor(it) }
    }
}
