package org.brirodor.finesNotCommercial.ui.tabHelp

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.account.AccountFragment
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.cards.CardsFragment
import org.brirodor.finesNotCommercial.ui.notifications.NotificationsFragment
import org.brirodor.finesNotCommercial.ui.tabFines.archive.ArchiveFragment
import org.brirodor.finesNotCommercial.ui.tabHelp.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabHelp.help.HelpFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.ReqsesEventService

class TabHelpFragment : BaseTabFragment() {

    override fun getTitle() = BaseApplicationContext.app.getString(R.string.tab_help_title)

    override val rootId = R.id.rootView

    private var listenersAdded = false

    override fun getViewId() = R.layout.fragment_tab_help

    override fun initView(view: View) {
        super.initView(view)

        requireView().findViewById<TextView>(R.id.tvAppVersion)?.apply { text = BaseApplicationContext.app.getString(R.string.tab_help_version, "5.9.8-free-google".substringBefore("-")) }
        requireView().findViewById<LinearLayout>(R.id.btnQuestions)?.apply { setOnClickListener { showQuestions() } }
        requireView().findViewById<LinearLayout>(R.id.btnSendQuestion)?.apply { setOnClickListener { showSendQuestion() } }
        requireView().findViewById<LinearLayout>(R.id.btnAccount)?.apply { setOnClickListener { showAccount() } }
        requireView().findViewById<LinearLayout>(R.id.btnCards)?.apply { setOnClickListener { showCards() } }
        requireView().findViewById<LinearLayout>(R.id.btnNotifications)?.apply { setOnClickListener { showNotifications() } }
        requireView().findViewById<LinearLayout>(R.id.btnPayedFines)?.apply { setOnClickListener { showPayedFines() } }
        requireView().findViewById<LinearLayout>(R.id.btnShare)?.apply { setOnClickListener { onShareClick() } }
        requireView().findViewById<LinearLayout>(R.id.btnRate)?.apply { setOnClickListener { onRateClick() } }

        updateCards()
        updateConversations()

        if (listenersAdded) return
        listenersAdded = true
        BaseApplicationContext.app.cardsEventService.addOnAllReqsLoadListener(object : ReqsesEventService.LoadListener {
            override fun onAdded() {
                if (getView() != null) updateCards()
            }
        })
        BaseApplicationContext.app.helpEventService.addOnAllReqsLoadListener(object : ReqsesEventService.LoadListener {
            override fun onAdded() {
                // Refresh the unread badge on the main thread
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    if (getView() != null) updateConversations()
                }
            }
        })
    }

    private fun onShareClick() {
        BaseApplicationContext.app.analyticsService.send("help", "account_share")
        showShareApp()
    }


    private fun onRateClick() {
        BaseApplicationContext.app.analyticsService.send("help", "rateView", "show")
        openApp()
    }

    private fun openApp() {
        val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=org.brirodor.finesNotCommercial")
        val intent = Intent(Intent.ACTION_VIEW).setData(marketUri)
        activity?.startActivity(intent)
    }

    fun showShareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().getString(R.string.tab_help_share_app_message))
        shareIntent.putExtra(Intent.EXTRA_TEXT, requireContext().getString(R.string.tab_help_share_app_message))
        startActivity(Intent.createChooser(shareIntent, "Share link!"))
    }


    override fun onResume() {
        super.onResume()

        if (BaseApplicationContext.app.isWasOpenedChat) {
            BaseApplicationContext.app.analyticsService.send("help", "chat", "close")
            BaseApplicationContext.app.isWasOpenedChat = false
        }
    }

    fun updateConversations() {
        val unreadConvs = ChatManager.client().unreadConversationCount
        if (unreadConvs == 0) {
            requireView().findViewById<TextView>(R.id.ivMarkCounter)?.apply { visibility = View.GONE }
        } else {
            requireView().findViewById<TextView>(R.id.ivMarkCounter)?.apply { visibility = View.VISIBLE }
            if (unreadConvs > 999) requireView().findViewById<TextView>(R.id.ivMarkCounter)?.apply { setText(R.string.badge_max_value) } else requireView().findViewById<TextView>(R.id.ivMarkCounter)?.apply { text = unreadConvs.toString() }

        }
    }

    private fun updateCards() {
        val all = CardData.all
        if (all.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.btnCards)?.apply { visibility = View.GONE }
        } else {
            requireView().findViewById<LinearLayout>(R.id.btnCards)?.apply { visibility = View.VISIBLE }
        }
    }

    private fun showQuestions() {
        (activity as? MainActivity)?.showFragment(HelpFragment(), true)
    }

    private fun showSendQuestion() {
        ChatManager.client().showShtrafyChat(activity)
    }

    private fun showAccount() {
        (activity as? MainActivity)?.showFragment(AccountFragment(), true)
    }

    private fun showCards() {
        (activity as? MainActivity)?.showFragment(CardsFragment(), true)
    }

    private fun showNotifications() {
        (activity as? MainActivity)?.showFragment(NotificationsFragment(), true)
    }

    private fun showPayedFines() {
        (activity as? MainActivity)?.showFragment(ArchiveFragment.newInstance(true), true)
    }
}
