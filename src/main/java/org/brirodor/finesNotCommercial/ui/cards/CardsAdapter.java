/*
 * Shows a list of CardData through CardHolder views inflated from a layout id chosen by the
 * caller. When the adapter is selectable it tracks one selected card: setItems selects the first
 * card and reports it to the listener at once, and a click moves the selection and redraws all
 * rows so only the selected card shows as chosen. Every click also reaches the listener, posted
 * 100 ms later. CardHolder and ItemClickListener are shared with other adapters, so CardHolder
 * supports both a full card and a title-only row.
 */
package org.brirodor.finesNotCommercial.ui.cards;

import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.data.database.entities.CardData;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

    private final int resId;
    private final boolean isSelectable;
    private final ItemClickListener<CardData> listener;

    /**
     * Currently selected card, matched to rows with equals; it stays null until a non-empty list
     * is set.
     */
    private CardData selection;
    private List<CardData> items;

    public CardsAdapter(int resId, boolean isSelectable, @NonNull List<CardData> items, @NonNull ItemClickListener<CardData> listener) {
        this.resId = resId;
        this.isSelectable = isSelectable;
        this.listener = listener;
        setItems(items);
    }

    /**
     * A non-empty list selects its first card; when selectable and a listener exists, the listener
     * is called right away with position 0, even from the constructor. An empty list leaves the
     * previous selection in place.
     */
    public void setItems(@NonNull List<CardData> items) {
        this.items = items;
        if (items.size() > 0) {
            selection = items.get(0);
            if (isSelectable && listener != null) {
                listener.handle(0, selection);
            }
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new CardHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, final int position) {
        final CardData item = items.get(position);
        holder.bindCard(item);
        holder.setOnClickListener(v -> {
            // The listener call is posted 100 ms later, while the selection change below happens
            // at once.
            new Handler().postDelayed(() -> {
                if (listener != null) {
                    listener.handle(position, item);
                }
            }, 100);
            if (isSelectable) {
                selection = item;
                // Rebinds every row so the old and new selections both redraw their shadows.
                notifyDataSetChanged();
            }
        });
        if (isSelectable) {
            // With a selectable adapter and a non-empty list, selection was set in setItems, so
            // this equals call has a value to work on.
            holder.select(selection.equals(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {

        private AQuery aq;

        public CardHolder(View itemView) {
            super(itemView);
            aq = new AQuery(itemView);
        }

        public void bindCard(CardData cardData) {
            // VISA and MASTERCARD get their own icons; any other brand gets the empty card icon.
            switch (cardData.getCard_brand()) {
                case VISA:
                    aq.id(R.id.icon).image(R.drawable.ic_card_visa);
                    break;
                case MASTERCARD:
                    aq.id(R.id.icon).image(R.drawable.ic_card_mastercard);
                    break;
                default:
                    aq.id(R.id.icon).image(R.drawable.ic_card_empty);
                    break;
            }
            // The card_name_format string resource receives the formatted card number as its
            // argument.
            aq.id(R.id.name).text(R.string.card_name_format, cardData.getFormatedCardNumber());
            // Made visible again because bindName may have hidden it on a reused holder.
            aq.id(R.id.bank).visible().text(cardData.getBank_name());
        }

        /**
         * Title-only row: empty card icon, given name, and no bank line.
         */
        public void bindName(String name) {
            aq.id(R.id.icon).image(R.drawable.ic_card_empty);
            aq.id(R.id.name).text(name);
            aq.id(R.id.bank).gone();
        }

        public void visibleArrow(Boolean isVisible) {
            aq.id(R.id.arrow).visibility(isVisible ? View.VISIBLE : View.GONE);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            aq.id(R.id.cardRootLayout).clicked(listener);
        }

        public void select(boolean val) {
            // Selected rows hide the shadow view and show shadowBottom; unselected rows do the
            // reverse.
            aq.id(R.id.shadow).visibility(val ? View.GONE : View.VISIBLE);
            aq.id(R.id.shadowBottom).visibility(val ? View.VISIBLE : View.GONE);
        }

        public void clickable(boolean val) {
            // True uses the bordered button drawable as the background, false a plain white
            // colour.
            aq.id(R.id.cardRootLayout).background(val ? R.drawable.button_white_without_corner_border : R.color.white);
        }
    }

    /**
     * Click callback shared by both card adapters; the item type is CardData here, and Object for
     * payment methods, where it may be null.
     */
    public interface ItemClickListener<T> {
        public void handle(int position, T item);
    }
}
