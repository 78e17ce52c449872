/*
 * Shows the archived fines for one set of requisites, loaded from local storage by requisites id
 * and sorted, and lets the user restore a fine to outstanding, request a receipt by email and read
 * its history. updateViews picks one of three states: a fine check still running, no fines, or the
 * list, which initFines binds to ArchivedFinesTabletAdapter. FineHolder binds one row view to
 * either a FineData or a Ticket and fills its history from a local cache, fetching it from the
 * service when needed. After the server confirms an archive or restore, the fine is saved locally
 * and either the target ArchivedFinesFragment or this fragment reruns updateViews. initArguments
 * has to run before updateViews, because updateViews reads reqs.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Date;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.HistoryData;
import org.brirodor.finesNotCommercial.db.entities.KoAPData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.History;
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.adapters.ArchivedFinesTabletAdapter;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleTextView;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class FinesArchivedFragment extends BaseSubFragment {

	/**
	 * Keys for the arguments bundle; initArguments reads the requisites and the id of the fine to
	 * scroll to.
	 */
	public static final String PARAM_REQS = "PARAM_REQS";
	public static final String PARAM_SHOW_FINE = "PARAM_SHOW_FINE";
	public static final String PARAM_FINES = "PARAM_FINES";
	/**
	 * Requisites whose archived fines are shown; each storage query and each running-request check
	 * uses its reqs id.
	 */
	private ReqsData reqs;
	/**
	 * Id of the fine to scroll to once the list is bound; null or empty means no scrolling.
	 */
	private String showFine;
	/**
	 * Rebuilt from storage on each updateViews and handed to the adapter, so the adapter and this
	 * fragment share one list.
	 */
	private List<FineData> fines;
	
	@Override
	protected int getViewId() {
		return R.layout.fragment_fines;
	}
	
	@Override
	protected void initArguments() {
		super.initArguments();
		
		// updateViews calls reqs.getReqs_id() without a null check, so the arguments must carry
		// PARAM_REQS.
		reqs = ((ReqsData) getArguments().getSerializable(PARAM_REQS));
		showFine = getArguments().getString(PARAM_SHOW_FINE);
	}
	
	@Override
	protected void initActionBar() {
		// On tablets the base action bar setup is skipped; on other devices it runs as usual.
		if(!isTablet) {
			super.initActionBar();
		}
	}
	
	@Override
	public void updateViews() {
		super.updateViews();
		
		// Reloading on every call means a change saved by saveAndFinesChange appears after the
		// next refresh.
		fines = FineData.getArchived(reqs.getReqs_id());
		Helper.sortFines(fines);
		
		// Both layouts are hidden first, so only the one picked by the branch below ends up
		// visible.
		aq.id(R.id.emptyLayout).gone();
		aq.id(R.id.finesLayout).gone();
		
		// A running fine check for these requisites takes priority: the wait text is shown even
		// when archived fines are stored.
		if(BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id()) || BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id())) {
			aq.id(R.id.emptyLayout).visible();
			aq.id(R.id.finesEmpty).visible().text(R.string.please_wait_check_fines).textColorId(R.color.white);
		} else if(fines == null || fines.isEmpty()) {
			aq.id(R.id.emptyLayout).visible();
			aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_empty_fines).textColorId(R.color.white);
		} else {
			aq.id(R.id.finesLayout).visible();
			// initFines checks the state again and, for a non-empty list, binds it to the adapter.
			initFines();
		}
	}
	
	/**
	 * Sends an analytics event whose label carries a count of 1, the fine's sum and its date as
	 * dd.MM.yyyy, shows a wait dialog and asks the server to archive the fine. The local record
	 * changes only on success.
	 */
	public void fineToArchive(final FineData fine) {
		BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("hide_restore_fines").setAction("hide").setLabel(String.format("fines_count(%d);fines_sum(%d);fine_date(%s);", 1, fine.getSum(), Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd.MM.yyyy"))).build());
		
		WaitDialogFragment.show(getString(R.string.fine_to_archive_wait), getFragmentManager());
		// The callback is built on the host activity cast to StatedActivity, so this fragment must
		// be hosted by one.
		Services.getShtrafyService().fineToArchive(fine.getFine_id(), new ActivityServiceCallback<Complete>((StatedActivity) getActivity()) {

			@Override
			public void success(Complete data) {
				WaitDialogFragment.hide();
				
				// Both flags are set so the fine counts as archived by hand; saveAndFinesChange
				// then persists the record.
				fine.setArchived_manually(true);
				fine.setIsArchived(true);
				fine.saveAndFinesChange();
				
				// The fine leaves the in-memory list before the refresh, which in turn reloads the
				// list from storage.
				fines.remove(fine);
				// When the target fragment is an ArchivedFinesFragment, that fragment refreshes;
				// otherwise this fragment refreshes itself.
				if(getTargetFragment() instanceof ArchivedFinesFragment) {
					((ArchivedFinesFragment)getTargetFragment()).updateViews();
				} else {
					FinesArchivedFragment.this.updateViews();
				}
			}

			@Override
			public void error(final String message) { WaitDialogFragment.hide();
				// If the user chooses to retry, fineToArchive runs again with the same fine, which
				// sends the analytics event and shows the wait dialog once more.
				Helper.handleResponseError(message, new Helper.RepeatListener() {
					@Override
					public void repeat() {
						fineToArchive(fine);
					}
				});
			}
			
		});
	}
	
	/**
	 * Resets every state view, then picks one in this order: fine check running, region error for
	 * these requisites, no fines, or the list with a count badge.
	 */
	private void initFines() {
		aq.id(R.id.fines_count).visible();
		aq.id(R.id.emptyLayout).gone();
		aq.id(R.id.errorLayout).gone();
		aq.id(R.id.finesLayout).gone();
		
		if(BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id()) || BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id())) {
			aq.id(R.id.emptyLayout).visible();
			aq.id(R.id.finesEmpty).visible().text(R.string.please_wait_check_fines).textColorId(R.color.white);
		} else if(BaseApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id())) {
			aq.id(R.id.emptyLayout).visible();
			aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_check_fines_fail).textColorId(R.color.white);
			// On a region error the badge is reset to "0" in the grey style but stays hidden.
			aq.id(R.id.fines_count).gone().text("0").textColor(getResources().getColor(R.color.white)).background(R.drawable.circle_gray_light);
		} else if(fines == null || fines.isEmpty()) {
			aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_empty_fines).textColorId(R.color.white);
			aq.id(R.id.fines_count).text("0").textColor(getResources().getColor(R.color.white)).background(R.drawable.circle_gray_light);
		} else {
			aq.id(R.id.fines_count).text(String.valueOf(fines.size())).textColor(getResources().getColor(R.color.button_common)).background(R.drawable.circle_common);
			// A new adapter is built on each call and shares the same fines list.
			ListView finesList = aq.id(R.id.finesLayout).visible().adapter(new ArchivedFinesTabletAdapter(FinesArchivedFragment.this, fines)).getListView();
			if(showFine != null && !showFine.isEmpty()) {
				// finePosById finds the fine's index in the sorted list; the two calls that follow
				// move to that row, one animated over 500 ms and one at once.
				int selectedPos = Helper.finePosById(showFine, fines);
				finesList.smoothScrollToPositionFromTop(selectedPos, 0, 500);
				finesList.setSelection(selectedPos);
			}
		}
	}
	
	private void initFine(LinearLayout listLayout, FineData fine) {
		// Inflates a tablet fine row with no parent, binds a FineHolder to it and appends it at
		// full width and content height.
		View fineView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tablet_fine, null);
		FineHolder fineHolder = new FineHolder((StatedActivity)getActivity(), this, fineView);
		fineHolder.init(fine);
		listLayout.addView(fineView, new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Binds one row view to either a fine or a ticket; when both are set, updateViews uses the
	 * fine.
	 */
	public static class FineHolder {
		private AQuery aq;
		private StatedActivity activity;
		private FinesArchivedFragment fragment;
		private CollapsibleTextView koapView;
		private CollapsibleTextView soiView;
		private FloatingHintEditText emailText;
		
		private FineData fine;
		private Ticket ticket;
		
		/**
		 * Static, so one value is shared by every holder.
		 */
		private static boolean isAlreadyShowNetworkError = false;
		
		public FineHolder(StatedActivity activity, FinesArchivedFragment fragment, View fineView) {
			aq = new AQuery(fineView);
			this.activity = activity;
			this.fragment = fragment;
		}
		
		private boolean isTicket() { return ticket != null; }
		
		/**
		 * Stores the fine and rebinds the whole row, history lookup included.
		 */
		public void init(FineData fine) {
			this.fine = fine;
			
			updateViews();
		}
		
		/**
		 * Stores the ticket and rebinds; the ticket is used only while no fine is set.
		 */
		public void init(Ticket ticket) {
			this.ticket = ticket;
			
			updateViews();
		}
		
		/**
		 * The divider under a row is hidden on the last row.
		 */
		public void setIsLast(boolean isLast) {
			aq.id(R.id.divider).visibility(isLast ? View.GONE : View.VISIBLE);
		}
		
		public void updateViews() {
			if(fine != null) {
				aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd MMMM yyyy"));
				aq.id(R.id.protocolText).text(fine.getProtocol());
				// The sum is cut to an int before formatting.
				aq.id(R.id.priceText).text(Helper.sumText(fine.getSum().intValue()));
				
				aq.id(R.id.articleText).gone();
				// The KoAP row shows whenever an article id is set, but the article text and the
				// KoAP text are filled only when the article is found locally.
				if(fine.getArticle_id() != null) {
					aq.id(R.id.koapRow).visible();
					KoAPData koAP = KoAPData.get(fine.getArticle_id());
					if(koAP != null) {
						aq.id(R.id.articleText).visible().text(koAP.getShort_text());
						aq.id(R.id.koapText).text(activity.getString(R.string.koap_format, koAP.getArticle_number(), koAP.getArticle_part()));
					}
				} else {
					aq.id(R.id.koapRow).gone();
				}
				
				aq.id(R.id.outstandLayout).gone();
				// Status order: old, then paid, else archived. The restore controls appear only
				// for a fine archived by hand.
				if(fine.isOld()) {
					aq.id(R.id.inArchiveButton).gone();
					aq.id(R.id.statusText).text(R.string.old_fine_tablet);
					aq.id(R.id.statusText).textColorId(R.color.green_text);
				} else if(fine.isPayed()) {
					aq.id(R.id.inArchiveButton).gone();
					aq.id(R.id.statusText).text(R.string.payed_fine_tablet);
					aq.id(R.id.statusText).textColorId(R.color.green_text);
				} else {
					aq.id(R.id.inArchiveButton).visible();
					aq.id(R.id.statusText).text(R.string.in_archive_tablet);
					aq.id(R.id.statusText).textColorId(R.color.white);
					// This overrides the visible call above: the archive info button shows only
					// when archived_manually is true.
					aq.id(R.id.inArchiveButton).visibility(fine.isArchived_manually() ? View.VISIBLE : View.GONE);
					aq.id(R.id.outstandLayout).visibility(fine.isArchived_manually() ? View.VISIBLE : View.GONE);
				}
				
				// The dialog shows the server-supplied text explaining archived fines.
				aq.id(R.id.inArchiveButton).clicked(v -> MessageDialogFragment.show(BaseApplicationContext.getVariablesData().getArchived_fine_text(), fragment.getFragmentManager()));
				
				// The receipt section needs the fine to be paid by either flag and to have a
				// receipt or be recorded locally as paid.
				aq.id(R.id.receiptLayout).visibility(((fine.isPayed() || fine.isPayed2()) && (fine.isHas_receipt() || BaseApplicationContext.getPreferences().isItemPayed(fine.getFine_id()))) ? View.VISIBLE : View.GONE);
				aq.id(R.id.getReceiptButton).clicked(v -> getReceipt());
				
				emailText = (FloatingHintEditText) aq.id(R.id.emailText).getView();
				// When the field loses focus with non-blank text, the trimmed email is remembered,
				// so rows bound later start with it.
				emailText.setOnFocusChangeListener((v, hasFocus) -> {
                    if(!hasFocus && !emailText.getText().toString().trim().isEmpty()) {
                        BaseApplicationContext.setLastEmail(emailText.getText().toString().trim());
                    }
                });
                // The field is prefilled with the last email entered, or with the profile email if
                // none has been entered yet.
                if(BaseApplicationContext.getLastEmail().isEmpty()) {
                    emailText.setText(BaseApplicationContext.getUserData().getEmail());
                } else {
                    emailText.setText(BaseApplicationContext.getLastEmail());
                }

				aq.id(R.id.returnToOutstandButton).clicked(v -> retrunToOutstand());
			} else if(ticket != null) {
				aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(ticket.getDate()), "dd MMMM yyyy"));
				aq.id(R.id.protocolText).text(ticket.getProtocol());
				aq.id(R.id.priceText).text(Helper.sumText(ticket.getSum()));

				aq.id(R.id.koapRow).gone();
				aq.id(R.id.articleText).gone();

				aq.id(R.id.outstandLayout).gone();
				if(ticket.isOld()) {
					aq.id(R.id.inArchiveButton).gone();
					aq.id(R.id.statusText).text(R.string.old_fine_tablet);
					aq.id(R.id.statusText).textColorId(R.color.green_text);
				} else if(ticket.isPayed()) {
					aq.id(R.id.inArchiveButton).gone();
					aq.id(R.id.statusText).text(R.string.payed_fine_tablet);
					aq.id(R.id.statusText).textColorId(R.color.green_text);
				} else {
					// An unpaid ticket hides the whole status row instead of showing an archive
					// status.
					aq.id(R.id.statusRow).gone();
				}

				aq.id(R.id.receiptLayout).visibility(ticket.isPayed() ? View.VISIBLE : View.GONE);
				aq.id(R.id.getReceiptButton).clicked(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getReceipt();
					}
				});

				// Only the field is taken for tickets; no focus listener is attached and nothing
				// is prefilled.
				emailText = (FloatingHintEditText) aq.id(R.id.emailText).getView();
			}

			// The history section starts out waiting: a spinner shows, while the title and divider
			// are invisible but still take up space.
			aq.id(R.id.historyWait).visible();
			aq.id(R.id.historyDivider).invisible();
			aq.id(R.id.historyTitle).invisible();
			aq.id(R.id.historyList).gone();
			
			if(fine != null) {
				// Fine history is cached under "f" plus the fine id, ticket history under "t" plus
				// the ticket id, so the two kinds of id never share a key.
				final List<HistoryData> histories = HistoryData.get("f" + fine.getFine_id());
				if(histories != null && !histories.isEmpty()) {
					aq.id(R.id.historyDivider).visible();
					aq.id(R.id.historyTitle).visible();
					// Cached rows are drawn, without animation, only once the fine is marked as
					// loaded; until then the spinner stays up for the request below.
					if(fine.isHistoryLoaded()) {
						aq.id(R.id.historyWait).gone();
						initHistoryList(histories.toArray(new HistoryData[histories.size()]), false);
					} 
				}
				
				// Until a request succeeds, each bind sends it again; success caches the data,
				// draws it with animation and sets the flag, so later binds draw from the cache.
				if(!fine.isHistoryLoaded()) {
					Services.getShtrafyService().fineHistory(fine.getFine_id(), new FragmentServiceCallback<History[]>(fragment) {
	
						@Override
						public void success(History[] data) {
							aq.id(R.id.historyWait).gone();
							
							// The response is stored before it is drawn, so the next bind can read
							// it from the cache.
							HistoryData.add(data, "f" + fine.getFine_id());
							initHistoryList(data, true);
							
							fine.setHistoryLoaded(true);
						}
	
						@Override
						public void error(final String message) {
							aq.id(R.id.historyWait).gone();
							
							// fall back to the cached history when loading fails
							if(histories != null && !histories.isEmpty()) {
								// The cached copy is drawn with animation, just like fresh data.
								initHistoryList(histories.toArray(new HistoryData[histories.size()]), true);
							}
						}
						
					});
				}
			} else if(ticket != null) {
				// For tickets the cache is drawn at once and a fresh request is sent on every
				// bind.
				final List<HistoryData> histories = HistoryData.get("t" + ticket.getTicket_id());
				
				// fine is null in this branch, so the test comes down to whether the cache holds
				// entries.
				if(histories != null && !histories.isEmpty() && (fine == null || fine.isHistoryLoaded())) {
					initHistoryList(histories.toArray(new HistoryData[histories.size()]), false);
				}
				
				Services.getShtrafyService().fineHistory(ticket.getTicket_id(), new FragmentServiceCallback<History[]>(fragment) {

					@Override
					public void success(History[] data) {
						if(fine != null) {
							fine.setHistoryLoaded(true);
						}
						
						HistoryData.add(data, "t" + ticket.getTicket_id());
						
						aq.id(R.id.historyWait).gone();
						initHistoryList(data, true);
					}

					@Override
					public void error(final String message) {
						aq.id(R.id.historyWait).gone();
						
						if(histories != null && !histories.isEmpty()) {
							initHistoryList(histories.toArray(new HistoryData[histories.size()]), true);
						}
					}
					
				});
			}
		}

		/**
		 * Sends the restore analytics event, shows a wait dialog and asks the server to move the
		 * fine back to outstanding. It is reached only from the fine row's button, so fine is set.
		 */
		private void retrunToOutstand() {
			BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("hide_restore_fines").setAction("restore").setLabel(String.format("fines_count(%d);fines_sum(%d);fine_date(%s);", 1, fine.getSum(), Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd.MM.yyyy"))).build());

			WaitDialogFragment.show(activity.getString(R.string.fine_to_outstand), fragment.getFragmentManager());
			Services.getShtrafyService().fineToOutstand(fine.getFine_id(), new FragmentServiceCallback<Complete>(fragment) {

				@Override
				public void success(Complete data) {
					WaitDialogFragment.hide();

					// Only the archived flag is cleared; archived_manually keeps its value.
					fine.setIsArchived(false);
					fine.saveAndFinesChange();
					// Refreshes the same way as fineToArchive: through the target
					// ArchivedFinesFragment when there is one, else through the owning fragment.
					if(FineHolder.this.fragment.getTargetFragment() instanceof ArchivedFinesFragment) {
						((ArchivedFinesFragment) FineHolder.this.fragment.getTargetFragment()).updateViews();
					} else {
						FineHolder.this.fragment.updateViews();
					}
				}

				@Override
				public void error(final String message) {
					WaitDialogFragment.hide();
					Helper.handleResponseError(message, new Helper.RepeatListener() {
						@Override
						public void repeat() {
							retrunToOutstand();
						}
					});
				}

			});
		}

		/**
		 * Nothing is sent unless the email is valid. On success a fine shows a dialog and a ticket
		 * shows a toast; a retry validates the field's current text again.
		 */
		private void getReceipt() {
			if(validateEmail()) {
				if(fine != null) {
					Services.getShtrafyService().fineRequestReceipt(fine.getFine_id(), emailText.getText().toString().trim(), new FragmentServiceCallback<Complete>(fragment) {

						@Override
						public void success(Complete data) {
							// The field is cleared after a successful request.
							emailText.setText("");
							MessageDialogFragment.show(R.string.request_receipt_complete, FineHolder.this.fragment.getFragmentManager());
						}

						@Override
						public void error(final String message) {
							Helper.handleResponseError(message, new Helper.RepeatListener() {
								@Override
								public void repeat() {
									getReceipt();
								}
							});
						}

					});
				} else if(ticket != null) {
					Services.getShtrafyService().fineRequestReceipt(ticket.getTicket_id(), emailText.getText().toString().trim(), new FragmentServiceCallback<Complete>(fragment) {

						@Override
						public void success(Complete data) {
							emailText.setText("");
							Helper.showToast(R.string.request_receipt_complete);
						}

						@Override
						public void error(final String message) {
							Helper.handleResponseError(message, new Helper.RepeatListener() {
								@Override
								public void repeat() {
									getReceipt();
								}
							});
						}

					});
				}
			}
		}

		/**
		 * A blank email and one that fails Constants.PATTERN_EMAIL both mark the field with the
		 * same error; only a match returns true.
		 */
		private boolean validateEmail() {
			boolean valid = false;

			if (emailText.getText().toString().trim().isEmpty()) {
				emailText.setError(true);
			} else if (!Constants.PATTERN_EMAIL.matcher(emailText.getText().toString().trim()).matches()) {
				emailText.setError(true);
			} else {
				valid = true;
			}

			return valid;
		}

		/**
		 * Rebuilds the history table: existing rows are removed, then one row is inflated per
		 * entry.
		 */
		private void initHistoryList(HistoryData[] histories, boolean withAnimation) {
			if(histories != null && histories.length > 0) {
				aq.id(R.id.historyDivider).visible();
				aq.id(R.id.historyTitle).visible();
				aq.id(R.id.historyList).visible();
				
				TableLayout listLayout = (TableLayout) aq.id(R.id.historyList).getView();
				listLayout.removeAllViews();
				LayoutInflater inflater = activity.getLayoutInflater();
				
				int i = 0;

				// date column is collapsed only when no entry has a date
				boolean gone = true;
				for(HistoryData history : histories) {
					if(history.getDate() != null && !history.getDate().isEmpty()) {
						gone = false;
						break;
					}
				}
				for(HistoryData history : histories) {
					View view = inflater.inflate(R.layout.item_tablet_history, null);
					AQuery rowAq = new AQuery(view);

					// An undated row hides its date cell as GONE when no entry has a date, else as
					// INVISIBLE so the columns stay aligned; with three entries of which one is
					// dated, the two undated rows keep an empty cell.
					if(history.getDate() != null && !history.getDate().isEmpty()) {
						// Dates arrive as yyyy-MM-dd HH:mm:ss and are shown as day, month name and
						// year.
						Date date = Helper.parseDate(history.getDate(), "yyyy-MM-dd HH:mm:ss");
						rowAq.id(R.id.dateText).visible().text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"));
					} else {
						rowAq.id(R.id.dateText).visibility(gone ? View.GONE : View.INVISIBLE);
					}
					rowAq.id(R.id.descriptionText).text(history.getDescription());

					listLayout.addView(view);

					// Rows slide in 100 ms apart, so rows 0, 1 and 2 start at 0, 100 and 200 ms;
					// the counter advances only while animating.
					if(BaseApplicationContext.getCurrentActivity() != null && withAnimation) {
						Animation anim = AnimationUtils.loadAnimation(BaseApplicationContext.getCurrentActivity(), R.anim.slide_left_in);
						anim.setStartOffset(i++ * 100);
						view.startAnimation(anim);
					}
				}
			} else {
				aq.id(R.id.historyDivider).gone();
				aq.id(R.id.historyTitle).gone();
				aq.id(R.id.historyList).gone();
			}
		}

		/**
		 * Same drawing as the HistoryData version, for the network model that a history response
		 * delivers.
		 */
		private void initHistoryList(History[] histories, boolean withAnimation) {
			if(histories != null && histories.length > 0) {
				aq.id(R.id.historyDivider).visible();
				aq.id(R.id.historyTitle).visible();
				aq.id(R.id.historyList).visible();

				TableLayout listLayout = (TableLayout) aq.id(R.id.historyList).getView();
				listLayout.removeAllViews();
				LayoutInflater inflater = activity.getLayoutInflater();

				int i = 0;

				boolean gone = true;
				for(History history : histories) {
					if(history.getDate() != null && !history.getDate().isEmpty()) {
						gone = false;
						break;
					}
				}
				for(History history : histories) {
					View view = inflater.inflate(R.layout.item_tablet_history, null);
					AQuery rowAq = new AQuery(view);

					if(history.getDate() != null && !history.getDate().isEmpty()) {
						Date date = Helper.parseDate(history.getDate(), "yyyy-MM-dd HH:mm:ss");
						rowAq.id(R.id.dateText).visible().text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"));
					} else {
						rowAq.id(R.id.dateText).visibility(gone ? View.GONE : View.INVISIBLE);
					}
					rowAq.id(R.id.descriptionText).text(history.getDescription());

					listLayout.addView(view);

					if(BaseApplicationContext.getCurrentActivity() != null && withAnimation) {
						Animation anim = AnimationUtils.loadAnimation(BaseApplicationContext.getCurrentActivity(), R.anim.slide_left_in);
						anim.setStartOffset(i++ * 100);
						view.startAnimation(anim);
					}
				}
			} else {
				aq.id(R.id.historyDivider).gone();
				aq.id(R.id.historyTitle).gone();
				aq.id(R.id.historyList).gone();
			}
		}
	}
	
	@Override
	protected void orientationChanged() {
		super.orientationChanged();
		
		// After a rotation the list gets a new adapter over the same fines list.
		aq.id(R.id.finesLayout).adapter(new ArchivedFinesTabletAdapter(this, fines));
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The target fragment is cleared when state is saved; after that, archive and restore
		// refreshes go to this fragment's own updateViews.
		setTargetFragment(null, 1);
	}
}
