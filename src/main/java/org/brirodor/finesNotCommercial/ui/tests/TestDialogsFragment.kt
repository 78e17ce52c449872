/*
 * A debug screen that lists numbered dialog scenarios and, when a row is tapped, opens the
 * matching dialog filled with sample or server-provided text, so each popup can be checked by eye
 * without going through the real flow. The fragment overrides BaseFragment hooks for its title,
 * content layout and action bar layout. In initView it binds the label array to a list view and
 * routes each tap through a single when on the row position. Wait-style dialogs are shown and then
 * hidden by a runnable posted three seconds later on the tapped row's view, while message, error
 * and two-button dialogs stay until dismissed.
 */
package org.brirodor.finesNotCommercial.ui.tests

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.viewbinding.ViewBinding

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.ui.account.CancelSyncDialogFragment
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.RateDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.SyncReqsDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Has no state besides the label array; every dialog it opens is driven by the position passed to
 * the click listener set up in initView.
 */
class TestDialogsFragment : BaseFragment<ViewBinding>() {

    /**
     * Labels are numbered from 1 while the click handler matches zero-based positions, so the row
     * labelled "N." is handled by branch N-1; reordering or inserting a label shifts every later
     * branch.
     */
    private val dialogNames = arrayOf(
            "1. Отсутствует инет. Повторить запрос",
            "2. Не удалось получить данные. Повторить запрос",
            "3. Ожидание загрузки штрафов",
            "4. Ожидание создания аккаунта",
            "5. Учетная запись уже существует",
            "6. Удаление данных при создании пользователя",
            "7. Выход из аккаунта при создании аккаунта",
            "8. Сообщение после создания аккаунта",
            "9. Почта указана не верно",
            "10. При логине, аккаунт с такой почтой не найден",
            "11. При логине, ожидание входа в аккаунт",
            "12. При логине, успешный вход",
            "13. При логине, добавленные реквизиты",
            "14. При логине, ожидание входа через письмо",
            "15. При логине, когда не удалось войти",
            "16. При логине, когда логин был отменен извне",
            "17. При разлогине, ожидание выхода из аккаунта",
            "18. При разлогине, ожидание когда удаляется аккаунт",
            "19. Архивный штраф, подсказка что данные штраф перенесли в ручную",
            "20. Архивный штраф, ожидание переноса штрафа в неоплаченные",
            "21. Архивный штраф, ошибка отсутствия почты при получении чека",
            "22. Архивный штраф, ошибка некорректности почты при получении чека",
            "23. Оценить приложение",
            "24. Сообщение которое приходит с сервера",
            "25. Проверка штрафов, подсказка для авто",
            "26. Проверка штрафов, подсказка для водителя",
            "27. Проверка штрафов, сообщение о необходимости ввода данных для авто",
            "28. Проверка постановления, не найдено постановление",
            "29. Проверка постановления, подсказка",
            "30. Редактирование реквизита, вопрос при удалении",
            "31. Редактирование реквизита, ожидание сохранения",
            "32. Редактирование реквизита, почта подписки не заполнена",
            "33. Редактирование реквизита, почта введена не корректно",
            "34. Штраф, ожидание отправки в архив",

            "35. Штраф, ожидание ссылки",
            "36. Штраф, инфа о просрочке",
            "37. Штраф, ожидание создания заказа при оплате",
            "38. Штраф, ожидание отправки тикета в архив",
            "39. Оплатить штраф, Ожидание перехода к оплате",
            "40. Оплатить штраф, ожидание виджета оплаты",
            "41. Визард водителя, ошибка что не введен номем свидетельства"
    )

    /**
     * Resolves the title through the application-wide context held in ApplicationContext rather
     * than through the fragment's own context.
     */
    public override fun getTitle(): String {
        return ApplicationContext.app.getString(R.string.testing_dialogs)
    }

    /**
     * Layout id for the fragment body; it must contain a view with id listView, which initView
     * looks up.
     */
    public override fun getViewId(): Int {
        return R.layout.fragment_test_dialogs
    }

    /**
     * Uses the wizard action bar layout instead of whatever BaseFragment would otherwise supply.
     */
    override fun getActionBarLayout(): Int {
        return R.layout.action_bar_wizard
    }

