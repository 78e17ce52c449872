/*
 * Shows a list of Question items as a help screen and routes taps on them. newInstance packs the
 * list and the TYPE ordinal into the arguments Bundle. initArguments unpacks them into mQuestions
 * and mType, and initView hands mQuestions to a QuestionsAdapter with this fragment as its click
 * listener. A tapped item opens either NewPricesQuestionFragment or a QuestionFragment through
 * MainActivity. The send-question action opens a chat chosen by mType.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import org.brirodor.finesNotCommercial.data.network.model.Question
import org.brirodor.finesNotCommercial.databinding.FragmentQuestionsBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.other.NewPricesQuestionFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class QuestionsFragment : BaseFragment<FragmentQuestionsBinding>(), QuestionsAdapter.OnItemClickListener {

    companion object {
        private const val PARAM_QUESTIONS = "PARAM_QUESTIONS"
        private const val PARAM_TYPE = "PARAM_TYPE"
        private const val NEW_PRICE_TITLE = "Таблица штрафов 2025"

        fun newInstance(questions: ArrayList<Question>, type: TYPE): QuestionsFragment {
            val instance = QuestionsFragment()
            val args = Bundle()
            args.putParcelableArrayList(PARAM_QUESTIONS, questions)
            // Only the ordinal is stored, so reordering the TYPE constants changes how existing
            // arguments are read back.
            args.putInt(PARAM_TYPE, type.ordinal)
            instance.arguments = args
            return instance
        }

        enum class TYPE {
            SHTRAFY,
            NALOGY
        }
    }

    private val mQuestions = ArrayList<Question>()
    private lateinit var mType: TYPE

    override fun initArguments() {
        super.initArguments()
        arguments?.let {
            // A missing list leaves mQuestions as it was, which is empty on a fresh fragment.
            it.getParcelableArrayList<Question>(PARAM_QUESTIONS)?.let { questions ->
                mQuestions.clear()
                mQuestions.addAll(questions)
            }
        }
        // getInt yields 0 when the key is absent, and null arguments also give 0, so both fall
        // back to SHTRAFY; a stored 1 maps back to NALOGY.
        mType = TYPE.entries.toTypedArray()[arguments?.getInt(PARAM_TYPE) ?: 0]
    }

    override fun initView() {
        BaseApplicationContext.currentFragment = QuestionsFragment::class.simpleName
        activity?.let {
            val layoutManager = LinearLayoutManager(it)
            // This relies on initArguments having already filled mQuestions; if the fragment has
            // no activity, neither the adapter nor the layout manager is set.
            val adapter = QuestionsAdapter(mQuestions, this)
            binding.list.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
        }
    }

    override fun onQuestionClick(question: Question) {
        // Matching is by exact title text, so an item whose question equals NEW_PRICE_TITLE opens
        // NewPricesQuestionFragment instead of showing its own answer.
        if(question.question == NEW_PRICE_TITLE) {
            (activity as? MainActivity)?.showFragment(
                NewPricesQuestionFragment.newInstance(),
                true
            )
        }
        else {
            (activity as? MainActivity)?.showFragment(
                QuestionFragment.newInstance(question.question!!, question.answer!!),
                true
            )
        }
    }

    override fun onSendQuestionClick() {
        when (mType) {
            TYPE.SHTRAFY -> ChatManager.client().showShtrafyChat(activity)
            TYPE.NALOGY -> ChatManager.client().showNalogyChat(activity)
        }
    }
}
