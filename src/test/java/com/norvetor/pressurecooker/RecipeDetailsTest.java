/*
 * Drives the recipe details screen end to end under Robolectric, opening every recipe the way a
 * user would: the main screen, its first category row, then the matching recipe row. Tests then
 * inspect the screen text, the rating, the image viewer, the clickable links, the video tab and
 * the share chooser. A local translation server is started once for the class, and its address is
 * published through the translation.url system property. One test points that property at a closed
 * port to simulate the service being down, then restores it. The helpers find links inside spanned
 * text, the page a ViewPager has in view, and the text inside a chooser intent.
 */
package com.norvetor.pressurecooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;

import io.realm.Realm;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Recipe details and their translation: each recipe is opened as a person does, from the Home
 * tab's first category ("Soups & Stews") and a tap on its row, so the details get RecipeAdapter's
 * extras and the category names HomeFragment loaded. The favourite toggle in its menu is tested
 * with the other favourites in FavoritesTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsTest {

    /**
     * Runs once before any test, so the URL is in place before the first language link is tapped;
     * start(0) returns the port the server listens on.
     */
    @BeforeClass
    public static void startTranslationService() throws Exception {
        System.setProperty("translation.url", "http://127.0.0.1:" + translation.TranslationServer.start(0));
    }

    /**
     * Runs once after the last test, matching the single start above.
     */
    @AfterClass
    public static void stopTranslationService() {
        translation.TranslationServer.stop();
    }

    @Test
    public void recipeFromTheListShowsItsDetailsOpensTheViewerAndShares() {
        RecipeDetailsActivity details = openRecipe("Chicken Curry");
        String shown = Screens.texts(details);
        // Each fragment is searched for in the screen's combined text, and the assertion message
        // names the fragment that is missing.
        for (String part : new String[]{"(2)", "Ravi Sharma", "Soups & Stews, Meat & Poultry", "Indian",
                "Ingredients", "Directions", "Video", "200 ml coconut milk", "4. Stir in the coconut milk.",
                "This recipe has no video"}) {
            assertTrue(part, shown.contains(part));
        }
        // The bar holds a float, so it is compared within 0.01.
        assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.rating)).getRating(), 0.01f);

        // Paging without animation and then taking the child whose left edge matches the scroll
        // offset means the second image is tapped, not whichever page child comes first.
        ViewPager pager = details.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        Screens.idle(300);
        pageOnScreen(pager).findViewById(R.id.imageView).performClick();
        Screens.idle(300);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager images = find(viewer.getWindow().getDecorView(), ViewPager.class);
        // The viewer holds both images and opens on the one tapped, index 1.
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
        images.setCurrentItem(0, false);
        Screens.idle(300);
        assertEquals(0, images.getCurrentItem());
        viewer.dismiss();

        // Sharing starts a chooser; its text is the title, a blank line, then one ingredient per
        // line, with no video link because this recipe has none.
        details.findViewById(R.id.fabshare).performClick();
        String text = sharedText();
        assertTrue(text, text.startsWith("Chicken Curry\n\n500 g chicken thighs\n1 onion"));
        assertFalse(text, text.contains("youtube"));
    }

    @Test
    public void chefCategoryAndCuisineLinksOpenTheirLists() {
        RecipeDetailsActivity details = openRecipe("Beef Ragu");
        details.findViewById(R.id.chef_name).performClick();
        Activity chef = Screens.follow();
        assertEquals("Maria Lopez", ((RecipesListActivity) chef).getSupportActionBar().getTitle());
        assertTrue(Screens.texts(chef).contains("Black Bean Chili"));
        assertFalse(Screens.texts(chef).contains("Chicken Curry"));

        // Category and cuisine names are clickable spans inside a single TextView, so the link is
        // found by its text, not by a view id.
        tapLink(details.findViewById(R.id.category_text), "Meat & Poultry");
        Intent category = Screens.nextIntent();
        // The category link passes its id as the string extra "p"; Meat & Poultry carries "3".
        assertEquals("3", category.getStringExtra("p"));
        assertEquals("Meat & Poultry", category.getStringExtra("title"));

        tapLink(details.findViewById(R.id.cuisine_text), "Mexican");
        Activity cuisine = Screens.follow();
        assertEquals("Mexican", cuisine.getIntent().getStringExtra("title"));
        assertTrue(Screens.texts(cuisine).contains("Black Bean Chili"));
        assertFalse(Screens.texts(cuisine).contains("Mushroom Risotto"));
    }

    @Test
    public void videoTabPlaysAFileInTheVideoViewWhileShownAndAnIdInTheYouTubePlayer() {
        RecipeDetailsActivity risotto = openRecipe("Mushroom Risotto");
        assertEquals(View.VISIBLE, risotto.tab3.getView().findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, risotto.tab3.getView().findViewById(R.id.youtube_layout).getVisibility());
        // A file value under Recipes/2/v goes to the VideoView, and the URI it plays must equal
        // the stored value exactly.
        ShadowVideoView video = shadowOf((VideoView) risotto.tab3.getView().findViewById(R.id.video_view));
        assertEquals(Screens.read("Recipes/2/v"), video.getVideoURIString());
        ViewPager tabs = risotto.findViewById(R.id.pager2);
        // Showing tab 2 starts playback and leaving it pauses, so the video plays only while its
        // tab is visible.
        tabs.setCurrentItem(2);
        Screens.idle(500);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        tabs.setCurrentItem(0);
        Screens.idle(500);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

        // This value is written before the chili recipe opens, so its details take the YouTube
        // path; the shared text then carries a watch URL built from the same id.
        FirebaseDatabase.getInstance().getReference("Recipes/3/v").setValue("dQw4w9WgXcQ");
        RecipeDetailsActivity chili = openRecipe("Black Bean Chili");
        assertEquals(View.GONE, chili.tab3.getView().findViewById(R.id.video_view).getVisibility());
        assertEquals(View.VISIBLE, chili.tab3.getView().findViewById(R.id.youtube_layout).getVisibility());
        chili.findViewById(R.id.fabshare).performClick();
        assertTrue(sharedText().contains("https://www.youtube.com/watch?v=dQw4w9WgXcQ"));
    }

    @Test
    public void ratingShowsTheAverageOfTheLatestVotesAndIsKeptForTheList() {
        Activity main = Screens.open(MainActivity.class);
        Screens.idle(2000);
        // The totals are written after the main screen has loaded but before the recipe opens, so
        // the details read them: 14 over 4 votes gives the 3.5 average and the "(4)" count.
        FirebaseDatabase.getInstance().getReference("Recipes/2/r").setValue(14);
        FirebaseDatabase.getInstance().getReference("Recipes/2/nr").setValue(4);
        RecipeDetailsActivity details = openFromHome(main, "Mushroom Risotto");
        assertEquals(3.5f, ((RatingBar) details.findViewById(R.id.rating)).getRating(), 0.01f);
        assertTrue(Screens.texts(details).contains("(4)"));
        // The same totals are copied into the Realm row with Key 2, where the list screen reads
        // them.
        RecipesModelClass stored = Realm.getDefaultInstance().where(RecipesModelClass.class).equalTo("Key", 2).findFirst();
        assertEquals(14f, stored.getRate(), 0.01f);
        assertEquals(4f, stored.getnumRate(), 0.01f);
    }

    @Test
    public void translatingToFrenchShowsTheAnswerInBothTabsAndShares() {
        RecipeDetailsActivity details = openRecipe("Chicken Curry");
        translate(details, R.id.translatorfr);
        String shown = Screens.texts(details);
        // The "[fr] " prefix and "et" in place of "and" show that both the ingredients tab and the
        // directions tab hold the service's answer.
        assertTrue(shown, shown.contains("[fr] 200 ml coconut milk"));
        assertTrue(shown, shown.contains("[fr] 1. Brown the onion et garlic on saute."));
        details.findViewById(R.id.fabshare).performClick();
        assertTrue(sharedText().contains("[fr] 1 onion\n[fr] 2 tomatoes"));
    }

    @Test
    public void anotherLanguageTranslatesTheOriginalNotTheEarlierTranslation() {
        RecipeDetailsActivity details = openRecipe("Chicken Curry");
        translate(details, R.id.translatorfr);
        translate(details, R.id.translatorde);
        String shown = Screens.texts(details);
        // The German line must come from the English original; a leftover "[fr]" would mean the
        // French answer was translated again.
        assertTrue(shown, shown.contains("[de] 1. Brown the onion und garlic on saute."));
        assertFalse(shown, shown.contains("[fr]"));
    }

    @Test
    public void withTheServiceDownTheOriginalTextStaysAndTheDialogCloses() throws Exception {
        RecipeDetailsActivity details = openRecipe("Chicken Curry");
        String url = System.getProperty("translation.url");
        // Binding port 0 and closing the socket leaves a port with nothing listening, so the
        // request fails to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("translation.url", "http://127.0.0.1:" + free.getLocalPort());
        }
        try {
            translate(details, R.id.translatorfr);
        } finally {
            // Restored in finally so later tests still reach the server even when translate
            // throws.
            System.setProperty("translation.url", url);
        }
        String shown = Screens.texts(details);
        // Both tabs still show the untranslated originals, one directly after the other.
        assertTrue(shown, shown.contains("200 ml coconut milk\n1. Brown the onion and garlic on saute."));
        assertFalse(shown, shown.contains("[fr]"));
    }

    @Test
    public void aRecipeOpenedFromTheChefsListLeavesThisScreenOnItsOwnRecipe() {
        RecipeDetailsActivity chili = openRecipe("Black Bean Chili");
        chili.findViewById(R.id.chef_name).performClick();
        // Opening another recipe from the chef's list creates a second details screen; the first
        // must still translate and share its own recipe, not the one opened last.
        Activity ragu = openFromList(Screens.follow(), "Beef Ragu");
        assertTrue(Screens.texts(ragu).contains("700 g beef chuck"));

        translate(chili, R.id.translatorfr);
        String shown = Screens.texts(chili);
        assertTrue(shown, shown.contains("[fr] 400 g dried black beans"));
        chili.findViewById(R.id.fabshare).performClick();
        String text = sharedText();
        assertTrue(text, text.startsWith("Black Bean Chili\n\n[fr] 400 g dried black beans"));
    }

    /** Opens the app's main screen, its first category and the recipe with this title. */
    static RecipeDetailsActivity openRecipe(String title) {
        Activity main = Screens.open(MainActivity.class);
        // The two-second idle lets the main screen load its categories before row 0 is tapped.
        Screens.idle(2000);
        return openFromHome(main, title);
    }

    /**
     * No interstitial is loaded yet (earlier tests may have left one in the static fields), so the
     * taps open their screens and show no ad.
     */
    private static RecipeDetailsActivity openFromHome(Activity main, String title) {
        HomeFragment.mInterstitialAd = null;
        RecipeAdapter.mInterstitialAdRecipeAdapter = null;
        RecyclerView categories = main.findViewById(R.id.list);
        // Position 0 is the first category; the view holder is null if that row is not laid out
        // yet.
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Screens.idle(500);
        return openFromList(Screens.follow(), title);
    }

    /** Taps the row with this title in a recipe list and opens the details screen it starts. */
    static RecipeDetailsActivity openFromList(Activity list, String title) {
        RecyclerView recipes = list.findViewById(R.id.list);
        // Only laid-out rows are searched, so the title must be on screen; otherwise no tap
        // happens and the cast below fails.
        for (int i = 0; i < recipes.getChildCount(); i++) {
            View row = recipes.getChildAt(i);
            if (((TextView) row.findViewById(R.id.titleText)).getText().toString().equals(title)) row.performClick();
        }
        Screens.idle(500);
        Activity details = Screens.follow();
        // The longer idle lets the new screen fill its tabs before callers read them.
        Screens.idle(1000);
        return (RecipeDetailsActivity) details;
    }


    /** Taps the language link and waits (at most a minute of screen time) for the dialog to close. */
    private static void translate(RecipeDetailsActivity details, int language) {
        TextView link = details.findViewById(language);
        tapLink(link, link.getText().toString());
        // The dialog must be showing right after the tap. The loop then waits in 100 ms steps at
        // most 600 times, 60 seconds in all, and the last check fails if the dialog is still open.
        assertTrue(details.translating.isShowing());
        for (int i = 0; i < 600 && details.translating.isShowing(); i++) Screens.idle(100);
        assertFalse(details.translating.isShowing());
    }

    private static void tapLink(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        // Calls onClick on the first span whose covered text equals the word exactly, as a tap on
        // that word would, and fails with the full text when no span matches.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + word + " in " + text);
    }

    private static String sharedText() {
        // The next started intent must be a chooser; the text comes from the intent wrapped inside
        // it.
        Intent chooser = Screens.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static View pageOnScreen(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too, so the page in view is found by
            // position, not by child order.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search that includes the root itself, returning the first view of the type
        // or null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
