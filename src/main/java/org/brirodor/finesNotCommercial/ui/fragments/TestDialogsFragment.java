/*
 * Provides a debug screen that lists sample dialog captions and, when a row is tapped, opens the
 * real dialog that caption describes, filled with sample or configured text. initView binds the
 * caption array to a list view through the inherited aq helper, and the click listener switches on
 * the tapped position to pick a dialog. Wait dialogs are closed by a delayed task posted on the
 * tapped row view. The requisites entries build throwaway Reqs objects, and one of them also saves
 * and then deletes a ReqsData record.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.CancelSyncDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.SyncReqsDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseFragment;
public class TestDialogsFragment extends BaseFragment {

	/**
	 * The base class takes the content layout, the title and the action bar layout from these
	 * three overrides.
	 */
	@Override
	protected int getViewId() {
		return R.layout.fragment_test_dialogs;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.testing_dialogs);
	}

	@Override
	protected int getActionBarLayout() {
		return R.layout.action_bar_wizard;
	}

	/**
	 * Each caption's place in the array is the position passed to onItemClick, so caption N is
	 * handled by case N-1. Inserting, removing or reordering an entry shifts every later dialog
	 * unless the case labels are renumbered to match.
	 */
	private String[] dialogNames = new String[]{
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
			"28. Проверка постонавления, не найдено постановление",
			"29. Проверка постонавления, подсказка",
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
			"41. Визард водителя, ошибка что не введен номем свидетельства",
	};

	/**
	 * Calls super first so the base class can set up the inherited aq helper and its state before
	 * this method uses them.
	 */
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		// simple_list_item_1 shows each caption as one line of text. Chaining itemClicked on the
		// same aq selection attaches the listener to that same list view.
		aq.id(R.id.listView).adapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, dialogNames))
				.itemClicked(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
						// Positions with no case label fall through the switch and do nothing.
						// Several captions share a dialog: positions 6 and 16 show the same logout
						// message, 8 and 32 show the same email error, and 33 and 37 show the same
						// archive message.
						switch (position) {
							// Both buttons of the two-button dialogs here only dismiss, because no
							// request is retried. Only the message and the button labels differ
							// between cases.
							case 0:
								TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getApp().getString(R.string.network_not_available), R.string.repeat, R.string.cancel, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
								break;
							case 1:
								TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getApp().getString(R.string.error_network_data_not_loaded), R.string.repeat, R.string.cancel, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
								break;
							case 2:
								// The text comes from the app's variables data rather than a
								// string resource. WaitDialogFragment is shown through a static
								// method and hidden through a no-argument static hide, so only one
								// wait dialog is managed at a time.
								WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());
								// The wait dialog has no button of its own, so this Runnable
								// closes it after 3000 ms. It is posted on the tapped row view, so
								// it runs on that view's UI thread. Every later wait case uses the
								// same 3000 ms pattern.
								v.postDelayed(new Runnable() {
									@Override
									public void run() {
										WaitDialogFragment.hide();
									}
								}, 3000);
								break;

							case 3:
								// This overload takes a string resource id, while other wait cases
								// pass text that has already been resolved.
								WaitDialogFragment.show(R.string.account_create_wait, getFragmentManager());
								v.postDelayed(new Runnable() {
									@Override
									public void run() {
										WaitDialogFragment.hide();
									}
								}, 3000);
								break;
							case 4:
								// The account-used text comes from variables data, and the buttons
								// offer logging in or entering another email.
								TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getVariablesData().getAccount_email_used_text(), R.string.account_login_title, R.string.enter_another_email, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
								break;
							case 5:
								WaitDialogFragment.show(getString(R.string.remove_data_message), getFragmentManager());
								v.postDelayed(new Runnable() {
									@Override
									public void run() {
										WaitDialogFragment.hide();
									}
								}, 3000);
								break;

							case 6:
								WaitDialogFragment.show(getString(R.string.logout_process_message), getFragmentManager());
								v.postDelayed(new Runnable() {
									@Override
									public void run() {
										WaitDialogFragment.hide();
									}
								}, 3000);
								break;
							case 7:
								// The listener is passed to MessageDialogFragment for its button
								// and only dismisses. Other cases call show with no listener.
								MessageDialogFragment.show(BaseApplicationContext.getVariablesData().getAccount_created_text(), getFragmentManager(), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int id) {
										dialogInterface.dismiss();
									}
								});
								break;
							case 8:
								// ErrorDialogFragment takes only a resource id and a manager and
								// gets no click callback here.
								ErrorDialogFragment.show(R.string.email_error, getFragmentManager());
								break;
							case 9:
								TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getVariablesData().getLogin_email_not_found_text(), R.string.account_create_account, R.string.enter_another_email, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int id) {
										dialogInterface.dismiss();
									}
								});
								break;
							case 10:
								WaitDialogFragment.show(R.string.account_login_wait, getFragmentManager());
								v.postDelayed(new Runnable() {
									@Override
									public void run() {
										WaitDialogFragment.hide();
									}
								}, 3000);
								break;
							case 11:
								MessageDialogFragment.show(R.string.account_login_complete, getFragmentManager(), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int id) {
										dialogInterface.dismiss();
									}
								});
								break;
								case 12:
									// Thirteen items gives the sync dialog more rows than a short
									// list would, so a long list can be checked.
									int count = 13;
									Reqs[] reqses = new Reqs[count];

									for (int i = 0; i < count; i++) {
										Reqs reqs = new Reqs();
										// %02d pads the index to two digits, so i = 5 gives
										// "M305MM" and registration "1155123405". Every item gets
										// distinct numbers for i from 0 to 12 and the same region.
										reqs.setAuto_number(String.format("M3%02dMM",i));
										reqs.setRegistration_full(String.format("11551234%02d",i));
										reqs.setRegistration(String.format("11551234%02d",i));
										reqs.setRegion("667");
										reqses[i] = reqs;
									}

									// Unlike the other dialogs, this one is built directly, filled
									// through setReqs before show, and tagged "syncDialog".
									SyncReqsDialogFragment dialog = new SyncReqsDialogFragment();
									dialog.setReqs(reqses);
									dialog.show(getFragmentManager(), "syncDialog");
									break;
								case 13:
									// The configured login text holds an {email} placeholder,
									// which is replaced with a sample address before display.
									String message = BaseApplicationContext.getVariablesData().getLogin_request_text().replace("{email}", "user@mail.example");

									// The second text comes from a separate variables-data field.
									// The listener is the dialog's cancel action.
									CancelSyncDialogFragment.show(message, BaseApplicationContext.getVariablesData().getLogin_request_text2(), getFragmentManager(), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// The cancel message opens before this dialog is
											// dismissed, so one dialog follows the other when the
											// user cancels.
											MessageDialogFragment.show(R.string.account_login_cancel, getFragmentManager());
											dialog.dismiss();
										}
									});
									break;
								case 14:
									MessageDialogFragment.show(R.string.account_login_error, getFragmentManager());
									break;
								case 15:
									MessageDialogFragment.show(R.string.account_login_cancel, getFragmentManager());
									break;
								case 16:
									WaitDialogFragment.show(getString(R.string.logout_process_message), getFragmentManager());
									v.postDelayed(new Runnable() {
										@Override
										public void run() {
											WaitDialogFragment.hide();
										}
									}, 3000);
									break;
								case 17:
									WaitDialogFragment.show(getString(R.string.delete_account_process_message), getFragmentManager());
									v.postDelayed(new Runnable() {
										@Override
										public void run() {
											WaitDialogFragment.hide();
										}
									}, 3000);
									break;
								case 18:
									MessageDialogFragment.show(BaseApplicationContext.getVariablesData().getArchived_fine_text(), getFragmentManager());
									break;
								case 19:
									WaitDialogFragment.show(getString(R.string.fine_to_outstand), getFragmentManager());
									v.postDelayed(new Runnable() {
										@Override
										public void run() {
											WaitDialogFragment.hide();
										}
									}, 3000);
									break;
								case 20:
									ErrorDialogFragment.show(R.string.receipt_email_empty_error, getFragmentManager());
									break;
								case 21:
									ErrorDialogFragment.show(R.string.receipt_email_error, getFragmentManager());
									break;
								case 22:
									// The listener body is empty, so any choice in the rate dialog
									// has no effect beyond what the dialog does itself.
									RateDialogFragment.show(getFragmentManager(), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									});
									break;
								case 23:
									// The literal stands in for server text so the plain message
									// layout can be checked.
									MessageDialogFragment.show("Message которое приходит от сервера", getFragmentManager(), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int id) {
											dialogInterface.dismiss();
										}
									});
									break;
								case 24:
									// isTablet is inherited and picks the tablet or phone overlay
									// layout. The help, driver-help and ticket-help cases all
									// follow this pattern.
									OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_auto_check : R.layout.overlay_help_auto_check);
									break;
								case 25:
									OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_driver_check : R.layout.overlay_help_driver_check);
									break;
								case 26:
									ErrorDialogFragment.show(R.string.check_fines_auto_validate_empty_error, getFragmentManager());
									break;
									case 27:
										MessageDialogFragment.show(getString(R.string.ticket_not_find), getFragmentManager());
										break;
										case 28:
											OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_ticket_check : R.layout.overlay_help_ticket_check);
											break;
									case 29:
											// Helper.getDeleteQuestionString needs a ReqsData, so
											// a Reqs with id "1" and the index-1 values ("M301MM",
											// "1155123401") is wrapped and saved first.
											Reqs reqs = new Reqs();

											reqs.setReqs_id("1");
											reqs.setAuto_number(String.format("M3%02dMM", 1));
											reqs.setRegistration_full(String.format("11551234%02d", 1));
											reqs.setRegistration(String.format("11551234%02d", 1));
											reqs.setRegion("667");

											final ReqsData reqsData = new ReqsData(reqs);
											reqsData.save();

											// The question is built from the saved record. Both
											// buttons only dismiss, so answering yes deletes
											// nothing.
											TwoButtonDialogFragment.show(getActivity(),
													Helper.getDeleteQuestionString(reqsData),
													R.string.yes,
													R.string.no,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialogInterface, int id) {
															dialogInterface.dismiss();
														}
													});

											// The delete runs as soon as show returns, before the
											// user answers. The record exists only while the
											// question text is built and the dialog is posted.
											reqsData.delete();
										break;
										case 30:
											WaitDialogFragment.show(getString(R.string.saving), getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 31:
											ErrorDialogFragment.show(R.string.account_login_message1, getFragmentManager());
											break;
										case 32:
											ErrorDialogFragment.show(R.string.email_error, getFragmentManager());
											break;
										case 33:
											WaitDialogFragment.show(getString(R.string.fine_to_archive_wait), getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 34:
											WaitDialogFragment.show(getString(R.string.get_share_link_process), getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 35:
											MessageDialogFragment.show(BaseApplicationContext.getVariablesData().getFine_expired_short_text(), getFragmentManager());
											break;
										case 36:
											WaitDialogFragment.show(getString(R.string.create_order), getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 37:
											WaitDialogFragment.show(getString(R.string.fine_to_archive_wait), getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 38:
											// Cases 38 and 39 show the wait dialog with no message
											// text but still auto-hide after 3000 ms.
											WaitDialogFragment.show("", getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 39:
											WaitDialogFragment.show("", getFragmentManager());
											v.postDelayed(new Runnable() {
												@Override
												public void run() {
													WaitDialogFragment.hide();
												}
											}, 3000);
											break;
										case 40:
											// Position 40 is the last caption, so this is the
											// highest position the list can produce.
											ErrorDialogFragment.show(R.string.check_fines_driver_validate_empty_error, getFragmentManager());
											break;
						}
					}
				});
	}
}
