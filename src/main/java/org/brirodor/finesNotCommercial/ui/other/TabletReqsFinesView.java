/*
 * Compound row view that inflates its layout on construction, fills the requisites part from a
 * ReqsData through AutoDriverHolder, and shows a badge with the number of fines. setReqs stores
 * the data and then redraws the badge. setSelection toggles the arrow and the row background, and
 * clicks are routed to the inner reqs layout.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder;
import org.brirodor.finesNotCommercial.utils.ApplicationContext;

public class TabletReqsFinesView extends RelativeLayout {
    private AQuery aq;
    private ReqsData reqs;
    private List<FineData> fines;

    public TabletReqsFinesView(Context context) {
        super(context);
        init();
    }

    public TabletReqsFinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletReqsFinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_tablet_reqs_fines, this);
        aq = new AQuery(this);
    }

    /**
     * Both fields are assigned before initFines runs, because it reads reqs for its id and fines
     * for the count.
     */
    public void setReqs(ReqsData userReqsData, List<FineData> fines) {
        final AutoDriverHolder autoDriverHolder = new AutoDriverHolder(this);
        autoDriverHolder.init(userReqsData);
        this.reqs = userReqsData;
        this.fines = fines;

        initFines();
    }

    private void initFines() {
        // The badge is hidden only when the region error flag is set and there are no fines. With
        // a region error but 2 fines, the next branch still shows 2.
        if (ApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id())
                && (fines == null || fines.isEmpty())) {
            aq.id(R.id.fines_count).gone();
        } else if (fines != null && !fines.isEmpty()) {
            aq.id(R.id.fines_count).text(String.valueOf(fines.size())).textColorId(R.color.button_common).background(R.drawable.circle_common);
        } else {
            // Reached for null or empty fines without a region error, showing 0 on a gray circle.
            aq.id(R.id.fines_count).text("0").textColorId(R.color.white).background(R.drawable.circle_gray_light);
        }
    }

    public void setSelection(boolean isSelected) {
        if (isSelected) {
            aq.id(R.id.arrow).visible();
            aq.id(R.id.reqsLayout).backgroundColorId(R.color.transparent_gray);
        } else {
            aq.id(R.id.arrow).invisible();
            aq.id(R.id.reqsLayout).background(R.drawable.text_clickable_white_bg);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is attached to the inner reqsLayout, so taps elsewhere on this view do not
        // trigger it.
        aq.id(R.id.reqsLayout).clicked(onClickListener);
    }
}