    /**
     * Calls super first so the base class can do its setup before the list adapter and click
     * listener are attached through aq.
     */
    override fun initView(v: View?) {
        super.initView(v)
        // The adapter shows each label with the platform's simple one-line list item, and the
        // whole dialogNames array becomes the row set.
        aq.id(R.id.listView).adapter(ArrayAdapter(ApplicationContext.app, android.R.layout.simple_list_item_1, dialogNames)).itemClicked(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Positions 27 and 28 have no branch, so taps on rows 28 and 29 open nothing; any
                // position without a branch is ignored by the when.
                when (position) {
                    0 -> {
                        val message = ApplicationContext.app.getString(R.string.network_not_available)
                        // The listener only dismisses the dialog, so choosing repeat makes no
                        // network request.
                        TwoButtonDialogFragment.show(getActivity(), message, R.string.repeat, R.string.cancel, DialogInterface.OnClickListener { di, which -> di.dismiss() })
                    }
                    1 -> {
                        val message = ApplicationContext.app.getString(R.string.error_network_data_not_loaded)
                        TwoButtonDialogFragment.show(getActivity(), message, R.string.repeat, R.string.cancel, DialogInterface.OnClickListener { di, which -> di.dismiss() })
                    }
                    2 -> {
                        // The wait text comes from the variables data held in ApplicationContext,
                        // not from string resources.
                        WaitDialogFragment.show(ApplicationContext.variablesData.check_fines_popup_text, getFragmentManager())
                        // The hide runs on the main thread three seconds later through the tapped
                        // row's view, simulating a finished operation; tapping again before then
                        // starts another show and another delayed hide.
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    3 -> {
                        WaitDialogFragment.show(R.string.account_create_wait, fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    4 -> {
                        val message = ApplicationContext.variablesData.account_email_used_text
                        // The !! throws a NullPointerException if the server text has not been
                        // loaded, so this row needs variablesData to be populated.
                        TwoButtonDialogFragment.show(getActivity(), message!!, R.string.account_login_title, R.string.enter_another_email, DialogInterface.OnClickListener { di, which -> di.dismiss() })
                    }
                    5 -> {
                        WaitDialogFragment.show(getString(R.string.remove_data_message), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    6 -> {
                        WaitDialogFragment.show(getString(R.string.logout_process_message), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    // The account-created text is passed from variablesData as is; the listener
                    // just closes the dialog.
                    7 -> MessageDialogFragment.show(ApplicationContext.variablesData.account_created_text, fragmentManager,
                            DialogInterface.OnClickListener { di, which -> di.dismiss() })
                    8 -> ErrorDialogFragment.show(R.string.email_error, fragmentManager)
                    9 -> {
                        val message = ApplicationContext.variablesData.login_email_not_found_text
                        // Same !! rule as row 5: login_email_not_found_text must be non-null or
                        // the tap throws.
                        TwoButtonDialogFragment.show(getActivity(), message!!, R.string.account_create_account,
                                R.string.enter_another_email, DialogInterface.OnClickListener { di, which -> di.dismiss() })
                    }
                    10 -> {
                        WaitDialogFragment.show(R.string.account_login_wait, fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    11 -> MessageDialogFragment.show(R.string.account_login_complete, fragmentManager,
                            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                    12 -> {
                        // Builds thirteen sample records, i from 0 to 12 inclusive, to fill the
                        // sync dialog with a list long enough to scroll.
                        val reqses = ArrayList<Reqs>()
                        var reqs: Reqs? = null
                        for (i in 0..12) {
                            reqs = Reqs()
                            // %02d pads the index to two digits, so i = 5 gives auto number
                            // "M305MM" and registration "1155123405".
                            reqs.auto_number = String.format(Constants.LOCALE_RU, "M3%02dMM", i)
                            reqs.registration_full = String.format(Constants.LOCALE_RU, "11551234%02d", i)
                            reqs.registration = String.format(Constants.LOCALE_RU, "11551234%02d", i)
                            reqs.region = "667"
                            reqses.add(reqs)
                        }
                        val dialog = SyncReqsDialogFragment()
                        dialog.setReqs(reqses.toTypedArray())
                        // The dialog is shown only when the fragment manager is non-null;
                        // otherwise the tap does nothing.
                        fragmentManager?.let { dialog.show(it, "syncDialog") }
                    }
                    13 -> {
                        // Replaces the {email} placeholder in the server login text with a fixed
                        // test address before display.
                        val message = ApplicationContext.variablesData.getLogin_request_text().replace("{email}", "test.user@mail.example")
                        CancelSyncDialogFragment.show(message, ApplicationContext.variablesData.getLogin_request_text2(), fragmentManager,
                                DialogInterface.OnClickListener { dialog, which ->
                                    MessageDialogFragment.show(R.string.account_login_cancel, fragmentManager)
                                    dialog.dismiss()
                                })
                    }
                    14 -> MessageDialogFragment.show(R.string.account_login_error, fragmentManager)
                    15 -> MessageDialogFragment.show(R.string.account_login_cancel, fragmentManager)
                    16 -> {
                        WaitDialogFragment.show(getString(R.string.logout_process_message), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    17 -> {
                        WaitDialogFragment.show(getString(R.string.delete_account_process_message), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    18 -> MessageDialogFragment.show(ApplicationContext.variablesData.archived_fine_text, fragmentManager)
                    19 -> {
                        WaitDialogFragment.show(getString(R.string.fine_to_outstand), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    20 -> ErrorDialogFragment.show(R.string.receipt_email_empty_error, fragmentManager)
                    21 -> ErrorDialogFragment.show(R.string.receipt_email_error, fragmentManager)
                    22 -> RateDialogFragment.show(fragmentManager)
                    23 -> MessageDialogFragment.show("Message которое приходит от сервера", fragmentManager, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                    // showHelp needs the host activity, so the overlay is skipped when the
                    // fragment is not attached.
                    24 -> if (activity != null) {
                        OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_auto_check)
                    }
                    25 -> if (activity != null) {
                        OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_driver_check)
                    }
                    26 -> ErrorDialogFragment.show(R.string.check_fines_auto_validate_empty_error, fragmentManager)
                    // Position 29 is the delete question shown when editing a record; it needs a
                    // stored ReqsData because the question text is built from it.
                    29 -> {
                        val reqs = Reqs()
                        reqs.reqs_id = "1"
                        reqs.auto_number = String.format(Constants.LOCALE_RU, "M3%02dMM", 1)
                        reqs.registration_full = String.format(Constants.LOCALE_RU, "11551234%02d", 1)
                        reqs.registration = String.format(Constants.LOCALE_RU, "11551234%02d", 1)
                        reqs.region = "667"
                        val reqData = ReqsData(reqs)
                        // Saves the sample record so that Helper.getDeleteQuestionString gets a
                        // persisted entity to describe.
                        reqData.save()
                        // The question string is computed here, while the record still exists,
                        // since arguments are evaluated before show is called.
                        TwoButtonDialogFragment.show(getActivity(), Helper.getDeleteQuestionString(reqData),
                                R.string.yes, R.string.no, DialogInterface.OnClickListener { di, which -> di.dismiss() })
                        // Removes the sample record right after the dialog is requested, so each
                        // tap leaves nothing stored; the dialog keeps only the text already built.
                        reqData.delete()
                    }
                    30 -> {
                        WaitDialogFragment.show(getString(R.string.saving), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    31 -> ErrorDialogFragment.show(R.string.account_login_message1, fragmentManager)
                    32 -> ErrorDialogFragment.show(R.string.email_error, fragmentManager)
                    33 -> {
                        WaitDialogFragment.show(getString(R.string.fine_to_archive_wait), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    34 -> {
                        WaitDialogFragment.show(getString(R.string.get_share_link_process), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    35 -> MessageDialogFragment.show(ApplicationContext.variablesData.fine_expired_short_text, fragmentManager)
                    36 -> {
                        WaitDialogFragment.show(getString(R.string.create_order), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    37 -> {
                        WaitDialogFragment.show(getString(R.string.fine_to_archive_wait), fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    38 -> {
                        // An empty message shows the wait dialog with no caption; both row 39 and
                        // row 40 use this to preview the bare spinner.
                        WaitDialogFragment.show("", fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    39 -> {
                        WaitDialogFragment.show("", fragmentManager)
                        view.postDelayed({ WaitDialogFragment.hide() }, 3000)
                    }
                    // Last branch, for row 41, the driver wizard error shown when the certificate
                    // number is missing.
                    40 -> ErrorDialogFragment.show(R.string.check_fines_driver_validate_empty_error, fragmentManager)
                }
            }
        })
    }

}
