/*
 * Shows the cards kept in the local CardData store as a list, refreshes them from the server, and
 * hands over to the outstanding fines screen once no card is left. initView reads the store first.
 * Only when it holds cards does it build the adapter and ask the service for the current list.
 * reloadCards rewrites the store and the adapter's items only when isCardsChanges sees a
 * difference. Tapping a card opens CardInfoFragment, and that screen calls updateWithWait after a
 * deletion so this list re-reads the store.
 */
package org.brirodor.finesNotCommercial.ui.cards;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.data.database.entities.CardData;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.Services;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment;
import org.brirodor.finesNotCommercial.ui.fragments.CardInfoFragment;
import org.brirodor.finesNotCommercial.utils.Helper;

public class CardsFragment extends BaseMenuFragment {

    private CardsAdapter adapter;
    /**
     * The list read from the store. It is shared by initView, reloadCards, isCardsChanges and
     * updateWithWait, and the adapter receives the same list through setItems.
     */
    private List<CardData> cards;

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_cards : R.layout.fragment_cards;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.slidingMenuCards);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        RecyclerView mRecyclerView = (RecyclerView) aq.id(R.id.list).getView();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The list is read from the database before any network call, so stored cards show at once
        // while the server answer is pending.
        cards = CardData.Companion.getAll();
        // With nothing stored, no adapter is created and no fetch is started. The hand-over waits for
        // the transaction that builds this view (coming back from a deleted card's info screen), as
        // the tabs pop the back stack at once.
        if (cards == null || cards.isEmpty()) {
            new Handler().post(((MainActivity) getActivity())::showOutstandingFines);
        } else {
            // The click passes only the card id, because CardInfoFragment looks the card up in the
            // store itself.
            adapter = new CardsAdapter(isTablet ? R.layout.item_tablet_card : R.layout.item_card, isTablet, cards, (pos, item) -> showCardInfo(item.getCard_id()));
            mRecyclerView.setAdapter(adapter);
            // Applies the tablet width to the left pane on first build as well as on later
            // rotations.
            orientationChanged();
            // The refresh starts only once the adapter exists, because its success path calls
            // adapter.setItems.
            reloadCards();
        }
    }

    /**
     * On tablets the info screen replaces the right pane and is put on the back stack, so Back
     * shows the empty pane again. commitAllowingStateLoss lets the commit run after the state is
     * saved without throwing. On phones MainActivity swaps the whole screen.
     */
    private void showCardInfo(String card_id) {
        CardInfoFragment fragment = new CardInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CardInfoFragment.PARAM_CARD_ID, card_id);
        fragment.setArguments(arguments);
        if (isTablet) {
            if (!getActivity().isFinishing()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.tableContentLayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } else {
            ((MainActivity) getActivity()).showFragment(fragment, true);
        }
    }

    private void reloadCards() {
        Services.getShtrafyService().getCards(new FragmentServiceCallback<Card[]>(this) {
            @Override
            public void success(Card[] data) {
                // An empty server list means every card is gone, so the store is cleared and the
                // user leaves this screen.
                if (data.length == 0) {
                    CardData.Companion.clear();
                    ((MainActivity) getActivity()).showOutstandingFines();
                } else if (isCardsChanges(data)) {
                    // clearAndAdd returns the new stored list, which replaces cards so that later
                    // comparisons use the server's state.
                    cards = CardData.Companion.clearAndAdd(data);
                    adapter.setItems(cards);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String message) {
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        reloadCards();
                    }
                });
            }
        });
    }

    /**
     * Returns true when the sizes differ. With equal sizes it returns true only if some server
     * card has no equal CardData in the local list. Example: local [A,B] and server [A,C] have
     * equal sizes, C is not contained, so the result is true.
     */
    private boolean isCardsChanges(Card[] data) {
        boolean changes = true;
        if (cards.size() == data.length) {
            changes = false;
            for (Card card : data) {
                if (!cards.contains(new CardData(card))) {
                    changes = true;
                    break;
                }
            }
        }

        return changes;
    }


    public void updateWithWait(boolean needWait) {
        Handler handler = new Handler();
        // Stops before reading the store when the fragment is detached, since the cast to
        // MainActivity below needs an activity.
        if (getActivity() == null) return;
        cards = CardData.Companion.getAll();
        if (cards == null || cards.isEmpty()) {
            ((MainActivity) getActivity()).showOutstandingFines();
        } else {
            adapter.setItems(cards);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void orientationChanged() {
        super.orientationChanged();
        if (isTablet) {
            View view = aq.id(R.id.rl).getView();
            if (view != null) {
                // On tablets the list pane (rl) gets a fixed width from resources, so the right
                // pane takes the rest.
                view.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fragment_cards_left_part_width);
            }
        }
    }

    @Override
    public long getMenuId() {
        // Links this screen to the my_cards entry of the sliding menu.
        return R.id.my_cards;
    }
}
