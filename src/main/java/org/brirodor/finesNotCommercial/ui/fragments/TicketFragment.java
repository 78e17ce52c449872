/*
 * Shows one ticket taken from the fragment arguments and lets the user pay it or move it to the
 * archive. initView fills the rows from the ticket and picks which ones show: the overdue or
 * days-left banner, the discount rows, and pay or unpayable. Paying sends an analytics event and
 * creates an order on the server, and showPay then loads the saved cards and opens PayFragment
 * with the order. Archiving asks the server to archive the ticket, updates it locally and offers a
 * dialog. Every server error hides the wait dialog and hands a retry callback to
 * Helper.handleResponseError.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.CardData;
import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleTextView;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleView;
import org.brirodor.finesNotCommercial.ui.other.CustomFontTextView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class TicketFragment extends BaseSubFragment {
    /**
     * Argument key; its value must be a Serializable Ticket, because initArguments casts it
     * without checking.
     */
    public static final String PARAM_TICKET = "PARAM_TICKET";
    /**
     * Set once from the arguments and then read by the display code and by both server actions.
     */
    private Ticket ticket;
    /**
     * Each of the three collapsible sections is hidden in initView, whatever the ticket holds.
     */
    private CollapsibleTextView koapView;
    /**
     * Holds the bug message text and the archive button.
     */
    private CollapsibleView bugView;
    private CollapsibleTextView soiView;

    @Override
    protected int getViewId() {
        return R.layout.fragment_ticket;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // A wrong type under PARAM_TICKET throws ClassCastException here.
        ticket = (Ticket) getArguments().getSerializable(PARAM_TICKET);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The date-and-time text is hidden and only the date row is used; its help icon opens the
        // protocol-date explanation.
        aq.id(R.id.dateAndTimeText).gone();
        aq.id(R.id.dateHelp).visible().clicked(v -> {
            OverlayHelpDialogFragment.showMessage(getActivity(), null,
                    BaseApplicationContext.getApp().getString(R.string.date_protocol_help));
        });

        koapView = (CollapsibleTextView) aq.id(R.id.koapView).getView();
        soiView = (CollapsibleTextView) aq.id(R.id.fineSoiNameView).getView();
        bugView = (CollapsibleView) aq.id(R.id.bugFineView).getView();
        // All collapsible sections get the same ScrollView from the layout.
        koapView.setScrollView((ScrollView) aq.id(R.id.scrollView).getView());
        soiView.setScrollView((ScrollView) aq.id(R.id.scrollView).getView());
        bugView.setScrollView((ScrollView) aq.id(R.id.scrollView).getView());


        aq.id(R.id.daysLeftHelp).clicked(v -> OverlayHelpDialogFragment.showMessage(getActivity(), null,
                BaseApplicationContext.getVariablesData().getFine_expired_text()));

        aq.id(R.id.articleText).gone();
        // A ticket without a driver licence hides the whole driver row instead of showing an empty
        // value.
        if (ticket.getDriver_licnese() == null) {
            aq.id(R.id.driverRow).gone();
        } else {
            aq.id(R.id.driverText).text(ticket.getDriver_licnese());
        }

        CollapsibleTextView divisionView = (CollapsibleTextView) aq.id(R.id.divisionView).getView();
        divisionView.setScrollView((ScrollView) aq.id(R.id.scrollView).getView());
        divisionView.setMessage(ticket.getDivisionString(), true);

        aq.id(R.id.uinText).text(ticket.getUin());
        // The stored date is parsed and then printed as day, full month name and year.
        aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(ticket.getDate()), "dd MMMM yyyy"));
        aq.id(R.id.protocolText).text(ticket.getProtocol());
        aq.id(R.id.priceText).text(Helper.sumText(ticket.getSum()));

        aq.id(R.id.payButton).clicked(v -> {
            payTicket();
        });

		// The listener sits on a button inside bugView, which is hidden below, so it only takes
		// taps once that view is shown.
		bugView.findViewById(R.id.toArchiveButton).setOnClickListener(v -> ticketToArchive());


        // The pay layout and the unpayable notice are exclusive; exactly one is visible.
        aq.id(R.id.payLayout).visibility(ticket.isUnpayable() ? View.GONE : View.VISIBLE);
        aq.id(R.id.unpayableText).visibility(ticket.isUnpayable() ? View.VISIBLE : View.GONE);

        koapView.setVisibility(View.GONE);
        soiView.setVisibility(View.GONE);
        bugView.setVisibility(View.GONE);

        aq.id(R.id.bugDivider).gone();
        // Collapsed without animation so the section opens closed.
        bugView.setCheckedWithoutAnimation(false);
        ((TextView) bugView.findViewById(R.id.messageText)).setText(BaseApplicationContext.getVariablesData().getBug_fine_text());

        // A negative result means the due date has passed. For example, -3 gives a red row reading
        // 3 overdue days. With a notification threshold of 5, values 0 to 4 show an orange row of
        // 1 to 5 days, because 1 is added. Values of 5 or more keep the row hidden.
        int daysLeft = Helper.getDaysLeft(ticket.getDate());
        // The row and its help are hidden first, so only one of the branches below can show them.
        aq.id(R.id.daysLeftHelp).gone();
        aq.id(R.id.daysLeftRow).gone();
        if (daysLeft < 0) {
            daysLeft = Math.abs(daysLeft);
            aq.id(R.id.daysLeftRow).visible();
            aq.id(R.id.daysLeftTitleText).text(R.string.fine_is_outstand);
            aq.id(R.id.daysLeftRow).background(R.color.red_days_left);
            aq.id(R.id.daysLeftText).text(String.format(BaseApplicationContext.getApp().getString(R.string.fine_outstand_days_left_format), daysLeft, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft))));
            aq.id(R.id.daysLeftHelp).visible();
        } else if (daysLeft >= 0 && daysLeft < BaseApplicationContext.getVariablesData().getFine_expire_notification_days()) {
            daysLeft = daysLeft + 1;
            aq.id(R.id.daysLeftRow).visible();
            aq.id(R.id.daysLeftTitleText).text(R.string.fine_days_left);
            aq.id(R.id.daysLeftRow).background(R.color.orange_transparent);
            aq.id(R.id.daysLeftText).text(String.format("%d %s", daysLeft, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft))));
            aq.id(R.id.daysLeftHelp).visible();
        }

        // A discount overrides the banner: the days-left row is hidden even if a branch above
        // showed it. daysLeft is reused for the discount days, and the pay button shows the
        // discount sum instead of the full sum.
        if (ticket.hasDiscount()) {
            aq.id(R.id.daysLeftRow).gone();
            ((CustomFontTextView) aq.id(R.id.priceText).getView()).setFont(null);
            aq.id(R.id.discountSumRow).visible();
            aq.id(R.id.discountDateRow).visible();
            // intValue drops any fractional part for the discount row, while the button text below
            // formats the full value.
            aq.id(R.id.discountSumText).text(Helper.sumText(ticket.getDiscount_sum().intValue()));
            daysLeft = ticket.getDiscountDaysLeft();
            aq.id(R.id.discountDaysLeftText).text(String.format("%d %s", daysLeft, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft))));
            aq.id(R.id.discountHelp).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDiscountHelp();
                }
            });
            aq.id(R.id.payButtonText).text(R.string.fine_pay_discount_format, ticket.getDiscount_sum());
        } else {
            aq.id(R.id.discountSumRow).gone();
            aq.id(R.id.discountDateRow).gone();
            ((CustomFontTextView) aq.id(R.id.priceText).getView()).setFont("roboto_bold");
            aq.id(R.id.payButtonText).text(R.string.fine_pay_format, ticket.getSum());
        }
    }

    /**
     * Unlike the other help popups, which pass null, this one passes an empty title.
     */
    private void showDiscountHelp() {
        OverlayHelpDialogFragment.showMessage(getActivity(), "", BaseApplicationContext.getVariablesData().getFine_discount_text());
    }

    /**
     * The wait dialog opened here stays up through order creation. It is hidden only by showPay
     * after the cards load, or by an error handler.
     */
    private void payTicket() {
        // The label describes a checkout of one ticket: fixed counts, an expired count of 1 or 0
        // from isExpired, and the ticket sum.
        BaseApplicationContext.getApp().getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("myfines")
                        .setAction("checkout")
                        .setLabel(String.format("is_all(false);has_fines(true);total_fines_count(1);expired_fines_count(%d);total_fines_sum(%s);total_reqs_count(0);driver_reqs_count(0);auto_reqs_count(0);total_tickets_count(1);", ticket.isExpired() ? 1 : 0, ticket.getSum()))
                        .build());

        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.create_order), getFragmentManager());
        Services.getShtrafyService().createOrderWithTickets(ticket.getTicket_id(), new FragmentServiceCallback<PayOrder>(this) {
            @Override
            public void success(PayOrder data) {
                showPay(data, ticket.getDriver_licnese());
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                // A retry reruns payTicket from the start, so it also sends another analytics
                // event and requests a new order.
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        payTicket();
                    }
                });
            }
        });
    }


    /**
     * Passes this fragment as the callback owner and as the host whose activity opens the pay
     * screen.
     */
    private void showPay(PayOrder payOrderData, String license) {
        showPay(payOrderData, license, this);
    }

    /**
     * Static so that any fragment whose activity is a StatedActivity can open the pay screen for
     * an existing order. The caller must already show the wait dialog, because this method only
     * hides it.
     */
    public static void showPay(PayOrder payOrderData, String license, @NonNull Fragment fragment) {
        Services.getShtrafyService().getCards(new FragmentServiceCallback<Card[]>(fragment) {
            @Override
            public void success(Card[] data) {
                // The fetched cards replace the stored card data before the pay screen opens, so
                // PayFragment sees the current list.
                CardData.clearAndAdd(data);
                WaitDialogFragment.hide();
                PayFragment fragment2 = new PayFragment();
                Bundle args = new Bundle();
                args.putSerializable("PARAM_ORDER", payOrderData);
                // With no licence the key is left out rather than stored as null.
                if (license != null) {
                    args.putString("PARAM_LICENSE", license);
                }
                fragment2.setArguments(args);
                ((StatedActivity) fragment.getActivity()).showFragment(fragment2, true);
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        // A retry repeats only the card request; the order already created is
                        // reused.
                        showPay(payOrderData, license, fragment);
                    }
                });
            }
        });
    }

    @Override
    protected String getTitle() {
        return BaseApplicationContext.getApp().getString(R.string.fine_title);
    }


	/**
	 * Shows its own wait dialog and hides it on both success and error.
	 */
	private void ticketToArchive() {
		WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.fine_to_archive_wait), getFragmentManager());
		Services.getShtrafyService().fineToArchive(ticket.getTicket_id(), new FragmentServiceCallback<Complete>(this) {
			@Override
			public void success(Complete data) {
				WaitDialogFragment.hide();
				// The local ticket is updated only after the server confirms, so a failed request
				// leaves it unchanged.
				ticket.saveAndChange();
				TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getApp().getString(R.string.fine_to_archive_success_message),
						R.string.archive_go_to, R.string.returning, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The dialog may be answered after the fragment has lost its
								// activity; in that case the click only dismisses it.
								if (getActivity() != null) {
									// The positive button opens the archived fines for this
									// ticket's id; the other button goes back.
									if (which == DialogInterface.BUTTON_POSITIVE) {
										((MainActivity) getActivity()).showArchivedFines(ticket.getTicket_id());
									} else {
										getActivity().onBackPressed();
									}
								}
							}
						});
			}

			@Override
			public void error(String message) {
				WaitDialogFragment.hide();
				Helper.handleResponseError(message, new Helper.RepeatListener() {
					@Override
					public void repeat() {
						// A retry sends the same archive request again for the same ticket id.
						ticketToArchive();
					}
				});
			}
		});

	}
}
