/*
 * Shows an array of Order.PaymentMethod entries as card rows, reusing CardsAdapter.CardHolder and
 * the item_card layout. A method whose bank card or card id is missing is drawn by its title, and
 * a click reports its position with a null item. Otherwise the card is looked up by id through
 * CardData.get, drawn with its brand and bank, and passed to the listener on click. Every click is
 * reported 100 ms later, and the arrow is hidden on every row.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.CardData;
import org.brirodor.finesNotCommercial.model.Order;
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter;

public class PaymentSelectCardAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

    private final CardsAdapter.ItemClickListener<Object> listener;

    private Order.PaymentMethod[] items;

    public PaymentSelectCardAdapter(@NonNull Order.PaymentMethod[] items, @NonNull CardsAdapter.ItemClickListener<Object> listener) {
        this.listener = listener;
        setItems(items);
    }

    /**
     * Stores the array; no notify call is made here.
     */
    public void setItems(@NonNull Order.PaymentMethod[] items) {
        this.items = items;
    }

    @Override
    public CardsAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardsAdapter.CardHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(CardsAdapter.CardHolder holder, int position) {
        // Either a missing bank card or a card with a null id puts the row on the title-only path.
        if (items[position].getBankCard() == null || items[position].getBankCard().getBankCardId() == null) {
            holder.bindName(items[position].getTitle());
            // The click is posted with a 100 ms delay on the current thread's looper and carries
            // the position captured at bind time.
            holder.setOnClickListener(v -> new Handler().postDelayed(() -> listener.handle(position, null), 100));
        } else {
            // The card is looked up once per bind, and the looked-up value, which may differ from
            // the payment method's own object, is what the click passes on.
            CardData item = CardData.get(items[position].getBankCard().getBankCardId());
            holder.bindCard(item);
            holder.setOnClickListener(v -> new Handler().postDelayed(() -> listener.handle(position, item), 100));
        }
        // Hidden on both paths because the shared holder may have shown it for another adapter.
        holder.visibleArrow(false);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

}
