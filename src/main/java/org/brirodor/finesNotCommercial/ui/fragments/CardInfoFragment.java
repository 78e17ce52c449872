/*
 * Shows one stored card's number, bank and brand, and deletes it on request. The card is looked up
 * in the store by the id passed under PARAM_CARD_ID, so that argument must be set before the
 * fragment is shown. Deletion asks for confirmation, keeps a wait dialog open while it calls the
 * delete service and then fetches the card list again, and finally replaces the store. After that
 * a tablet refreshes the CardsFragment in the container, while a phone goes back. Any network
 * failure hides the wait dialog and offers to repeat the step that failed.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.data.database.entities.CardData;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.Services;
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
import org.brirodor.finesNotCommercial.ui.cards.CardsFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

public class CardInfoFragment extends BaseSubFragment {

    public static final String PARAM_CARD_ID = "PARAM_CARD_ID";

    /**
     * Loaded in initArguments and read by initView and deleteCard.
     */
    private CardData card;

    @Override
    protected void initArguments() {
        super.initArguments();
        card = CardData.get(getArguments().getString(PARAM_CARD_ID));
    }

    @Override
    protected void initActionBar() {
        // On tablets this screen sits beside the card list, so the base action bar setup is
        // skipped.
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_card_info;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.card_info_title);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        aq.id(R.id.number).text(card.getFormatedCardNumber());
        aq.id(R.id.bank).text(card.getBank_name());
        // Only VISA and MASTERCARD set an icon. Any other brand shows the noname text and leaves
        // the icon as the layout defines it.
        switch (card.getCard_brand()) {
            case VISA:
                aq.id(R.id.brand).text(R.string.visa);
                aq.id(R.id.icon).image(R.drawable.ic_card_visa);
                break;
            case MASTERCARD:
                aq.id(R.id.brand).text(R.string.mastercard);
                aq.id(R.id.icon).image(R.drawable.ic_card_mastercard);
                break;
            default:
                aq.id(R.id.brand).text(R.string.noname);
        }

        aq.id(R.id.button_delete).clicked(v -> deleteClicked());
    }

    private void deleteClicked() {
        // The dialog is dismissed for either button, and only the positive button starts the
        // deletion.
        TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getCurrentContext().getString(R.string.delete_card_message), R.string.yes, R.string.no, (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteCard();
            }
        });
    }

    private void deleteCard() {
        // The analytics event is sent on every attempt, including repeats started from the error
        // dialog.
        BaseApplicationContext.getApp().getAnalyticsService().send("card", "delete");

        // The wait dialog stays open across both the delete and the following reload. Delete
        // success does not hide it; reloadCards does.
        WaitDialogFragment.show(R.string.auto_deletion, getFragmentManager());
        Services.getShtrafyService().deleteCard(card.getCard_id(), new FragmentServiceCallback<Complete>(this) {
            @Override
            public void success(Complete data) {
                reloadCards();
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        deleteCard();
                    }
                });
            }
        });
    }

    private void reloadCards() {
        Services.getShtrafyService().getCards(new FragmentServiceCallback<Card[]>(this) {
            @Override
            public void success(Card[] data) {
                // The store is replaced before any screen is updated, so updateWithWait and a
                // rebuilt CardsFragment read the new list.
                CardData.clearAndAdd(data);
                WaitDialogFragment.hide();
                if (isTablet) {
                    // Refreshes only when the container holds a CardsFragment; otherwise nothing
                    // is updated.
                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof CardsFragment) {
                        ((CardsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.container)).updateWithWait(false);
                    }
                } else {
                    // Going back rebuilds CardsFragment from the new store, and that screen moves
                    // on to fines if no card remains.
                    handleOnBackPressed();
                }
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        reloadCards();
                    }
                });
            }
        });
    }

}
