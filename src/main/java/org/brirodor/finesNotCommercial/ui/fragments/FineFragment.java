/*
 * Shows one fine in detail and lets the user pay it or move it to the archive. The caller stores a
 * serialized FineData under PARAM_FINE; initArguments reads it into the fine field, and initView
 * fills each section from it in turn: violation date, map, photos, status badge, sums, issuing
 * body and article, and finally the days-left panel. When the fine has a place but no stored
 * coordinates, the map section geocodes the place text over the network and saves the result on
 * the fine. Paying first creates an order on the server, then loads saved cards and opens
 * PayFragment. Archiving calls the server, updates the fine locally and offers to open the
 * archive, and analytics events are sent as sections are filled and on checkout and archive.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.PopupMenu;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.CardData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.KoAPData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.model.Share;
import org.brirodor.finesNotCommercial.data.network.model.YandexGeocodeResponse;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class FineFragment extends BaseSubFragment {

    /**
     * Argument key under which the caller stores the FineData. initArguments reads it back, and
     * every later method uses the fine without checking it for null.
     */
    public static final String PARAM_FINE = "PARAM_FINE";

    /**
     * The fine being shown. It is set once in initArguments and changed in place by the geocode
     * result and by archiving, and both of those also save it.
     */
    private FineData fine;

    /**
     * Collapsible days-left panel, bound in initDaysLeft before its title and colour are set.
     */
    private CollapsibleView daysLeftView;

    @Override
    protected int getViewId() {
        return R.layout.fragment_fine;
    }

    @Override
    protected void initArguments() {
        super.initArguments();

        // Needs arguments that hold a FineData under PARAM_FINE; without them fine stays null and
        // initView fails on its first use.
        fine = (FineData) getArguments().getSerializable(PARAM_FINE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Computed once and passed to both initStatus and initDaysLeft, so the badge and the panel
        // judge the same day count.
        int daysLeft = Helper.getDaysLeft(fine.getDate());

        // Hidden by default and shown again below only when the violation date parses in one of
        // the two formats.
        aq.id(R.id.dateFineRow).gone();

        // The help icon stays visible only while no parsed violation date is shown; the block
        // below hides it once the date row appears.
        aq.id(R.id.dateHelp).visible().clicked(v -> {
            OverlayHelpDialogFragment.showMessage(getActivity(), null, BaseApplicationContext.getApp().getString(R.string.date_protocol_help));
        });

        aq.id(R.id.daysLeftHelp).clicked(v -> {
            OverlayHelpDialogFragment.showMessage(getActivity(), null, BaseApplicationContext.getVariablesData().getFine_expired_text());
        });

        // Hidden here; initSoi shows it again only when the article id resolves to a stored
        // article.
        aq.id(R.id.articleText).gone();

        if (fine.getViolation_date() != null && !fine.getViolation_date().isEmpty()) {
            String format = "dd MMMM yyyy в HH:mm";
            // Tries a full date-and-time value first. If that returns null, it retries as date
            // only and also drops the time part from the display format, so a value without time
            // is never shown with an invented time.
            Date violationDate = Helper.parseDate(fine.getViolation_date(), "yyyy-MM-dd HH:mm:ss", null);

            if (violationDate == null) {
                format = "dd MMMM yyyy";
                violationDate = Helper.parseDate(fine.getViolation_date(), "yyyy-MM-dd", null);
            }

            if (violationDate != null) {
                aq.id(R.id.dateFineRow).visible();
                aq.id(R.id.dateFineText).text(Helper.dateToStringByFormat(violationDate, format));
                aq.id(R.id.dateHelp).gone();
            }
        }

        // initSoi has to run after articleText was hidden above, because it is the only step that
        // can make it visible again.
        initMap();
        initPhotos();
        initStatus(daysLeft);
        initSumField();
        initSoi();

        aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd MMMM yyyy"));
        aq.id(R.id.protocolText).text(fine.getProtocol());

        // An unpayable fine uses INVISIBLE rather than GONE for the pay button, so the button
        // keeps its space in the layout while the unpayable button is shown.
        aq.id(R.id.payButton).clicked(v ->  payFine());
        aq.id(R.id.payButton).visibility(fine.isUnpayable() ? View.INVISIBLE : View.VISIBLE);
        aq.id(R.id.unpayableButton).visibility(fine.isUnpayable() ? View.VISIBLE : View.GONE);

        initDaysLeft(daysLeft);
    }

    /**
     * Starts from neutral defaults (black date, generic title) and then applies at most one of
     * three states in priority order: discount, expired, close to the deadline. If none applies,
     * the defaults stay.
     */
    private void initDaysLeft(int daysLeft) {
        daysLeftView = (CollapsibleView)aq.id(R.id.daysLeftView).getView();

        // The panel gets the enclosing scroll view and starts collapsed without an animation.
        daysLeftView.setScrollView((ScrollView) aq.id(R.id.scrollView).getView());
        daysLeftView.setCheckedWithoutAnimation(false);

        int daysLeftTitleId = R.string.fine_days_left_expired;
        int dateColorId = R.color.black;
        // Default title. It prints daysLeft + 1, so a daysLeft of 4 reads as 5, while the plural
        // word is picked from daysLeft itself.
        String title = BaseApplicationContext.getApp().getString(R.string.fine_days_left) +
                String.format(" %d\u00a0%s", daysLeft + 1, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft)));
        // Default value is the pay-by date that Helper.getPayedDate derives from the fine date;
        // the discount branch replaces it with the discount date.
        String date = Helper.dateToStringByFormat(Helper.getPayedDate(fine.getDate()), "dd MMMM yyyy");
        String message = BaseApplicationContext.getApp().getString(R.string.fine_message);

        // Tested first, so a fine that has a discount and also reports expired shows the discount
        // state. Its count comes from getDiscountDaysLeft and is printed as is, with nothing
        // added.
        if (fine.hasDiscount()) {
            int discountDaysLeft = fine.getDiscountDaysLeft();
            daysLeftView.setTitleTextColor(getActivity().getResources().getColor(R.color.fine_status_green));
            dateColorId = R.color.fine_status_green;
            daysLeftTitleId = R.string.fine_days_left_discount;
            date = BaseApplicationContext.getApp().getString(R.string.fine_days_left_discount_value_format,
                            Helper.dateToStringByFormat(Helper.parseDate(fine.getDiscount_date()), "dd MMMM yyyy"));
            title = BaseApplicationContext.getApp().getString(R.string.fine_discount_days_left) +
                    String.format(" %d\u00a0%s", discountDaysLeft, BaseApplicationContext.getApp().getString(Helper.getDaysString(discountDaysLeft)));
            message = BaseApplicationContext.getApp().getString(R.string.fine_discount_message);
        }
        else if (fine.isExpired()) {
            daysLeftView.setTitleTextColor(getActivity().getResources().getColor(R.color.fine_status_red));
            daysLeftTitleId = R.string.fine_days_left_expired;
            dateColorId = R.color.fine_status_red;
            // Math.abs prints the overdue count without a sign; for example, a daysLeft of -5
            // shows as 5 together with the matching plural word.
            title = BaseApplicationContext.getApp().getString(R.string.fine_pay_is_outstand) + " " +
                    String.format(BaseApplicationContext.getApp().getString(R.string.fine_outstand_days_left_format),
                            Math.abs(daysLeft), BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft)));
            message = BaseApplicationContext.getApp().getString(R.string.fine_expired_message);
        }
        else if (daysLeft >= 0 && daysLeft < BaseApplicationContext.getVariablesData().getFine_expire_notification_days()){
            daysLeftView.setTitleTextColor(getActivity().getResources().getColor(R.color.fine_status_orange));
            daysLeftTitleId = R.string.fine_days_left_expired;
            dateColorId = R.color.fine_status_orange;
            title = BaseApplicationContext.getApp().getString(R.string.fine_days_left) +
                    String.format(" %d\u00a0%s", daysLeft + 1, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft)));
            message = BaseApplicationContext.getApp().getString(R.string.fine_expired_message);
        }

        daysLeftView.setTitle(title);
        aq.id(R.id.daysLeftTitle).text(daysLeftTitleId);
        aq.id(R.id.daysLeftValue).text(date);
        // Newlines are turned into <br /> before HTML parsing, since HTML rendering would
        // otherwise fold them into spaces.
        aq.id(R.id.messageText).text(Helper.fromHtml(message.replace("\n", "<br />")));
        aq.id(R.id.daysLeftValue).textColorId(dateColorId);
    }

    /**
     * Fills the issuing-body row and the legal article line. Exactly one analytics event is sent,
     * labelled by whether the fine has a non-empty article id.
     */
    private void initSoi() {
        if (fine.getSoi_name() != null) {
            aq.id(R.id.soiText).text(fine.getSoi_name());
        } else {
            aq.id(R.id.soiRow).gone();
        }

        if (fine.getArticle_id() != null && !fine.getArticle_id().isEmpty()) {
            // The lookup may return null. In that case the article line stays hidden, although the
            // koap(1) event has already been sent.
            KoAPData koap = KoAPData.get(fine.getArticle_id());

            BaseApplicationContext.getApp().getTracker().send(
                    new HitBuilders.EventBuilder()
                            .setCategory("myfines")
                            .setAction("fineopen")
                            .setLabel("koap(1)")
                            .build());

            if (koap != null) {
                String koapTitle;

                // Uses the longer format with the article part when one is present, and the short
                // format with only the article number otherwise.
                if (koap.getArticle_part() != null && !koap.getArticle_part().isEmpty())
                    koapTitle = BaseApplicationContext.getApp()
                            .getString(R.string.koap_title_format, koap.getArticle_number(), koap.getArticle_part());
                else
                    koapTitle = BaseApplicationContext.getApp()
                            .getString(R.string.koap_title_short_format, koap.getArticle_number());

                // The text is the short description, a space, then the article title. For a short
                // text of 8 characters and a title of 10, the bold span covers 0 to 8, and the
                // smaller grey spans cover 8 to 19, which includes the space.
                SpannableString formatedTitle = new SpannableString(koap.getShort_text() + " " + koapTitle);
                formatedTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, koap.getShort_text().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                formatedTitle.setSpan(new RelativeSizeSpan(0.8f), koap.getShort_text().length(), koap.getShort_text().length() + 1 + koapTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                formatedTitle.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.fine_subtitle)), koap.getShort_text().length(), koap.getShort_text().length() + 1 + koapTitle.length(), 0);

                aq.id(R.id.articleText).visible().text(formatedTitle);
            }
        } else {
            BaseApplicationContext.getApp().getTracker().send(
                    new HitBuilders.EventBuilder()
                            .setCategory("myfines")
                            .setAction("fineopen")
                            .setLabel("koap(0)")
                            .build());
        }
    }

    /**
     * With a discount, the main price shows the discounted sum and the second field shows the full
     * sum struck through. Without one, only the full sum is shown.
     */
    private void initSumField() {
        if (fine.hasDiscount()) {
            // intValue drops any fractional part of the sum before it is formatted.
            aq.id(R.id.priceText).text(Helper.sumText(fine.getDiscount_sum().intValue()));

            TextView textView = aq.id(R.id.priceText2).visible().text(Helper.sumText(fine.getSum().intValue())).getTextView();
            // OR-ing in the strike-through flag keeps the text view's existing paint flags.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            aq.id(R.id.priceText).text(Helper.sumText(fine.getSum().intValue()));
            aq.id(R.id.priceText2).gone();
        }
    }

    /**
     * Hidden first, then the same three-way priority as initDaysLeft is applied, so the badge and
     * the panel always show the same state. When no state matches, the badge stays hidden.
     */
    private void initStatus(int daysLeft) {
        aq.id(R.id.status).gone();

        if (fine.hasDiscount()) {
            aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_green);
            aq.id(R.id.statusIcon).image(R.drawable.ic_fine_status_discount);
            aq.id(R.id.statusText).visible().text(R.string.fine_status_discount).textColorId(R.color.fine_status_green);
        } else if (fine.isExpired()) {
            aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_red);
            aq.id(R.id.statusIcon).image(R.drawable.ic_fine_status_outstand);
            aq.id(R.id.statusText).visible().text(R.string.fine_status_outstand).textColorId(R.color.fine_status_red);
        } else if (daysLeft >= 0 && daysLeft < BaseApplicationContext.getVariablesData().getFine_expire_notification_days()) {
            aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_orange);
            aq.id(R.id.statusIcon).image(R.drawable.ic_fine_status_days_left);
            aq.id(R.id.statusText).visible().text(R.string.fine_status_days_left).textColorId(R.color.fine_status_orange);
        }
    }

    @Override
    public void updateViews() {
    }

    /**
     * A non-null photo array is read at index 0 for the preview, so it has to hold at least one
     * entry. Tapping the whole layout opens the full gallery.
     */
    private void initPhotos() {
        if (fine.getPhotos() != null) {
            BaseApplicationContext.getApp().getTracker().send(
                    new HitBuilders.EventBuilder()
                            .setCategory("myfines")
                            .setAction("fineopen")
                            .setLabel("photo")
                            .build());

            aq.id(R.id.photosLayout).visible();
            aq.id(R.id.photo).image(fine.getPhotos()[0]);
            aq.id(R.id.photosLayout).visible().clicked(v -> showImages());
        } else {
            aq.id(R.id.photosLayout).gone();
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise the host is cast to
     * StatedActivity, so it must be one.
     */
    private void showImages() {
        if (getActivity() != null) {
            ((StatedActivity) getActivity())
                    .showFragment(PhotosFragment.newInstance(fine.getPhotos()), true);
        }
    }

    /**
     * The map block starts hidden and is shown only by showMap. The place row and its analytics
     * label depend on whether the fine has a place text at all.
     */
    private void initMap() {
        aq.id(R.id.mapLayout).gone();

        if (fine.getLocation() != null) {
            aq.id(R.id.placeRow).visible();
            aq.id(R.id.placeText).text(fine.getLocation());

            if (fine.getLocation_coordinates() != null) {
                BaseApplicationContext.getApp().getTracker().send(
                        new HitBuilders.EventBuilder()
                                .setCategory("myfines")
                                .setAction("fineopen")
                                .setLabel("map(1)")
                                .build());

                // Stored coordinates skip the network lookup; loadMap fills them in on an earlier
                // opening of the same fine.
                showMap(fine.getLocation_coordinates());
            } else {
                loadMap(fine.getLocation());
            }
        } else {
            aq.id(R.id.placeRow).gone();

            BaseApplicationContext.getApp().getTracker().send(
                    new HitBuilders.EventBuilder()
                            .setCategory("myfines")
                            .setAction("fineopen")
                            .setLabel("map(0)")
                            .build());
        }
    }

    /**
     * Geocodes the place text and parses the JSON reply with the shared Gson. The map is shown
     * only when a point comes back, and each parsed reply sends a map(1) or map(0) event.
     */
    private void loadMap(String location) {
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                // A null body ends the callback here, so no event is sent and the map stays
                // hidden.
                if (json != null) {
                    Gson gson = Services.getGson();
                    YandexGeocodeResponse response = gson.fromJson(json, YandexGeocodeResponse.class);

                    if (response != null) {
                        YandexGeocodeResponse.Point point = response.getPoint();

                        if (point != null) {
                            // Saving the coordinates on the fine lets the next opening take the
                            // direct path in initMap without a request.
                            fine.setLocation_coordinates(point.getPos());
                            fine.save();

                            // The map block is shown 400 ms later through a Handler rather than
                            // straight away. The runnable captures point from the parsed reply.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showMap(point.getPos());
                                }
                            }, 400);

                            BaseApplicationContext.getApp().getTracker().send(
                                    new HitBuilders.EventBuilder()
                                            .setCategory("myfines")
                                            .setAction("fineopen")
                                            .setLabel("map(1)")
                                            .build());
                        } else {
                            BaseApplicationContext.getApp().getTracker().send(
                                    new HitBuilders.EventBuilder()
                                            .setCategory("myfines")
                                            .setAction("fineopen")
                                            .setLabel("map(0)")
                                            .build());
                        }
                    } else {
                        BaseApplicationContext.getApp().getTracker().send(
                                new HitBuilders.EventBuilder()
                                        .setCategory("myfines")
                                        .setAction("fineopen")
                                        .setLabel("map(0)")
                                        .build());
                    }
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("geocode", location);
        params.put("format", "json");
        // The geocode parameter carries the place text, and format asks for the JSON that the
        // callback parses.
        aq.ajax("https://geocode-maps.yandex.ru/1.x/", params, String.class, cb);
    }

    /**
     * A null point leaves the map hidden. Otherwise a tap opens MapFragment with both the
     * coordinates and the place text.
     */
    private void showMap(String point) {
        if (point != null) {
            aq.id(R.id.mapLayout).visible();
            aq.id(R.id.mapLayout).visible().clicked(v -> showMapFragment(point, fine.getLocation()));
        }
    }

    private void showMapFragment(String point, String location) {
        if (getActivity() != null) {
            ((StatedActivity) getActivity())
                    .showFragment(MapFragment.newInstance(point, location), true);
        }
    }

    @SuppressWarnings("unused")
    private void showDiscountHelp() {
        OverlayHelpDialogFragment.showMessage(getActivity(), "", BaseApplicationContext.getVariablesData().getFine_discount_text());
    }

    /**
     * Sends a checkout event that describes this single fine, shows the wait dialog and asks the
     * server for an order. The dialog stays up through both requests and is hidden either in
     * showPay's callbacks or in the error branch here. A retry runs payFine again, which resends
     * the event and shows the dialog again.
     */
    private void payFine() {
        BaseApplicationContext.getApp().getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("myfines")
                        .setAction("checkout")
                        .setLabel(String.format("is_all(false);has_fines(true);total_fines_count(1);expired_fines_count(%d);total_fines_sum(%s);total_reqs_count(1);driver_reqs_count(%d);auto_reqs_count(%d);total_tickets_count(0);",
                                fine.isExpired() ? 1 : 0,
                                fine.getSum(),
                                ReqsData.isDriver(fine.getReqs_id()) ? 1 : 0,
                                ReqsData.isAuto(fine.getReqs_id()) ? 1 : 0))
                        .build());

        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.create_order), getFragmentManager());

        Services.getShtrafyService().createOrder(fine.getFine_id(), new FragmentServiceCallback<PayOrder>(this) {
            @Override
            public void success(PayOrder data) {
                showPay(data, null);
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();

                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        payFine();
                    }
                });
            }
        });
    }

    /**
     * Passes this fragment as the host; from this path the license is always null.
     */
    private void showPay(PayOrder payOrderData, String license) {
        showPay(payOrderData, license, this);
    }

    /**
     * Static, so any fragment can reuse it. It fetches the saved cards, replaces the locally
     * stored list with them, hides the wait dialog and opens PayFragment with the order and, when
     * one is given, the license. A retry repeats only the card fetch with the same order and does
     * not create a new order.
     */
    public static void showPay(PayOrder payOrderData, String license, @NonNull Fragment fragment) {
        Services.getShtrafyService().getCards(new FragmentServiceCallback<Card[]>(fragment) {
            @Override
            public void success(Card[] data) {
                CardData.clearAndAdd(data);

                WaitDialogFragment.hide();

                PayFragment payFragment = new PayFragment();
                Bundle args = new Bundle();
                args.putSerializable("PARAM_ORDER", payOrderData);

                if (license != null)
                    args.putString("PARAM_LICENSE", license);

                payFragment.setArguments(args);

                ((StatedActivity) fragment.getActivity()).showFragment(payFragment, true);
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();

                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        FineFragment.showPay(payOrderData, license, fragment);
                    }
                });
            }
        });
    }

    /**
     * When fine is null or no requisites record matches its id, the generic fine title is used.
     * Otherwise the title is the auto or driver label followed by the record's name.
     */
    @Override
    protected String getTitle() {
        if (fine != null) {
            ReqsData reqsData = ReqsData.get(fine.getReqs_id());

            if (reqsData != null) {
                return BaseApplicationContext.getApp().getString(reqsData.isAuto() ? R.string.auto : R.string.driver) + " " + reqsData.getName();
            }
        }

        return BaseApplicationContext.getApp().getString(R.string.fine_title);
    }

    @Override
    protected int getFunctionButtonBackground() {
        return R.drawable.ic_more_vert_24dp;
    }

    @Override
    protected void onFunctionPressed() {
        super.onFunctionPressed();

        showMore();
    }

    /**
     * The popup is anchored at the action bar's function button. Nothing is shown without an
     * activity or an anchor view.
     */
    private void showMore() {
        View anchorView = actionBarQuery.id(R.id.functionButton).getView();

        if (getActivity() != null && anchorView != null) {
            PopupMenu popup = new PopupMenu(getActivity(), anchorView);
            popup.getMenuInflater().inflate(R.menu.fine, popup.getMenu());
            // Returns false for the hide item, after starting the archive dialog, and true for any
            // other item.
            popup.setOnMenuItemClickListener(item -> {
                boolean showPopup = true;
                switch (item.getItemId()) {
                    case R.id.hide:
                        showDialogFineToArchive();
                        showPopup = false;
                        break;
                }
                return showPopup;
            });
            popup.show();
        }
    }

    /**
     * The dialog is dismissed after either button, and only the positive button starts archiving.
     */
    private void showDialogFineToArchive() {
        TwoButtonDialogFragment.show(
                getActivity(),
                BaseApplicationContext.getApp().getString(R.string.fine_to_archive_tablet_message),
                R.string.fine_to_archive,
                R.string.cancel,
                (dialogInterface, i) -> {
                    if (DialogInterface.BUTTON_POSITIVE == i) {
                        fineToArchive();
                    }
                    dialogInterface.dismiss();
                });
    }

    /**
     * Sends the hide event, shows the wait dialog and calls the server. On success the fine is
     * marked as both manually archived and archived before being saved, then a follow-up dialog is
     * shown. On error the dialog is hidden and a retry runs this whole method again.
     */
    private void fineToArchive() {
        BaseApplicationContext.getApp().getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("hide_restore_fines")
                        .setAction("hide")
                        .setLabel(String.format("fines_count(1);fines_sum(%d);fine_date(%s);",
                                fine.getSum(),
                                Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd.MM.yyyy")))
                        .build());

        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.fine_to_archive_wait), getFragmentManager());

        Services.getShtrafyService().fineToArchive(fine.getFine_id(),  new FragmentServiceCallback<Complete>(this) {
            @Override
            public void success(Complete data) {
                WaitDialogFragment.hide();
                fine.setArchived_manually(true);
                fine.setIsArchived(true);
                fine.saveAndFinesChange();

                // The positive button opens the archived-fines list at this fine's id; the other
                // button leaves the screen through the back action.
                TwoButtonDialogFragment.show(
                        FineFragment.this.getActivity(),
                        BaseApplicationContext.getApp().getString(R.string.fine_to_archive_success_message),
                        R.string.archive_go_to,
                        R.string.returning,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The activity is checked because the dialog callback runs after
                                // an async call. For the positive button the host is cast to
                                // MainActivity.
                                if (FineFragment.this.getActivity() != null) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ((MainActivity) FineFragment.this.getActivity()).showArchivedFines(fine.getFine_id());
                                    } else {
                                        FineFragment.this.getActivity().onBackPressed();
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
                        fineToArchive();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unused")
    private void getShareLink() {
        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.get_share_link_process), getFragmentManager());
        Services.getShtrafyService().getShareFine(new FragmentServiceCallback<Share>(this) {
            @Override
            public void success(Share data) {
                WaitDialogFragment.hide();
                share("http://fines-app.example");
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();

                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        getShareLink();
                    }
                });
            }
        });
    }

    /**
     * Builds a plain-text send intent whose text is the link formatted into send_fine_format, and
     * wraps it in a chooser so the user picks the target app.
     */
    private void share(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, BaseApplicationContext.getApp().getString(R.string.send_fine_format, link));
        startActivity(Intent.createChooser(sendIntent, BaseApplicationContext.getApp().getString(R.string.send_fine)));
    }
}
