/*
 * A collapsible section with a title row, optional icon and a container holding any view, taken
 * from the contentSrc attribute or from setCollapsibleView. Tapping the title calls toggle, which
 * goes through setChecked to animate the arrow and expand or collapse the container with Helper;
 * setCheckedWithoutAnimation applies a state at once. A scroll view can be set directly or named
 * by the scrollView attribute, which onAttachedToWindow resolves; once set, expanding scrolls it
 * to this view's top. Each state change and each listener assignment reports the state to listener
 * with a null button.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.Helper

class CollapsibleView constructor(context: Context, attrs: AttributeSet?, defStyle : Int) : RelativeLayout(context, attrs, defStyle), Checkable {

    /**
     * Setting a listener calls it immediately with the current state.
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
    /**
     * Resource id of a ScrollView to find on attach; -1 means none.
     */
    private var scrollViewId = -1

    init {
        View.inflate(context, getResource(), this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleView, defStyle, 0)
        val title: String?
        val dividerColor: Int?
        val isExpanded: Boolean
        val icon: Drawable?
        val arrowDrawable: Drawable?
        val textColor: Int?
        val collapsibleViewResource: Int
        val backgroundResource: Int
        val iconWidth: Int
        val iconHeight: Int
        try {
            title = a.getString(R.styleable.CollapsibleView_collapsibleTitle)
            // hasValue separates "absent" from any real color, including 0, so null means keep the
            // layout's own divider color.
            dividerColor = if (a.hasValue(R.styleable.CollapsibleView_collapsibleDividerColor)) a.getColor(R.styleable.CollapsibleView_collapsibleDividerColor, 0) else null
            isExpanded = a.getBoolean(R.styleable.CollapsibleView_collapsibleCollapse, false)
            icon = a.getDrawable(R.styleable.CollapsibleView_icon)
            arrowDrawable = a.getDrawable(R.styleable.CollapsibleView_contentArrowSrc)
            textColor = if (a.hasValue(R.styleable.CollapsibleView_collapsibleTitleTextColor)) a.getColor(R.styleable.CollapsibleView_collapsibleTitleTextColor, 0) else null
            // Resource ids use -1 for "not set"; each is checked before use below.
            collapsibleViewResource = a.getResourceId(R.styleable.CollapsibleView_contentSrc, -1)
            backgroundResource = a.getResourceId(R.styleable.CollapsibleView_titleBackground, -1)
            scrollViewId = a.getResourceId(R.styleable.CollapsibleView_scrollView, -1)
            // Pixel sizes truncated to int; -1 keeps the icon's layout size.
            iconWidth = a.getDimensionPixelOffset(R.styleable.CollapsibleView_iconWidth, -1)
            iconHeight = a.getDimensionPixelOffset(R.styleable.CollapsibleView_iconHeight, -1)
        } finally {
            a.recycle()
        }

        aq = AQuery(this)

        aq.id(R.id.titleLayout).clicked {
            this@CollapsibleView.toggle()
        }

        when {
            icon == null -> aq.id(R.id.icon).gone()
            else -> {
                // false passes the size as pixels, matching getDimensionPixelOffset.
                if (iconWidth != -1) aq.id(R.id.icon).width(iconWidth, false)
                if (iconHeight != -1) aq.id(R.id.icon).height(iconHeight, false)
                aq.id(R.id.icon).visible().image(icon)
            }
        }

        arrowDrawable?.let {
            aq.id(R.id.collapse_arrow).image(it)
        }

        if (backgroundResource != -1) {
            aq.id(R.id.titleLayout).background(backgroundResource)
        }

        if (textColor != null) {
            aq.id(R.id.topText).textColor(textColor)
        }

        if (dividerColor != null) {
            aq.id(R.id.divider).backgroundColor(dividerColor)
        }

        if (collapsibleViewResource != -1) {
            // Inflated with no parent, so layout_ attributes on that layout's root are ignored
            // before it is added to the container.
            setCollapsibleView(View.inflate(context, collapsibleViewResource, null))
        }

        setTitle(title)
        // Runs last, after all views are set up; no listener exists yet, so nothing is reported.
        setCheckedWithoutAnimation(isExpanded)
    }

    constructor(context: Context) : this(context, null, R.attr.collapsibleViewStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.collapsibleViewStyle)

    protected fun getResource(): Int {
        return R.layout.view_collapsible
    }

    fun setTitle(title: String?) {
        aq.id(R.id.topText).text(title)
    }

    fun setTitleTextColor(color: Int) {
        aq.id(R.id.topText).textColor(color)
    }

    fun setIcon(iconResource: Int) {
        // Also shows the icon if init hid it for lack of an icon attribute.
        aq.id(R.id.icon).visible().image(iconResource)
    }

    fun setCollapsibleView(view: View) {
        aq.id(R.id.collapsibleView).view.let {
            // If the container is not a LinearLayout, the call does nothing.
            if (it is LinearLayout) {
                it.removeAllViews()
                it.addView(view)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lookup waits for attach because rootView reaches the window's view tree only then; the
        // id must resolve to a ScrollView, or the cast throws.
        if (scrollViewId != -1) {
            val scrollView = rootView.findViewById<View>(scrollViewId) as ScrollView
            setScrollView(scrollView)
        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(checked: Boolean) {
        // State is stored first so listener and isChecked see the new value.
        this.mChecked = checked
        if (mChecked) {
            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_expand)
            Helper.expand(aq.id(R.id.collapsibleView).view)
            // Waits 100 ms after starting the expansion, then scrolls over 500 ms to this view's
            // top within its parent.
            scrollView?.postDelayed({
                scroolTo(scrollView!!, 0,
                        this@CollapsibleView.top, 500)
            }, 100)
        } else {
            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse)
            Helper.collapse(aq.id(R.id.collapsibleView).view)
        }
        refreshDrawableState()
        listener?.onCheckedChanged(null, mChecked)
    }

    fun setScrollView(scrollView: ScrollView) {
        this.scrollView = scrollView
    }

    /**
     * Public, unlike in CollapsibleTextView, so callers can set the state without animation; the
     * listener is notified before visibility changes.
     */
    fun setCheckedWithoutAnimation(checked: Boolean) {
        this.mChecked = checked
        aq.id(R.id.collapse_arrow).animate(when {
            mChecked -> R.anim.arrow_expand_state
            else -> R.anim.arrow_collapse_state
        })
        listener?.onCheckedChanged(null, mChecked)
        aq.id(R.id.collapsibleView).visibility(when {
            mChecked -> View.VISIBLE
            else -> View.GONE
        })
    }

    override fun toggle() {
        // Routes through setChecked, so taps animate and notify the listener.
        isChecked = !mChecked
    }

    fun scroolTo(mScrollView: ScrollView, x: Int, y: Int, duration: Int) {
        // Animates the ScrollView's scrollX and scrollY properties together to (x, y) for duration
        // milliseconds; callers here always pass x = 0.
        val scrollXAnimator = ObjectAnimator.ofInt(mScrollView, "scrollX", x)
        val scrollYAnimator = ObjectAnimator.ofInt(mScrollView, "scrollY", y)

        val animatorSet = AnimatorSet()
        animatorSet.setDuration(duration.toLong())
        animatorSet.playTogether(scrollXAnimator, scrollYAnimator)
        animatorSet.start()
    }

}
