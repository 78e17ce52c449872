/*
 * Walks the user through a series of tutorial screens before opening MainActivity. One layout
 * holds eight tutorial views, and showPage makes only the one matching currentPage visible while
 * setting the title and the Next button text. Next advances the page counter and Skip leaves at
 * once. Both paths end in startApp, which forwards any launch extras to MainActivity and finishes
 * this activity.
 */
package org.brirodor.finesNotCommercial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class TutorialActivity extends StatedActivity {

    /**
     * Index of the shown page. It starts at 0 and only grows, and values past 7 mean the tutorial
     * is done.
     */
    private int currentPage = 0;

    /**
     * Created with the activity itself, so its id lookups find views only after setContentView has
     * inflated the layout.
     */
    private AQuery aq = new AQuery(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        // Runs after setContentView so the tutorial views exist, and sets up page 0 before the
        // listeners are attached.
        showPage();

        aq.id(R.id.nextButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving past page 7 reaches the default branch of showPage, which opens the app.
                currentPage++;
                showPage();
            }
        });

        aq.id(R.id.skipButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startApp();
            }
        });
    }

    /**
     * Each case shows one of the eight views and hides the rest, so whatever was visible before is
     * cleared. Trace: from page 1, Next sets 2, and case 2 bumps it to 3 and recurses. So
     * tutorial2 is never shown, and the user sees pages 0, 1, 3, 4, 5, 6 and 7.
     */
    private void showPage() {
        switch (currentPage) {
            case 0:
                aq.id(R.id.tutorial0).visible();
                aq.id(R.id.tutorial1).gone();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).gone();
                aq.id(R.id.tutorial4).gone();
                aq.id(R.id.tutorial5).gone();
                aq.id(R.id.tutorial6).gone();
                aq.id(R.id.tutorial7).gone();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_title);
                aq.id(R.id.nextButton).text(R.string.more);
                break;
            case 1:
                aq.id(R.id.tutorial0).gone();
                aq.id(R.id.tutorial1).visible();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).gone();
                aq.id(R.id.tutorial4).gone();
                aq.id(R.id.tutorial5).gone();
                aq.id(R.id.tutorial6).gone();
                aq.id(R.id.tutorial7).gone();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_new_fines_title);
                aq.id(R.id.nextButton).text(R.string.next);
                break;
            case 2:
                // This page is skipped
                currentPage++;
                showPage();
                break;

            case 3:
                aq.id(R.id.tutorial0).gone();
                aq.id(R.id.tutorial1).gone();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).visible();
                aq.id(R.id.tutorial4).gone();
                aq.id(R.id.tutorial5).gone();
                aq.id(R.id.tutorial6).gone();
                aq.id(R.id.tutorial7).gone();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_discount_title);
                aq.id(R.id.nextButton).text(R.string.next);
                break;
            case 4:
                aq.id(R.id.tutorial0).gone();
                aq.id(R.id.tutorial1).gone();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).gone();
                aq.id(R.id.tutorial4).visible();
                aq.id(R.id.tutorial5).gone();
                aq.id(R.id.tutorial6).gone();
                aq.id(R.id.tutorial7).gone();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_map_title);
                aq.id(R.id.nextButton).text(R.string.next);
                break;
            case 5:
                aq.id(R.id.tutorial0).gone();
                aq.id(R.id.tutorial1).gone();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).gone();
                aq.id(R.id.tutorial4).gone();
                aq.id(R.id.tutorial5).visible();
                aq.id(R.id.tutorial6).gone();
                aq.id(R.id.tutorial7).gone();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_archive_title);
                aq.id(R.id.nextButton).text(R.string.next);
                break;
            case 6:
                aq.id(R.id.tutorial0).gone();
                aq.id(R.id.tutorial1).gone();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).gone();
                aq.id(R.id.tutorial4).gone();
                aq.id(R.id.tutorial5).gone();
                aq.id(R.id.tutorial6).visible();
                aq.id(R.id.tutorial7).gone();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_help_title);
                aq.id(R.id.nextButton).text(R.string.next);
                break;
            case 7:
                aq.id(R.id.tutorial0).gone();
                aq.id(R.id.tutorial1).gone();
                aq.id(R.id.tutorial2).gone();
                aq.id(R.id.tutorial3).gone();
                aq.id(R.id.tutorial4).gone();
                aq.id(R.id.tutorial5).gone();
                aq.id(R.id.tutorial6).gone();
                aq.id(R.id.tutorial7).visible();
                aq.id(R.id.tutorial_title).text(R.string.tutorial_rate_title);
                // The last page removes Skip and relabels Next, so the only way on is Next, which
                // raises the page to 8 and starts the app.
                aq.id(R.id.skipButton).gone();
                aq.id(R.id.nextButton).text(R.string.complete);
                break;
            default:
                startApp();
                break;
        }
    }

    private void startApp() {
        if (BaseApplicationContext.getPreferences().isFirstStart()) {
        }
        // Launch extras are copied so whatever started the tutorial reaches MainActivity. The
        // finish afterwards closes the tutorial so Back does not return to it.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mainIntent.putExtras(getIntent().getExtras());
        }
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected int getFragmentContentLayout() {
        return super.getFragmentContentLayout();
    }
}
