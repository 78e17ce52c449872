/*
 * Shows the result of a completed payment order and lets the user request a receipt by email.
 * initView reads the PayOrder passed in the arguments and fills in the fine count and cost. It
 * sets up a call-to-action button whose role is fixed once at that point, pre-fills the email
 * field and sends one purchase event to the analytics tracker. getReceipt validates the email and
 * calls the receipt service, disabling the button until the callback answers. On a failed request
 * it offers a retry that re-enters getReceipt.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.WizardActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateBetaDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class PayCompleteFragment extends BaseSubFragment {

    /**
     * Argument key for the Serializable PayOrder that initArguments reads, so callers must put the
     * order under this key before the fragment is shown.
     */
    public static final String PARAM_ORDER = "PARAM_ORDER";

    private PayOrder order;

    private FloatingHintEditText emailText;

    /**
     * True when no payable outstanding fines are left; set once in initView and read by the
     * button's click listener, so paying more fines later does not change the button's role.
     */
    private boolean isRate;

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_pay_complete : R.layout.fragment_pay_complete;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pay_complete);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Expects arguments holding a PayOrder; order is dereferenced throughout initView, so a
        // missing one fails there.
        order = (PayOrder) getArguments().getSerializable(PARAM_ORDER);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The same cost goes into the cost text and the analytics label, so the two always agree.
        int cost = PayFragment.getCost(order);
        // The plural-aware word comes from Helper.getFinesRes for the product count, e.g. 3
        // products gives "3 " followed by the resource chosen for 3.
        aq.id(R.id.countFines).text(String.format("%d %s", order.getOrder().getProducts().length, getString(Helper.getFinesRes(order.getOrder().getProducts().length))));
        aq.id(R.id.cost).text(String.format("%d %s", cost, getString(R.string.currency_short)));
        aq.id(R.id.gis_gmp_text).text(BaseApplicationContext.getVariablesData().getGis_gmp_text());
        aq.id(R.id.getReceiptButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReceipt();
            }
        });
        // Chooses the button's mode: with zero payable fines left it offers rating the app,
        // otherwise it sends the user back to the remaining fines.
        isRate = FineData.countPayableOutstanding() == 0;
        // Remote variables decide whether the button is shown at all; when hidden, the text and
        // listener are still set but cannot be reached.
        aq.id(R.id.button).visibility(BaseApplicationContext.getVariablesData().getIs_cta_button_after_payment_allowed() ? View.VISIBLE : View.GONE)
          .text(isRate ? R.string.rate_app : R.string.go_to_back_outstanding_fines)
          .clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch sends its own analytics event first and then acts, so the event is
                // recorded even if the dialog or navigation fails.
                if (isRate) {
                    BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("payment_received")
                            .setAction("cta_button_clicked")
                            .setLabel("type(rate_app)")
                            .build());
                    showRateDialog();
                } else {
                    BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("payment_received")
                            .setAction("cta_button_clicked")
                            .setLabel("type(more_fines)")
                            .build());
                    onBackPressed();
                }
            }
        });

        emailText = (FloatingHintEditText) aq.id(R.id.emailText).getView();
        emailText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Saves the address only when focus leaves and the trimmed text is not blank, so
                // clearing the field never erases the remembered email.
                if (!hasFocus) {
                    if (!emailText.getText().toString().trim().isEmpty()) {
                        BaseApplicationContext.setLastEmail(emailText.getText().toString().trim());
                    }
                }
            }
        });

        // Prefers the last address the user typed and falls back to the profile email when none
        // has been saved.
        if (BaseApplicationContext.getLastEmail().isEmpty()) {
            emailText.setText(BaseApplicationContext.getUserData().getEmail());
        } else {
            emailText.setText(BaseApplicationContext.getLastEmail());
        }

        String type;
        // Classifies the whole order by its first product only, so the order needs at least one
        // product or this index throws.
        if ("fine".equals(order.getOrder().getProducts()[0].getType())) {
            type = "fines";
        } else {
            type = "tickets";
        }

        //Google Analytics
        int count = order.getOrder().getProducts().length;
        // Revenue reported to analytics is the commission, not the fines' cost.
        int commission = PayFragment.getCommission(order);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(order.getOrder().getOrder_id())
                .setTransactionAffiliation("moneta")
                .setTransactionRevenue(commission);

        Tracker t = BaseApplicationContext.getApp().getTracker();
        // Sets the currency on the shared tracker itself, so it also applies to later hits sent
        // through it.
        t.set("&cu", "RUB");
        // The event value is the commission minus 2.5% of the total, cast to int, which truncates
        // toward zero: commission 50 and cost 1000 give 50 - 26.25 = 23.75, sent as 23; commission
        // 0 and cost 1000 give -25.
        t.send(new HitBuilders.EventBuilder()
                .setCategory("payment_received")
                .setAction("show")
                .setLabel(String.format("products(%s);total_products_count(%d);total_products_sum(%d);order_fee(%d);order_total(%d);",
                        type,
                        count,
                        cost,
                        commission,
                        commission + cost))
                .setValue((int) (commission - ((commission + cost) * 2.5 / 100)))
                .setProductAction(productAction)
                .build());
    }

    /**
     * The beta build gets its own rating dialog; all other builds get the regular one.
     */
    private void showRateDialog() {
        if (BaseApplicationContext.isBetaMode()) {
            RateBetaDialogFragment.show(getFragmentManager());
        } else {
            RateDialogFragment.show(getFragmentManager());
        }
    }

    private void getReceipt() {
        if (validateEmail()) {
            // Disabled before the request so repeated taps cannot send duplicate receipt requests;
            // both callback paths enable it again.
            aq.id(R.id.getReceiptButton).enabled(false);
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("payment_received")
                    .setAction("request_receipts")
                    .build());
            // Sends the trimmed email, the same string validateEmail just checked.
            Services.getShtrafyService().orderRequestReceipt(order.getOrder().getOrder_id(), emailText.getText().toString().trim(), new FragmentServiceCallback<Complete>(this) {
                @Override
                public void success(Complete data) {
                    // Clears the field only on success, so after an error the user can retry
                    // without retyping.
                    emailText.setText("");
                    aq.id(R.id.getReceiptButton).enabled(true);
                    MessageDialogFragment.show(R.string.request_receipt_complete, getFragmentManager(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // After the confirmation is dismissed, the rating prompt is skipped if
                            // a positive rating was already stored under this preference key.
                            if (!BaseApplicationContext.getPreferences().getSaveBooleanField("KEY_RATE_POSITIVE", false)) {
                                RateDialogFragment.show(getFragmentManager());
                            }
                        }
                    });
                }

                @Override
                public void error(String message) {
                    aq.id(R.id.getReceiptButton).enabled(true);
                    // The retry listener calls getReceipt again, so the email is validated anew
                    // and the button is disabled again before resending.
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

    /**
     * Returns true only for a non-blank trimmed email matching Constants.PATTERN_EMAIL; both
     * failure cases flag the field with setError(true).
     */
    private boolean validateEmail() {
        boolean success = false;
        if (emailText.getText().toString().trim().isEmpty()) {
            emailText.setError(true);
        } else {
            if (!Constants.PATTERN_EMAIL.matcher(emailText.getText().toString().trim()).matches()) {
                emailText.setError(true);
            } else {
                success = true;
            }
        }
        return success;
    }

    @Override
    protected void onBackPressed() {
        // The exit target depends on the host activity: the main screen returns to outstanding
        // fines, the wizard starts the app, and any other host falls back to its default back
        // handling.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showOutstandingFines();
        } else if (getActivity() instanceof WizardActivity) {
            ((WizardActivity) getActivity()).startApp();
        } else {
            getActivity().onBackPressed();
        }
    }
}
