/*
 * Shows a list of help questions passed in through the fragment's arguments and reacts to taps on
 * them. newInstance packs the questions and the type's ordinal into a Bundle. onViewCreated
 * unpacks them into mQuestions and mType, then initView binds a RecyclerView to QuestionsAdapter
 * with this fragment as its click listener. A question tap opens a QuestionFragment, and the send
 * action opens the chat chosen by mType.
 */
package org.brirodor.finesNotCommercial.ui.tabHelp.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Question
import org.brirodor.finesNotCommercial.ui.tabAccount.help.QuestionFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.QuestionsAdapter
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class QuestionsFragment : Fragment(), QuestionsAdapter.OnItemClickListener {

    val mQuestions: MutableList<Question> = ArrayList()
    lateinit var mType: TYPE
    private var mAq: AQuery? = null

    companion object {
        private const val PARAM_QUESTIONS = "PARAM_QUESTIONS"
        private const val PARAM_TYPE = "PARAM_TYPE"

        fun newInstance(questions: ArrayList<Question>, type: TYPE): QuestionsFragment {
            val args: Bundle = Bundle()
            val fragment = QuestionsFragment()
            args.putParcelableArrayList(PARAM_QUESTIONS, questions)
            // The type is stored by ordinal, so reordering TYPE's constants changes how saved
            // arguments map back: ordinal 1 reads as NALOGY today.
            args.putInt(PARAM_TYPE, type.ordinal)
            fragment.arguments = args
            return fragment
        }

        enum class TYPE { SHTRAFY, NALOGY }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAq = AQuery(view)
        arguments?.run {
            getParcelableArrayList<Question>(PARAM_QUESTIONS)?.let {
                // Clearing first keeps the list from doubling when the view is created again on
                // the same fragment instance.
                mQuestions.clear()
                mQuestions.addAll(it)
            }
        }
        // With no arguments, or no PARAM_TYPE key, this falls back to ordinal 0, which is SHTRAFY.
        // mType must be set here before onSendQuestionClick runs, or the lateinit read throws.
        mType = TYPE.values()[arguments?.getInt(PARAM_TYPE) ?: 0]
        initView()
    }

    private fun initView() {
        BaseApplicationContext.setCurrentFragment(QuestionsFragment::class.simpleName)
        activity?.let {
            val layoutManager = LinearLayoutManager(it)
            // The adapter gets the same mQuestions list instance rather than a separate one.
            val adapter = QuestionsAdapter(mQuestions, this@QuestionsFragment)
            view?.findViewById<RecyclerView>(R.id.list)?.apply {
                setHasFixedSize(true)
                setLayoutManager(layoutManager)
                setAdapter(adapter)
            }
        }
    }

    override fun onQuestionClick(question: Question) {
        (activity as? MainActivity)?.apply {
            // Both fields are forced non-null, so a Question with a null question or answer throws
            // here.
            showFragment(QuestionFragment.newInstance(question.question!!, question.answer!!), true)
        }
    }

    override fun onSendQuestionClick() {
        when (mType) {
            TYPE.SHTRAFY -> ChatManager.client().showShtrafyChat(activity)
            TYPE.NALOGY -> ChatManager.client().showNalogyChat(activity)
        }
    }
}
