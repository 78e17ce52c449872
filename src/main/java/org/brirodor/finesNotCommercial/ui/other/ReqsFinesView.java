/*
 * Binds fine records into list rows through FineHolder, which wraps a row view in AQuery and fills
 * it from one FineData. init chooses among discount, overdue and near-deadline displays, picks a
 * date and an extra info line, and wires the selection and open clicks. Selection is stored in
 * ApplicationContext preferences, keyed by fine id, and both clicks report back through
 * FineListener. initEmpty and initError replace the row content for the empty and failed cases.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.KoAPData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.utils.ApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

public class ReqsFinesView {

    /**
     * This class calls only selectChange and open.
     */
    public interface FineListener {
        void selectChange(FineData fine, boolean selected);

        void pay(FineData fine);

        void expand(boolean expand, ReqsData reqs);

        void open(FineData fine, View shareView);
    }

    public static class FineHolder {

        private AQuery aq;

        public FineHolder(View parent) {
            this.aq = new AQuery(parent);
        }

        public void init(final FineData item, boolean isClear, @NonNull final FineListener listener) {

            // Resets visibility first, so a holder reused for another fine does not keep the
            // previous fine's badge or notice; each branch below turns on only what applies.
            aq.id(R.id.content).visible();
            aq.id(R.id.finesEmpty).gone();
            aq.id(R.id.fineStatus).gone();
            aq.id(R.id.expiredText).gone();

            // A discount takes precedence over the overdue check: the original sum is struck
            // through, the discounted sum is shown, and a green % badge is added.
            if (item.hasDiscount()) {
                aq.id(R.id.oldSumText).visible().text(item.getSum() + " " + ApplicationContext.getApp().getString(R.string.currency_short)).getTextView().setPaintFlags(aq.id(R.id.oldSumText).getTextView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                aq.id(R.id.sumText).text(item.getDiscount_sum() + " " + ApplicationContext.getApp().getString(R.string.currency_short));
                aq.id(R.id.expiredText).visible().text(R.string.fine_has_discount).textColorId(R.color.discount_green_text);
                aq.id(R.id.fineStatus).visible();
                aq.id(R.id.fineStatusSymbol).text("%").textColorId(R.color.discount_green_text);
                aq.id(R.id.fineStatusCircle).background(R.drawable.circle_green);
            } else {
                aq.id(R.id.oldSumText).gone();
                aq.id(R.id.sumText).text(item.getSum() + " " + ApplicationContext.getApp().getString(R.string.currency_short));
                if (item.isExpired()) {
                    aq.id(R.id.fineStatus).visible();
                    aq.id(R.id.fineStatusSymbol).text("!").textColorId(R.color.red);
                    aq.id(R.id.fineStatusCircle).background(R.drawable.circle_red);
                    aq.id(R.id.expiredText).visible().text(R.string.outstand).textColorId(R.color.red);
                } else {
                    // The notice appears only when 0 <= daysLeft < the configured threshold. With
                    // a threshold of 5, 3 days left shows it, while 5 or -1 do not. No status
                    // badge is shown on this path.
                    int daysLeft = Helper.getDaysLeft(item.getDate());
                    if (daysLeft >= 0 && daysLeft < ApplicationContext.getVariablesData().getFine_expire_notification_days()) {
                        aq.id(R.id.expiredText).visible().text(R.string.fine_left).textColorId(R.color.fine_status_orange);
                    }
                }
            }


            // isClear switches the row between a plain white card with a bottom shadow and the
            // outstanding-fine background with its shadow and divider.
            if (isClear) {
                aq.id(R.id.content).background(R.color.white);
                aq.id(R.id.shadow).gone();
                aq.id(R.id.divider).gone();
                aq.id(R.id.shadowBottom).visible();
            } else {
                aq.id(R.id.content).background(R.drawable.item_fine_outstand);
                aq.id(R.id.shadow).visible();
                aq.id(R.id.divider).visible();
                aq.id(R.id.shadowBottom).gone();
            }

            // Prefers the violation date and falls back to the fine's own date when that is null
            // or empty.
            String date = item.getViolation_date();
            if (date == null || date.isEmpty()) {
                date = item.getDate();
            }
            aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(date), "dd MMMM yyyy"));

            KoAPData koap = null;
            if (item.getArticle_id() != null) {
                koap = KoAPData.get(item.getArticle_id());
            }

            // The info line shows the KoAP article when the article id resolves to one, otherwise
            // the protocol number, and otherwise it is hidden.
            if (koap != null) {
                aq.id(R.id.fineAdditionInfoText).visible().text(R.string.fine_koap_format, koap.getShort_text(), koap.getArticle_number(), koap.getArticle_part());
            } else if (item.getProtocol() != null && !item.getProtocol().isEmpty()) {
                aq.id(R.id.fineAdditionInfoText).visible().text(R.string.fine_protocol_number_format, item.getProtocol());
            } else {
                aq.id(R.id.fineAdditionInfoText).gone();
            }

            aq.id(R.id.selectedBox).image(ApplicationContext.getPreferences().isSelectedFine(item.getFine_id()) ? R.drawable.ic_mark_24dp : R.drawable.unmark);
            aq.id(R.id.selectedLayout).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the stored selection, then reads it back so the icon and the
                    // callback show what the preferences actually hold.
                    if (ApplicationContext.getPreferences().isSelectedFine(item.getFine_id())) {
                        ApplicationContext.getPreferences().unselectFine(item.getFine_id());
                    } else {
                        ApplicationContext.getPreferences().selectFine(item.getFine_id());
                    }
                    boolean selected = ApplicationContext.getPreferences().isSelectedFine(item.getFine_id());
                    aq.id(R.id.selectedBox).image(selected ? R.drawable.ic_mark_24dp : R.drawable.unmark);
                    if (listener != null) {
                        listener.selectChange(item, selected);
                    }
                }
            });

            aq.id(R.id.content).clicked(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        // open is delivered 100 ms after the tap, through a Handler for the
                        // current thread, together with the tapped view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.open(item, v);
                            }
                        }, 100);
                    }
                }
            });
        }

        /**
         * Hides the content, the empty text and the divider, so none of these views are left
         * visible in the row.
         */
        public void initEmpty() {
            aq.id(R.id.content).gone();
            aq.id(R.id.finesEmpty).gone();
            aq.id(R.id.divider).gone();
        }

        /**
         * Shows the failure message in place of the content, along with the divider.
         */
        public void initError() {
            aq.id(R.id.content).gone();
            aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_check_fines_fail);
            aq.id(R.id.divider).visible();
        }
    }
}
