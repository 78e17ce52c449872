/*
 * Shows one help answer. newInstance packs a title and message into the arguments bundle, and
 * initArguments reads them back. initView fills the title and message views on every start,
 * rendering the message as HTML. The message view uses one shared link movement method. When the
 * finger lifts over a URLSpan, it opens that URL through an ACTION_VIEW intent if some app can
 * handle it. Every other touch gets standard LinkMovementMethod behaviour.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Отображение ответа
 */
class QuestionFragment : BaseSubFragment() {
    private var mTitle: String? = null
    private var mMessage: String? = null

    override fun getTitle(): String = BaseApplicationContext.app.getString(R.string.question)

    override fun initArguments() {
        super.initArguments()
        // The double-bang throws if the fragment was created without an arguments bundle, as
        // happens when newInstance is bypassed.
        mTitle = arguments!!.getString(PARAM_TITLE)
        mMessage = arguments!!.getString(PARAM_MESSAGE)
    }

    override fun onStart() {
        super.onStart()
        // Running initView on each onStart means the title and message are reapplied whenever the
        // fragment comes back into view.
        initView()
    }

    override fun initView() {
        BaseApplicationContext.currentFragment = QuestionFragment::class.simpleName
        requireView().findViewById<TextView>(R.id.tvTitle)?.text = mTitle
        // A null message leaves whatever text the layout gives tvMessage, though the movement
        // method below is still set.
        if (mMessage != null) {
            requireView().findViewById<TextView>(R.id.tvMessage)?.text = Helper.fromHtml(mMessage!!)
        }
        // If the fragment has no activity, the movement method is set to null and links are not
        // clickable.
        requireView().findViewById<TextView>(R.id.tvMessage)?.movementMethod = activity?.let { CustomLinkMovementMethod.getInstance(it) }
    }


    override fun getViewId(): Int = R.layout.fragment_question

    class CustomLinkMovementMethod : LinkMovementMethod() {

        override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
            val action = event?.action
            if (action != null && action == MotionEvent.ACTION_UP && widget != null) {
                // Touch coordinates are relative to the view. Subtracting padding and adding
                // scroll converts them to layout coordinates: a tap at y=120 with top padding 20
                // and scrollY 50 becomes layout y 150.
                var x = event.x.toInt()
                var y = event.y.toInt()

                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                // The vertical position picks a text line, and the horizontal position within that
                // line picks a character offset.
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-length range returns the URL spans covering that offset; only the first
                // one is used.
                val link = buffer?.getSpans(off, off, URLSpan::class.java)

                if (link?.isNotEmpty() == true) {
                    val url: String? = link[0]?.url
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // If no installed app resolves the intent, nothing opens, but the tap is still
                    // consumed.
                    if (viewIntent.resolveActivity(widget.context.packageManager) != null) {
                        widget.context.startActivity(viewIntent)
                    }
                    return true
                }
            }

            // ACTION_DOWN, moves and taps that miss a link fall through to the standard link
            // handling.
            return super.onTouchEvent(widget, buffer, event)
        }

        companion object {
            /**
             * Shared by every TextView using this method. Each getInstance call replaces the
             * stored application context; links start from the tapped view's context.
             */
            private lateinit var movementContext: Context
            /**
             * One instance serves every TextView that calls getInstance.
             */
            private var linkMovementMethod = CustomLinkMovementMethod()

            fun getInstance(c: Context): MovementMethod {
                // The application context is stored rather than the activity, and each call
                // overwrites the previous one.
                movementContext = c.applicationContext
                return linkMovementMethod
            }
        }
    }


    companion object {
        private const val PARAM_TITLE = "PARAM_TITLE"
        private const val PARAM_MESSAGE = "PARAM_MESSAGE"


        /**
         * Создание нового фрагмента ответа
         * @param title - заголовок
         * @param message - содержимое
         */
        fun newInstance(title: String, message: String): QuestionFragment {
            // This is the only place that sets the keys initArguments later reads.
            val arguments = Bundle()
            arguments.putString(PARAM_TITLE, title)
            arguments.putString(PARAM_MESSAGE, message)
            val fragment = QuestionFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
