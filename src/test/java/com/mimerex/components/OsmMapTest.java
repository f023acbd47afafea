/*
 * Robolectric tests of OsmMap placed on page 20. PAGE gives the map a key with a latitude,
 * longitude centre and a zoom of 10. The helpers open the page with optional params, compare the
 * MapView centre to within 0.01 degree, and search by typing into etArea and clicking sbButton.
 * The tests cover the start position, searches remembered under MAP_CITY, picking a suggestion,
 * empty and unknown input, and place params.
 */
package com.mimerex.components;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;
import com.mimerex.ResourceIds;
import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.prefs.AppPreferences;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OsmMapTest {
    /**
     * The key lists latitude first and longitude second, as theMapOpensOnItsKeyAtItsZoom checks.
     */
    static final String PAGE = "{\"back_android\":\"true\",\"content\":{\"items\":[{\"type\":\"osmMap\",\"attributs\":{\"key\":\"35.6892,51.3890\",\"zoom\":\"10\"}}]}}";

    private static OsmMap open(FirstPage firstPage, Hashtable params) {
        // The map is the page's first content item, child 0 of the content layout.
        return (OsmMap) FirstPageTest.open(firstPage, "20", PAGE, params).getContentLayout().getChildAt(0);
    }

    private static void assertCentre(OsmMap map, double lat, double lng) {
        IGeoPoint centre = ((MapView) map.findViewById(ResourceIds.mapview)).getMapCenter();
        assertEquals(lat, centre.getLatitude(), 0.01);
        assertEquals(lng, centre.getLongitude(), 0.01);
    }

    private static void search(OsmMap map, String text) {
        ((AutoCompleteTextView) map.findViewById(ResourceIds.etArea)).setText(text);
        map.findViewById(ResourceIds.sbButton).performClick();
        FirstPageTest.idle();
    }

    @Test
    public void theMapOpensOnItsKeyAtItsZoom() {
        OsmMap map = open(FirstPageTest.start(), null);
        assertEquals(10, ((MapView) map.findViewById(ResourceIds.mapview)).getZoomLevel());
        assertCentre(map, 35.6892, 51.3890);
    }

    @Test
    public void aSearchedAreaIsCentredAndRememberedForTheNextVisit() {
        FirstPage firstPage = FirstPageTest.start();
        OsmMap map = open(firstPage, null);
        search(map, "شیراز");
        assertCentre(map, 29.5918, 52.5837);
        // Only the searched text is stored, under MAP_CITY.
        assertEquals("شیراز", new AppPreferences(firstPage).getString("MAP_CITY"));
        // a part of a name finds the area through the table
        search(map, "بندر");
        assertCentre(map, 27.1832, 56.2666);

        // The next visit puts the last searched text back in the field and centres on its area.
        OsmMap next = open(firstPage, null);
        assertEquals("بندر", ((AutoCompleteTextView) next.findViewById(ResourceIds.etArea)).getText().toString());
        assertCentre(next, 27.1832, 56.2666);
    }

    @Test
    public void aPickedSuggestionIsCentred() throws Exception {
        OsmMap map = open(FirstPageTest.start(), null);
        AutoCompleteTextView input = (AutoCompleteTextView) map.findViewById(ResourceIds.etArea);
        input.setText("یز");
        // Filtering runs asynchronously, so the test waits until the adapter holds exactly one
        // suggestion.
        FirstPageTest.waitFor(5, () -> input.getAdapter().getCount() == 1);
        input.showDropDown();
        // a tap on the one suggestion
        ((ListPopupWindow) ReflectionHelpers.getField(input, "mPopup")).performItemClick(0);
        FirstPageTest.idle();
        assertEquals("یزد", input.getText().toString());
        assertCentre(map, 31.8974, 54.3569);
    }

    @Test
    public void anEmptyFieldAsksToFillTheFormAndANameWithNoAreaKeepsTheCentre() {
        FirstPage firstPage = FirstPageTest.start();
        OsmMap map = open(firstPage, null);
        search(map, "");
        // An empty field shows the fill_form_please text in a MessageDialog.
        assertEquals(firstPage.getString(com.mimerex.StringIds.fill_form_please),
                ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        search(map, "Atlantis");
        // An unknown name moves nothing, so the centre stays on the page key.
        assertCentre(map, 35.6892, 51.3890);
    }

    @Test
    public void thePlaceParamsOpenTheMapOnThatArea() {
        Hashtable params = new Hashtable();
        params.put("place", "فرودگاه مشهد");
        params.put("place2", "مشهد");
        OsmMap map = open(FirstPageTest.start(), params);
        assertCentre(map, 36.2605, 59.6168);
    }
}
