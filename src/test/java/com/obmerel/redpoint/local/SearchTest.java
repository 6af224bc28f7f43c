/*
 * Drives the merchant search screen that the local home's search bar opens, with a simulated user
 * on the test backend. Every test logs in and then calls merchantSearch, which reaches the screen
 * in its mall web search mode and flips the header toggle so the merchant panel and its
 * edit_search field are shown. Text set on the field brings up suggestions, enter starts the
 * result list, and clearing the field shows the history, so each test sets and clears the same
 * field in that order. Nearby tags come from the backend and open the multiple search, whose mall
 * section links on to the goods list.
 */
package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMallSearchList;
import com.obmerel.redpoint.activity.AtyMultipleSearch;
import com.obmerel.redpoint.activity.AtySearchNameList;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search merchants and goods (history, nearby tags, suggestions, result lists). */
public class SearchTest extends LocalBase {

    /** The local home's search opens on the mall's web search; the header toggle switches to the red-points merchants. */
    private Activity merchantSearch() throws Exception {
        MainActivity main = home();
        assertTrue(main.findViewById(R.id.ll_home1).isShown());
        // Tapping the home tab attaches the local fragment; the stream's get() throws if no
        // MacaoLocalFragment is among the fragments.
        tap(main.findViewById(R.id.ll_home1));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MacaoLocalFragment).findFirst().get().getView();
        // Drains every intent started so far, so the nextStarted call after the search bar tap
        // returns the search screen's intent and not an earlier one.
        while (nextStarted() != null) { }
        assertTrue(tab.findViewById(R.id.search_rl).isShown());
        tap(tab.findViewById(R.id.search_rl));
        Activity search = follow(nextStarted());
        // The screen starts in web search with the merchant panel hidden; checking both before the
        // toggle proves the toggle caused the switch checked after it.
        assertTrue(search.findViewById(R.id.rl_web_search).isShown());
        assertFalse(search.findViewById(R.id.ll_pred_search).isShown());
        assertTrue(search.findViewById(R.id.iv_switch).isShown());
        tap(search.findViewById(R.id.iv_switch));
        assertEquals(app().getString(R.string.red_merchant), ((TextView) search.findViewById(R.id.tv_search_title)).getText().toString());
        assertTrue(search.findViewById(R.id.ll_pred_search).isShown());
        assertFalse(search.findViewById(R.id.rl_web_search).isShown());
        return search;
    }

    /**
     * Only an ACTION_DOWN for Enter is dispatched, with no key-up; the asserts after each call
     * show the screen acts on it, either by starting a list or by showing a toast.
     */
    private static void enter(EditText edit) {
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchesMerchantsWithSuggestionsAndHistory() throws Exception {
        loggedIn();
        Activity search = merchantSearch();
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("茶");
        // suggestions as the user types
        assertNotNull(shows(search, "澳門茶餐廳(cafe)"));
        assertNotNull(text(search.findViewById(R.id.recyclerView_comment), "澳門茶餐廳（氹仔店）(cafe)"));
        enter(edit);
        Intent next = nextStarted();
        assertEquals(AtySearchNameList.class.getName(), next.getComponent().getClassName());
        Activity results = follow(next);
        assertNotNull(shows(results, "澳門茶餐廳(cafe)"));
        assertNull(text(results.getWindow().getDecorView(), "葡式蛋撻店"));
        // the word is kept in the history
        edit.setText("");
        assertNotNull(text(search.findViewById(R.id.flow_layout_search_history), "茶"));
    }

    @Test
    public void emptyInputShowsTheMessageAndHistoryCanBeCleared() throws Exception {
        loggedIn();
        Activity search = merchantSearch();
        EditText edit = search.findViewById(R.id.edit_search);
        enter(edit);
        assertEquals(app().getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        edit.setText("蛋撻");
        enter(edit);
        edit.setText("");
        assertNotNull(text(search.findViewById(R.id.flow_layout_search_history), "蛋撻"));
        tap(search.findViewById(R.id.img_delete_history));
        assertNull(text(search.findViewById(R.id.flow_layout_search_history), "蛋撻"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void aNearbyTagOpensTheMultipleSearchAndItsMoreTheGoods() throws Exception {
        loggedIn();
        Activity search = merchantSearch();
        // The nearby tags load after the screen opens; the wait's result is not checked, and the
        // tap that follows is what needs the tag.
        waitFor(() -> text(search.findViewById(R.id.flow_layout_search_near), "蛋撻"));
        tapText(search.findViewById(R.id.flow_layout_search_near), "蛋撻");
        Intent next = nextStarted();
        assertEquals(AtyMultipleSearch.class.getName(), next.getComponent().getClassName());
        assertNotNull(shows(follow(next), "葡式蛋撻店"));
        // a tag that names goods: the mall section's "more" opens the whole goods list for it
        tapText(search.findViewById(R.id.flow_layout_search_near), "菠蘿包");
        Activity found = follow(nextStarted());
        // The more link is looked up inside the parent of the red_mall header, so it is the mall
        // section's link and not that of another section with the same id.
        View mallMore = ((View) shows(found, app().getString(R.string.red_mall)).getParent()).findViewById(R.id.more_ll);
        assertTrue(mallMore.isShown() && mallMore.getHeight() > 0);
        tap(mallMore);
        next = nextStarted();
        assertEquals(AtyMallSearchList.class.getName(), next.getComponent().getClassName());
        assertNotNull(shows(follow(next), "菠蘿包套餐"));
    }
}
