/*
 * Runs the checkout screen for a prepared order. It shows totals, failed fines, terms text, the
 * contact fields the order requires and a payment-method row, then confirms the order and loads
 * the returned payment form in a WebView. With no failed fines, no required fields and exactly one
 * payment method, initView confirms at once into the embedded WebView; otherwise the user fills
 * the form and gotoPayment confirms into the full-screen WebView. After either confirmation a
 * Handler-posted runnable polls the order status while runnableIsStart is true; once the order is
 * paid, two background tasks refresh local data and the completion screen opens. paymentMethod is
 * shared state that every confirm call reads.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.CardData;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.OfertaData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.model.Confirm;
import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.model.Order;
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.ReqsFines;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleButton;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

import retrofit.RetrofitError;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class PayFragment extends BaseSubFragment {

    /**
     * Delay in milliseconds between status polls; 4000 gives roughly one status request every four
     * seconds while polling is on.
     */
    private final int interval = 4000;
    /**
     * Bundle keys read in initArguments; PARAM_ORDER is also reused to hand the same order to the
     * completion fragment.
     */
    public static final String PARAM_ORDER = "PARAM_ORDER";
    public static final String PARAM_LICENSE = "PARAM_LICENSE";

    /**
     * Sent as docType only when the order lists "doc_type" among its required fields; otherwise
     * the confirm call gets null.
     */
    private static final String DOC_TYPE_24 = "24";
    /**
     * Field names matched in validateFields; initRequiredFields checks the same literal strings to
     * decide which inputs are visible.
     */
    private static final String FIELD_FIO = "fio";
    private static final String FIELD_EMAIL = "email";
    private static final String FIELD_PHONE = "phone_number";
    private static final String FIELD_ADDRESS = "address";

    private PayOrder order;
    private String license;

    /**
     * Bound only in initRequiredFields; gotoPayment and validateFields read them, so both depend
     * on that binding having run.
     */
    private FloatingHintEditText fio;
    private FloatingHintEditText email;
    private FloatingHintEditText phone;
    private FloatingHintEditText address;
    /**
     * Created in initCard only when paymentMethod is non-null.
     */
    private CardsAdapter.CardHolder cardHolder;

    @Override
    protected int getViewId() {
        // Only the tablet layout path leads initView to call initFines, which fills payment_table.
        return isTablet ? R.layout.fragment_tablet_pay : R.layout.fragment_pay;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pay_title);
    }

    /**
     * Terms record looked up by the order's oferta id in initView; when null, initOferta is
     * skipped.
     */
    private OfertaData oferta;

    @Override
    protected void initArguments() {
        super.initArguments();
        order = (PayOrder) getArguments().getSerializable(PARAM_ORDER);
        license = getArguments().getString(PARAM_LICENSE);

        // A method chosen earlier, e.g. through selectCard, survives a rebuild; the order's
        // default is used only when nothing is chosen yet.
        if (paymentMethod == null) {
            paymentMethod = order.getOrder().getDefaultPaymentMethod();
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        if (order == null) {
            onBackPressed();
            return;
        }
        // OfertaData.get may return null, which leaves the terms text unset.
        oferta = OfertaData.get(order.getOferta_id());

        // Both totals are sums over the products; two products with cost 500 and price 550 give
        // cost 1000 and commission 100, so both total views show 1100.
        int cost = getCost(order);
        int commission = getCommission(order);

        // The word after the count comes from Helper.getFinesRes, chosen by the number of
        // products.
        aq.id(R.id.countFines).text(String.format("%d %s", order.getOrder().getProducts().length, getString(Helper.getFinesRes(order.getOrder().getProducts().length))));
        aq.id(R.id.cost).text(String.format("%d %s", cost, getString(R.string.currency_short)));
        aq.id(R.id.commission).text(String.format("%d %s", commission, getString(R.string.currency_short)));
        aq.id(R.id.total).text(String.format("%d %s", cost + commission, getString(R.string.currency_short)));
        aq.id(R.id.total2).text(String.format("%d %s", cost + commission, getString(R.string.currency_short)));

        // isAllFailed selects the "all failed" wording for both the button and the footer when no
        // products are left in the order.
        boolean isAllFailed = order.getOrder().getProducts() == null || order.getOrder().getProducts().length == 0;
        aq.id(R.id.check_failed_button).text(isAllFailed ? BaseApplicationContext.getVariablesData().getCheck_failed_all_text() : BaseApplicationContext.getVariablesData().getCheck_failed_text()).visibility(isHasFailedFines() ? View.VISIBLE : View.GONE);
        if (isHasFailedFines()) {
            initFailedFines();
        }
        aq.id(R.id.check_failed_text).text(isAllFailed ? BaseApplicationContext.getVariablesData().getCheck_failed_all_footer_text() : BaseApplicationContext.getVariablesData().getCheck_failed_footer_text());
        // Checking the collapsible button shows the failed-fines list and unchecking hides it; the
        // null check covers layouts without that view.
        CollapsibleButton sl = (CollapsibleButton) aq.id(R.id.check_failed_button).getView();
        if (sl != null) {
            sl.setListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    aq.id(R.id.check_failed_layout).visibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
        }


        if (oferta != null) {
            initOferta();
        }

        aq.id(R.id.dataLayout).visible();
        aq.id(R.id.scrollView).visible();

        // Fast path: confirm immediately only when there are no failed fines to review, no
        // required fields and exactly one payment method; anything else shows the form and waits
        // for the pay button.
        if (!isHasFailedFines() &&
                (order.getRequired_fields() == null || order.getRequired_fields().length == 0)
                && order.getOrder().getPaymentMethods() != null && order.getOrder().getPaymentMethods().length == 1) {
            initWebView();
        } else {
            initRequiredFields();
        }

        aq.id(R.id.goToPaymentButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateFields keeps checking after the first failure, so every invalid field is
                // marked before payment is refused.
                if (validateFields()) {
                    gotoPayment();
                }

            }
        });

        // An order with no products only records the "all failed" checkout event and skips the
        // detailed label and the fine table.
        if (order.getOrder().getProducts().length == 0) {
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("checkout")
                    .setAction("all_fines_failed")
                    .build());
        } else {
            // The label type comes from the first product only: "fine" maps to "fines" and any
            // other type to "tickets".
            String type = "fine".equals(order.getOrder().getProducts()[0].getType()) ? "fines" : "tickets";
            int count = order.getOrder().getProducts().length;
            // fails counts failed fines; order_products_count is count minus fails, e.g. 5
            // products with 2 failed gives 3.
            int fails = order.getCheck_failed_fines() != null ? order.getCheck_failed_fines().length : 0;
            // order_profit is commission minus 2.5 percent of the total: cost 1000 and commission
            // 100 give total 1100, 27.5 off 100 is 72.5, cast to 72.
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("checkout")
                    .setAction("show")
                    .setLabel(String.format("products(%s);total_products_count(%d);failed_products_count(%d);order_products_count(%d);total_products_sum(%d);order_fee(%d);order_total(%d);order_profit(%d);required_fields(%s)",
                            type,
                            count,
                            fails,
                            count - fails,
                            cost,
                            commission,
                            commission+cost,
                            (int)(commission - ((commission + cost) * 2.5 / 100)),
                            Helper.getRequiredFieldsString(order.getRequired_fields())))
                    .build());

            if (isTablet) {
                initFines();
            }
        }
        initCard();
    }

    /**
     * Shows the payment-method row. A method with a saved card id binds the stored card and labels
     * the button as pay; a method without a card shows the "other card" text when several methods
     * exist and hides the row when only one does.
     */
    private void initCard() {
        aq.id(R.id.paymentLayout).gone();
        if (paymentMethod != null) {
            cardHolder = new CardsAdapter.CardHolder(aq.id(R.id.card).getView());
            cardHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectCards();
                }
            });
            aq.id(R.id.paymentLayout).visible();

            if (paymentMethod.getBankCard() != null && paymentMethod.getBankCard().getBankCardId() != null) {
                // The stored card may be missing locally; the row then keeps its previous content
                // while the pay label still applies.
                CardData data = CardData.get(paymentMethod.getBankCard().getBankCardId());
                if (data != null) {
                    cardHolder.bindCard(data);
                }

                aq.id(R.id.goToPaymentButton).text(R.string.pay_payment);
            } else {
                if (order.getOrder().getPaymentMethods().length > 1) {
                    aq.id(R.id.goToPaymentButton).text(R.string.go_to_payment);
                    cardHolder.bindName(BaseApplicationContext.getCurrentContext().getString(R.string.payment_card_other));
                } else {
                    aq.id(R.id.paymentLayout).gone();
                }
            }
        }
    }

    /**
     * Opens the card chooser with the order's methods and this fragment; selectCard and
     * selectPaymentMethod are the public ways paymentMethod changes here.
     */
    private void showSelectCards() {
        ((MainActivity) getActivity()).showFragment(PaySelectCardFragment.getInstance(order.getOrder().getPaymentMethods(), this), true);
    }


    /**
     * Adds one table row per product with the fine date taken from local FineData by fine id and
     * the cost truncated to int.
     */
    private void initFines() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        TableLayout table = (TableLayout) aq.id(R.id.payment_table).getView();

        String dateString;
        String costString;

        int index = 0;
        for (Order.Product product : order.getOrder().getProducts()) {
            dateString = Helper.dateToStringByFormat(Helper.parseDate(FineData.getFineDate(product.getFine_id())), "dd MMMM yyyy");
            costString = String.format("%d %s", (int) product.getCost(), getString(R.string.currency_short));

            View view = inflater.inflate(R.layout.table_row_payment_fine, null);
            AQuery payment = new AQuery(view);
            payment.id(R.id.dateText).text(dateString);
            payment.id(R.id.costText).text(costString);

            // Rows go in from child position 2 onward, after the table's first two children,
            // keeping product order: the first product at 2, the next at 3.
            table.addView(view, index++ + 2);
        }
    }

    /**
     * Confirms the order without contact data and shows the payment form in the embedded WebView
     * instead of the field form.
     */
    private void initWebView() {

        aq.id(R.id.requiredFieldsLayout).gone();
        if (oferta != null) {
            aq.id(R.id.oferta).visible();
        }

        aq.id(R.id.webView).visible();

        // The wait dialog stays up until the confirm callback hides it, in success or error alike.
        WaitDialogFragment.show("", getFragmentManager());

        String docType = null;
        String docNumber = null;
        if (isRequiredField("doc_type")) {
            docType = DOC_TYPE_24;
        }
        if (isRequiredField("doc_number")) {
            docNumber = license;
        }
        sendMetric(paymentMethod);
        // The contact arguments are null because this path only runs when the order has no
        // required fields.
        Services.getShtrafyService().confirmOrder(order.getOrder().getOrder_id(), null, null, null, null, null, paymentMethod.getName(), docType, docNumber, new FragmentServiceCallback<Confirm>(this) {
            @Override
            public void success(Confirm data) {
                WaitDialogFragment.hide();
                WebView view = aq.id(R.id.webView).getWebView();
                WebSettings settings = view.getSettings();
                settings.setJavaScriptEnabled(true);
                view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }
                });
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // Polling starts right after the form loads, so a completed payment is detected
                // through the order status rather than through page URLs.
                view.loadUrl(data.getPayform_link());

                startUpdateStatus();
            }

            @Override
            public void error(String errorMessage) {
                WaitDialogFragment.hide();

                Helper.showToast(errorMessage);
            }
        });
    }

    /**
     * Sends the card payment event only when the method carries a saved card id; a null method
     * sends nothing.
     */
    private void sendMetric(Order.PaymentMethod paymentMethod) {
        if (paymentMethod == null) {
            return;
        }
        if (paymentMethod.getBankCard() != null && paymentMethod.getBankCard().getBankCardId() != null) {
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("card")
                    .setAction("pay")
                    .build());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any wait dialog still showing from before the fragment was stopped.
        WaitDialogFragment.hide();
        ((MainActivity) getActivity()).getMenu().setSlidingEnabled(false);
        // Resumes polling when a payment form is on screen: the full-screen form hides scrollView
        // and the embedded one shows webView.
        if (aq.id(R.id.scrollView).getView().getVisibility() == View.GONE || aq.id(R.id.webView).getView().getVisibility() == View.VISIBLE) {
            startUpdateStatus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopUpdateStatus only clears the flag, so a status request already sent still completes,
        // but its callback will not schedule another poll.
        stopUpdateStatus();
        ((MainActivity) getActivity()).getMenu().setSlidingEnabled(true);
    }

    @Override
    protected void onBackPressed() {
        // dataLayout being gone means the full-screen form is showing; back then returns to the
        // checkout form and stops polling instead of leaving the screen.
        if (aq.id(R.id.dataLayout).getView() != null && aq.id(R.id.dataLayout).getView().getVisibility() == View.GONE) {
            aq.id(R.id.dataLayout).visible();
            aq.id(R.id.scrollView).visible();
            aq.id(R.id.webView).gone();
            stopUpdateStatus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns when detached from an activity. removeAllViews keeps a rebuilt view from listing the
     * same fines twice, and ids with no local FineData are skipped.
     */
    private void initFailedFines() {
        if (getActivity() == null) {
            return;
        }
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout table = (LinearLayout) aq.id(R.id.failedFinesList).getView();
        table.removeAllViews();

        for (String fineId : order.getCheck_failed_fines()) {
            FineData fineData = FineData.get(fineId);
            if (fineData != null) {
                View view = inflater.inflate(R.layout.item_fine_failed, null);
                FailedFineHolder.initView(view, fineData);
                table.addView(view);
            }
        }
    }

    /**
     * Fills one failed-fine row with the sum, the formatted date and the protocol text of the
     * stored fine.
     */
    private static class FailedFineHolder {
        public static void initView(View row, FineData fineData) {
            AQuery favorite = new AQuery(row);
            favorite.id(R.id.sumText).text(Helper.sumText((int) fineData.getSum().intValue()));
            Date date = Helper.parseDate(fineData.getDate());
            favorite.id(R.id.dateText).text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"));
            favorite.id(R.id.protocol).text(fineData.getProtocol());
        }
    }

    private boolean isHasFailedFines() {
        return order.getCheck_failed_fines() != null && order.getCheck_failed_fines().length > 0;
    }

    /**
     * Logs the pay event, remembers the name and email, confirms the order with the entered
     * contact data and opens the returned form full screen; an error offers a retry that reruns
     * this whole method.
     */
    private void gotoPayment() {
        // The length check lets an empty order log "tickets" instead of reading a missing first
        // product.
        String type = order.getOrder().getProducts().length > 0 && "fine".equals(order.getOrder().getProducts()[0].getType()) ? "fines" : "tickets";
        int cost = getCost(order);
        int commission = getCommission(order);
        int count = order.getOrder().getProducts().length;
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("checkout")
                .setAction("pay")
                .setLabel(String.format("products(%s);total_products_count(%d);total_products_sum(%d);order_fee(%d);order_total(%d);order_profit(%d);payment_method(%s);",
                        type,
                        count,
                        cost,
                        commission,
                        cost + commission,
                        (int) (commission - ((cost+commission) * 2.5 / 100)),
                        paymentMethod.getName()))
                .build());

        WaitDialogFragment.show("", getFragmentManager());

        String docType = null;
        String docNumber = null;
        if (isRequiredField("doc_type")) {
            docType = DOC_TYPE_24;
        }
        if (isRequiredField("doc_number")) {
            docNumber = license;
        }

        // Only non-empty trimmed values replace the remembered name and email, so a blank field
        // keeps the earlier value.
        if (!fio.getText().toString().trim().isEmpty()) {
            BaseApplicationContext.setLastFIO(fio.getText().toString().trim());
        }

        if (!email.getText().toString().trim().isEmpty()) {
            BaseApplicationContext.setLastEmail(email.getText().toString().trim());
        }

        // A blank address is replaced by the default address string, so the request always carries
        // an address.
        String addressString = address.getText().toString().trim().isEmpty() ? getString(R.string.address_default) : address.getText().toString().trim();

        sendMetric(paymentMethod);
        Services.getShtrafyService().confirmOrder(order.getOrder().getOrder_id(), null, fio.getText().toString().trim(), email.getText().toString().trim(), phone.getText().toString().trim(), addressString, paymentMethod.getName(), docType, docNumber, new FragmentServiceCallback<Confirm>(this) {
            @Override
            public void success(Confirm data) {
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("payment")
                        .setAction("show")
                        .build());
                aq.id(R.id.dataLayout).gone();
                aq.id(R.id.scrollView).gone();
                WaitDialogFragment.hide();
                aq.id(R.id.fullProgress).gone();
                WebView view = aq.id(R.id.fullWebView).getWebView();
                // Loading an empty URL first clears whatever page the full-screen WebView showed
                // before.
                view.loadUrl("");
                WebSettings settings = view.getSettings();
                settings.setJavaScriptEnabled(true);
                view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        aq.id(R.id.fullProgress).gone();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.e("PayFragment", url);
                        aq.id(R.id.fullProgress).visible();
                        aq.id(R.id.fullSumTitle).visibility(url.contains("https://www.moneta.ru/assistant") ||
                                url.contains("https://www.payanyway.ru/assistantWizard") ||
                                url.contains("pfront.a-3.ru") ? View.VISIBLE : View.GONE);

                        if (url.contains("app-host.example/moneta/fail?")) {
                            showError();
                        }
                    }
                });
                view.loadUrl(data.getPayform_link());
                startUpdateStatus();
            }

            @Override
            public void error(String errorMessage) {
                WaitDialogFragment.hide();

                // The repeat callback reruns gotoPayment, which reads the current field values
                // again.
                Helper.handleResponseError(errorMessage, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        gotoPayment();
                    }
                });
            }
        });
    }

    /**
     * Pressing the dialog button calls onBackPressed, which leaves the full-screen form and stops
     * polling.
     */
    private void showError() {
        ErrorDialogFragment.show(R.string.pay_error, getFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });

    }

    /**
     * Linear search over the order's required fields; a null array means no field is required.
     */
    private boolean isRequiredField(String name) {
        if (order.getRequired_fields() != null) {
            for (String field : order.getRequired_fields()) {
                if (field.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * err is true when every required field is valid; it starts true, turns false on any failure
     * and the loop still runs to the end. Fields not listed as required are not checked, and
     * unknown names match no case.
     */
    private boolean validateFields() {
        boolean err = true;
        if (order.getRequired_fields() != null) {
            for (String field : order.getRequired_fields()) {
                switch (field) {
                    case FIELD_FIO: {
                        if (!validateFIO(fio.getText().toString().trim())) {
                            fio.setError(true);
                            err = false;
                        }
                    }
                    break;
                    case FIELD_EMAIL: {
                        if (email.getText().toString().isEmpty() ||
                                !Constants.PATTERN_EMAIL.matcher(email.getText().toString().trim()).matches()) {
                            email.setError(true);
                            err = false;
                        }
                    }
                    break;
                    case FIELD_PHONE: {
                        // Only digits are matched: "+7 (900) 123-45-67" becomes "79001234567"
                        // before the phone pattern is applied.
                        String phoneNumber = phone.getText().toString().replaceAll("\\D+", "");
                        if (phoneNumber.isEmpty() ||
                                !Constants.PATTERN_PHONE.matcher(phoneNumber.trim()).matches()) {
                            phone.setError(true);
                            err = false;
                        }
                    }
                    break;
                    case FIELD_ADDRESS: {
                        String addressS = address.getText().toString().trim();
                        if (!Constants.PATTERN_ADDRESS.matcher(addressS).matches()) {
                            address.setError(true);
                            err = false;
                        }
                    }
                    break;
                }
            }
        }
        return err;
    }

    /**
     * Rejects an empty name, a pattern mismatch, a word repeated anywhere ignoring case, e.g.
     * "Anna anna", and any word found in FIO_EXCLUDE.
     */
    private boolean validateFIO(String fio) {
        if (fio.isEmpty() || !Constants.PATTERN_FIO.matcher(fio).matches()) {
            return false;
        }
        // The split is on single spaces, and the nested loops compare each pair of words once,
        // with i always before j.
        String[] array = fio.split(" ");
        if (array.length > 1) {
            for (int i = 0; i <= array.length - 2; i++) {
                for (int j = i + 1; j <= array.length - 1; j++) {
                    if (array[i].trim().toLowerCase().equals(array[j].trim().toLowerCase())) {
                        return false;
                    }
                }
            }
        }

        for (String excluded : Constants.FIO_EXCLUDE) {
            for (String word : array) {
                if (excluded.trim().toLowerCase().equals(word.trim().toLowerCase())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Polling switch: startUpdateStatus sets it, stopUpdateStatus clears it, and the runnable
     * reschedules itself only while it is true.
     */
    private boolean runnableIsStart = true;
    /**
     * Created with the fragment, so the Handler posts to the looper of the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();

    private void startUpdateStatus() {
        Log.e("PayFragment", "startUpdateStatus");
        runnableIsStart = true;
        // Removing pending callbacks first keeps a single queued poll when start is called twice,
        // e.g. from onStart and after a confirm.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 0);
    }

    private void stopUpdateStatus() {
        Log.e("PayFragment", "stopUpdateStatus");
        runnableIsStart = false;
    }

    // Polls the order status until the order is paid
    private Runnable runnable = new Runnable() {
        // Each run sends one status request; the next run is queued from its callback, interval ms
        // after the reply arrives rather than after the request starts.
        public void run() {
            Services.getShtrafyService().orderStatus(order.getOrder().getOrder_id(), new FragmentServiceCallback<OrderStatus>(PayFragment.this) {
                @Override
                public void success(OrderStatus data) {
                    // A null or unpaid status reschedules while polling is on; a paid status stops
                    // rescheduling and starts the two refresh tasks.
                    if (data == null || !data.isPaid()) {
                        if (runnableIsStart) {
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, interval);
                        }
                    } else {
                        new RefreshProductsTask().execute();
                        new UpdateFinesTask().execute();
                    }
                }

                @Override
                public void error(String errorMessage) {
                    BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("payment")
                            .setAction("error")
                            .build());

                    // A data-not-loaded error is treated as transient and retried after interval;
                    // any other error goes to handleResponseError, whose retry posts a poll at
                    // once.
                    if (Helper.isDataNotLoadedError(errorMessage)) {
                        if (runnableIsStart) {
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, interval);
                        }
                        return;
                    }

                    Helper.handleResponseError(errorMessage, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            handler.postDelayed(runnable, 0);
                        }
                    });
                }
            });
        }
    };


    /**
     * After payment, shows the wait dialog, marks each fine or ticket product as paid in
     * preferences and reloads every local FineData record for it from the service. onPostExecute
     * ignores the result and calls showPayComplete, so the completion screen follows even after a
     * failure.
     */
    private class RefreshProductsTask extends AsyncTask<Void, Void, BaseResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            WaitDialogFragment.show("", getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Void... params) {
            BaseResponse result = null;
            try {
                boolean isChanged = false;
                for (Order.Product product : order.getOrder().getProducts()) {
                    if ("fine".equals(product.getType()) || "ticket".equals(product.getType())) {
                        List<FineData> fines = FineData.getAll(product.getFine_id());
                        // The paid mark is stored before the network reload, so it stays even if
                        // fineView throws.
                        BaseApplicationContext.getPreferences().payedItem(product.getFine_id());
                        if (fines != null) {
                            for (FineData fd : fines) {
                                isChanged = true;
                                BaseResponse<Fine> response = Services.getShtrafyService().fineView(product.getFine_id());
                                fd.update(response.data);
                            }
                        }
                    }
                }
                // finesDidChange runs once, after all updates, and only when at least one stored
                // record was reloaded.
                if (isChanged) {
                    FineData.finesDidChange();
                }
            } catch (RequestErrorException e) {
                // Every failure path ends the loop and produces an error response; all but the
                // RequestErrorException path also log the exception to Crashlytics.
                result = e.getResponse();
            } catch (JsonSyntaxException ex) {
                result = new BaseResponse();
                result.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
            } catch (RetrofitError ex) {
                result = new BaseResponse();
                result.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
            } catch (Exception ex) {
                result = new BaseResponse();
                Crashlytics.getInstance().core.logException(ex);
                result.error = "-4";
            }
            return result;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            showPayComplete();
        }
    }

    /**
     * Sums product costs. If getCost returns a wider type than int, the compound assignment
     * narrows each partial sum back to int.
     */
    public static int getCost(PayOrder order) {
        int sum = 0;
        for (Order.Product product : order.getOrder().getProducts()) {
            sum += product.getCost();
        }
        return sum;
    }

    /**
     * Commission is the sum of price minus cost per product; price 550 and cost 500 add 50 for
     * that product.
     */
    public static int getCommission(PayOrder order) {
        int sum = 0;
        for (Order.Product product : order.getOrder().getProducts()) {
            sum += product.getPrice() - product.getCost();
        }
        return sum;
    }

    /**
     * Reloads the card list, replaces the stored cards, then opens the completion screen with the
     * same order, only while the fragment still has an activity. An error offers a retry that
     * calls this method again.
     */
    private void showPayComplete() {
        Services.getShtrafyService().getCards(new FragmentServiceCallback<Card[]>(PayFragment.this) {
            @Override
            public void success(Card[] data) {
                CardData.clearAndAdd(data);
                WaitDialogFragment.hide();
                PayCompleteFragment fragment = new PayCompleteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(PARAM_ORDER, order);
                fragment.setArguments(bundle);

                if (getActivity() != null) {
                    ((StatedActivity) getActivity()).showFragment(fragment, true);
                }
            }

            @Override
            public void error(String errorMessage) {
                WaitDialogFragment.hide();

                Helper.handleResponseError(errorMessage, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        showPayComplete();
                    }
                });
            }
        });
    }

    /**
     * Runs without UI after payment and reloads requisites, active and archived fines per
     * requisite, subscriptions and messages. onPostExecute does nothing, so the returned response
     * is not used.
     */
    private class UpdateFinesTask extends AsyncTask<Void, Void, BaseResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResponse doInBackground(Void... params) {
            BaseResponse result = null;
            try {
                BaseResponse<Reqs[]> response = Services.getShtrafyService().getUserReqs();
                // Stored requisites are cleared before the fresh list is added, so removed
                // requisites disappear locally.
                ReqsData.clear();
                ReqsData.add(response.data);
                for (Reqs reqs : response.data) {
                    try {
                        BaseResponse<ReqsFines> fines = Services.getShtrafyService().getFines(reqs.getReqs_id());
                        if (fines != null && fines.data != null && fines.data.getFines() != null) {
                            FineData.add(fines.data.getFines());
                        }
                        BaseResponse<ReqsFines> archivedFines = Services.getShtrafyService().getArchivedFines(reqs.getReqs_id());
                        if (archivedFines != null && archivedFines.data != null && archivedFines.data.getFines() != null) {
                            FineData.addArchived(archivedFines.data.getFines());
                        }
                    } catch (RequestErrorException e) {
                        // Error "301" only flags that requisite in preferences and the loop moves
                        // on; any other error code ends the task with that response.
                        if ("301".equals(e.getResponse().error)) {
                            BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqs.getReqs_id());
                        } else {
                            return e.getResponse();
                        }
                    }
                }
                BaseResponse<Subscription[]> subscriptions = Services.getShtrafyService().getSubscriptions(EndpointData.getAllIds());
                // Subscriptions are rebuilt from two lists: those for all known endpoint ids and
                // those for the Base64 form of the device token.
                SubscriptionData.clearAndAdd(subscriptions.data, Services.getShtrafyService().getSubscriptionsByContact(Helper.getBase64(BaseApplicationContext.getDeviceToken())).data);

                BaseResponse<Message[]> messages = Services.getShtrafyService().getUserMessages();
                MessageData.add(messages.data);
            } catch (RequestErrorException e) {
                result = e.getResponse();
            } catch (JsonSyntaxException ex) {
                result = new BaseResponse();
                result.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
            } catch (RetrofitError ex) {
                result = new BaseResponse();
                result.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
            } catch (Exception ex) {
                result = new BaseResponse();
                Crashlytics.getInstance().core.logException(ex);
                result.error = "-4";
            }
            return result;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {

        }
    }

    /**
     * Builds "confirmation title" text in which only the title part is clickable and opens the
     * terms screen. The same spannable is set on both terms views.
     */
    private void initOferta() {
        SpannableString oferta = new SpannableString(this.oferta.getConfirmation() + " " + this.oferta.getConfirmation_title());
        TextView textView = aq.id(R.id.oferta).getTextView();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showOferta();
            }
        };

        try {
            // The span starts after the confirmation and its space: a 10-character confirmation
            // puts the span from 11 to the end, covering only the title. Bad indexes are logged
            // and the text is shown without the link.
            oferta.setSpan(clickableSpan, this.oferta.getConfirmation().length() + 1, oferta.length(), 0);
            // The color span keeps the view's current text color on the clickable part.
            oferta.setSpan(new ForegroundColorSpan(textView.getCurrentTextColor()), this.oferta.getConfirmation().length() + 1, oferta.length(), 0);
        } catch (IndexOutOfBoundsException e) {
            Crashlytics.getInstance().core.logException(e);
        }
        textView.setText(oferta, TextView.BufferType.SPANNABLE);
        // Returning true consumes long clicks, so they trigger no other handling.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView = aq.id(R.id.oferta2).getTextView();
        textView.setText(oferta, TextView.BufferType.SPANNABLE);
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the field form, hides the embedded WebView and its terms text, binds the four inputs,
     * shows only the required ones and pre-fills the remembered name and email; leaving a
     * non-empty name or email field stores it again.
     */
    private void initRequiredFields() {
        aq.id(R.id.requiredFieldsLayout).visible();
        aq.id(R.id.oferta).gone();
        aq.id(R.id.webView).gone();

        // A null required-field array becomes an empty list, so every contains check below is
        // false and all inputs are hidden.
        List<String> fields = Arrays.asList(order.getRequired_fields() != null ? order.getRequired_fields() : new String[0]);

        fio = (FloatingHintEditText) aq.id(R.id.fio).getView();
        // The masking watcher is attached before the remembered name is set, so the stored value
        // also passes through it.
        fio.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_FOR_ENTER_FIO));
        email = (FloatingHintEditText) aq.id(R.id.email).getView();
        phone = (FloatingHintEditText) aq.id(R.id.phone_number).getView();
        address = (FloatingHintEditText) aq.id(R.id.address).getView();

        aq.id(R.id.fio).visibility(fields.contains("fio") ? View.VISIBLE : View.GONE);
        fio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !fio.getText().toString().trim().isEmpty()) {
                    BaseApplicationContext.setLastFIO(fio.getText().toString().trim());
                }
            }
        });
        fio.setText(BaseApplicationContext.getLastFIO());

        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !email.getText().toString().trim().isEmpty()) {
                    BaseApplicationContext.setLastEmail(email.getText().toString().trim());
                }
            }
        });
        email.setText(BaseApplicationContext.getLastEmail());

        if (fields.contains("fio")) {
            aq.id(R.id.fio).text(BaseApplicationContext.getLastFIO());
        }
        aq.id(R.id.fio_title).visibility(fields.contains("fio") ? View.VISIBLE : View.GONE);

        aq.id(R.id.email).visibility(fields.contains("email") ? View.VISIBLE : View.GONE);
        aq.id(R.id.phone_number).visibility(fields.contains("phone_number") ? View.VISIBLE : View.GONE);
        aq.id(R.id.address).visibility(fields.contains("address") ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the terms screen with the stored terms text and title as arguments.
     */
    private void showOferta() {
        HtmlFragment fragment = new HtmlFragment();
        Bundle arguments = new Bundle();
        arguments.putString("PARAM_TEXT", oferta.getText());
        arguments.putString("PARAM_TITLE", oferta.getTitle());
        fragment.setArguments(arguments);

        ((MainActivity) getActivity()).showFragment(fragment, true);
    }

    /**
     * Current payment method; set from arguments or the order default, changed by selectCard and
     * selectPaymentMethod, and read by initCard and every confirm call.
     */
    public Order.PaymentMethod paymentMethod;

    /**
     * Picks the first method whose saved card id equals cardId; with no match the current method
     * stays. cardId must be non-null because equals is called on it.
     */
    public void selectCard(String cardId) {
        for (Order.PaymentMethod paymentMethod : order.getOrder().getPaymentMethods()) {
            if (paymentMethod.getBankCard() != null && cardId.equals(paymentMethod.getBankCard().getBankCardId())) {
                this.paymentMethod = paymentMethod;
                break;
            }
        }
    }

    /**
     * Picks the method whose name equals id. With no match nothing changes.
     */
    public void selectPaymentMethod(String id) {
        for (Order.PaymentMethod paymentMethod : order.getOrder().getPaymentMethods()) {
            // id must be non-null because equals is called on it; the first matching name wins.
            if (id.equals(paymentMethod.getName())) {
                this.paymentMethod = paymentMethod;
                break;
            }
        }
    }
}
