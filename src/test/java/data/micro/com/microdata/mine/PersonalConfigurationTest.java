/*
 * Checks the landing page and sort choices screen. The screen loads the stored choices and marks
 * each chosen row by showing its check view. When paused, it saves the current choices to the
 * server and to the preferences. In the second test the pause comes before the load has answered,
 * and the stored values must survive rather than the screen's defaults.
 */
package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import data.micro.com.microdata.R;
import data.micro.com.microdata.my.activity.PersonalConfigurationActivity;

public class PersonalConfigurationTest extends MineBase {

    /**
     * A choice counts as checked when its check view is visible; the views of the other choices
     * are not.
     */
    private static boolean checked(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loadsTheChoicesAndSavesThemOnLeaving() {
        user.landingPage = 3;
        ActivityController<PersonalConfigurationActivity> c = start(PersonalConfigurationActivity.class, null);
        PersonalConfigurationActivity a = c.get();
        waitFor("the stored choices", () -> checked(a, R.id.landing_page_3_check) && checked(a, R.id.sort_1_check));
        assertEquals(false, checked(a, R.id.landing_page_1_check) || checked(a, R.id.sort_2_check));

        a.findViewById(R.id.landing_page_8_layout).performClick();
        a.findViewById(R.id.sort_2_layout).performClick();
        assertEquals(true, checked(a, R.id.landing_page_8_check) && checked(a, R.id.sort_2_check));
        assertEquals(false, checked(a, R.id.landing_page_3_check) || checked(a, R.id.sort_1_check));

        // Choices are saved on pause, not on each tap, so the saved values are checked only after
        // the pause.
        c.pause();
        waitFor("the choices saved", () -> user.landingPage == 8 && user.sort == 2);
        waitFor("the choices kept", () -> "8".equals(pref("LandingPage")) && "2".equals(pref("Sort")));
    }

    @Test
    public void leavingBeforeTheChoicesArriveKeepsTheSavedOnes() {
        user.landingPage = 3;
        // Shown without idling, so the user leaves before the stored choices arrive.
        ActivityController<PersonalConfigurationActivity> c =
                Robolectric.buildActivity(PersonalConfigurationActivity.class).create().start().resume();
        c.pause();
        // The pending load is answered only after the pause. The seeded landing page 3 and sort 1
        // must still be what the server and the preferences hold.
        answerRequests();
        assertEquals(3, user.landingPage);
        assertEquals(1, user.sort);
        assertEquals("3", pref("LandingPage"));
        assertEquals("1", pref("Sort"));
        c.stop().destroy();
    }
}
