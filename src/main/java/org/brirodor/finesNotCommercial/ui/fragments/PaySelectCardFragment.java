/*
 * Shows the payment methods passed in the arguments as a list and reports the user's pick to the
 * PayFragment that opened it. getInstance stores the methods in a Bundle and sets that fragment as
 * the target. initView builds the RecyclerView and then looks up the target. Tapping a row passes
 * the chosen method on and then calls onBackPressed.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.CardData;
import org.brirodor.finesNotCommercial.model.Order;
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter;
import org.brirodor.finesNotCommercial.ui.adapters.PaymentSelectCardAdapter;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class PaySelectCardFragment extends BaseSubFragment {

    private static final String PARAM_PAYMENT_METHODS = "PARAM_PAYMENT_METHODS";
    private static final String PARAM_CARDS = "PARAM_CARDS";
    private static final String PARAM_OTHER_PAYMENTS = "PARAM_OTHER_PAYMENTS";

    /**
     * Read from the arguments in initArguments; the adapter and click handler index into this
     * array by row position.
     */
    private Order.PaymentMethod[] paymentMethods;

    /**
     * Taken from getTargetFragment in initView; it may be null, so each select method checks it
     * before use.
     */
    private PayFragment payFragment;

    private List<CardData> cards = new ArrayList<>();
    private List<String> otherPayments = new ArrayList<>();

    private PaymentSelectCardAdapter adapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_pay_select_card;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        paymentMethods = (Order.PaymentMethod[]) getArguments().getSerializable(PARAM_PAYMENT_METHODS);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        RecyclerView mRecyclerView = (RecyclerView) aq.id(R.id.list).getView();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new PaymentSelectCardAdapter(paymentMethods, new CardsAdapter.ItemClickListener() {
            @Override
            public void handle(int pos, Object item) {
                // Either branch forwards the tapped method to select, which decides between card
                // id and name; the picker then calls onBackPressed.
                if (paymentMethods[pos].getBankCard() != null && paymentMethods[pos].getBankCard().getBankCardId() != null){
                    select(paymentMethods[pos]);
                } else {
                    select(paymentMethods[pos]);
                }
                onBackPressed();
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Cast to PayFragment, so the target set in getInstance must be a PayFragment or this cast
        // throws.
        payFragment = (PayFragment) getTargetFragment();

    }

    private void select(Order.PaymentMethod item) {
        if (payFragment != null) {
            // A method without a bank card or card id is passed by name instead.
            if (item.getBankCard() != null && item.getBankCard().getBankCardId() != null) {
                // A saved card is identified to PayFragment by its bank card id.
                payFragment.selectCard(item.getBankCard().getBankCardId());
            } else {
                payFragment.selectPaymentMethod(item.getName());
            }
        }
    }

    private void select(String paymentMethod) {
        if (payFragment != null) {
            payFragment.selectCard(paymentMethod);
        }
    }

    private void selectNew() {
        if (payFragment != null) {
            payFragment.selectCard("moneta_bank_mobile");
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pay_select_card_title);
    }

    /**
     * The target is set with request code 0; PayFragment receives the choice through direct calls
     * to selectCard or selectPaymentMethod rather than through a result.
     */
    public static PaySelectCardFragment getInstance(Order.PaymentMethod[] paymentMethods, PayFragment targetFragment) {
        PaySelectCardFragment fragment = new PaySelectCardFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(PARAM_PAYMENT_METHODS, paymentMethods);
        fragment.setArguments(arguments);
        fragment.setTargetFragment(targetFragment, 0);
        return fragment;
    }
}
