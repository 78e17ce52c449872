/*
 * Lists help questions followed by one extra "send other question" row. Positions inside the list
 * show the question text in normal weight and pass that Question to onQuestionClick. The one
 * position past the end shows bold resource text and calls onSendQuestionClick. Every row inflates
 * the same item layout, and the holder looks up its title and click area by id on each bind.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Question

class QuestionsAdapter(val mQuestions: List<Question>, val listener: OnItemClickListener?) : RecyclerView.Adapter<QuestionsAdapter.HelpViewHolder>() {

    interface OnItemClickListener {
        fun onQuestionClick(question: Question)
        fun onSendQuestionClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        return HelpViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false))
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        // With 3 questions, positions 0 to 2 are questions, and position 3 exceeds size minus 1
        // (2), so it becomes the send row.
        if (position > mQuestions.size - 1) {
            holder.init(R.string.send_other_question, true)
            holder.setOnClickListener(View.OnClickListener { listener?.onSendQuestionClick() })
        } else {
            // Throws if a Question has null text.
            val question = mQuestions[position].question!!
            holder.init(question)
            // The lambda captures the position at bind time to choose which Question is reported.
            holder.setOnClickListener(View.OnClickListener { listener?.onQuestionClick(mQuestions[position]) })
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the send row, so an empty list still shows that single row.
        return mQuestions.size + 1
    }

    class HelpViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun init(title: String) {
            itemView.findViewById<TextView>(R.id.titleText)?.text = title
            // Resets the typeface because a recycled holder may have been bolded as the send row.
            itemView.findViewById<TextView>(R.id.titleText)?.setTypeface(null, Typeface.NORMAL)
        }

        fun init(titleRes: Int, needBold: Boolean = false) {
            itemView.findViewById<TextView>(R.id.titleText)?.setText(titleRes)
            if (needBold) {
                itemView.findViewById<TextView>(R.id.titleText)?.setTypeface(null, Typeface.BOLD)
            } else {
                itemView.findViewById<TextView>(R.id.titleText)?.setTypeface(null, Typeface.NORMAL)
            }
        }

        fun setOnClickListener(listener: View.OnClickListener) {
            // The click goes on the titleLayout child rather than on itemView; if the layout lacks
            // that id, no listener is attached.
            itemView.findViewById<RelativeLayout>(R.id.titleLayout)?.setOnClickListener(listener)
        }

    }

}
