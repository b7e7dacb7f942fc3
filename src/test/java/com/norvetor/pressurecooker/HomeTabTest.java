/*
 * Covers the main screen's Home and Recent tabs and the interstitial ads shown to free users.
 * Static ad fields, WorkManager's singletons and the toggled orders in RecipesSortUtils all
 * outlive an activity, so they are reset before each test, and the sort orders and billing record
 * are restored after it. Tests open MainActivity through Screens, find tab fragments in its
 * fragment manager, and reach rows through the R.id.list RecyclerView. Database changes are made
 * through FirebaseDatabase with Entry objects, followed by a wait before the screen is checked.
 * The ad tests raise App's tap counter so that the next tap is the one that shows an ad.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Utils.RecipesSortUtils;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;

import games.moisoni.google_iab.BillingConnector;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The Home tab (categories, cuisines, a tap opens their list), the Recent tab (Realm filled from
 * "Recipes", then refreshed by the WorkManager worker; sort popup) and ads for free users.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void freshProcessState() throws Exception {
        // What a new process would hold: no loaded ads, no WorkManager yet, the default sort orders.
        HomeFragment.mInterstitialAd = null;
        RecentFragment.mInterstitialAd = null;
        RecipeAdapter.mInterstitialAdRecipeAdapter = null;
        // WorkManagerImpl keeps its instance in these private static fields, so reflection clears
        // both. Without this, an instance built in an earlier test would be reused.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Trackers keeps its own static instance, which is cleared the same way.
        Trackers.setInstance(null);
        defaultSortOrders();
    }

    @After
    public void restore() {
        // Clears any purchase recorded by proUserGetsNoAdsAndNoBanner, so later tests run as free
        // users.
        BillingConnector.recordPurchaseForTest(null);
        defaultSortOrders();
    }

    // Home tab
    @Test
    public void tappingACategoryOpensItsRecipes() {
        MainActivity main = Screens.open(MainActivity.class);
        // The long wait lets the Home list fill from the database before rows are searched.
        Screens.idle(4000);
        row(list(home(main)), "Desserts").performClick();
        Screens.idle(200);
        Activity recipes = Screens.follow();
        assertEquals(RecipesListActivity.class, recipes.getClass());
        // Desserts is category 4, sent as the string extra p.
        assertEquals("4", recipes.getIntent().getStringExtra("p"));
        assertEquals("Desserts", recipes.getIntent().getStringExtra("title"));
        assertTrue(Screens.texts(recipes).contains("Rice Pudding"));
    }

    @Test
    public void popupSwitchesToCuisinesAndATapOpensThatCuisine() {
        MainActivity main = Screens.open(MainActivity.class);
        switchTo(home(main), 1);
        // The header and the three cuisines must appear in this order, each separated by a
        // newline.
        assertTrue(Screens.texts(main).contains("Cuisines\nIndian\nItalian\nMexican"));
        row(list(home(main)), "Mexican").performClick();
        Screens.idle(200);
        Intent next = Screens.nextIntent();
        // Cuisine positions count from Indian as 1, so Mexican is 3; Italian is 2, as the ad test
        // below expects.
        assertEquals("3", next.getStringExtra("cuisinePosition"));
        assertEquals("Mexican", next.getStringExtra("title"));

        // Cuisines/4 is added while the list is shown. A Thai row must appear, and tapping it must
        // send its database key 4 as the position.
        FirebaseDatabase.getInstance().getReference("Cuisines/4")
                .setValue(new Entry("https://example.invalid/pressurecooker/cuisines/thai.jpg", "Thai"));
        Screens.idle(500);
        row(list(home(main)), "Thai").performClick();
        Screens.idle(200);
        next = Screens.nextIntent();
        assertEquals("4", next.getStringExtra("cuisinePosition"));
        assertEquals("Thai", next.getStringExtra("title"));
    }

    /** RecyclerView may make several rows before it binds them, as it does when it prefetches. */
    @Test
    public void aRowBoundAfterLaterRowsWereMadeShowsItsOwnCategoryOrCuisine() {
        MainActivity main = Screens.open(MainActivity.class);
        // Binding position 0 must fill only the first holder and leave the second blank. This
        // shows a row's text comes from its own bound position, not from the last row made.
        assertEquals("[Soups & Stews, ]", bindFirstOfTwoNewRows(list(home(main))).toString());
        switchTo(home(main), 1);
        assertEquals("[Indian, ]", bindFirstOfTwoNewRows(list(home(main))).toString());
    }

    /** Leaving the tab, or choosing a list again, leaves only the shown list following the database. */
    @Test
    public void onlyTheShownHomeListFollowsTheDatabase() {
        MainActivity main = Screens.open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.main_pager);
        RecyclerView.Adapter<?> left = list(home(main)).getAdapter();
        // Page 2 moves off the Home tab, which stops that fragment.
        pager.setCurrentItem(2, false);
        // The home tab's onStop sets the main thread's interrupt flag; it is cleared so that the
        // test's own waits can sleep.
        Thread.interrupted();
        Screens.idle(300);
        pager.setCurrentItem(0, false);
        Screens.idle(500);
        // The observer is put on the adapter shown after coming back, not on the one kept in left.
        int[] refreshes = refreshesOf(list(home(main)));
        FirebaseDatabase.getInstance().getReference("Categories/5")
                .setValue(new Entry("https://example.invalid/pressurecooker/categories/greens.jpg", "Vegetables"));
        Screens.idle(500);
        // The old adapter must not receive the new category. The shown one must get exactly one
        // whole-list refresh and grow from 4 to 5 rows.
        assertEquals(0, left.getItemCount());
        assertEquals(1, refreshes[0]);
        assertEquals(5, list(home(main)).getAdapter().getItemCount());

        RecyclerView.Adapter<?> replaced = list(home(main)).getAdapter();
        // Choosing Categories again in the popup replaces the adapter. The replaced adapter must
        // stop following the database while the new one takes the next change.
        switchTo(home(main), 0);
        refreshes = refreshesOf(list(home(main)));
        FirebaseDatabase.getInstance().getReference("Categories/6")
                .setValue(new Entry("https://example.invalid/pressurecooker/categories/bread.jpg", "Breads"));
        Screens.idle(500);
        assertEquals(0, replaced.getItemCount());
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void categoryAddedWhileShownOpensItsOwnRecipes() {
        MainActivity main = Screens.open(MainActivity.class);
        row(list(home(main)), "Desserts").performClick();
        Screens.idle(200);
        // Drops the intent started by the Desserts tap, so the next intent read is the one from
        // the Vegetables tap.
        Screens.nextIntent();
        FirebaseDatabase.getInstance().getReference("Categories/5")
                .setValue(new Entry("https://example.invalid/pressurecooker/categories/greens.jpg", "Vegetables"));
        Screens.idle(500);
        row(list(home(main)), "Vegetables").performClick();
        Screens.idle(200);
        Intent next = Screens.nextIntent();
        // The new category's key 5 is sent as p, not the position of a row that was already there.
        assertEquals("5", next.getStringExtra("p"));
        assertEquals("Vegetables", next.getStringExtra("title"));
    }

    // Recent tab
    @Test
    public void recentTabShowsTheRecipesNewestFirstAndKeepsThemInRealm() {
        MainActivity main = Screens.open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        Screens.idle(4000);
        // Rice Pudding is first because the default order is newest first. Realm must end up
        // holding all five sample recipes.
        assertEquals("Rice Pudding", titles(list(recent(main))).get(0));
        assertEquals(5, Realm.getDefaultInstance().where(RecipesModelClass.class).findAll().size());
    }

    /** A fragment's view can go and come back while the fragment lives on, as a pager does with its pages. */
    @Test
    public void recentTabShowsItsRecipesAgainInANewView() {
        MainActivity main = Screens.open(MainActivity.class);
        Screens.idle(4000);
        RecentFragment recent = recent(main);
        // Detaching and attaching destroys the fragment's view and builds a new one while keeping
        // the same fragment instance. The new view must be filled again.
        main.getSupportFragmentManager().beginTransaction().detach(recent).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(recent).commitNow();
        Screens.idle(500);
        assertEquals("Rice Pudding", titles(list(recent)).get(0));
    }

    @Test
    public void recentRecipesReadFromRealmAreEachListedOnceAfterAChange() {
        MainActivity main = Screens.open(MainActivity.class);
        Screens.idle(4000);
        List<Integer> published = new ArrayList<>();
        // The callback records the size of each list getFromDB publishes, so repeated publishes
        // can be counted.
        recent(main).getFromDB(recipes -> published.add(recipes.size()));
        Screens.idle(200);
        FirebaseDatabase.getInstance().getReference("Recipes/6")
                .setValue(new Entry("https://example.invalid/pressurecooker/recipes/cake.jpg", "Apple Cake"));
        Screens.copyRecipesToRealm();
        assertEquals(Integer.valueOf(5), published.get(0));
        // The listener must first report 5 recipes and finally 6. If a recipe were listed twice
        // after the change, the last count would be larger.
        assertEquals(Integer.valueOf(6), published.get(published.size() - 1));
    }

    @Test
    public void recipeAddedAfterTheFirstLoadReachesTheRecentTabThroughTheWorker() throws Exception {
        onlineWithInternet();
        Screens.open(MainActivity.class);
        Screens.idle(4000);
        Entry recipe = new Entry("https://example.invalid/pressurecooker/recipes/cake.jpg", "Apple Cake");
        // Unlike the other entries, this one also sets c.
        recipe.c = "4";
        FirebaseDatabase.getInstance().getReference("Recipes/6").setValue(recipe);

        // The reopened screen's Recent tab must receive the recipe added after the first load,
        // which the test expects to arrive through the fetch worker.
        MainActivity reopened = Screens.open(MainActivity.class);
        ((TabLayout) reopened.findViewById(R.id.main_tabs)).getTabAt(1).select();
        WorkInfo.State state = null;
        // Polls every 100 ms, for at most 3000 rounds, until the unique work RecipesFetchWorker
        // reports a finished state. state stays null while no such work is enqueued.
        for (int i = 0; i < 3000 && (state == null || !state.isFinished()); i++) {
            Screens.idle(100);
            List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork("RecipesFetchWorker").get();
            state = work.isEmpty() ? null : work.get(0).getState();
        }
        Screens.idle(500);
        // The state must be SUCCEEDED, because FAILED or CANCELLED would also end the loop.
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertEquals("Apple Cake", titles(list(recent(reopened))).get(0));
    }

    @Test
    public void sortPopupTogglesLatestAndAlphabeticalAndSortsByRating() {
        MainActivity main = Screens.open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        Screens.idle(4000);
        // Each pick toggles its order's direction. The first latest pick gives oldest first
        // (Chicken Curry, Mushroom Risotto) and the second gives newest first again. Alphabetical
        // goes A to Z, then Z to A.
        assertEquals("[Chicken Curry, Mushroom Risotto]", sortBy(main, R.id.action_sort_by_latest).toString());
        assertEquals("[Rice Pudding, Beef Ragu]", sortBy(main, R.id.action_sort_by_latest).toString());
        assertEquals("[Beef Ragu, Black Bean Chili]", sortBy(main, R.id.action_sort_by_alphabetical).toString());
        assertEquals("[Rice Pudding, Mushroom Risotto]", sortBy(main, R.id.action_sort_by_alphabetical).toString());
        assertEquals("[Beef Ragu, Chicken Curry]", sortBy(main, R.id.action_sort_by_rating).toString());
    }

    // Ads for free users
    @Test
    public void freeUserSeesAnInterstitialAtTheCounterAndItsCloseOpensTheList() {
        Screens.open(SplashActivity.class);
        Screens.idle(5000);
        // Choosing personalised ads and then closing the next screen leads to MainActivity as a
        // free user.
        Screens.follow().findViewById(R.id.personalized_ads_button).performClick();
        Screens.follow().findViewById(R.id.close_button).performClick();
        Activity main = Screens.follow();
        Screens.idle(500);
        // counter is read as a number from resources. Taps 1 to counter minus 1 must open the list
        // at once.
        int counter = Integer.parseInt(main.getString(R.string.counter));
        for (int tap = 1; tap < counter; tap++) {
            row(list(home(main)), "Desserts").performClick();
            Screens.idle(200);
            assertEquals(RecipesListActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        }
        row(list(home(main)), "Desserts").performClick();
        Screens.idle(200);
        // The tap that reaches the counter shows the ad and holds back the list until the ad is
        // closed.
        assertNull("the ad is up, the list waits", Screens.nextIntent());
        closeAd();
        Activity recipes = Screens.follow();
        assertEquals("4", recipes.getIntent().getStringExtra("p"));
        // The list screen's adView reads Ad when ads are on, and is empty when they are not (see
        // the next tests).
        assertEquals("Ad", ((TextView) recipes.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void nonPersonalisedUserGetsAdsTooAndACuisineOpensAfterTheAd() {
        // Stores n as the ads choice, for a user who chose non-personalised ads.
        ads("n");
        MainActivity main = Screens.open(MainActivity.class);
        switchTo(home(main), 1);
        tapLimitReached(main);
        row(list(home(main)), "Italian").performClick();
        Screens.idle(200);
        closeAd();
        Activity recipes = Screens.follow();
        // Italian is cuisine position 2, and its list opens only after the ad is closed.
        assertEquals("2", recipes.getIntent().getStringExtra("cuisinePosition"));
        assertEquals("Ad", ((TextView) recipes.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void withoutAnAdsChoiceNoAdIsLoadedAndTheListOpensAtOnce() {
        // No ads preference is stored, so even at the counter the list opens at once and its
        // banner stays empty.
        MainActivity main = Screens.open(MainActivity.class);
        tapLimitReached(main);
        row(list(home(main)), "Desserts").performClick();
        Screens.idle(200);
        Activity recipes = Screens.follow();
        assertEquals("", ((TextView) recipes.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void proUserGetsNoAdsAndNoBanner() {
        // Records the subscription id as purchased, so billing reports a pro user from the start.
        BillingConnector.recordPurchaseForTest(RuntimeEnvironment.getApplication().getString(R.string.sub_id));
        Screens.open(InitialActivity.class);
        Screens.idle(2000);
        Screens.follow().findViewById(R.id.personalized_ads_button).performClick();
        Activity main = Screens.follow();
        assertEquals(MainActivity.class, main.getClass());
        tapLimitReached(main);
        row(list(home(main)), "Desserts").performClick();
        Screens.idle(200);
        Activity recipes = Screens.follow();
        assertEquals(RecipesListActivity.class, recipes.getClass());
        // For a pro user the banner view is hidden entirely, not just left empty.
        assertEquals(View.GONE, recipes.findViewById(R.id.adView).getVisibility());
    }

    /**
     * The worker needs a CONNECTED network, which WorkManager takes as connected and validated;
     * Robolectric's default network is not validated, so the test gives it one that is, as a
     * device online has.
     */
    private static void onlineWithInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network, which is the one WorkManager
        // checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** A "Categories" or "Recipes" child as the database holds it. */
    public static class Entry {
        /**
         * i holds the image link and t the title, under the short names the database children use.
         */
        public String i;
        public String t;
        /**
         * c stays null unless a test sets it.
         */
        public String c;

        Entry(String i, String t) {
            this.i = i;
            this.t = t;
        }
    }

    private static void ads(String choice) {
        // commit writes synchronously, so the choice is stored before MainActivity starts and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("ads", choice).commit();
    }

    /** The app-wide tap counter stands at R.string.counter, so the next tap is the one that shows an ad. */
    private static void tapLimitReached(Activity main) {
        ((App) main.getApplication()).setCounter(Integer.parseInt(main.getString(R.string.counter)));
    }

    private static void closeAd() {
        // The ad is taken to be the most recently shown dialog. The test fails if that dialog is
        // not showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog ad = shown.get(shown.size() - 1);
        assertTrue(ad.isShowing());
        // Close is found by searching the dialog's whole view tree.
        button(ad.getWindow().getDecorView(), "Close").performClick();
        Screens.idle(300);
        assertFalse(ad.isShowing());
    }

    private static View button(View view, String text) {
        // Searches depth-first and returns the first Button whose text matches, or null when there
        // is none.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void switchTo(HomeFragment home, int entry) {
        // The selector button opens listPopupWindow. Entry 0 picks categories and entry 1 picks
        // cuisines.
        home.requireView().findViewById(R.id.categories_selector_button).performClick();
        Screens.idle(200);
        home.listPopupWindow.performItemClick(entry);
        Screens.idle(500);
    }

    /** Picks an entry of the Recent tab's sort popup; returns its first two rows. */
    private static List<String> sortBy(MainActivity main, int item) {
        // filterFab opens a PopupMenu. The test calls its click listener directly with the chosen
        // item, as tapping that item would.
        recent(main).requireView().findViewById(R.id.filterFab).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        Screens.idle(200);
        // Assumes at least two rows are laid out after sorting.
        return titles(list(recent(main))).subList(0, 2);
    }

    /** Leaves RecipesSortUtils in its first-use state (newest first, alphabetical reversed). */
    private static void defaultSortOrders() {
        // Compares key 1 with key 2. A negative result means ascending by id, so the order is
        // toggled once to newest first. The same check on titles a and b leaves alphabetical
        // reversed.
        if (RecipesSortUtils.BY_ID.compare(recipe(1, "a"), recipe(2, "b")) < 0) RecipesSortUtils.toggleSortingOrderId();
        if (RecipesSortUtils.BY_ALPHABETICALLY.compare(recipe(1, "a"), recipe(2, "b")) < 0) RecipesSortUtils.toggleSortingOrderAlph();
    }

    private static RecipesModelClass recipe(int key, String title) {
        RecipesModelClass recipe = new RecipesModelClass();
        recipe.setKey(key);
        recipe.setTitle(title);
        return recipe;
    }

    private static HomeFragment home(Activity main) {
        return (HomeFragment) fragment(main, HomeFragment.class);
    }

    private static RecentFragment recent(Activity main) {
        return (RecentFragment) fragment(main, RecentFragment.class);
    }

    private static Fragment fragment(Activity main, Class<?> type) {
        // Casts to MainActivity, so it only works on the main screen.
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment tab) {
        return tab.requireView().findViewById(R.id.list);
    }

    /** The row showing title, scrolled into view. */
    private static View row(RecyclerView list, String title) {
        // Scrolls to each position before reading its holder, because only laid-out rows have one.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            Screens.idle(100);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (((TextView) row.findViewById(R.id.titleText)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /** Makes two new rows for the list, binds the first to position 0; returns both rows' titles. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> bindFirstOfTwoNewRows(RecyclerView list) {
        // The raw adapter type allows createViewHolder and bindViewHolder to be called with view
        // type 0 and without a generic holder type.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, 0);
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        List<String> titles = new ArrayList<>();
        for (RecyclerView.ViewHolder row : new RecyclerView.ViewHolder[]{first, second}) {
            titles.add(((TextView) row.itemView.findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }

    /** Counts the whole-list refreshes of the list's adapter from now on. */
    private static int[] refreshesOf(RecyclerView list) {
        // A one-element array lets the anonymous observer change the count the caller holds.
        int[] refreshes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only whole-list refreshes are counted; item-range notifications are not.
                refreshes[0]++;
            }
        });
        return refreshes;
    }

    /** The titles of the laid-out rows, in list order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Unlike row, this does not scroll. Holders not laid out are null and skipped, so only
            // visible rows are listed.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) titles.add(((TextView) holder.itemView.findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }
}
