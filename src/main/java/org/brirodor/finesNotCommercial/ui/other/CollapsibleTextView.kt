/*
 * A title-and-message view that expands or collapses its message when the title row is tapped,
 * using Checkable so that checked means expanded. Construction inflates the layout from
 * getResource(), reads styled attributes, then fills title, message and icon and applies the start
 * state without animation. setChecked animates the arrow and the content via Helper and, if
 * setScrollView supplied a scroll view, scrolls it to this view after a delay. Both state setters
 * report the new state to listener, passing null as the button.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.Helper

open class CollapsibleTextView constructor(context: Context, attrs: AttributeSet?, defStyle : Int) : RelativeLayout(context, attrs, defStyle), Checkable {

    /**
     * Assigning a listener calls it at once with the current state, so it starts in sync without
     * waiting for a toggle.
     */
    var listener: CompoundButton.OnCheckedChangeListener? = null
        get() = field
        set(value) {
            field = value
            value?.onCheckedChanged(null, mChecked)
        }

    private val aq: AQuery
    private var mChecked: Boolean = false
    private var scrollView: ScrollView? = null

    init {
        // getResource() is open, so a subclass may supply another layout; it must contain every id
        // looked up below.
        View.inflate(context, getResource(), this)

        // defStyle is the default style attribute; the shorter constructors pass
        // collapsibleTextStyle so the theme can style the view.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyle, 0)
        val title: String?
        val icon: Drawable?
        val text: String?
        val isExpanded: Boolean
        val titleBackground: Drawable?
        val textBackgroundColor: Int
        try {
            title = a.getString(R.styleable.CollapsibleTextView_collapsibleTitle)
            icon = a.getDrawable(R.styleable.CollapsibleTextView_collapsibleMessageImage)
            text = a.getString(R.styleable.CollapsibleTextView_collapsibleMessage)
            isExpanded = a.getBoolean(R.styleable.CollapsibleTextView_collapsibleCollapse, false)
            titleBackground = a.getDrawable(R.styleable.CollapsibleTextView_collapsibleTitleBackground)
            // -1 marks "no color"; an explicit color whose int value is -1 (opaque white,
            // 0xFFFFFFFF) is therefore treated as unset at the check below.
            textBackgroundColor = a.getColor(R.styleable.CollapsibleTextView_collapsibleMessageBackground, -1)
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            a.recycle()
        }

        aq = AQuery(this)

        aq.id(R.id.titleLayout).clicked {
            this@CollapsibleTextView.toggle()
        }

        titleBackground?.let {
            aq.id(R.id.titleLayout).view.setBackgroundDrawable(it)
        }

        setTitle(title)
        aq.id(R.id.messageText).text(text)
        // No listener can be set yet, so this only sets the arrow and content visibility.
        setCheckedWithoutAnimation(isExpanded)

        when {
            icon == null -> aq.id(R.id.messageImage).gone()
            else -> {
                aq.id(R.id.messageImage).visible()
                aq.id(R.id.messageImage).image(icon)
            }
        }

        if (textBackgroundColor != -1) {
            aq.id(R.id.messageContentLayout).backgroundColor(textBackgroundColor)
        }

        // Lets links inside the message text respond to taps.
        aq.id(R.id.messageText).textView?.movementMethod = LinkMovementMethod.getInstance()

        isLongClickable = false
        // Long clicks on the view itself are consumed and do nothing.
        setOnLongClickListener { true }
    }

    constructor(context: Context) : this(context, null, R.attr.collapsibleTextStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.collapsibleTextStyle)

    protected open fun getResource(): Int {
        return R.layout.view_collapsible_text
    }

    fun setTitle(title: String?) {
        aq.id(R.id.topText).text(title)
    }

    /**
     * Each setMessage overload also resets expansion without animation; the ones without a flag
     * always collapse.
     */
    fun setMessage(text: String, isExpanded: Boolean) {
        aq.id(R.id.messageText).text(text)
        setCheckedWithoutAnimation(isExpanded)
    }

    fun setMessage(text: String) {
        aq.id(R.id.messageText).text(text)
        setCheckedWithoutAnimation(false)
    }

    fun setMessage(spanned: Spanned) {
        // Long clicks on the message text are consumed for spanned content only.
        aq.id(R.id.messageText).text(spanned).textView?.setOnLongClickListener {
            true
        }
        setCheckedWithoutAnimation(false)
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(checked: Boolean) {
        // State is stored before the animations so listener and isChecked see the new value.
        this.mChecked = checked
        if (mChecked) {
            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_expand)
            Helper.expand(aq.id(R.id.messageContentLayout).view)
            // The scroll starts 100 ms after expanding and runs for 500 ms; top is this view's
            // offset within its parent.
            scrollView?.postDelayed({
                scroolTo(scrollView!!, 0,
                        this@CollapsibleTextView.top, 500)
            }, 100)
        } else {
            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse)
            Helper.collapse(aq.id(R.id.messageContentLayout).view)
        }
        refreshDrawableState()
        listener?.onCheckedChanged(null, mChecked)
    }

    /**
     * Jumps straight to the final arrow state and visibility; the listener is notified before
     * visibility changes.
     */
    private fun setCheckedWithoutAnimation(checked: Boolean) {
        this.mChecked = checked
        aq.id(R.id.collapse_arrow).animate(when {
            mChecked -> R.anim.arrow_expand_state
            else -> R.anim.arrow_collapse_state
        })
        listener?.onCheckedChanged(null, mChecked)
        aq.id(R.id.messageContentLayout).visibility(when {
            mChecked -> View.VISIBLE
            else -> View.GONE
        })
    }

    override fun toggle() {
        // Goes through setChecked, so taps animate and notify.
        isChecked = !mChecked
    }

    fun setScrollView(scrollView: ScrollView) {
        this.scrollView = scrollView
    }

    private fun scroolTo(mScrollView: ScrollView, x: Int, y: Int, duration: Int) {
        // Animates the ScrollView's scrollX and scrollY properties together to (x, y) over
        // duration milliseconds.
        val scrollXAnimator = ObjectAnimator.ofInt(mScrollView, "scrollX", x)
        val scrollYAnimator = ObjectAnimator.ofInt(mScrollView, "scrollY", y)

        val animatorSet = AnimatorSet()
        animatorSet.setDuration(duration.toLong())
        animatorSet.playTogether(scrollXAnimator, scrollYAnimator)
        animatorSet.start()
    }
}
